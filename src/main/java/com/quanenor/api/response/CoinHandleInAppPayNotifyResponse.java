/*
 * Holds a server reply as three strings, data, result and status, read from a JSONObject by
 * fromJson and written back by toJson, which toString prints.
 */
package com.quanenor.api.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  通知服务器 本地订单已支付，请进行处理*
 */
public class CoinHandleInAppPayNotifyResponse {

	public String data;
	public String result;
	public String status; 
	
	
	/**
	 * The value fromJson returns is not kept, so a null argument simply leaves all three fields
	 * null.
	 */
	public CoinHandleInAppPayNotifyResponse (JSONObject jsonObject){
		fromJson(jsonObject);
	}
	
	public CoinHandleInAppPayNotifyResponse fromJson(JSONObject jsonObject){
		if(jsonObject == null) return null;
		
		// optString returns an empty string for an absent key, so each field is set here; input
		// {"result":"ok"} gives data "" and status "", and toJson later writes both as empty
		// strings.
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
