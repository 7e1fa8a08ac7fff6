/*
 * Builds a JSON object holding the ids string. The key is left out when ids is null, so an unset
 * request serializes as {}.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class BookBatch_delete_favsRequest {
    
    public String ids ;
    
    public JSONObject toJson() {
        JSONObject obj = new JSONObject() ;
        try {
            
            if( null != this.ids ) {
                obj.put( "ids" , this.ids ) ;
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
