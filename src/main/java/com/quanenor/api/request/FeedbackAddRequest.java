package com.quanenor.api.request;

import org.json.JSONObject;

public class FeedbackAddRequest {
    
    public JSONObject toJson() {
        JSONObject obj = new JSONObject() ;
        return obj ;
    }
    
    @Override
    public String toString() {
        return toJson().toString() ;
    }
}
