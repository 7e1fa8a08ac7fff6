/*
 * Parses a reply into a UserTable plus result and status strings via fromJson, and turns them back
 * into a JSONObject via toJson, which toString prints.
 */
package com.quanenor.api.response;

import com.quanenor.api.table.UserTable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  账号登录*
 */
public class UserLoginResponse {

	public UserTable data;
	public String result;
	public String status; 
	
	
	/**
	 * The return of fromJson is ignored; a null argument leaves data, result and status null.
	 */
	public UserLoginResponse (JSONObject jsonObject){
		fromJson(jsonObject);
	}
	
	public UserLoginResponse fromJson(JSONObject jsonObject){
		if(jsonObject == null) return null;
		
		// data is set to a new UserTable on every non-null input, built from null when "data" is
		// missing or not an object.
		this.data = new UserTable(jsonObject.optJSONObject("data"));
		
		if (jsonObject.optString("result") != null)
			this.result = jsonObject.optString("result");
		
		if (jsonObject.optString("status") != null)
			this.status = jsonObject.optString("status");
		
		return this;
	}
	
	public JSONObject toJson(){
		JSONObject jsonObject = new JSONObject();
		try {
						
			// Null fields produce no key; the UserTable is written as a nested object.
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
