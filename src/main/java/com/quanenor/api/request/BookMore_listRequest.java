/*
 * Builds a JSON object from the pageParams object (from its own toJson) and the sex and type
 * strings. Each key is written only when its field is non-null, so any mix of them may be sent.
 */
package com.quanenor.api.request;

import com.quanenor.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

public class BookMore_listRequest {
    
    public PageParamsData pageParams ;
    public String sex ;
    public String type ;
    
    public JSONObject toJson() {
        JSONObject obj = new JSONObject() ;
        try {
            
            if( null != this.pageParams ) {
                // pageParams is nested as an object. The string fields are copied as they are,
                // with no check on their values.
                obj.put( "pageParams" , this.pageParams.toJson() ) ;
            }
            
            if( null != this.sex ) {
                obj.put( "sex" , this.sex ) ;
            }
            
            if( null != this.type ) {
                obj.put( "type" , this.type ) ;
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
