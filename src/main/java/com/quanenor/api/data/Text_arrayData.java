/*
 * Holds one img/name/type entry as strings, converted from and to a JSONObject with the same keys.
 */
package com.quanenor.api.data;

import org.json.JSONException;
import org.json.JSONObject;

public class Text_arrayData {

	public String img;

	public String name;

	public String type;

	/**
	 * Callers create the object empty and fill it through this call. It returns this, or returns
	 * null and changes nothing for a null argument.
	 */
	public Text_arrayData fromJson(JSONObject jsonObj) {
		if (jsonObj == null)
			return null;

		if (jsonObj.optString("img") != null)
			img = jsonObj.optString("img");

		if (jsonObj.optString("name") != null)
			name = jsonObj.optString("name");

		if (jsonObj.optString("type") != null)
			type = jsonObj.optString("type");

		return this;
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {

			if (img != null)
				json.put("img", img);

			if (name != null)
				json.put("name", name);

			if (type != null)
				json.put("type", type);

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
