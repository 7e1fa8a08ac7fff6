/*
 * Serializes a payment request's book_id, debug, id and pays strings to JSON. A key appears only
 * when its field is non-null, so an empty string is still sent as "".
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinPayRequest {
    
    public String book_id ;
    public String debug ;
    public String id ;
    public String pays ;
    
    public JSONObject toJson() {
        JSONObject obj = new JSONObject() ;
        try {
            
            if( null != this.book_id ) {
                obj.put( "book_id" , this.book_id ) ;
            }
            
            if( null != this.debug ) {
                obj.put( "debug" , this.debug ) ;
            }
            
            if( null != this.id ) {
                obj.put( "id" , this.id ) ;
            }
            
            if( null != this.pays ) {
                obj.put( "pays" , this.pays ) ;
            }
            
        } catch (JSONException e) {
            // Errors from put are printed rather than thrown, so callers always get an object
            // back.
            e.printStackTrace();
        }
        return obj ;
    }
    
    @Override
    public String toString() {
        return toJson().toString() ;
    }
}
