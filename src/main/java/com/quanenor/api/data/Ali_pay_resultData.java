/*
 * Holds the order string from an Alipay order result and copies it to and from JSON.
 */
package com.quanenor.api.data;

import org.json.JSONException;
import org.json.JSONObject;

//支付宝下单结果
public class Ali_pay_resultData {

    //订单信息
    public String orderString;

    /**
     * The constructor ignores fromJson's return value, so passing null yields an instance whose
     * orderString stays null.
     */
    public Ali_pay_resultData(JSONObject data) {
        fromJson(data);
    }

    public Ali_pay_resultData fromJson(JSONObject object) {
        if(object == null) {
            return null;
        }
        // optString gives an empty string rather than null for a missing key, so orderString is
        // always assigned once the object is non-null.
        if(object.optString("orderString") != null){
            this.orderString = object.optString("orderString");
        }
        return this;
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            if(orderString!=null) {
                object.put("orderString", orderString);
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
