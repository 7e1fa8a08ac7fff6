package com.quanenor.api.table;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One category record, all values held as text. It uses the same JSON keys for reading and
 * writing.
 */
public class Book_cateTable {

    public String add_time;
    public String bg;
    public String id;
    public String img;
    public String is_hots;
    public String name;
    public String ordid;
    public String pid;
    public String remark;
    public String sex;
    public String spid;
    public String status;


    /**
     * A null item returns null with no change. Otherwise every field is overwritten, and a missing
     * key becomes "" because that is optString's default, so no field is null afterwards. A
     * numeric pid of 0 becomes "0".
     */
    public Book_cateTable fromJson(JSONObject item) {
        if (item == null) {
            return null;
        }
        if (item.optString("add_time") != null) {
            this.add_time = item.optString("add_time");
        }
        if (item.optString("bg") != null) {
            this.bg = item.optString("bg");
        }
        if (item.optString("id") != null) {
            this.id = item.optString("id");
        }
        if (item.optString("img") != null) {
            this.img = item.optString("img");
        }
        if (item.optString("is_hots") != null) {
            this.is_hots = item.optString("is_hots");
        }
        if (item.optString("name") != null) {
            this.name = item.optString("name");
        }
        if (item.optString("ordid") != null) {
            this.ordid = item.optString("ordid");
        }
        if (item.optString("pid") != null) {
            this.pid = item.optString("pid");
        }
        if (item.optString("remark") != null) {
            this.remark = item.optString("remark");
        }
        if (item.optString("sex") != null) {
            this.sex = item.optString("sex");
        }
        if (item.optString("spid") != null) {
            this.spid = item.optString("spid");
        }
        if (item.optString("status") != null) {
            this.status = item.optString("status");
        }
        return this;
    }

    /**
     * Only null fields are skipped, so after fromJson all twelve keys are written, empty ones
     * included. A JSONException is printed and the keys put so far are returned.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (this.add_time != null) {
                json.put("add_time", this.add_time);
            }
            if (this.bg != null) {
                json.put("bg", this.bg);
            }
            if (this.id != null) {
                json.put("id", this.id);
            }
            if (this.img != null) {
                json.put("img", this.img);
            }
            if (this.is_hots != null) {
                json.put("is_hots", this.is_hots);
            }
            if (this.name != null) {
                json.put("name", this.name);
            }
            if (this.ordid != null) {
                json.put("ordid", this.ordid);
            }
            if (this.pid != null) {
                json.put("pid", this.pid);
            }
            if (this.remark != null) {
                json.put("remark", this.remark);
            }
            if (this.sex != null) {
                json.put("sex", this.sex);
            }
            if (this.spid != null) {
                json.put("spid", this.spid);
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
        return toJson().toString();
    }

}
