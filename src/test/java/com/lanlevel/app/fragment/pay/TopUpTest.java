package com.lanlevel.app.fragment.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import com.android.billing.BillingStub;
import com.lanlevel.app.App;
import com.lanlevel.app.activity.BTCMainActivity;
import com.qddnovel.app.R;
import com.quanenor.api.Backend;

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
        App.waitFor(charge.findViewById(R.id.gv_charge), "100书币+");
        assertEquals("100", App.texts(charge.findViewById(R.id.tv_balance)).trim());
        GridView items = charge.findViewById(R.id.gv_charge);
        items.performItemClick(items.getChildAt(0), 0, 0); // 100 coins, no gift (not the preselected 500 + 50)

        App.click(charge.findViewById(R.id.tv_pay));
        App.waitForToast("充值已取消");
        assertEquals(7, shadowOf(charge).getResultCode());

        BillingStub.setPaid(true);
        App.click(charge.findViewById(R.id.tv_pay));
        App.waitForToast("充值成功");
        App.waitFor(charge.findViewById(R.id.tv_balance), "200"); // 100 + 100: the cancelled try added nothing
        assertEquals(6, shadowOf(charge).getResultCode());
    }
}
