/*
 * Builds the JSON body for a request carrying a book id, an item id and an is_pay value. Callers
 * set the public fields, then toJson or toString serializes only the fields that are non-null.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class BookBook_user_addRequest {
    
    public String book_id ;
    public String is_pay ;
    public String item_id ;
    
    public JSONObject toJson() {
        JSONObject obj = new JSONObject() ;
        try {
            
            if( null != this.book_id ) {
                obj.put( "book_id" , this.book_id ) ;
            }
            
            if( null != this.is_pay ) {
                obj.put( "is_pay" , this.is_pay ) ;
            }
            
            if( null != this.item_id ) {
                obj.put( "item_id" , this.item_id ) ;
            }
            
        } catch (JSONException e) {
            // Reached only if put throws; the object built so far is still returned.
            e.printStackTrace();
        }
        return obj ;
    }
    
    @Override
    public String toString() {
        return toJson().toString() ;
    }
}
