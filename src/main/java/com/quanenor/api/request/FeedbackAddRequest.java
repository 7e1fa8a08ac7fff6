/*
 * Builds a JSON object holding the feedback info text. The key is left out when info is null,
 * giving {}.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackAddRequest {
    
    public String info ;
    
    public JSONObject toJson() {
        JSONObject obj = new JSONObject() ;
        try {
            
            if( null != this.info ) {
                obj.put( "info" , this.info ) ;
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj ;
    }
    
    @Override
    public String toString() {
        return toJson().toString() ;
    }
}
