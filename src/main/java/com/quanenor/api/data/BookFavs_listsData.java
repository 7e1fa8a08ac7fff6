/*
 * Converts the bookshelf response between JSON and Java: an optional lastRead BookTable and a list
 * of BookTable items, each filled by BookTable's own JSON code. toJson writes lastRead only when
 * it is present, and always writes list, including an empty array.
 */
package com.quanenor.api.data;

import com.quanenor.api.table.BookTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//书架
public class BookFavs_listsData {

    //最近阅读
    public BookTable lastRead;

    public ArrayList<BookTable> list;

    public BookFavs_listsData(JSONObject data) {
        list = new ArrayList<BookTable>();
        fromJson(data);
    }

    public BookFavs_listsData fromJson(JSONObject object) {
        if(object == null) {
            return null;
        }
        // lastRead is set only when the key holds an object. Otherwise it keeps its earlier value,
        // which is null on a fresh instance.
        if(object.optJSONObject("lastRead") != null){
            this.lastRead = new BookTable(object.optJSONObject("lastRead"));
        }
        try {
            JSONArray array = object.optJSONArray("list");
            if(array != null) {
                for (int i = 0; i < array.length(); ++i) {
                    // A non-object element throws and stops the loop. Books added before it are
                    // kept, and lastRead has already been set above.
                    JSONObject item = array.getJSONObject(i);
                    BookTable tmpItem = new BookTable();
                    tmpItem.fromJson(item);
                    list.add(tmpItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            if(lastRead!=null) {
                object.put("lastRead", lastRead.toJson());
            }
            JSONArray array = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                array.put(list.get(i).toJson());
            }
            object.put("list", array);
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
