/*
 * Packages the data, result and signature strings of an in-app payment into a JSON object, along
 * with a v field that starts at "6".
 */
package com.quanenor.api.request;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinHandleInAppPayNotifyRequest {
    
    public String iap_data ;
    public String iap_result ;
    public String iap_signature ;
    /**
     * Starts as "6", so every request includes v unless a caller sets it to null.
     */
    public String v = "6" ;
    
    public JSONObject toJson() {
        JSONObject obj = new JSONObject() ;
        try {
            
            if( null != this.iap_data ) {
                obj.put( "iap_data" , this.iap_data ) ;
            }
            
            if( null != this.iap_result ) {
                obj.put( "iap_result" , this.iap_result ) ;
            }
            
            if( null != this.iap_signature ) {
                obj.put( "iap_signature" , this.iap_signature ) ;
            }
            
            if( null != this.v ) {
                obj.put( "v" , this.v ) ;
            }
            
        } catch (JSONException e) {
            // A failed put is printed, and the partial object is returned.
            e.printStackTrace();
        }
        return obj ;
    }
    
    @Override
    public String toString() {
        return toJson().toString() ;
    }
}
