/*
 * Checks that the settings row on the account tab of a signed-in main screen opens a PopActivity
 * holding a SettingFragment under the title 设置, and that one back press finishes that activity.
 */
package com.lanlevel.app.fragment.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanlevel.app.App;
import com.lanlevel.app.activity.BTCMainActivity;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.fragment.setting.SettingFragment;
import com.qddnovel.app.R;
import com.quanenor.api.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackHandledFragmentTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void settingsOpenInPopActivityAndBackClosesThem() throws Exception {
        BTCMainActivity main = App.startSignedIn();
        App.click(main.findViewById(R.id.tab_my));
        App.click(main.findViewById(R.id.rl_my_setting));
        PopActivity settings = App.open(main, PopActivity.class);
        // gCurrentFragment is a static field on PopActivity, read right after the open so it
        // reflects this screen.
        assertTrue(PopActivity.gCurrentFragment instanceof SettingFragment);
        assertEquals("设置", App.texts(settings.findViewById(R.id.top_menu_text_title)).trim());
        assertFalse(settings.isFinishing());

        // Unlike the main screen's warning toast, back here finishes at once.
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }
}
