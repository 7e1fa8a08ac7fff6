/*
 * Holds one record of eleven text fields and converts it to and from an org.json object. fromJson
 * fills the fields from a parsed object and returns the same instance, toJson writes back the
 * non-null fields, and toString prints that JSON text.
 */
package com.quanenor.api.table;

import org.json.JSONException;
import org.json.JSONObject;

public class Book_commentTable {

    /**
     * Every field holds its value as text, and its name is also its JSON key, so a rename must
     * also change the key strings in fromJson and toJson.
     */
    public String add_time;
    public String add_time_text;
    public String book_id;
    public String digg;
    public String id;
    public String info;
    public String is_hots;
    public String status;
    public String uid;
    public String uimg;
    public String uname;


    /**
     * Returns null for a null object, otherwise this instance. optString gives "" for an absent
     * key, so each call overwrites all eleven fields: for {"uid":7,"info":"ok"} the uid becomes
     * "7", the info becomes "ok" and the rest become "".
     */
    public Book_commentTable fromJson(JSONObject item) {
        if (item == null) {
            return null;
        }
        if (item.optString("add_time") != null) {
            this.add_time = item.optString("add_time");
        }
        if (item.optString("add_time_text") != null) {
            this.add_time_text = item.optString("add_time_text");
        }
        if (item.optString("book_id") != null) {
            this.book_id = item.optString("book_id");
        }
        if (item.optString("digg") != null) {
            this.digg = item.optString("digg");
        }
        if (item.optString("id") != null) {
            this.id = item.optString("id");
        }
        if (item.optString("info") != null) {
            this.info = item.optString("info");
        }
        if (item.optString("is_hots") != null) {
            this.is_hots = item.optString("is_hots");
        }
        if (item.optString("status") != null) {
            this.status = item.optString("status");
        }
        if (item.optString("uid") != null) {
            this.uid = item.optString("uid");
        }
        if (item.optString("uimg") != null) {
            this.uimg = item.optString("uimg");
        }
        if (item.optString("uname") != null) {
            this.uname = item.optString("uname");
        }
        return this;
    }

    /**
     * Skips only null fields and writes empty strings, so after fromJson all eleven keys appear. A
     * JSONException is printed and the keys already put are returned.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (this.add_time != null) {
                json.put("add_time", this.add_time);
            }
            if (this.add_time_text != null) {
                json.put("add_time_text", this.add_time_text);
            }
            if (this.book_id != null) {
                json.put("book_id", this.book_id);
            }
            if (this.digg != null) {
                json.put("digg", this.digg);
            }
            if (this.id != null) {
                json.put("id", this.id);
            }
            if (this.info != null) {
                json.put("info", this.info);
            }
            if (this.is_hots != null) {
                json.put("is_hots", this.is_hots);
            }
            if (this.status != null) {
                json.put("status", this.status);
            }
            if (this.uid != null) {
                json.put("uid", this.uid);
            }
            if (this.uimg != null) {
                json.put("uimg", this.uimg);
            }
            if (this.uname != null) {
                json.put("uname", this.uname);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

}
