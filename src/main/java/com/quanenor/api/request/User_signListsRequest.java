/*
 * Parameterless request: toJson returns a fresh empty object on each call, and toString yields
 * "{}".
 */
package com.quanenor.api.request;

import org.json.JSONObject;

public class User_signListsRequest {
    
    public JSONObject toJson() {
        JSONObject obj = new JSONObject() ;
        return obj ;
    }
    
    @Override
    public String toString() {
        return toJson().toString() ;
    }
}
