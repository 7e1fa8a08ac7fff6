/*
 * Builds a JSON object from imei and salary_id, writing each key only when its field is non-null,
 * so unset fields are left out.
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class User_salary_logsAddRequest {
    
    public String imei ;
    public String salary_id ;
    
    public JSONObject toJson() {
        JSONObject obj = new JSONObject() ;
        try {
            
            if( null != this.imei ) {
                obj.put( "imei" , this.imei ) ;
            }
            
            if( null != this.salary_id ) {
                obj.put( "salary_id" , this.salary_id ) ;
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
