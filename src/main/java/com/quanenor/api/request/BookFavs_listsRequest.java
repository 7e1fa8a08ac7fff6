/*
 * Has no fields, so toJson returns a new empty object on each call and toString gives {}.
 */
package com.quanenor.api.request;

import org.json.JSONObject;

public class BookFavs_listsRequest {
    
    public JSONObject toJson() {
        JSONObject obj = new JSONObject() ;
        return obj ;
    }
    
    @Override
    public String toString() {
        return toJson().toString() ;
    }
}
