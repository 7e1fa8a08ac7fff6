/*
 * Holds one record of forty text fields plus two local boolean flags. It converts the record to
 * and from an org.json object and can merge one record into another. fromJson, also called by the
 * JSONObject constructor, overwrites the text fields from a parsed object; toJson writes back the
 * non-null ones; update copies another record's non-null fields onto this one. getInstance creates
 * one static record on first use and hands the same object to every caller. Because the class is
 * Serializable, its instance fields make up its serialized form, while the static instance is not
 * part of it.
 */
package com.quanenor.api.table;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BookTable implements Serializable {

    /**
     * Each field stores its value as text, whatever JSON type it had, and its name doubles as its
     * JSON key. Renaming or adding a field means editing the matching lines in fromJson, toJson
     * and update, or that field silently stops round-tripping or merging.
     */
    public String abst;
    public String add_time;
    public String author;
    public String book_chapter;
    public String book_first_id;
    public String book_item;
    public String book_last_id;
    public String book_last_title;
    public String cate_id;
    public String etime;
    public String favs;
    public String hits;
    public String id;
    public String img;
    public String is_auto_free;
    public String is_best;
    public String is_end;
    public String is_favs;
    public String is_free;
    public String is_hots;
    public String is_new;
    public String is_pub;
    public String item_coin;
    public String item_start;
    public String last_item_id;
    public String last_time;
    public String last_title;
    public String ordid;
    public String per;
    public String price;
    public String sex;
    public String status;
    public String stime;
    public String tags;
    public String tips;
    public String title;
    public String type;
    public String update_time;
    public String view_book_item_id;
    public String words;

    /**
     * These two flags are not read by fromJson, not written by toJson and not copied by update.
     * They start false and keep whatever value callers set, separately from the JSON data.
     */
    public boolean isChecked;
    public boolean isFromSD;
    
    /**
     * Holds the shared record returned by getInstance; it stays null until the first getInstance
     * call.
     */
    public static BookTable instance;
    
    /**
     * Creates the shared record on the first call and returns that same object on every later
     * call. State written through it by one caller is therefore seen by all others. Assigning the
     * public static field directly replaces what later calls return.
     */
    public static BookTable getInstance(){
        if(instance == null){
            instance = new BookTable();
        }
        return instance;
    }
    
    /**
     * Always returns the fixed text "book", independent of any field value.
     */
    public String getShortName() {
        return "book";
    }

    /**
     * Leaves all forty text fields null and both flags false, so toJson on a fresh instance
     * returns an empty object.
     */
    public BookTable() {
        
    }
    /**
     * Fills the fields through fromJson and ignores its return value. A null argument makes
     * fromJson return early, leaving the same all-null record the no-argument constructor gives.
     */
    public BookTable(JSONObject item){
        fromJson(item);
    }
    /**
     * Returns null for a null object and otherwise this instance, so a caller can chain the call.
     * optString gives an empty string for an absent key, so every one of the forty fields is
     * overwritten on each call: for {"id":12,"title":"A"} the id becomes "12", the title becomes
     * "A" and the other thirty-eight fields become "".
     */
    public BookTable fromJson(JSONObject item) {
        if (item == null) {
            return null;
        }
        if (item.optString("abst") != null) {
            this.abst = item.optString("abst");
        }
        if (item.optString("add_time") != null) {
            this.add_time = item.optString("add_time");
        }
        if (item.optString("author") != null) {
            this.author = item.optString("author");
        }
        if (item.optString("book_chapter") != null) {
            this.book_chapter = item.optString("book_chapter");
        }
        if (item.optString("book_first_id") != null) {
            this.book_first_id = item.optString("book_first_id");
        }
        if (item.optString("book_item") != null) {
            this.book_item = item.optString("book_item");
        }
        if (item.optString("book_last_id") != null) {
            this.book_last_id = item.optString("book_last_id");
        }
        if (item.optString("book_last_title") != null) {
            this.book_last_title = item.optString("book_last_title");
        }
        if (item.optString("cate_id") != null) {
            this.cate_id = item.optString("cate_id");
        }
        if (item.optString("etime") != null) {
            this.etime = item.optString("etime");
        }
        if (item.optString("favs") != null) {
            this.favs = item.optString("favs");
        }
        if (item.optString("hits") != null) {
            this.hits = item.optString("hits");
        }
        if (item.optString("id") != null) {
            this.id = item.optString("id");
        }
        if (item.optString("img") != null) {
            this.img = item.optString("img");
        }
        if (item.optString("is_auto_free") != null) {
            this.is_auto_free = item.optString("is_auto_free");
        }
        if (item.optString("is_best") != null) {
            this.is_best = item.optString("is_best");
        }
        if (item.optString("is_end") != null) {
            this.is_end = item.optString("is_end");
        }
        if (item.optString("is_favs") != null) {
            this.is_favs = item.optString("is_favs");
        }
        if (item.optString("is_free") != null) {
            this.is_free = item.optString("is_free");
        }
        if (item.optString("is_hots") != null) {
            this.is_hots = item.optString("is_hots");
        }
        if (item.optString("is_new") != null) {
            this.is_new = item.optString("is_new");
        }
        if (item.optString("is_pub") != null) {
            this.is_pub = item.optString("is_pub");
        }
        if (item.optString("item_coin") != null) {
            this.item_coin = item.optString("item_coin");
        }
        if (item.optString("item_start") != null) {
            this.item_start = item.optString("item_start");
        }
        if (item.optString("last_item_id") != null) {
            this.last_item_id = item.optString("last_item_id");
        }
        if (item.optString("last_time") != null) {
            this.last_time = item.optString("last_time");
        }
        if (item.optString("last_title") != null) {
            this.last_title = item.optString("last_title");
        }
        if (item.optString("ordid") != null) {
            this.ordid = item.optString("ordid");
        }
        if (item.optString("per") != null) {
            this.per = item.optString("per");
        }
        if (item.optString("price") != null) {
            this.price = item.optString("price");
        }
        if (item.optString("sex") != null) {
            this.sex = item.optString("sex");
        }
        if (item.optString("status") != null) {
            this.status = item.optString("status");
        }
        if (item.optString("stime") != null) {
            this.stime = item.optString("stime");
        }
        if (item.optString("tags") != null) {
            this.tags = item.optString("tags");
        }
        if (item.optString("tips") != null) {
            this.tips = item.optString("tips");
        }
        if (item.optString("title") != null) {
            this.title = item.optString("title");
        }
        if (item.optString("type") != null) {
            this.type = item.optString("type");
        }
        if (item.optString("update_time") != null) {
            this.update_time = item.optString("update_time");
        }
        if (item.optString("view_book_item_id") != null) {
            this.view_book_item_id = item.optString("view_book_item_id");
        }
        if (item.optString("words") != null) {
            this.words = item.optString("words");
        }
        return this;
    }

    /**
     * Adds a key only for a non-null field, yet empty strings count as set. A record filled by
     * fromJson therefore yields all forty keys, while one built with the no-argument constructor
     * and given only a title yields just that key. The local flags never appear here.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            if (this.abst != null) {
                json.put("abst", this.abst);
            }
            if (this.add_time != null) {
                json.put("add_time", this.add_time);
            }
            if (this.author != null) {
                json.put("author", this.author);
            }
            if (this.book_chapter != null) {
                json.put("book_chapter", this.book_chapter);
            }
            if (this.book_first_id != null) {
                json.put("book_first_id", this.book_first_id);
            }
            if (this.book_item != null) {
                json.put("book_item", this.book_item);
            }
            if (this.book_last_id != null) {
                json.put("book_last_id", this.book_last_id);
            }
            if (this.book_last_title != null) {
                json.put("book_last_title", this.book_last_title);
            }
            if (this.cate_id != null) {
                json.put("cate_id", this.cate_id);
            }
            if (this.etime != null) {
                json.put("etime", this.etime);
            }
            if (this.favs != null) {
                json.put("favs", this.favs);
            }
            if (this.hits != null) {
                json.put("hits", this.hits);
            }
            if (this.id != null) {
                json.put("id", this.id);
            }
            if (this.img != null) {
                json.put("img", this.img);
            }
            if (this.is_auto_free != null) {
                json.put("is_auto_free", this.is_auto_free);
            }
            if (this.is_best != null) {
                json.put("is_best", this.is_best);
            }
            if (this.is_end != null) {
                json.put("is_end", this.is_end);
            }
            if (this.is_favs != null) {
                json.put("is_favs", this.is_favs);
            }
            if (this.is_free != null) {
                json.put("is_free", this.is_free);
            }
            if (this.is_hots != null) {
                json.put("is_hots", this.is_hots);
            }
            if (this.is_new != null) {
                json.put("is_new", this.is_new);
            }
            if (this.is_pub != null) {
                json.put("is_pub", this.is_pub);
            }
            if (this.item_coin != null) {
                json.put("item_coin", this.item_coin);
            }
            if (this.item_start != null) {
                json.put("item_start", this.item_start);
            }
            if (this.last_item_id != null) {
                json.put("last_item_id", this.last_item_id);
            }
            if (this.last_time != null) {
                json.put("last_time", this.last_time);
            }
            if (this.last_title != null) {
                json.put("last_title", this.last_title);
            }
            if (this.ordid != null) {
                json.put("ordid", this.ordid);
            }
            if (this.per != null) {
                json.put("per", this.per);
            }
            if (this.price != null) {
                json.put("price", this.price);
            }
            if (this.sex != null) {
                json.put("sex", this.sex);
            }
            if (this.status != null) {
                json.put("status", this.status);
            }
            if (this.stime != null) {
                json.put("stime", this.stime);
            }
            if (this.tags != null) {
                json.put("tags", this.tags);
            }
            if (this.tips != null) {
                json.put("tips", this.tips);
            }
            if (this.title != null) {
                json.put("title", this.title);
            }
            if (this.type != null) {
                json.put("type", this.type);
            }
            if (this.update_time != null) {
                json.put("update_time", this.update_time);
            }
            if (this.view_book_item_id != null) {
                json.put("view_book_item_id", this.view_book_item_id);
            }
            if (this.words != null) {
                json.put("words", this.words);
            }
        } catch (JSONException e) {
            // On a JSONException the stack trace is printed and the method still returns the
            // object with the keys put before the failure.
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString() {
        // Rebuilds the JSON object on each call, so the text always reflects the current field
        // values.
        return toJson().toString();
    }
    
    /**
     * Merges the given record into this one field by field. A null source field keeps the current
     * value, and any other value, including an empty string, replaces it. For example, merging a
     * record whose title is "B" and whose other fields are null changes only the title. A source
     * filled by fromJson has "" in place of missing keys, so merging it overwrites every field.
     * Returns this instance for chaining.
     */
    public BookTable update(BookTable item){
        // The argument must not be null; a null item throws a NullPointerException here, before
        // any field has been changed.
        if (item.abst != null) { this.abst = item.abst;}
        if (item.add_time != null) { this.add_time = item.add_time;}
        if (item.author != null) { this.author = item.author;}
        if (item.book_chapter != null) { this.book_chapter = item.book_chapter;}
        if (item.book_first_id != null) { this.book_first_id = item.book_first_id;}
        if (item.book_item != null) { this.book_item = item.book_item;}
        if (item.book_last_id != null) { this.book_last_id = item.book_last_id;}
        if (item.book_last_title != null) { this.book_last_title = item.book_last_title;}
        if (item.cate_id != null) { this.cate_id = item.cate_id;}
        if (item.etime != null) { this.etime = item.etime;}
        if (item.favs != null) { this.favs = item.favs;}
        if (item.hits != null) { this.hits = item.hits;}
        // The id is merged like any other field, so a non-null id in the source replaces this
        // record's id.
        if (item.id != null) { this.id = item.id;}
        if (item.img != null) { this.img = item.img;}
        if (item.is_auto_free != null) { this.is_auto_free = item.is_auto_free;}
        if (item.is_best != null) { this.is_best = item.is_best;}
        if (item.is_end != null) { this.is_end = item.is_end;}
        if (item.is_favs != null) { this.is_favs = item.is_favs;}
        if (item.is_free != null) { this.is_free = item.is_free;}
        if (item.is_hots != null) { this.is_hots = item.is_hots;}
        if (item.is_new != null) { this.is_new = item.is_new;}
        if (item.is_pub != null) { this.is_pub = item.is_pub;}
        if (item.item_coin != null) { this.item_coin = item.item_coin;}
        if (item.item_start != null) { this.item_start = item.item_start;}
        if (item.last_item_id != null) { this.last_item_id = item.last_item_id;}
        if (item.last_time != null) { this.last_time = item.last_time;}
        if (item.last_title != null) { this.last_title = item.last_title;}
        if (item.ordid != null) { this.ordid = item.ordid;}
        if (item.per != null) { this.per = item.per;}
        if (item.price != null) { this.price = item.price;}
        if (item.sex != null) { this.sex = item.sex;}
        if (item.status != null) { this.status = item.status;}
        if (item.stime != null) { this.stime = item.stime;}
        if (item.tags != null) { this.tags = item.tags;}
        if (item.tips != null) { this.tips = item.tips;}
        if (item.title != null) { this.title = item.title;}
        if (item.type != null) { this.type = item.type;}
        if (item.update_time != null) { this.update_time = item.update_time;}
        if (item.view_book_item_id != null) { this.view_book_item_id = item.view_book_item_id;}
        if (item.words != null) { this.words = item.words;}
        // The two local flags are not touched, so a merged record keeps its own isChecked and
        // isFromSD values.
        return this;
    }

}
