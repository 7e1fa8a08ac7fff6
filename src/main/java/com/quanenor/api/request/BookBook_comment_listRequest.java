/*
 * Builds a JSON object with book_id and a nested pageParams object taken from PageParamsData's own
 * toJson. Each key is written only when its field is non-null.
 */
package com.quanenor.api.request;

import com.quanenor.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

public class BookBook_comment_listRequest {
    
    public String book_id ;
    public PageParamsData pageParams ;
    
    public JSONObject toJson() {
        JSONObject obj = new JSONObject() ;
        try {
            
            if( null != this.book_id ) {
                obj.put( "book_id" , this.book_id ) ;
            }
            
            if( null != this.pageParams ) {
                // pageParams is nested as a JSON object, not a string, so the result has the shape
                // {"pageParams":{...}}.
                obj.put( "pageParams" , this.pageParams.toJson() ) ;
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
