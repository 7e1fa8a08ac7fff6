/*
 * Checks the daily check-in. The first tap grants the day's coins with a toast and sets the streak
 * to one day. A second tap on the same day changes neither the toast count nor the streak label.
 */
package com.lanlevel.app.fragment.user;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.lanlevel.app.App;
import com.lanlevel.app.activity.BTCMainActivity;
import com.lanlevel.app.activity.PopActivity;
import com.qddnovel.app.R;
import com.quanenor.api.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserSignTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void signingInGivesTodaysCoinsAndStartsTheStreakOnlyOnceADay() throws Exception {
        BTCMainActivity main = App.startSignedIn();
        App.click(main.findViewById(R.id.tab_my));
        App.click(main.findViewById(R.id.ll_sign));
        PopActivity sign = App.open(main, PopActivity.class);
        View streak = sign.findViewById(R.id.tv_continue_sign_day);
        // Waits until the calendar grid lists day 01, so the screen has loaded before the streak
        // label is read.
        App.waitFor(sign.findViewById(R.id.gv_calandar), "01\n");
        assertEquals("Daily check-in", App.texts(streak).trim());

        App.click(sign.findViewById(R.id.ll_sign));
        App.waitForToast("已领取10 coins");
        App.waitFor(streak, "Checked in for 1天");

        int toasts = ShadowToast.shownToastCount();
        App.click(sign.findViewById(R.id.ll_sign));
        // The toast count is compared with the count taken just before the second tap.
        assertEquals("a second sign-in today is not sent", toasts, ShadowToast.shownToastCount());
        assertEquals("Checked in for 1天", App.texts(streak).trim());
    }
}
