/*
 * Parses a reply whose "data" object becomes IndexGetData, keeping result and status as strings;
 * toJson nests IndexGetData.toJson under "data" and toString prints the whole object.
 */
package com.quanenor.api.response;

import com.quanenor.api.data.IndexGetData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  1. 首页
	arg1: 无 
 */
public class IndexGetResponse  {
 
	public IndexGetData data;
	public String result;
	public String status; 
	
	/**
	 * The instance fromJson returns is discarded; for a null argument all three fields stay null.
	 */
	public IndexGetResponse (JSONObject jsonObject){
		fromJson(jsonObject);
	}
	
	public IndexGetResponse fromJson(JSONObject jsonObject){
		if(jsonObject == null) return null;
		this.data = new IndexGetData(jsonObject.optJSONObject("data"));
		
		// optString yields an empty string when "result" or "status" is missing, so both fields
		// are set even for a reply that lacks them.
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
