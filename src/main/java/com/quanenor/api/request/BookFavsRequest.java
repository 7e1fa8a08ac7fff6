/*
 * Builds a JSON object holding book_id. The key is left out when book_id is null, so an unset
 * request serializes as {}.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class BookFavsRequest {
    
    public String book_id ;
    
    public JSONObject toJson() {
        JSONObject obj = new JSONObject() ;
        try {
            
            if( null != this.book_id ) {
                obj.put( "book_id" , this.book_id ) ;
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
