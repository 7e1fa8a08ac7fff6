/*
 * Holds pagination values read from and written back to a JSONObject, all kept as strings.
 */
package com.quanenor.api.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分页信息实体类
 * 
 */
public class PageInfoData {

	public String page;

	public String perPage;

	public String totalPage;

	public PageInfoData(JSONObject jsonObj) {
		fromJson(jsonObj);
	}

	/**
	 * With org.json's optString a missing key yields an empty string, so after a call with a
	 * non-null argument every field holds a string. Only a null argument leaves them null and
	 * returns null.
	 */
	public PageInfoData fromJson(JSONObject jsonObj) {
		if (jsonObj == null)
			return null;

		if (jsonObj.optString("page") != null)
			this.page = jsonObj.optString("page");

		if (jsonObj.optString("perPage") != null)
			this.perPage = jsonObj.optString("perPage");

		if (jsonObj.optString("totalPage") != null)
			this.totalPage = jsonObj.optString("totalPage");

		return this;
	}

	/**
	 * Keys whose field is still null are left out of the result.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {

			if (page != null)
				json.put("page", page);

			if (perPage != null)
				json.put("perPage", perPage);

			if (totalPage != null)
				json.put("totalPage", totalPage);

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
