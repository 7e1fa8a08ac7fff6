/*
 * Models a book detail reply: the book's info, its items, its comments, a list of liked books, the
 * comment count and the user's score. fromJson appends each array element to lists that the
 * constructor creates. toJson writes every list, even an empty one, and omits null scalar fields
 * and a null info.
 */
package com.quanenor.api.data;

import com.quanenor.api.table.BookTable;
import com.quanenor.api.table.Book_commentTable;
import com.quanenor.api.table.Book_itemTable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//书籍详情
public class BookDetailData {

    public ArrayList<Book_itemTable> book_item;

    //评论数量
    public String comment_count;

    //评论
    public ArrayList<Book_commentTable> comment_list;

    public BookTable info;

    public ArrayList<BookTable> like_list;

    //我的评分
    public String user_score;

    /**
     * The lists are created before fromJson runs, so they are non-null even when data is null or
     * lacks the arrays.
     */
    public BookDetailData(JSONObject data) {
        book_item = new ArrayList<Book_itemTable>();
        comment_list = new ArrayList<Book_commentTable>();
        like_list = new ArrayList<BookTable>();
        fromJson(data);
    }

    /**
     * Returns null for null input without touching any field. Each array is parsed in its own try
     * block, so one malformed array does not stop the fields that follow it.
     */
    public BookDetailData fromJson(JSONObject object) {
        if(object == null) {
            return null;
        }
        try {
            JSONArray array = object.optJSONArray("book_item");
            if(array != null) {
                for (int i = 0; i < array.length(); ++i) {
                    // getJSONObject throws when an element is not an object. Items already added
                    // stay, and the rest of this array is skipped; for example, [{...}, 5, {...}]
                    // keeps one item.
                    JSONObject item = array.getJSONObject(i);
                    Book_itemTable tmpItem = new Book_itemTable();
                    tmpItem.fromJson(item);
                    // The item is appended, so calling fromJson again on the same instance adds
                    // the items a second time.
                    book_item.add(tmpItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A non-string value is turned into text (a comment_count of 12 becomes "12"), and a
        // missing key gives an empty string.
        if(object.optString("comment_count") != null){
            this.comment_count = object.optString("comment_count");
        }
        try {
            JSONArray array = object.optJSONArray("comment_list");
            if(array != null) {
                for (int i = 0; i < array.length(); ++i) {
                    JSONObject item = array.getJSONObject(i);
                    Book_commentTable tmpItem = new Book_commentTable();
                    tmpItem.fromJson(item);
                    comment_list.add(tmpItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // info is always replaced by a new BookTable, which is built from null when the key is
        // missing or does not hold an object.
        this.info = new BookTable(object.optJSONObject("info"));
        try {
            JSONArray array = object.optJSONArray("like_list");
            if(array != null) {
                for (int i = 0; i < array.length(); ++i) {
                    JSONObject item = array.getJSONObject(i);
                    BookTable tmpItem = new BookTable();
                    tmpItem.fromJson(item);
                    like_list.add(tmpItem);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(object.optString("user_score") != null){
            this.user_score = object.optString("user_score");
        }
        return this;
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < book_item.size(); i++) {
                array.put(book_item.get(i).toJson());
            }
            // Lists are written even when empty; for example, an instance with no items produces
            // "book_item":[].
            object.put("book_item", array);
            if(comment_count!=null) {
                object.put("comment_count", comment_count);
            }
            JSONArray array1 = new JSONArray();
            for (int i = 0; i < comment_list.size(); i++) {
                array1.put(comment_list.get(i).toJson());
            }
            object.put("comment_list", array1);
            if(info!=null) {
                object.put("info", info.toJson());
            }
            JSONArray array2 = new JSONArray();
            for (int i = 0; i < like_list.size(); i++) {
                array2.put(like_list.get(i).toJson());
            }
            object.put("like_list", array2);
            if(user_score!=null) {
                object.put("user_score", user_score);
            }
        } catch (JSONException e) {
            // A JSONException stops the remaining puts, and the partly filled object is still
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
