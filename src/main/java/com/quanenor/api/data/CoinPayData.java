/*
 * Groups the result of a coin top-up: the Alipay and WeChat order results, the in-app purchase
 * check string and the price list. The data is parsed from a JSONObject and written back. The two
 * order results are nested objects that handle their own JSON, while the other two fields are
 * plain strings.
 */
package com.quanenor.api.data;

import org.json.JSONException;
import org.json.JSONObject;

//书币充值信息
public class CoinPayData {

    //支付宝下单结果
    public Ali_pay_resultData ali_pay_result;

    //苹果内购时用于校验支付结果
    public String iap_result;

    //价格列表
    public String pays;

    //微信下单结果
    public Wx_pay_resultData wx_pay_result;

    /**
     * fromJson's return value is ignored, so a null argument leaves every field null.
     */
    public CoinPayData(JSONObject data) {
        fromJson(data);
    }

    public CoinPayData fromJson(JSONObject object) {
        if(object == null) {
            return null;
        }
        // optJSONObject gives null for a missing or non-object key, and the constructor then
        // leaves orderString null. ali_pay_result is therefore never null after this line, and
        // toJson writes "ali_pay_result":{} in that case.
        this.ali_pay_result = new Ali_pay_resultData(object.optJSONObject("ali_pay_result"));
        if(object.optString("iap_result") != null){
            this.iap_result = object.optString("iap_result");
        }
        if(object.optString("pays") != null){
            // pays is kept as text; if the key holds a JSON array, the array's JSON text is
            // stored.
            this.pays = object.optString("pays");
        }
        // wx_pay_result is likewise always a new object, whatever the key holds.
        this.wx_pay_result = new Wx_pay_resultData(object.optJSONObject("wx_pay_result"));
        return this;
    }

    /**
     * Null fields are left out, and each nested result is written through its own toJson.
     */
    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        try {
            if(ali_pay_result!=null) {
                object.put("ali_pay_result", ali_pay_result.toJson());
            }
            if(iap_result!=null) {
                object.put("iap_result", iap_result);
            }
            if(pays!=null) {
                object.put("pays", pays);
            }
            if(wx_pay_result!=null) {
                object.put("wx_pay_result", wx_pay_result.toJson());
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
