/*
 * Reads a reply into a PublicSettingsData plus result and status strings with fromJson, and
 * rebuilds the JSON with toJson, which toString prints.
 */
package com.quanenor.api.response;

import com.quanenor.api.data.PublicSettingsData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *   公共配置信息
 */
public class PublicSettingsResponse  {
 
	public PublicSettingsData data;
	public String result;
	public String status; 
	
	/**
	 * Delegates to fromJson and ignores its return; a null argument leaves data, result and status
	 * null.
	 */
	public PublicSettingsResponse (JSONObject jsonObject){
		fromJson(jsonObject);
	}
	
	public PublicSettingsResponse fromJson(JSONObject jsonObject){
		if(jsonObject == null) return null;
		// data is always replaced by a new PublicSettingsData, built from null when "data" is
		// absent or not a JSON object.
		this.data = new PublicSettingsData(jsonObject.optJSONObject("data"));
		
		if (jsonObject.optString("result") != null)
			this.result = jsonObject.optString("result");
		
		if (jsonObject.optString("status") != null)
			this.status = jsonObject.optString("status");
		
		return this;
	}
	
	public JSONObject toJson(){
		JSONObject jsonObject = new JSONObject();
		// A put failure is printed rather than thrown, so the caller gets whatever keys were
		// written before it.
		try {
						
			if (this.data != null){
				jsonObject.put("data", this.data.toJson());
			}
			
			if (this.result != null){
				jsonObject.put("result", this.result);
			}
			
			if (this.status != null){
				jsonObject.put("status", this.status);
			}
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
	
	public String toString(){
		return this.toJson().toString();
	}
	
}
