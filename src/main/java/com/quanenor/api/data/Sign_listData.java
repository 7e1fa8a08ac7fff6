/*
 * Holds one day entry with sign-in state and score as strings, read by fromJson and written by
 * toJson for the five keys day, is_sign, is_today, score and week.
 */
package com.quanenor.api.data;

import org.json.JSONException;
import org.json.JSONObject;

public class Sign_listData {
	public String day;

	public String is_sign;

	public String is_today;

	public String score;

	public String week;

	public String isVisible;

	/**
	 * Returns null for a null argument and otherwise this. Each of the five keys missing from the
	 * input leaves an empty string in its field.
	 */
	public Sign_listData fromJson(JSONObject jsonObj) {
		if (jsonObj == null)
			return null;

		if (jsonObj.optString("day") != null)
			this.day = jsonObj.optString("day");

		if (jsonObj.optString("is_sign") != null)
			this.is_sign = jsonObj.optString("is_sign");

		if (jsonObj.optString("is_today") != null)
			this.is_today = jsonObj.optString("is_today");

		if (jsonObj.optString("score") != null)
			this.score = jsonObj.optString("score");

		if (jsonObj.optString("week") != null)
			this.week = jsonObj.optString("week");

		return this;
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {

			if (day != null)
				json.put("day", day);

			if (is_sign != null)
				json.put("is_sign", is_sign);

			if (is_today != null)
				json.put("is_today", is_today);

			if (score != null)
				json.put("score", score);

			if (week != null)
				json.put("week", week);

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
