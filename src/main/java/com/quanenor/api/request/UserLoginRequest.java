/*
 * Turns the login fields devid, tele and password into a JSON object, leaving out any field that
 * is null.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginRequest {
    
    public String devid ;
    public String password ;
    public String tele ;
    
    public JSONObject toJson() {
        JSONObject obj = new JSONObject() ;
        try {
            
            if( null != this.devid ) {
                obj.put( "devid" , this.devid ) ;
            }
            
            if( null != this.password ) {
                obj.put( "password" , this.password ) ;
            }
            
            if( null != this.tele ) {
                obj.put( "tele" , this.tele ) ;
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj ;
    }
    
    @Override
    public String toString() {
        // The string contains each set field exactly as given, the password included, because
        // toJson copies the values unchanged.
        return toJson().toString() ;
    }
}
