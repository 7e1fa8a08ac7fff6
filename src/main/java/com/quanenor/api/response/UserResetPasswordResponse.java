/*
 * Maps a reply of three strings, data, result and status, to and from a JSONObject; the
 * constructor uses fromJson and toString prints toJson.
 */
package com.quanenor.api.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  重置密码*
 */
public class UserResetPasswordResponse {

	public String data; //是否成功发送重置密码链接(success or failure)
	public String result;
	public String status; 
	
	
	public UserResetPasswordResponse (JSONObject jsonObject){
		fromJson(jsonObject);
	}
	
	/**
	 * Returns null for null input; otherwise every field is set and this is returned.
	 */
	public UserResetPasswordResponse fromJson(JSONObject jsonObject){
		if(jsonObject == null) return null;
		
		// optString returns an empty string for an absent key, so a reply without "data" leaves
		// data as "" rather than null, and toJson then writes "data": "".
		if (jsonObject.optString("data") != null)
			this.data = jsonObject.optString("data");
		
		if (jsonObject.optString("result") != null)
			this.result = jsonObject.optString("result");
		
		if (jsonObject.optString("status") != null)
			this.status = jsonObject.optString("status");
		
		return this;
	}
	
	public JSONObject toJson(){
		JSONObject jsonObject = new JSONObject();
		// On a JSONException the trace is printed and the partly filled object is returned.
		try {
						
			if (this.data != null){
				jsonObject.put("data", this.data);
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
