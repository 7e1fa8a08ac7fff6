/*
 * Robolectric test of redeeming coin codes from the "me" tab as a signed-in user. The redeem
 * helper opens the redeem screen from main, types a code, presses Redeem and returns the screen,
 * so the test can check the toast and whether the screen finished. In this test a refusal leaves
 * the screen open and a success finishes it. The steps share the Backend's state: a code that
 * redeems through the Paste button is refused the next time, and the wallet at the end must show
 * its balance and exactly one entry for it.
 */
package com.lanlevel.app.fragment.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
public class SwitchCoinTest {
    /**
     * A new test instance per method gives each test its own Backend.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * Set at the start of the test; redeem clicks through it.
     */
    private BTCMainActivity main;

    /** Opens "Redeem code" from the "me" tab, types the code and presses Redeem; returns the screen. */
    private PopActivity redeem(String code) throws Exception {
        App.click(main.findViewById(R.id.rl_switch_coin));
        PopActivity screen = App.open(main, PopActivity.class);
        ((EditText) screen.findViewById(R.id.et_switch_code)).setText(code);
        App.click(screen.findViewById(R.id.tv_switch));
        return screen;
    }

    @Test
    public void aCodeRedeemsOnceAndEmptyUsedOrUnknownCodesAreRefused() throws Exception {
        main = App.startSignedIn();
        App.click(main.findViewById(R.id.tab_my));

        // A code of a single space is treated as no code.
        PopActivity screen = redeem(" ");
        App.waitForToast("请输入兑换码");
        assertFalse(screen.isFinishing());

        screen = redeem("NOSUCHCODE");
        App.waitForToast("兑换码无效");
        assertFalse(screen.isFinishing());

        // the code copied from elsewhere, pasted with the screen's Paste button
        App.click(main.findViewById(R.id.rl_switch_coin));
        screen = App.open(main, PopActivity.class);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("code", "WELCOME50"));
        // ll_right is the Paste button; it must copy the clipboard's plain text into the code
        // field.
        App.click(screen.findViewById(R.id.ll_right));
        assertEquals("WELCOME50", ((EditText) screen.findViewById(R.id.et_switch_code)).getText().toString());
        App.click(screen.findViewById(R.id.tv_switch));
        App.waitForToast("兑换成功");
        // Only a successful redemption finishes the screen.
        assertTrue(screen.isFinishing());

        screen = redeem("WELCOME50");
        App.waitForToast("该兑换码已使用");
        assertFalse(screen.isFinishing());

        App.click(main.findViewById(R.id.rl_my_account));
        PopActivity wallet = App.open(main, PopActivity.class);
        // App.waitFor returns the list's text once it contains the code.
        String shown = App.waitFor(wallet.findViewById(R.id.lv_Balance_of_payments), "WELCOME50");
        assertTrue(shown, shown.contains("Balance\n150\n"));
        // The first and last index match only when the code appears once, so the refused second
        // try must not have added an entry.
        assertEquals(shown, shown.indexOf("WELCOME50"), shown.lastIndexOf("WELCOME50"));
    }
}
