package com.quanenor.api.data;

import com.quanenor.api.table.Ad_appTable;
import com.quanenor.api.table.Book_cateTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//分类首页数据
public class BookCate_listData {

    //首页广告位1
    public ArrayList<Ad_appTable> ad_list1;

    public ArrayList<Book_cateTable> nan_list;

    public ArrayList<Book_cateTable> nv_list;

    //筛选文字
    public ArrayList<Text_arrayData> text_array;

    //筛选相关
    public Where_arrayData where_array;

    /**
     * Lists are created before parsing, so they are never null, even for null data, and toJson can
     * iterate them.
     */
    public BookCate_listData(JSONObject data) {
        ad_list1 = new ArrayList<Ad_appTable>();
        nan_list = new ArrayList<Book_cateTable>();
        nv_list = new ArrayList<Book_cateTable>();
        text_array = new ArrayList<Text_arrayData>();
        fromJson(data);
    }

    /**
     * Calling this again appends to the existing lists instead of replacing them. Null input
     * returns null and leaves the fields unchanged.
     */
    public BookCate_listData fromJson(JSONObject object) {
        if(object == null) {
            return null;
        }
        // Each list has its own try. A non-object element stops only that list, and the items
        // before it are kept.
        try {
            JSONArray array = object.optJSONArray("ad_list1");
            if(array != null) {
                for (int i = 0; i < array.length(); ++i) {
                    JSONObject item = array.getJSONObject(i);
                    Ad_appTable tmpItem = new Ad_appTable();
                    tmpItem.fromJson(item);
                    ad_list1.add(tmpItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONArray array = object.optJSONArray("nan_list");
            if(array != null) {
                for (int i = 0; i < array.length(); ++i) {
                    JSONObject item = array.getJSONObject(i);
                    Book_cateTable tmpItem = new Book_cateTable();
                    tmpItem.fromJson(item);
                    nan_list.add(tmpItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONArray array = object.optJSONArray("nv_list");
            if(array != null) {
                for (int i = 0; i < array.length(); ++i) {
                    JSONObject item = array.getJSONObject(i);
                    Book_cateTable tmpItem = new Book_cateTable();
                    tmpItem.fromJson(item);
                    nv_list.add(tmpItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONArray array = object.optJSONArray("text_array");
            if(array != null) {
                for (int i = 0; i < array.length(); ++i) {
                    JSONObject item = array.getJSONObject(i);
                    Text_arrayData tmpItem = new Text_arrayData();
                    tmpItem.fromJson(item);
                    text_array.add(tmpItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Always built, even when the key is absent (null is passed through), so where_array is
        // non-null after parsing a non-null object.
        this.where_array = new Where_arrayData(object.optJSONObject("where_array"));
        return this;
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            // All four lists are always written, even when empty. where_array is written only when
            // set.
            JSONArray array = new JSONArray();
            for (int i = 0; i < ad_list1.size(); i++) {
                array.put(ad_list1.get(i).toJson());
            }
            object.put("ad_list1", array);
            JSONArray array1 = new JSONArray();
            for (int i = 0; i < nan_list.size(); i++) {
                array1.put(nan_list.get(i).toJson());
            }
            object.put("nan_list", array1);
            JSONArray array2 = new JSONArray();
            for (int i = 0; i < nv_list.size(); i++) {
                array2.put(nv_list.get(i).toJson());
            }
            object.put("nv_list", array2);
            JSONArray array3 = new JSONArray();
            for (int i = 0; i < text_array.size(); i++) {
                array3.put(text_array.get(i).toJson());
            }
            object.put("text_array", array3);
            if(where_array!=null) {
                object.put("where_array", where_array.toJson());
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
