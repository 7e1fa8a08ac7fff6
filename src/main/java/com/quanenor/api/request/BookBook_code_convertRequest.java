/*
 * Builds a JSON object from code and imei, writing each key only when its field is non-null, so
 * unset fields are left out.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class BookBook_code_convertRequest {
    
    public String code ;
    public String imei ;
    
    public JSONObject toJson() {
        JSONObject obj = new JSONObject() ;
        // put throws only for a null key or a non-finite number. With literal keys and string
        // values, this catch is not reached.
        try {
            
            if( null != this.code ) {
                obj.put( "code" , this.code ) ;
            }
            
            if( null != this.imei ) {
                obj.put( "imei" , this.imei ) ;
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
