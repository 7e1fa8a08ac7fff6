/*
 * Converts a reply between a JSONObject and a UserCoin_itemData with result and status strings;
 * fromJson reads, toJson writes, toString prints the written form.
 */
package com.quanenor.api.response;

import com.quanenor.api.data.UserCoin_itemData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  获取鸭鸭豆支付项
 */
public class UserCoin_itemResponse  {
 
	public UserCoin_itemData data;
	public String result;
	public String status; 
	
	public UserCoin_itemResponse (JSONObject jsonObject){
		fromJson(jsonObject);
	}
	
	public UserCoin_itemResponse fromJson(JSONObject jsonObject){
		if(jsonObject == null) return null;
		// optJSONObject returns null for a missing or non-object "data", and that null is what
		// UserCoin_itemData receives; the field is non-null afterwards.
		this.data = new UserCoin_itemData(jsonObject.optJSONObject("data"));
		
		// With input {"status":"1"}, result becomes "" because optString returns an empty string
		// for the missing key, and status becomes "1".
		if (jsonObject.optString("result") != null)
			this.result = jsonObject.optString("result");
		
		if (jsonObject.optString("status") != null)
			this.status = jsonObject.optString("status");
		
		return this;
	}
	
	public JSONObject toJson(){
		JSONObject jsonObject = new JSONObject();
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
