package com.lanlevel.app.fragment.pay;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.lanlevel.app.App;
import com.lanlevel.app.activity.BTCMainActivity;
import com.lanlevel.app.activity.PopActivity;
import com.qddnovel.app.R;
import com.quanenor.api.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void walletShowsTheBalanceAndTheCoinLedgerAndOpensTopUp() throws Exception {
        BTCMainActivity main = App.startSignedIn();
        App.click(main.findViewById(R.id.tab_my));
        // something for the ledger: the demo user redeems the welcome code (50 coins)
        App.click(main.findViewById(R.id.rl_switch_coin));
        PopActivity redeem = App.open(main, PopActivity.class);
        ((EditText) redeem.findViewById(R.id.et_switch_code)).setText("WELCOME50");
        App.click(redeem.findViewById(R.id.tv_switch));

        App.click(main.findViewById(R.id.rl_my_consunmer));
        PopActivity wallet = App.open(main, PopActivity.class);
        View list = wallet.findViewById(R.id.lv_Balance_of_payments);
        String shown = App.waitFor(list, "兑换码 WELCOME50");
        assertTrue(shown, shown.contains("Balance\n150\nGoogle pay、支付宝\n"));
        assertTrue(shown, shown.contains("奖励\n+50\n兑换码 WELCOME50\n"));

        App.click(wallet.findViewById(R.id.rl_balance_recharge));
        App.open(wallet, TestChargeActivity.class);
    }
}
