/*
 * Builds a JSON object holding id, written only when it is non-null. One shared instance is
 * reused, so an id set by one caller is still there for the next.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class UserGetRequest {
    
    private static UserGetRequest instance ;
    
    public String id ;
    
    /**
     * The instance is created lazily without a lock, unlike the synchronized getters elsewhere.
     */
    public static UserGetRequest getInstance() {
        if( null == instance ) {
            instance = new UserGetRequest() ;
        }
        return instance ;
    }
    
    public JSONObject toJson() {
        JSONObject obj = new JSONObject() ;
        try {
            
            if( null != this.id ) {
                obj.put( "id" , this.id ) ;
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
