/*
 * Holds the filter, ordering and paging parameters for a book list query and turns them into a
 * JSON object. Each non-null field becomes one key, and pageParams is nested as the object its own
 * toJson returns.
 */
package com.quanenor.api.request;

import com.quanenor.api.data.PageParamsData;

import org.json.JSONException;
import org.json.JSONObject;

public class BookListsRequest {
    
    public String cate_id ;
    public String is_end ;
    public String is_free ;
    public String keyword ;
    public String order ;
    /**
     * Paging settings are serialized through PageParamsData.toJson rather than as a string, so
     * this key holds a nested object.
     */
    public PageParamsData pageParams ;
    public String words ;
    
    public JSONObject toJson() {
        JSONObject obj = new JSONObject() ;
        try {
            
            if( null != this.cate_id ) {
                obj.put( "cate_id" , this.cate_id ) ;
            }
            
            if( null != this.is_end ) {
                obj.put( "is_end" , this.is_end ) ;
            }
            
            if( null != this.is_free ) {
                obj.put( "is_free" , this.is_free ) ;
            }
            
            if( null != this.keyword ) {
                obj.put( "keyword" , this.keyword ) ;
            }
            
            if( null != this.order ) {
                obj.put( "order" , this.order ) ;
            }
            
            // A null pageParams leaves the key out entirely instead of sending an empty object.
            if( null != this.pageParams ) {
                obj.put( "pageParams" , this.pageParams.toJson() ) ;
            }
            
            if( null != this.words ) {
                obj.put( "words" , this.words ) ;
            }
            
        } catch (JSONException e) {
            // Any JSONException is printed, and the keys already added are still returned.
            e.printStackTrace();
        }
        return obj ;
    }
    
    @Override
    public String toString() {
        return toJson().toString() ;
    }
}
