/*
 * Holds one record of twelve text fields and converts it to and from an org.json object. fromJson
 * fills the fields from a parsed object, toJson builds a new object from the non-null fields, and
 * toString prints that object. A record filled by fromJson and written back by toJson therefore
 * carries all twelve keys, whether or not the source object had them.
 */
package com.quanenor.api.table;

import org.json.JSONException;
import org.json.JSONObject;

public class Ad_appTable {

    /**
     * Every field holds its value as text, whatever JSON type it had. Each field name is also its
     * JSON key, so renaming a field means changing the matching key strings in both fromJson and
     * toJson.
     */
    public String add_time;
    public String app_type;
    public String board_id;
    public String content;
    public String desc;
    public String end_time;
    public String id;
    public String img;
    public String name;
    public String ordid;
    public String start_time;
    public String status;

    /**
     * Returns null for a null object and otherwise this same instance, so calls can be chained.
     * optString gives an empty string for an absent key, so each call overwrites every field: for
     * {"id":5} the id becomes "5" and the other eleven fields become "".
     */
    public Ad_appTable fromJson(JSONObject item) {
        if (item == null) {
            return null;
        }
        if (item.optString("add_time") != null) {
            this.add_time = item.optString("add_time");
        }
        if (item.optString("app_type") != null) {
            this.app_type = item.optString("app_type");
        }
        if (item.optString("board_id") != null) {
            this.board_id = item.optString("board_id");
        }
        if (item.optString("content") != null) {
            this.content = item.optString("content");
        }
        if (item.optString("desc") != null) {
            this.desc = item.optString("desc");
        }
        if (item.optString("end_time") != null) {
            this.end_time = item.optString("end_time");
        }
        if (item.optString("id") != null) {
            this.id = item.optString("id");
        }
        if (item.optString("img") != null) {
            this.img = item.optString("img");
        }
        if (item.optString("name") != null) {
            this.name = item.optString("name");
        }
        if (item.optString("ordid") != null) {
            this.ordid = item.optString("ordid");
        }
        if (item.optString("start_time") != null) {
            this.start_time = item.optString("start_time");
        }
        if (item.optString("status") != null) {
            this.status = item.optString("status");
        }
        return this;
    }

    /**
     * Only null fields are left out and empty strings are written, so after fromJson all twelve
     * keys appear. If put throws a JSONException, the stack trace is printed and the keys added so
     * far are returned.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (this.add_time != null) {
                json.put("add_time", this.add_time);
            }
            if (this.app_type != null) {
                json.put("app_type", this.app_type);
            }
            if (this.board_id != null) {
                json.put("board_id", this.board_id);
            }
            if (this.content != null) {
                json.put("content", this.content);
            }
            if (this.desc != null) {
                json.put("desc", this.desc);
            }
            if (this.end_time != null) {
                json.put("end_time", this.end_time);
            }
            if (this.id != null) {
                json.put("id", this.id);
            }
            if (this.img != null) {
                json.put("img", this.img);
            }
            if (this.name != null) {
                json.put("name", this.name);
            }
            if (this.ordid != null) {
                json.put("ordid", this.ordid);
            }
            if (this.start_time != null) {
                json.put("start_time", this.start_time);
            }
            if (this.status != null) {
                json.put("status", this.status);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString() {
        // Builds a new JSON object on every call, so the text shows the fields as they are at that
        // moment.
        return toJson().toString();
    }

}
