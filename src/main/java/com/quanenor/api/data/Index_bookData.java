/*
 * Converts one home-page book section between JSON and Java: a list of BookTable items and the
 * section's title text. fromJson appends the books first and then reads text. toJson always writes
 * list and writes text when it is non-null.
 */
package com.quanenor.api.data;

import com.quanenor.api.table.BookTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//首页书籍栏目
public class Index_bookData {

    public ArrayList<BookTable> list;

    //栏目标题
    public String text;

    public Index_bookData(JSONObject data) {
        list = new ArrayList<BookTable>();
        fromJson(data);
    }

    /**
     * A null object returns early, leaving an empty list and a null text. Each call appends to
     * list instead of replacing it.
     */
    public Index_bookData fromJson(JSONObject object) {
        if(object == null) {
            return null;
        }
        try {
            JSONArray array = object.optJSONArray("list");
            if(array != null) {
                for (int i = 0; i < array.length(); ++i) {
                    // A non-object element throws and ends the loop. Text is still read after the
                    // catch.
                    JSONObject item = array.getJSONObject(i);
                    BookTable tmpItem = new BookTable();
                    tmpItem.fromJson(item);
                    list.add(tmpItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(object.optString("text") != null){
            // A missing key yields "" from optString, so text ends as an empty string rather than
            // null.
            this.text = object.optString("text");
        }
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
            if(text!=null) {
                object.put("text", text);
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
