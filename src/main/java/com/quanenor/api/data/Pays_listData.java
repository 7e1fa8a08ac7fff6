/*
 * Holds one pay-option entry (img, pays, title) as strings, parsed by fromJson and rebuilt by
 * toJson under the same keys.
 */
package com.quanenor.api.data;

import org.json.JSONException;
import org.json.JSONObject;

public class Pays_listData {
	public String img;

	public String pays;

	public String title;

	/**
	 * No constructor takes JSON, so callers create it empty and call this. It returns this, or
	 * null for a null argument.
	 */
	public Pays_listData fromJson(JSONObject jsonObj) {
		if (jsonObj == null)
			return null;

		if (jsonObj.optString("img") != null)
			this.img = jsonObj.optString("img");

		if (jsonObj.optString("pays") != null)
			this.pays = jsonObj.optString("pays");

		if (jsonObj.optString("title") != null)
			this.title = jsonObj.optString("title");

		return this;
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {

			if (img != null)
				json.put("img", img);

			if (pays != null)
				json.put("pays", pays);

			if (title != null)
				json.put("title", title);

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
