/*
 * Holds one record of eight string fields and converts it to and from an org.json JSONObject keyed
 * by the field names, in the same way as UserTable. fromJson fills this instance and returns it,
 * toJson writes back only the non-null fields, and toString serialises that.
 */
package com.quanenor.api.table;

import org.json.JSONException;
import org.json.JSONObject;

public class User_salaryTable {
    public String abst;
    public String chapters;
    public String id;
    public String is_collect;
    public String ordid;
    public String score;
    public String status;
    public String title;

    /**
     * Only this no-argument constructor exists, so a record is built as new
     * User_salaryTable().fromJson(obj).
     */
    public User_salaryTable() {
    }

    public User_salaryTable fromJson(JSONObject obj) {
        // Returns null for a null obj and this otherwise; a key missing from obj sets its field to
        // "" through optString.
        if (obj == null) {
            return null;
        }
        if (obj.optString("abst") != null) {
            this.abst = obj.optString("abst");
        }
        if (obj.optString("chapters") != null) {
            this.chapters = obj.optString("chapters");
        }
        if (obj.optString("id") != null) {
            this.id = obj.optString("id");
        }
        if (obj.optString("is_collect") != null) {
            this.is_collect = obj.optString("is_collect");
        }
        if (obj.optString("ordid") != null) {
            this.ordid = obj.optString("ordid");
        }
        if (obj.optString("score") != null) {
            this.score = obj.optString("score");
        }
        if (obj.optString("status") != null) {
            this.status = obj.optString("status");
        }
        if (obj.optString("title") != null) {
            this.title = obj.optString("title");
        }
        return this;
    }

    /**
     * Null fields are omitted, so an instance with only title set to "A" yields {"title":"A"}.
     */
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();

        try {
            if (this.abst != null) {
                obj.put("abst", this.abst);
            }
            if (this.chapters != null) {
                obj.put("chapters", this.chapters);
            }
            if (this.id != null) {
                obj.put("id", this.id);
            }
            if (this.is_collect != null) {
                obj.put("is_collect", this.is_collect);
            }
            if (this.ordid != null) {
                obj.put("ordid", this.ordid);
            }
            if (this.score != null) {
                obj.put("score", this.score);
            }
            if (this.status != null) {
                obj.put("status", this.status);
            }
            if (this.title != null) {
                obj.put("title", this.title);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj;
    }

    @Override
    public String toString() {
        return this.toJson().toString();
    }

}
