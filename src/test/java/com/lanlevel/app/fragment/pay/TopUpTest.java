/*
 * Robolectric tests of topping up coins through TestChargeActivity and the billing stub. A
 * cancelled purchase adds nothing and sets result 7; a paid one adds the chosen item's coins and
 * sets result 6. A server-side test checks that a payment notice whose purchase data does not
 * carry the order's iap_result is refused. The @After hook returns the stub to unpaid for the next
 * test.
 */
package com.lanlevel.app.fragment.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import com.android.billing.BillingStub;
import com.lanlevel.app.App;
import com.lanlevel.app.activity.BTCMainActivity;
import com.qddnovel.app.R;
import com.quanenor.api.Backend;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopUpTest {
    @Rule
    public Backend backend = new Backend();

    @After
    public void storeAnswersUnpaidAgain() {
        BillingStub.setPaid(false);
    }

    @Test
    public void anUnpaidPurchaseAddsNothingAndGivesResult7APaidOneAddsTheItemsCoinsAndGivesResult6() throws Exception {
        BTCMainActivity main = App.startSignedIn();
        App.click(main.findViewById(R.id.tab_my));
        App.click(main.findViewById(R.id.tv_recharge));
        TestChargeActivity charge = App.open(main, TestChargeActivity.class);
        // Waits for the items to load before reading the grid and balance. The signed-in user
        // starts with 100 coins.
        App.waitFor(charge.findViewById(R.id.gv_charge), "100书币+");
        assertEquals("100", App.texts(charge.findViewById(R.id.tv_balance)).trim());
        GridView items = charge.findViewById(R.id.gv_charge);
        items.performItemClick(items.getChildAt(0), 0, 0); // 100 coins, no gift (not the preselected 500 + 50)

        App.click(charge.findViewById(R.id.tv_pay));
        App.waitForToast("充值已取消");
        // With the stub unpaid, the cancel toast shows and the result code is 7.
        assertEquals(7, shadowOf(charge).getResultCode());

        BillingStub.setPaid(true);
        App.click(charge.findViewById(R.id.tv_pay));
        App.waitForToast("充值成功");
        App.waitFor(charge.findViewById(R.id.tv_balance), "200"); // 100 + 100: the cancelled try added nothing
        assertEquals(6, shadowOf(charge).getResultCode());
    }

    @Test
    public void aConfirmationWithoutTheOrdersPurchaseIsRefusedAndAddsNoCoins() throws Exception {
        // Creates two orders for item 1. The notice for the first is tried with empty purchase
        // data and with purchase data carrying the second order's iap_result as developerPayload.
        String order = App.api("/coin/pay", "{\"id\":\"1\"}").getJSONObject("data").getString("iap_result");
        String other = App.api("/coin/pay", "{\"id\":\"1\"}").getJSONObject("data").getString("iap_result");
        String otherOrders = "{\"productId\":\"coin_100\",\"developerPayload\":\"" + other + "\",\"purchaseState\":0}";
        for (String purchase : new String[]{"{}", otherOrders}) {
            JSONObject notify = new JSONObject().put("iap_result", order).put("iap_data", purchase);
            // Status 0 marks each notice as refused.
            assertEquals(0, App.api("/coin/handleInAppPayNotify", notify.toString()).getInt("status"));
        }
        // The balance stays at the starting 100, so neither notice added coins.
        assertEquals("100", App.api("/user/get", "{}").getJSONObject("data").getString("score"));
    }
}
