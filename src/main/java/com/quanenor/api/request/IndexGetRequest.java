/*
 * Builds a JSON object holding the sex string. The key is left out when sex is null, so an unset
 * request gives {}.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class IndexGetRequest {
    
    public String sex ;
    
    public JSONObject toJson() {
        JSONObject obj = new JSONObject() ;
        try {
            
            if( null != this.sex ) {
                obj.put( "sex" , this.sex ) ;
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
