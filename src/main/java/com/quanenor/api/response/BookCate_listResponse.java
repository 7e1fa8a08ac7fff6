/*
 * Maps a category list response between JSON and fields: the nested data goes through
 * BookCate_listData, and result and status are read as strings. The constructor parses
 * immediately, and toJson skips any field that is still null.
 */
package com.quanenor.api.response;

import com.quanenor.api.data.BookCate_listData;

import org.json.JSONException;
import org.json.JSONObject;

public class BookCate_listResponse {
    
    public BookCate_listData data ;
    public String result ;
    public String status ;
    
    public BookCate_listResponse(JSONObject obj) {
        fromJson(obj) ;
    }
    
    public BookCate_listResponse fromJson( JSONObject obj ) {
        if( null == obj ) {
            return null ;
        }
        // A new data object is always assigned when the input is non-null, so a later toJson call
        // includes a data key.
        this.data = new BookCate_listData( obj.optJSONObject( "data" ) ) ;
        
        if( null != obj.optString( "result" ) ) {
            this.result = obj.optString( "result" ) ;
        }
        
        // A missing status key comes back from optString as "", and that empty string is what gets
        // stored.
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
