/*
 * Converts one coin-item record, held as ten public string fields, to and from an org.json
 * JSONObject. fromJson fills the fields from a parsed object, and toJson and toString turn them
 * back into JSON.
 */
package com.quanenor.api.table;

import org.json.JSONException;
import org.json.JSONObject;

public class Coin_itemTable {
	public String coin;
	public String gift;
	public String id;
	public String keyid;
	public String money;
	public String os;
	public String rate;
	public String remark;
	public String status;
	public String title;

	/**
	 * Returns null for null input. Otherwise each optString call yields "" for an absent key, so
	 * all ten fields are set and this is returned.
	 */
	public Coin_itemTable fromJson(JSONObject json) {
		if (json == null) {
			return null;
		}

		if (null != json.optString("coin")) {
			coin = json.optString("coin");
		}
		if (null != json.optString("gift")) {
			gift = json.optString("gift");
		}
		if (null != json.optString("id")) {
			id = json.optString("id");
		}
		if (null != json.optString("keyid")) {
			keyid = json.optString("keyid");
		}
		if (null != json.optString("money")) {
			money = json.optString("money");
		}
		if (null != json.optString("os")) {
			os = json.optString("os");
		}
		if (null != json.optString("rate")) {
			rate = json.optString("rate");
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

		return this;
	}

	/**
	 * Writes only non-null fields, so a new object that never went through fromJson gives {}. A
	 * JSONException is printed and the partly built object is returned.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			if (null != coin) {
				json.put("coin", coin);
			}
			if (null != gift) {
				json.put("gift", gift);
			}
			if (null != id) {
				json.put("id", id);
			}
			if (null != keyid) {
				json.put("keyid", keyid);
			}
			if (null != money) {
				json.put("money", money);
			}
			if (null != os) {
				json.put("os", os);
			}
			if (null != rate) {
				json.put("rate", rate);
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
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public String toString() {
		return toJson().toString();
	}
}
