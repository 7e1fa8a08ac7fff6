/*
 * Holds one book-item record as public string fields and converts it to and from an org.json
 * JSONObject. fromJson fills the fields from a parsed object, toJson writes each non-null field
 * back under the same key, and toString prints that JSON text. update merges another record into
 * this one field by field and skips nulls. A lazily created static instance gives callers one
 * shared object to reuse.
 */
package com.quanenor.api.table;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Book_itemTable implements Serializable{

	/**
	 * Object returned by getInstance. It is public and static, so any code may read or replace it,
	 * and a replacement is what later getInstance calls return.
	 */
	public static Book_itemTable instance;
	
	/**
	 * Creates the shared object on the first call, while the field is still null, and returns that
	 * same object on every later call.
	 */
	public static Book_itemTable getInstance() {
		if (instance == null) {
			instance = new Book_itemTable();
		}
		return instance;
	}
	
	/**
	 * Leaves every field null, so toJson on a fresh object yields an empty JSON object {}.
	 */
	public Book_itemTable() {

	}

	/**
	 * Delegates to fromJson. With a null argument fromJson returns early, so the object keeps all
	 * its fields null.
	 */
	public Book_itemTable(JSONObject obj) {
		fromJson(obj);
	}

	/**
	 * Numbers and flags are kept as strings in the form optString renders them: a JSON number 12
	 * becomes "12". No field is parsed or validated here.
	 */
	public String add_time;
	public String book_id;
	public String chapter;
	public String count;
	public String id;
	public String info;
	public String is_auto_pay;
	public String is_favs;
	public String is_first;
	public String is_free;
	public String is_last;
	public String is_pay;
	public String item_coin;
	public String max_chapter;
	public String max_id;
	public String min_id;
	public String next_id;
	public String ordid;
	public String status;
	public String title;
	public String up_id;
	public String user_coin;
	public String words;
	public String commentNums;

	/**
	 * Returns null and leaves the fields untouched when json is null. Otherwise it assigns each
	 * listed field and returns this, so calls can be chained.
	 */
	public Book_itemTable fromJson(JSONObject json) {
		if (json == null) {
			return null;
		}

		// optString gives an empty string, not null, for a missing key, so this test passes for
		// every key and each field is overwritten. A key absent from json sets its field to ""
		// instead of keeping the earlier value.
		if (null != json.optString("add_time")) {
			add_time = json.optString("add_time");
		}
		if (null != json.optString("book_id")) {
			book_id = json.optString("book_id");
		}
		if (null != json.optString("chapter")) {
			chapter = json.optString("chapter");
		}
		if (null != json.optString("count")) {
			count = json.optString("count");
		}
		if (null != json.optString("id")) {
			id = json.optString("id");
		}
		if (null != json.optString("info")) {
			info = json.optString("info");
		}
		if (null != json.optString("is_auto_pay")) {
			is_auto_pay = json.optString("is_auto_pay");
		}
		if (null != json.optString("is_favs")) {
			is_favs = json.optString("is_favs");
		}
		if (null != json.optString("is_first")) {
			is_first = json.optString("is_first");
		}
		if (null != json.optString("is_free")) {
			is_free = json.optString("is_free");
		}
		if (null != json.optString("is_last")) {
			is_last = json.optString("is_last");
		}
		if (null != json.optString("is_pay")) {
			is_pay = json.optString("is_pay");
		}
		if (null != json.optString("item_coin")) {
			item_coin = json.optString("item_coin");
		}
		if (null != json.optString("max_chapter")) {
			max_chapter = json.optString("max_chapter");
		}
		if (null != json.optString("max_id")) {
			max_id = json.optString("max_id");
		}
		if (null != json.optString("min_id")) {
			min_id = json.optString("min_id");
		}
		if (null != json.optString("next_id")) {
			next_id = json.optString("next_id");
		}
		if (null != json.optString("ordid")) {
			ordid = json.optString("ordid");
		}
		if (null != json.optString("status")) {
			status = json.optString("status");
		}
		if (null != json.optString("title")) {
			title = json.optString("title");
		}
		if (null != json.optString("up_id")) {
			up_id = json.optString("up_id");
		}
		if (null != json.optString("user_coin")) {
			user_coin = json.optString("user_coin");
		}
		if (null != json.optString("words")) {
			words = json.optString("words");
		}
		return this;
	}

	/**
	 * Builds a new object on each call and writes only non-null fields. A field that was never set
	 * is left out, while a field set to "" by fromJson is written as an empty string.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			if (null != add_time) {
				json.put("add_time", add_time);
			}
			if (null != book_id) {
				json.put("book_id", book_id);
			}
			if (null != chapter) {
				json.put("chapter", chapter);
			}
			if (null != count) {
				json.put("count", count);
			}
			if (null != id) {
				json.put("id", id);
			}
			if (null != info) {
				json.put("info", info);
			}
			if (null != is_auto_pay) {
				json.put("is_auto_pay", is_auto_pay);
			}
			if (null != is_favs) {
				json.put("is_favs", is_favs);
			}
			if (null != is_first) {
				json.put("is_first", is_first);
			}
			if (null != is_free) {
				json.put("is_free", is_free);
			}
			if (null != is_last) {
				json.put("is_last", is_last);
			}
			if (null != is_pay) {
				json.put("is_pay", is_pay);
			}
			if (null != item_coin) {
				json.put("item_coin", item_coin);
			}
			if (null != max_chapter) {
				json.put("max_chapter", max_chapter);
			}
			if (null != max_id) {
				json.put("max_id", max_id);
			}
			if (null != min_id) {
				json.put("min_id", min_id);
			}
			if (null != next_id) {
				json.put("next_id", next_id);
			}
			if (null != ordid) {
				json.put("ordid", ordid);
			}
			if (null != status) {
				json.put("status", status);
			}
			if (null != title) {
				json.put("title", title);
			}
			if (null != up_id) {
				json.put("up_id", up_id);
			}
			if (null != user_coin) {
				json.put("user_coin", user_coin);
			}
			if (null != words) {
				json.put("words", words);
			}
		} catch (JSONException e) {
			// If a put fails, the trace is printed and the partly filled object is returned
			// instead of an exception.
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public String toString() {
		// Rebuilds the JSON on every call, so the text always reflects the current field values.
		return toJson().toString();
	}

	/**
	 * Returns a fixed label regardless of the field values.
	 */
	public String getShortName() {
		return "book_item";
	}

	/**
	 * Copies each non-null field of newItem over this one, keeps the current value where newItem's
	 * is null, and returns this. newItem must not be null because its fields are read directly.
	 * Example: if newItem came from fromJson of {"title":"A"}, every field it parsed is non-null
	 * (mostly ""), so every field copied here is overwritten, and book_id becomes "".
	 */
	public Book_itemTable update(Book_itemTable newItem) {
		String val = newItem.add_time;
		if (null != val) {
			add_time = val;
		}
		val = newItem.book_id;
		if (null != val) {
			book_id = val;
		}
		val = newItem.chapter;
		if (null != val) {
			chapter = val;
		}
		val = newItem.count;
		if (null != val) {
			count = val;
		}
		val = newItem.id;
		if (null != val) {
			id = val;
		}
		val = newItem.info;
		if (null != val) {
			info = val;
		}
		val = newItem.is_auto_pay;
		if (null != val) {
			is_auto_pay = val;
		}
		val = newItem.is_favs;
		if (null != val) {
			is_favs = val;
		}
		val = newItem.is_first;
		if (null != val) {
			is_first = val;
		}
		val = newItem.is_free;
		if (null != val) {
			is_free = val;
		}
		val = newItem.is_last;
		if (null != val) {
			is_last = val;
		}
		val = newItem.is_pay;
		if (null != val) {
			is_pay = val;
		}
		val = newItem.item_coin;
		if (null != val) {
			item_coin = val;
		}
		val = newItem.max_chapter;
		if (null != val) {
			max_chapter = val;
		}
		val = newItem.max_id;
		if (null != val) {
			max_id = val;
		}
		val = newItem.min_id;
		if (null != val) {
			min_id = val;
		}
		val = newItem.next_id;
		if (null != val) {
			next_id = val;
		}
		val = newItem.ordid;
		if (null != val) {
			ordid = val;
		}
		val = newItem.status;
		if (null != val) {
			status = val;
		}
		val = newItem.title;
		if (null != val) {
			title = val;
		}
		val = newItem.up_id;
		if (null != val) {
			up_id = val;
		}
		val = newItem.user_coin;
		if (null != val) {
			user_coin = val;
		}
		val = newItem.words;
		if (null != val) {
			words = val;
		}
		return this;
	}

}
