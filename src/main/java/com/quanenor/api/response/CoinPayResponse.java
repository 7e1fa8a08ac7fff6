/*
 * Wraps a reply whose "data" object is parsed into CoinPayData beside the result and status
 * strings; fromJson fills the fields, toJson rebuilds the JSON and toString prints it.
 */
package com.quanenor.api.response;

import com.quanenor.api.data.CoinPayData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  添加到了网页支付队列
 */
public class CoinPayResponse  {
 
	public CoinPayData data;
	public String result;
	public String status; 
	
	public CoinPayResponse (JSONObject jsonObject){
		fromJson(jsonObject);
	}
	
	public CoinPayResponse fromJson(JSONObject jsonObject){
		if(jsonObject == null) return null;
		// optJSONObject gives null when "data" is absent or not an object, and that null is handed
		// to CoinPayData; data itself is still a new, non-null instance.
		this.data = new CoinPayData(jsonObject.optJSONObject("data"));
		
		if (jsonObject.optString("result") != null)
			this.result = jsonObject.optString("result");
		
		if (jsonObject.optString("status") != null)
			this.status = jsonObject.optString("status");
		
		return this;
	}
	
	public JSONObject toJson(){
		JSONObject jsonObject = new JSONObject();
		try {
						
			// After fromJson on a non-null object this check passes, so "data" is written from
			// CoinPayData.toJson.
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
