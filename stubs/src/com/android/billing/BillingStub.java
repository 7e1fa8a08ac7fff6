/* Stand-in for Google Play in-app billing (the Play Store purchase sheet and the signed purchase data it returns).
 * No billing service is rebuilt here: every purchase is cancelled unless a test has called setPaid(true). */
package com.android.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingStub {

    public interface OnPurchaseListener {
        /** paid: purchaseData is the purchase JSON and signature its signature; cancelled: both are null. */
        void onPurchaseFinished(boolean paid, String purchaseData, String signature);
    }

    private static boolean paid;

    /** Only a test calls this, to make the next purchases answer "paid". */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** Buys the product sku, carrying payload (the app's order id) as developerPayload. */
    public static void purchase(String sku, String payload, OnPurchaseListener listener) {
        if (!paid) {
            listener.onPurchaseFinished(false, null, null);
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("productId", sku);
            data.put("developerPayload", payload);
            data.put("purchaseState", 0);
            data.put("purchaseTime", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listener.onPurchaseFinished(true, data.toString(), "");
    }
}
