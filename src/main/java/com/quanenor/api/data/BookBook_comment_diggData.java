/*
 * Reads the like response's single data field from JSON into a string and writes it back under the
 * same key.
 */
package com.quanenor.api.data;

import org.json.JSONException;
import org.json.JSONObject;

//评论点赞
public class BookBook_comment_diggData {

    //点赞数
    public String data;

    public BookBook_comment_diggData(JSONObject data) {
        fromJson(data);
    }

    public BookBook_comment_diggData fromJson(JSONObject object) {
        if(object == null) {
            return null;
        }
        if(object.optString("data") != null){
            // optString gives an empty string for a missing key, so data becomes "" instead of
            // staying null, and toJson then writes it.
            this.data = object.optString("data");
        }
        return this;
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            if(data!=null) {
                object.put("data", data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public String toString() {
        return this.toJson().toString();
    }
}
