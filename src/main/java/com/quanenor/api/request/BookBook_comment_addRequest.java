/*
 * Builds a JSON object from book_id and the comment info, adding each key only when its field is
 * non-null. An unset request gives {}.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class BookBook_comment_addRequest {
    
    public String book_id ;
    public String info ;
    
    public JSONObject toJson() {
        JSONObject obj = new JSONObject() ;
        try {
            
            if( null != this.book_id ) {
                obj.put( "book_id" , this.book_id ) ;
            }
            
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
