/*
 * Collects up to eight registration fields and writes each non-null one under a key of the same
 * name. Unset fields are left out, so a caller that sets only tele and password gets an object
 * with exactly those two keys.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRegisterRequest {
    
    public String email ;
    public String imei ;
    public String keyid ;
    public String password ;
    public String sex ;
    public String tele ;
    public String type ;
    public String username ;
    
    /**
     * The checks run in declaration order and are independent, so a null field never stops later
     * fields from being added.
     */
    public JSONObject toJson() {
        JSONObject obj = new JSONObject() ;
        try {
            
            if( null != this.email ) {
                obj.put( "email" , this.email ) ;
            }
            
            if( null != this.imei ) {
                obj.put( "imei" , this.imei ) ;
            }
            
            if( null != this.keyid ) {
                obj.put( "keyid" , this.keyid ) ;
            }
            
            if( null != this.password ) {
                obj.put( "password" , this.password ) ;
            }
            
            if( null != this.sex ) {
                obj.put( "sex" , this.sex ) ;
            }
            
            if( null != this.tele ) {
                obj.put( "tele" , this.tele ) ;
            }
            
            if( null != this.type ) {
                obj.put( "type" , this.type ) ;
            }
            
            if( null != this.username ) {
                obj.put( "username" , this.username ) ;
            }
            
        } catch (JSONException e) {
            // If a put throws, the later fields are skipped and the object built so far is
            // returned.
            e.printStackTrace();
        }
        return obj ;
    }
    
    @Override
    public String toString() {
        return toJson().toString() ;
    }
}
