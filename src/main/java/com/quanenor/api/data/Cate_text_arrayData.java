/*
 * Holds one filter entry (field name, display text and value) and copies it to and from JSON.
 */
package com.quanenor.api.data;

import org.json.JSONException;
import org.json.JSONObject;

//筛选文字
public class Cate_text_arrayData {

    //字段名称
    public String field;

    //显示文字
    public String text;

    //字段值
    public String val;

    /**
     * No constructor takes JSON, so callers create an empty instance and call fromJson. It returns
     * this for chaining, or returns null for null input and leaves the fields unset.
     */
    public Cate_text_arrayData fromJson(JSONObject object) {
        if(object == null) {
            return null;
        }
        // A missing key becomes an empty string and a number becomes its text; for example, a val
        // of 3 is stored as "3".
        if(object.optString("field") != null){
            this.field = object.optString("field");
        }
        if(object.optString("text") != null){
            this.text = object.optString("text");
        }
        if(object.optString("val") != null){
            this.val = object.optString("val");
        }
        return this;
    }

    /**
     * Only non-null fields are written, so an instance that never went through fromJson serializes
     * as {}.
     */
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            if(field!=null) {
                object.put("field", field);
            }
            if(text!=null) {
                object.put("text", text);
            }
            if(val!=null) {
                object.put("val", val);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public String toString() {
        return this.toJson().toString();
    }
}
