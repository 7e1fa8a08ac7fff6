/*
 * Converts a paged comment response between JSON and Java: a list of Book_commentTable items plus
 * a PageInfoData. fromJson fills each item through the item's own fromJson and then builds
 * pageInfo. toJson writes the list back, as an array even when empty, and adds pageInfo when it is
 * set. The constructor creates the list before parsing, so fromJson can append to it.
 */
package com.quanenor.api.data;

import com.quanenor.api.table.Book_commentTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//评论列表
public class BookBook_comment_listData {

    public ArrayList<Book_commentTable> list;

    public PageInfoData pageInfo;

    public BookBook_comment_listData(JSONObject data) {
        list = new ArrayList<Book_commentTable>();
        fromJson(data);
    }

    /**
     * A null object returns early, which leaves the constructor's instance with an empty list and
     * a null pageInfo. Items are appended, so a second call adds to the earlier ones.
     */
    public BookBook_comment_listData fromJson(JSONObject object) {
        if(object == null) {
            return null;
        }
        try {
            JSONArray array = object.optJSONArray("list");
            if(array != null) {
                for (int i = 0; i < array.length(); ++i) {
                    // A non-object element throws and ends the loop. Items read before it are
                    // kept, and pageInfo is still parsed after the catch.
                    JSONObject item = array.getJSONObject(i);
                    Book_commentTable tmpItem = new Book_commentTable();
                    tmpItem.fromJson(item);
                    list.add(tmpItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.pageInfo = new PageInfoData(object.optJSONObject("pageInfo"));
        return this;
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                array.put(list.get(i).toJson());
            }
            object.put("list", array);
            if(pageInfo!=null) {
                object.put("pageInfo", pageInfo.toJson());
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
