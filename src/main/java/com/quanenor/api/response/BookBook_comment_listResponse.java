/*
 * Holds a parsed response whose data field is a BookBook_comment_listData built from the nested
 * data object, next to result and status strings. fromJson reads all three, and toJson writes them
 * back, delegating the nested part to the data class.
 */
package com.quanenor.api.response;

import com.quanenor.api.data.BookBook_comment_listData;

import org.json.JSONException;
import org.json.JSONObject;

public class BookBook_comment_listResponse {
    
    public BookBook_comment_listData data ;
    public String result ;
    public String status ;
    
    public BookBook_comment_listResponse(JSONObject obj) {
        fromJson(obj) ;
    }
    
    public BookBook_comment_listResponse fromJson( JSONObject obj ) {
        if( null == obj ) {
            return null ;
        }
        // optJSONObject yields null when data is absent or not an object, and the data class is
        // constructed with that null anyway, so this field is never null after a parse.
        this.data = new BookBook_comment_listData( obj.optJSONObject( "data" ) ) ;
        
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
                obj.put( "data" , this.data.toJson() ) ;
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
