/*
 * Holds one page of a book's chapter list: the total count, the user's coins, the start position,
 * the last chapter, page info and the user's score. The data is parsed from a JSONObject and
 * written back. The list is created in the constructor and appended to by fromJson. toJson skips
 * null strings and a null pageInfo but always writes the list.
 */
package com.quanenor.api.data;

import com.quanenor.api.table.Book_itemTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//章节列表
public class BookItem_listData {

    //总章节数量
    public String count;

    //用户拥有的书币数量
    public String item_coin;

    //起始
    public String item_start;

    //最后一章
    public String last_chapter;

    public ArrayList<Book_itemTable> list;

    public PageInfoData pageInfo;

    //评分
    public String user_score;

    /**
     * The list exists before fromJson runs, so it is non-null even for null input.
     */
    public BookItem_listData(JSONObject data) {
        list = new ArrayList<Book_itemTable>();
        fromJson(data);
    }

    /**
     * Null input returns null and leaves the fields untouched; otherwise every string field is
     * assigned, with an empty string for a missing key.
     */
    public BookItem_listData fromJson(JSONObject object) {
        if(object == null) {
            return null;
        }
        if(object.optString("count") != null){
            this.count = object.optString("count");
        }
        if(object.optString("item_coin") != null){
            this.item_coin = object.optString("item_coin");
        }
        if(object.optString("item_start") != null){
            this.item_start = object.optString("item_start");
        }
        if(object.optString("last_chapter") != null){
            this.last_chapter = object.optString("last_chapter");
        }
        try {
            JSONArray array = object.optJSONArray("list");
            if(array != null) {
                for (int i = 0; i < array.length(); ++i) {
                    // An element that is not an object throws here. Earlier items are kept, the
                    // rest of the list is skipped, and parsing continues with pageInfo.
                    JSONObject item = array.getJSONObject(i);
                    Book_itemTable tmpItem = new Book_itemTable();
                    tmpItem.fromJson(item);
                    // The item is appended, so a repeated fromJson on the same instance duplicates
                    // the list.
                    list.add(tmpItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // pageInfo is always a new PageInfoData, which is built from null when the key is missing
        // or does not hold an object.
        this.pageInfo = new PageInfoData(object.optJSONObject("pageInfo"));
        if(object.optString("user_score") != null){
            this.user_score = object.optString("user_score");
        }
        return this;
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            if(count!=null) {
                object.put("count", count);
            }
            if(item_coin!=null) {
                object.put("item_coin", item_coin);
            }
            if(item_start!=null) {
                object.put("item_start", item_start);
            }
            if(last_chapter!=null) {
                object.put("last_chapter", last_chapter);
            }
            JSONArray array = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                array.put(list.get(i).toJson());
            }
            // Written even when empty, as "list":[].
            object.put("list", array);
            if(pageInfo!=null) {
                object.put("pageInfo", pageInfo.toJson());
            }
            if(user_score!=null) {
                object.put("user_score", user_score);
            }
        } catch (JSONException e) {
            // On a JSONException the remaining puts are skipped and the partial object is
            // returned.
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public String toString() {
        return this.toJson().toString();
    }
}
