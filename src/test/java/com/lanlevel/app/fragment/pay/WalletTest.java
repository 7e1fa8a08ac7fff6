/*
 * Robolectric tests of the wallet. It shows the balance and a paged coin ledger, filled here by a
 * redeem code and ten top-ups. Its adapter shows a record whose time is in another format with an
 * empty time, and the fragment keeps its balance row after an answer with no data. endOf scrolls
 * the ledger to its end, where a footer row loads more.
 */
package com.lanlevel.app.fragment.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billing.BillingStub;
import com.lanlevel.app.App;
import com.lanlevel.app.activity.BTCMainActivity;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.wallet.WalletAdapter;
import com.qddnovel.app.R;
import com.quanenor.api.Backend;
import com.quanenor.api.table.CoinTable;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Rule
    public Backend backend = new Backend();

    @After
    public void storeAnswersUnpaidAgain() {
        BillingStub.setPaid(false);
    }

    /** Scrolls the list to its last row (the footer cannot be selected) until the text shows; returns what shows. */
    private static String endOf(ListView list, String text) throws Exception {
        try {
            Backend.await(() -> {
                // getCount includes the footer, so count − 2 is the last row. The selection is set
                // again on every try because more rows may arrive while waiting.
                list.setSelection(list.getCount() - 2);
                return App.texts(list).contains(text);
            });
        } catch (AssertionError e) {
            // Rethrows with the list's texts, so a failure shows what the list held instead.
            throw new AssertionError("\"" + text + "\" is not at the end of:\n" + App.texts(list));
        }
        return App.texts(list);
    }

    @Test
    public void walletShowsTheBalanceAndTheCoinLedgerPageByPage() throws Exception {
        BTCMainActivity main = App.startSignedIn();
        App.click(main.findViewById(R.id.tab_my));
        App.click(main.findViewById(R.id.rl_switch_coin));
        PopActivity redeem = App.open(main, PopActivity.class);
        ((EditText) redeem.findViewById(R.id.et_switch_code)).setText("WELCOME50");
        App.click(redeem.findViewById(R.id.tv_switch));
        App.waitForToast("兑换成功");

        App.click(main.findViewById(R.id.rl_my_account));
        PopActivity wallet = App.open(main, PopActivity.class);
        ListView list = wallet.findViewById(R.id.lv_Balance_of_payments);
        String shown = App.waitFor(list, "兑换码 WELCOME50");
        assertTrue(shown, shown.contains("Balance\n150\nGoogle pay、支付宝\n"));
        assertTrue(shown, shown.contains("奖励\n+50\n兑换码 WELCOME50\n"));

        // ten top-ups through the wallet's own button make a second page
        App.click(wallet.findViewById(R.id.rl_balance_recharge));
        TestChargeActivity charge = App.open(wallet, TestChargeActivity.class);
        GridView items = charge.findViewById(R.id.gv_charge);
        App.waitFor(items, "100书币+");
        items.performItemClick(items.getChildAt(0), 0, 0);
        BillingStub.setPaid(true);
        // Ten paid clicks of the 100-coin item take the balance from 150 through 250, 350 and so
        // on to 1150. Waiting for each value keeps the clicks from overlapping.
        for (int balance = 250; balance <= 1150; balance += 100) {
            charge.findViewById(R.id.tv_pay).performClick();
            App.waitFor(charge.findViewById(R.id.tv_balance), String.valueOf(balance));
        }

        // The wallet is opened again so it loads the new ledger. The eleven records do not fit one
        // page: the first ends with a top-up and the footer, and the oldest, the redeem record,
        // appears only after the footer is clicked.
        App.click(main.findViewById(R.id.rl_my_consunmer));
        wallet = App.open(main, PopActivity.class);
        list = wallet.findViewById(R.id.lv_Balance_of_payments);
        App.waitFor(list, "Balance\n1150\n");
        shown = endOf(list, "查看更多");
        assertTrue(shown, shown.endsWith("充值\n+100\n充值 100书币\n查看更多\n"));
        assertFalse(shown, shown.contains("WELCOME50"));
        App.click(App.find(list, "查看更多"));
        shown = endOf(list, "WELCOME50");
        assertTrue(shown, shown.endsWith("奖励\n+50\n兑换码 WELCOME50\n"));
    }

    /**
     * Builds a ledger entry of 50 coins with the given time and title.
     */
    private static CoinTable record(String time, String title) {
        CoinTable record = new CoinTable();
        record.add_time = time;
        record.type = "2";
        record.money = "50";
        record.title = title;
        return record;
    }

    @Test
    public void aRecordWhoseTimeIsInAnotherFormatShowsWithoutATime() throws Exception {
        BTCMainActivity main = App.start();
        WalletAdapter wallet = new WalletAdapter(main, Arrays.asList(record("2024-05-01 09:05:00", "签到"),
                record("2024/05/01", "兑换码")), "150");
        FrameLayout parent = new FrameLayout(main);
        // Position 0 is the balance row, so the two records sit at positions 1 and 2.
        wallet.getView(0, null, parent);
        View row = wallet.getView(1, null, parent);
        TextView time = row.findViewById(R.id.tv_balance_time);
        // The first record's full date-time shows as hour and minute, with no leading zero on the
        // hour.
        assertEquals("9:05", time.getText().toString());
        // The row is passed back as convertView, so its views are rebound. The time must be
        // cleared, not left at 9:05 from the first record.
        wallet.getView(2, row, parent);
        assertEquals("", time.getText().toString());
        assertEquals("兑换码", ((TextView) row.findViewById(R.id.tv_balance_content)).getText().toString());
    }

    @Test
    public void walletBearsAnAnswerWithoutData() throws Exception {
        BTCMainActivity main = App.startSignedIn();
        App.click(main.findViewById(R.id.tab_my));
        App.click(main.findViewById(R.id.rl_my_account));
        PopActivity wallet = App.open(main, PopActivity.class);
        ListView list = wallet.findViewById(R.id.lv_Balance_of_payments);
        App.waitFor(list, "Balance\n100\n");
        WalletFragment fragment = (WalletFragment) wallet.getSupportFragmentManager().getFragments().get(0);
        // Feeds the callback an answer with status 1 and no data field. The balance row must still
        // be shown afterwards.
        fragment.callback(new JSONObject("{\"status\":1}"));
        App.settle();
        assertTrue(App.texts(list), App.texts(list).contains("Balance\n"));
    }
}
