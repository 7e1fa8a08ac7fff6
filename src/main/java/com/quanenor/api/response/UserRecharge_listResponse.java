/*
 * Maps a reply to a UserRecharge_listData and result and status strings through fromJson, and back
 * through toJson; toString returns that JSON as text.
 */
package com.quanenor.api.response;

import com.quanenor.api.data.UserRecharge_listData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  购买鸭鸭豆交易历史列表
 */
public class UserRecharge_listResponse  {
 
	public UserRecharge_listData data;
	public String result;
	public String status; 
	
	/**
	 * fromJson runs for its effect and its return value is dropped, so null input leaves every
	 * field null.
	 */
	public UserRecharge_listResponse (JSONObject jsonObject){
		fromJson(jsonObject);
	}
	
	public UserRecharge_listResponse fromJson(JSONObject jsonObject){
		if(jsonObject == null) return null;
		// optJSONObject hands UserRecharge_listData null when "data" is absent or not an object;
		// the field is still a fresh, non-null instance.
		this.data = new UserRecharge_listData(jsonObject.optJSONObject("data"));
		
		if (jsonObject.optString("result") != null)
			this.result = jsonObject.optString("result");
		
		if (jsonObject.optString("status") != null)
			this.status = jsonObject.optString("status");
		
		return this;
	}
	
	public JSONObject toJson(){
		JSONObject jsonObject = new JSONObject();
		// A JSONException is printed instead of rethrown, and the keys already put are kept.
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
