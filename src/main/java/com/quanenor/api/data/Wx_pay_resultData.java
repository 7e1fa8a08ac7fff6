/*
 * Carries the fields of a payment-request result as strings, read from and written back to a
 * JSONObject under matching keys.
 */
package com.quanenor.api.data;

import org.json.JSONException;
import org.json.JSONObject;

public class Wx_pay_resultData {

	public String appid;

	public String noncestr;

	/**
	 * Named with a capital P because package is a Java keyword. The JSON key stays lowercase
	 * package in both fromJson and toJson.
	 */
	public String Package;

	public String partnerid;

	public String prepayid;

	public String sign;

	public String signstr;

	public String timestamp;

	public Wx_pay_resultData(JSONObject jsonObj) {
		fromJson(jsonObj);
	}

	/**
	 * Each optString lookup yields an empty string for an absent key, so every field is non-null
	 * after a call with a non-null argument. A null argument returns null and leaves the fields
	 * unset.
	 */
	public Wx_pay_resultData fromJson(JSONObject jsonObj) {
		if (jsonObj == null)
			return null;

		if (jsonObj.optString("appid") != null)
			this.appid = jsonObj.optString("appid");

		if (jsonObj.optString("noncestr") != null)
			this.noncestr = jsonObj.optString("noncestr");

		if (jsonObj.optString("package") != null)
			this.Package = jsonObj.optString("package");

		if (jsonObj.optString("partnerid") != null)
			this.partnerid = jsonObj.optString("partnerid");

		if (jsonObj.optString("prepayid") != null)
			this.prepayid = jsonObj.optString("prepayid");

		if (jsonObj.optString("sign") != null)
			this.sign = jsonObj.optString("sign");

		if (jsonObj.optString("signstr") != null)
			this.signstr = jsonObj.optString("signstr");

		if (jsonObj.optString("timestamp") != null)
			this.timestamp = jsonObj.optString("timestamp");

		return this;
	}

	/**
	 * Each field is written only when non-null, so an object freshly parsed from a non-null
	 * argument writes all eight keys.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {

			if (appid != null)
				json.put("appid", appid);

			if (noncestr != null)
				json.put("noncestr", noncestr);

			if (Package != null)
				json.put("package", Package);

			if (partnerid != null)
				json.put("partnerid", partnerid);

			if (prepayid != null)
				json.put("prepayid", prepayid);

			if (sign != null)
				json.put("sign", sign);

			if (signstr != null)
				json.put("signstr", signstr);

			if (timestamp != null)
				json.put("timestamp", timestamp);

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
