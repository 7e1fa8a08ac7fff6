/*
 * Maps one coin record between public string fields and an org.json JSONObject. fromJson reads a
 * fixed set of keys into fields of the same name, toJson writes the non-null fields back under
 * those keys, and toString returns that JSON as text. There is no shared instance, merge method or
 * JSON constructor here, so callers create the object with new and then call fromJson.
 */
package com.quanenor.api.table;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinTable {

	/**
	 * Amounts such as coin, money and pays_price are held as the raw strings from the JSON, so the
	 * caller must parse them before any arithmetic.
	 */
	public String add_time;
	public String adv_id;
	public String adv_name;
	public String book_id;
	public String coin;
	public String id;
	public String money;
	public String pays;
	public String pays_data;
	public String pays_pm_id;
	public String pays_price;
	public String pays_sn;
	public String pays_status;
	public String pays_time;
	public String remark;
	public String status;
	public String title;
	public String type;
	public String uid;
	public String uname;

	/**
	 * A null json returns null and leaves the fields unchanged. Otherwise every key below is read
	 * and this is returned.
	 */
	public CoinTable fromJson(JSONObject json) {
		if (json == null) {
			return null;
		}

		// optString returns "" for a missing key. After a call with a non-null object, no field
		// read here is null, and absent keys hold empty strings.
		if (null != json.optString("add_time")) {
			add_time = json.optString("add_time");
		}
		if (null != json.optString("adv_id")) {
			adv_id = json.optString("adv_id");
		}
		if (null != json.optString("adv_name")) {
			adv_name = json.optString("adv_name");
		}
		if (null != json.optString("book_id")) {
			book_id = json.optString("book_id");
		}
		if (null != json.optString("coin")) {
			coin = json.optString("coin");
		}
		if (null != json.optString("id")) {
			id = json.optString("id");
		}
		if (null != json.optString("money")) {
			money = json.optString("money");
		}
		if (null != json.optString("pays")) {
			pays = json.optString("pays");
		}
		if (null != json.optString("pays_data")) {
			pays_data = json.optString("pays_data");
		}
		if (null != json.optString("pays_pm_id")) {
			pays_pm_id = json.optString("pays_pm_id");
		}
		if (null != json.optString("pays_price")) {
			pays_price = json.optString("pays_price");
		}
		if (null != json.optString("pays_sn")) {
			pays_sn = json.optString("pays_sn");
		}
		if (null != json.optString("pays_status")) {
			pays_status = json.optString("pays_status");
		}
		if (null != json.optString("pays_time")) {
			pays_time = json.optString("pays_time");
		}
		if (null != json.optString("remark")) {
			remark = json.optString("remark");
		}
		if (null != json.optString("status")) {
			status = json.optString("status");
		}
		if (null != json.optString("title")) {
			title = json.optString("title");
		}
		if (null != json.optString("type")) {
			type = json.optString("type");
		}
		if (null != json.optString("uid")) {
			uid = json.optString("uid");
		}
		if (null != json.optString("uname")) {
			uname = json.optString("uname");
		}

		return this;
	}

	/**
	 * Builds a fresh object on each call and omits any field left null. A record filled by
	 * fromJson therefore writes all twenty keys, with missing ones as empty strings.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			if (null != add_time) {
				json.put("add_time", add_time);
			}
			if (null != adv_id) {
				json.put("adv_id", adv_id);
			}
			if (null != adv_name) {
				json.put("adv_name", adv_name);
			}
			if (null != book_id) {
				json.put("book_id", book_id);
			}
			if (null != coin) {
				json.put("coin", coin);
			}
			if (null != id) {
				json.put("id", id);
			}
			if (null != money) {
				json.put("money", money);
			}
			if (null != pays) {
				json.put("pays", pays);
			}
			if (null != pays_data) {
				json.put("pays_data", pays_data);
			}
			if (null != pays_pm_id) {
				json.put("pays_pm_id", pays_pm_id);
			}
			if (null != pays_price) {
				json.put("pays_price", pays_price);
			}
			if (null != pays_sn) {
				json.put("pays_sn", pays_sn);
			}
			if (null != pays_status) {
				json.put("pays_status", pays_status);
			}
			if (null != pays_time) {
				json.put("pays_time", pays_time);
			}
			if (null != remark) {
				json.put("remark", remark);
			}
			if (null != status) {
				json.put("status", status);
			}
			if (null != title) {
				json.put("title", title);
			}
			if (null != type) {
				json.put("type", type);
			}
			if (null != uid) {
				json.put("uid", uid);
			}
			if (null != uname) {
				json.put("uname", uname);
			}
		} catch (JSONException e) {
			// A failed put is only printed, and the keys added before it are still returned.
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public String toString() {
		// Rebuilds the JSON from the current fields on every call.
		return toJson().toString();
	}

}
