/*
 * Reads a response whose data, result and status are all plain strings, and writes it back in the
 * same shape. The constructor delegates to fromJson, and toJson puts each non-null field under its
 * original key.
 */
package com.quanenor.api.response;

import org.json.JSONException;
import org.json.JSONObject;

public class BookClear_read_listResponse {
    
    public String data ;
    public String result ;
    public String status ;
    
    public BookClear_read_listResponse(JSONObject obj) {
        // A null object leaves data, result and status null, so toJson then returns an empty
        // object.
        fromJson(obj) ;
    }
    
    public BookClear_read_listResponse fromJson( JSONObject obj ) {
        if( null == obj ) {
            return null ;
        }
        // If data holds a nested object or a number, optString returns its string form; a missing
        // key gives "".
        if( null != obj.optString( "data" ) ) {
            this.data = obj.optString( "data" ) ;
        }
        
        if( null != obj.optString( "result" ) ) {
            this.result = obj.optString( "result" ) ;
        }
        
        if( null != obj.optString( "status" ) ) {
            this.status = obj.optString( "status" ) ;
        }
        
        return this ;
        
    }
    
    public JSONObject toJson() {
        JSONObject obj = new JSONObject() ;
        try {
            
            if( null != this.data ) {
                obj.put( "data" , this.data ) ;
            }
            
            if( null != this.result ) {
                obj.put( "result" , this.result ) ;
            }
            
            if( null != this.status ) {
                obj.put( "status" , this.status ) ;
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
