/*
 * Holds four settings flags from a JSONObject as strings. fromJson and toJson use the same four
 * keys, so a round trip keeps the flags.
 */
package com.quanenor.api.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 杂项数据实体类
 * 
 */
public class PublicSettingsData {

	public String app_outer_website_on;

	public String is_android_review;

	public String is_china;

	public String is_ios_review;

	public PublicSettingsData(JSONObject jsonObj) {
		fromJson(jsonObj);
	}

	/**
	 * Missing keys become empty strings through optString, so a flag absent from the input reads
	 * as an empty string, not null. A null argument leaves all fields null.
	 */
	public PublicSettingsData fromJson(JSONObject jsonObj) {
		if (jsonObj == null)
			return null;

		if (jsonObj.optString("app_outer_website_on") != null)
			this.app_outer_website_on = jsonObj
					.optString("app_outer_website_on");

		if (jsonObj.optString("is_android_review") != null)
			this.is_android_review = jsonObj.optString("is_android_review");

		if (jsonObj.optString("is_china") != null)
			this.is_china = jsonObj.optString("is_china");

		if (jsonObj.optString("is_ios_review") != null)
			this.is_ios_review = jsonObj.optString("is_ios_review");

		return this;
	}

	/**
	 * Unlike after fromJson, fields set to null by hand are dropped from the output.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {

			if (app_outer_website_on != null)
				json.put("app_outer_website_on", app_outer_website_on);

			if (is_android_review != null)
				json.put("is_android_review", is_android_review);

			if (is_china != null)
				json.put("is_china", is_china);

			if (is_ios_review != null)
				json.put("is_ios_review", is_ios_review);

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
