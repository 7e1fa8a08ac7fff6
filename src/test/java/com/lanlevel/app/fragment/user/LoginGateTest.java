/*
 * Confirms that, while logged out, the me tab's wallet, reward and message entries and the sign-in
 * banner on the campaign tab each open a pop screen that shows UserPreLoginFragment. opensLogin()
 * takes the newest pop screen and checks its fragment, naming the tapped entry in the failure
 * message.
 */
package com.lanlevel.app.fragment.user;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanlevel.app.App;
import com.lanlevel.app.activity.BTCMainActivity;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.fragment.choose.GirlChooseFragment;
import com.lanlevel.app.fragment.userinfo.UserPreLoginFragment;
import com.qddnovel.app.R;
import com.quanenor.api.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginGateTest {
    @Rule
    public Backend backend = new Backend();

    private static void opensLogin(BTCMainActivity main, String what) throws Exception {
        App.open(main, PopActivity.class);
        assertTrue(what + " opens the login", PopActivity.gCurrentFragment instanceof UserPreLoginFragment);
    }

    @Test
    public void loggedOutTheWalletRewardsAndMessagesEntriesAndTheSignBannerOpenTheLogin() throws Exception {
        BTCMainActivity main = App.start();
        App.click(main.findViewById(R.id.tab_my));
        int[] entries = {R.id.tv_recharge, R.id.rl_my_account, R.id.rl_my_consunmer, R.id.rl_switch_coin, R.id.ll_sign,
                R.id.ll_salary, R.id.rl_mymsg, R.id.rl_myfeedback};
        for (int entry : entries) {
            App.click(main.findViewById(entry));
            // The entry's resource name labels the assertion, so a failure names the entry that
            // did not open the login.
            opensLogin(main, main.getResources().getResourceEntryName(entry));
        }

        App.click(main.findViewById(R.id.tab_campaign));
        Fragment picks = null;
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            // The loop keeps the last GirlChooseFragment found among the attached fragments.
            picks = tab instanceof GirlChooseFragment ? tab : picks;
        }
        // The banner's ViewPager is the first child of the ad list container.
        ViewPager banner = (ViewPager) ((ViewGroup) picks.getView().findViewById(R.id.main_adlist_1)).getChildAt(0);
        Backend.await(() -> banner.getChildCount() == 2); // board 1: 星河剑主, then the sign-in ad
        banner.setCurrentItem(1, false);
        for (int i = 0; i < banner.getChildCount(); i++) {
            // ViewPager children need not be in page order, so the page in view is found as the
            // child whose left edge equals the current scroll offset. setCurrentItem(1, false) has
            // already jumped there without animation.
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                App.click(banner.getChildAt(i));
            }
        }
        opensLogin(main, "the sign banner");
    }
}
