/*
 * Holds one message record as public strings, with sender and recipient ids and names, read state
 * and text. fromJson and toJson convert it between those fields and an org.json JSONObject, and
 * toString prints the JSON.
 */
package com.quanenor.api.table;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageTable {
	/**
	 * add_time and add_time_text are separate keys and separate fields, and neither is derived
	 * from the other here.
	 */
	public String add_time;
	public String add_time_text;
	public String from_uid;
	public String from_uname;
	public String id;
	public String info;
	public String is_read;
	public String status;
	public String title;
	public String to_uid;
	public String to_uname;

	/**
	 * Null input returns null and changes nothing. Otherwise each of the eleven keys is read, an
	 * absent key giving "" through optString, and this is returned for chaining.
	 */
	public MessageTable fromJson(JSONObject json) {
		if (json == null) {
			return null;
		}

		if (null != json.optString("add_time")) {
			add_time = json.optString("add_time");
		}
		if (null != json.optString("add_time_text")) {
			add_time_text = json.optString("add_time_text");
		}
		if (null != json.optString("from_uid")) {
			from_uid = json.optString("from_uid");
		}
		if (null != json.optString("from_uname")) {
			from_uname = json.optString("from_uname");
		}
		if (null != json.optString("id")) {
			id = json.optString("id");
		}
		if (null != json.optString("info")) {
			info = json.optString("info");
		}
		// is_read is kept as a raw string: a JSON boolean true becomes "true" and a number 1
		// becomes "1". Callers must compare against the form the data uses.
		if (null != json.optString("is_read")) {
			is_read = json.optString("is_read");
		}

		if (null != json.optString("status")) {
			status = json.optString("status");
		}
		if (null != json.optString("title")) {
			title = json.optString("title");
		}
		if (null != json.optString("to_uid")) {
			to_uid = json.optString("to_uid");
		}
		if (null != json.optString("to_uname")) {
			to_uname = json.optString("to_uname");
		}

		return this;
	}

	/**
	 * Only non-null fields are put, so after fromJson all eleven keys appear, including those that
	 * were absent from the input.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			if (null != add_time) {
				json.put("add_time", add_time);
			}
			if (null != add_time_text) {
				json.put("add_time_text", add_time_text);
			}
			if (null != from_uid) {
				json.put("from_uid", from_uid);
			}
			if (null != from_uname) {
				json.put("from_uname", from_uname);
			}
			if (null != id) {
				json.put("id", id);
			}
			if (null != info) {
				json.put("info", info);
			}
			if (null != is_read) {
				json.put("is_read", is_read);
			}
			if (null != status) {
				json.put("status", status);
			}
			if (null != title) {
				json.put("title", title);
			}
			if (null != to_uid) {
				json.put("to_uid", to_uid);
			}
			if (null != to_uname) {
				json.put("to_uname", to_uname);
			}
		} catch (JSONException e) {
			// On a JSONException the trace is printed and the object built so far is returned.
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public String toString() {
		return toJson().toString();
	}

}
