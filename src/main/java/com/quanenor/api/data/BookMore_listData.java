/*
 * Converts a paged "more" book list between JSON and Java: BookTable items, each parsed by
 * BookTable, plus a PageInfoData. fromJson appends the items and then builds pageInfo. toJson
 * always writes list, even as an empty array, and writes pageInfo when it is set.
 */
package com.quanenor.api.data;

import com.quanenor.api.table.BookTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//更多列表
public class BookMore_listData {

    public ArrayList<BookTable> list;

    public PageInfoData pageInfo;

    public BookMore_listData(JSONObject data) {
        list = new ArrayList<BookTable>();
        fromJson(data);
    }

    public BookMore_listData fromJson(JSONObject object) {
        if(object == null) {
            return null;
        }
        try {
            JSONArray array = object.optJSONArray("list");
            if(array != null) {
                for (int i = 0; i < array.length(); ++i) {
                    // A non-object element throws, so the remaining items are skipped, but the
                    // items already added stay in the list.
                    JSONObject item = array.getJSONObject(i);
                    BookTable tmpItem = new BookTable();
                    tmpItem.fromJson(item);
                    list.add(tmpItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // pageInfo is built even when the key is absent, in which case null is passed to
        // PageInfoData. After any non-null object, pageInfo is therefore set.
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
