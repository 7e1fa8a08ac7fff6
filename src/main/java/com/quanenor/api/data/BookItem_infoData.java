/*
 * Pairs one Book_itemTable with its comment count and copies both to and from JSON.
 */
package com.quanenor.api.data;

import com.quanenor.api.table.Book_itemTable;

import org.json.JSONException;
import org.json.JSONObject;

//章节全部信息
public class BookItem_infoData {

    //评论数量
    public String comment_count;

    //章节信息
    public Book_itemTable info;

    /**
     * fromJson's return value is ignored, so a null argument leaves both fields null.
     */
    public BookItem_infoData(JSONObject data) {
        fromJson(data);
    }

    public BookItem_infoData fromJson(JSONObject object) {
        if(object == null) {
            return null;
        }
        if(object.optString("comment_count") != null){
            // A missing key gives an empty string and a number is turned into its text, so the
            // field is always assigned for non-null input.
            this.comment_count = object.optString("comment_count");
        }
        // info becomes a new Book_itemTable even when the key is absent, so toJson then always
        // writes an info entry.
        this.info = new Book_itemTable(object.optJSONObject("info"));
        return this;
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            if(comment_count!=null) {
                object.put("comment_count", comment_count);
            }
            if(info!=null) {
                object.put("info", info.toJson());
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
