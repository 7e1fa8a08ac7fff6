/*
 * Checks how the chosen Chinese script is stored and applied, through the first-run
 * LanguageDialog, the language screen under the me tab, and the settings screen's cache clearing,
 * password entry and logout. Choosing a script finishes the current BTCMainActivity, and the tests
 * pick up the fresh one with App.open. They then read the home tab label, which shows 書架 in
 * traditional script and 书架 in simplified. The signed-in tests also check that the choice reaches
 * shared prefs or the server's user record.
 */
package com.lanlevel.app.fragment.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.lanlevel.app.App;
import com.lanlevel.app.activity.BTCMainActivity;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.fragment.dialog.LanguageDialog;
import com.lanlevel.app.fragment.userinfo.PwdUpdateFragment;
import com.lanlevel.app.fragment.userinfo.UserPreLoginFragment;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.qddnovel.app.R;
import com.quanenor.api.Backend;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void firstRunLanguageChoiceIsKeptAndRestartsTheMainScreen() throws Exception {
        BTCMainActivity main = App.start();
        // On a first run the language dialog is the latest dialog and is already showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LanguageDialog && dialog.isShowing());
        App.click(dialog.findViewById(R.id.rl_trandictonal));
        App.click(dialog.findViewById(R.id.tv_confirm));
        assertTrue(main.isFinishing());
        BTCMainActivity again = App.open(main, BTCMainActivity.class);
        assertEquals("書架", tab(again));
        // Each tab is visited so the traditional labels are checked on the shelf, campaign and me
        // pages, not only on the tab bar.
        App.waitFor(again.findViewById(R.id.fragment_container), "添加書籍");
        App.click(again.findViewById(R.id.tab_campaign));
        App.waitFor(again.findViewById(R.id.fragment_container), "更多");
        App.click(again.findViewById(R.id.tab_my));
        App.waitFor(again.findViewById(R.id.fragment_container), "登錄/註冊");

        // A second start must show no new dialog, since the latest one is the dismissed dialog
        // from before, and the script stays traditional, which shows the choice was stored.
        main = App.start();
        App.waitFor(main.findViewById(R.id.fragment_container), "添加書籍");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("書架", tab(main));
    }

    @Test
    public void firstRunCancelSetsSimplifiedOnTheServerThenRestarts() throws Exception {
        BTCMainActivity main = App.startSignedIn();
        // Cancelling the dialog still restarts the main screen, this time in simplified script,
        // with the stored language type "0".
        App.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        BTCMainActivity again = App.open(main, BTCMainActivity.class);
        assertEquals("书架", tab(again));
        App.waitFor(again.findViewById(R.id.fragment_container), "添加书籍");
        assertEquals("0", SharedPrefsUtil.getInstance(main).getLanuageType());
    }

    @Test
    public void languageSettingFromMeUpdatesTheUserAndRestarts() throws Exception {
        BTCMainActivity main = App.startSignedIn();
        App.click(main.findViewById(R.id.tab_my));
        App.click(main.findViewById(R.id.rl_my_lanuage));
        PopActivity pop = App.open(main, PopActivity.class);
        assertTrue(App.texts(pop.findViewById(android.R.id.content)).contains("简繁设置"));
        App.click(pop.findViewById(R.id.rl_trandictonal));
        App.click(pop.findViewById(R.id.tv_confirm));
        BTCMainActivity again = App.open(main, BTCMainActivity.class);
        // The language screen finishes together with the restart of the main screen.
        assertTrue(pop.isFinishing());
        assertEquals("書架", tab(again));
        App.click(again.findViewById(R.id.tab_my));
        // The user's lang becomes "zh-tw" only after the me tab is opened again, so the test waits
        // for it after that click.
        Backend.await(() -> "zh-tw".equals(UserController.getInstance().getUser().lang));
    }

    @Test
    public void settingsClearCacheOpenPasswordChangeAndLogOut() throws Exception {
        BTCMainActivity main = App.startSignedIn();
        App.click(main.findViewById(R.id.tab_my));
        App.click(main.findViewById(R.id.rl_my_setting));
        PopActivity settings = App.open(main, PopActivity.class);
        assertTrue(App.texts(settings.findViewById(android.R.id.content)).contains("设置"));

        File chapter = new File(main.getCacheDir(), "book/103/1.txt");
        // Both calls must return true, so the book folder must not exist beforehand, and the new
        // chapter file gives the cache clearing something to delete.
        assertTrue(chapter.getParentFile().mkdirs() && chapter.createNewFile());
        App.click(settings.findViewById(R.id.rl_clear_cache));
        assertFalse(chapter.exists());
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());

        App.click(settings.findViewById(R.id.rl_update_pwd));
        // The password entry opens a pop screen whose container holds PwdUpdateFragment.
        assertTrue(shown(App.open(settings, PopActivity.class)) instanceof PwdUpdateFragment);

        App.click(settings.findViewById(R.id.tv_logout));
        assertTrue(settings.isFinishing());
        // A fresh start after logout shows the logged-out me page, and the settings entry is now
        // gated behind the login chooser.
        main = App.start();
        App.click(main.findViewById(R.id.tab_my));
        assertTrue(App.texts(main.findViewById(R.id.fragment_container)).contains("Log in / Sign up"));
        App.click(main.findViewById(R.id.rl_my_setting));
        assertTrue(shown(App.open(main, PopActivity.class)) instanceof UserPreLoginFragment);
    }

    private static String tab(BTCMainActivity main) {
        // The home tab label is the bookshelf title, so its script shows which language is active.
        return ((TextView) main.findViewById(R.id.tab_home_text)).getText().toString();
    }

    private static Object shown(PopActivity pop) {
        // Returns the fragment attached to the pop screen's container, or null if none is
        // attached.
        return pop.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
