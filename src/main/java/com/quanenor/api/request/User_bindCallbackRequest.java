/*
 * Serializes the avatar, keyid, type and username fields to a JSON object, skipping nulls. Because
 * toString reuses toJson, the two always agree.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class User_bindCallbackRequest {
    
    public String avatar ;
    public String keyid ;
    public String type ;
    public String username ;
    
    public JSONObject toJson() {
        JSONObject obj = new JSONObject() ;
        try {
            
            // Each field is tested separately, so any subset may be sent; with no fields set, the
            // result is "{}".
            if( null != this.avatar ) {
                obj.put( "avatar" , this.avatar ) ;
            }
            
            if( null != this.keyid ) {
                obj.put( "keyid" , this.keyid ) ;
            }
            
            if( null != this.type ) {
                obj.put( "type" , this.type ) ;
            }
            
            if( null != this.username ) {
                obj.put( "username" , this.username ) ;
            }
            
        } catch (JSONException e) {
            // On a JSONException the stack trace is printed and the partial object is returned.
            e.printStackTrace();
        }
        return obj ;
    }
    
    @Override
    public String toString() {
        return toJson().toString() ;
    }
}
