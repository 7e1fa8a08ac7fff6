/*
 * Builds a JSON object from newpassword, oldpassword, tele and type for a password change. Each
 * non-null field is copied unchanged under its own key, and null fields are omitted.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class UserResetPasswordRequest {
    
    public String newpassword ;
    public String oldpassword ;
    public String tele ;
    public String type ;
    
    public JSONObject toJson() {
        JSONObject obj = new JSONObject() ;
        try {
            
            if( null != this.newpassword ) {
                obj.put( "newpassword" , this.newpassword ) ;
            }
            
            if( null != this.oldpassword ) {
                obj.put( "oldpassword" , this.oldpassword ) ;
            }
            
            if( null != this.tele ) {
                obj.put( "tele" , this.tele ) ;
            }
            
            if( null != this.type ) {
                obj.put( "type" , this.type ) ;
            }
            
        } catch (JSONException e) {
            // A thrown JSONException ends the copying, but keys added before it remain in the
            // returned object.
            e.printStackTrace();
        }
        return obj ;
    }
    
    @Override
    public String toString() {
        return toJson().toString() ;
    }
}
