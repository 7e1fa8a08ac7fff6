/*
 * Builds a JSON object holding the user as a nested object from UserTable's own toJson. The key is
 * left out when user is null, giving {}.
 */
package com.quanenor.api.request;

import com.quanenor.api.table.UserTable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserUpdateRequest {
    
    public UserTable user ;
    
    public JSONObject toJson() {
        JSONObject obj = new JSONObject() ;
        try {
            
            if( null != this.user ) {
                obj.put( "user" , this.user.toJson() ) ;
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
