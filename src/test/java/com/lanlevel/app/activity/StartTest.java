/*
 * Robolectric tests that drive the app's start-up and main screen through the App helper, with a
 * Backend rule supplying server answers and settings. Most tests start the main activity with
 * App.start or App.startSignedIn, act on views with App.click, wait with Backend.await, then read
 * the text gathered by App.texts. Settings written with backend.setting decide which panel the
 * main screen shows, so they are set before the start that should see them. Hand-offs between
 * activities are followed with App.open or App.next, given the activity that made the launch.
 */
package com.lanlevel.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanlevel.app.APP;
import com.lanlevel.app.App;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.lanlevel.tframework.utils.Utils;
import com.qddnovel.app.R;
import com.quanenor.api.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own Backend
     * object.
     */
    @Rule
    public Backend backend = new Backend();

    /** Also the README's way to see the main screen: prints each tab's label and what it shows. */
    @Test
    public void launcherOpensTheShelfAndEachTabShowsItsFragment() throws Exception {
        // App.start gives a signed-out main screen, and the home tab must be selected before any
        // click.
        BTCMainActivity main = App.start();
        assertSelected(main, R.id.tab_home_text);
        // The three arrays are parallel: index i pairs a tab, its label and a text its fragment
        // must show. For example, i = 3 clicks tab_my, expects tab_my_text coloured as selected
        // and waits for the sign-in prompt.
        int[] tabs = {R.id.tab_home, R.id.tab_campaign, R.id.tab_news, R.id.tab_my};
        int[] labels = {R.id.tab_home_text, R.id.tab_cate_text, R.id.tab_news_text, R.id.tab_my_text};
        String[] shows = {"Add books", "云深不知归", "玄幻", "Log in / Sign up"};
        for (int i = 0; i < tabs.length; i++) {
            App.click(main.findViewById(tabs[i]));
            assertSelected(main, labels[i]);
            String data = shows[i];
            // shows[i] is copied into data because the lambda can capture only effectively final
            // locals, and i changes each pass.
            Backend.await(() -> App.texts(main.findViewById(R.id.fragment_container)).contains(data));
            // Prints each label with its fragment's text, so a run shows what each tab displays.
            System.out.println("== " + text(main, labels[i]) + "\n" + App.texts(main.findViewById(R.id.fragment_container)));
        }
        // Signed out, the hot dot stays hidden; the signed-in test below expects it visible.
        assertEquals(View.GONE, main.findViewById(R.id.iv_hot_dot).getVisibility());
    }

    @Test
    public void storedTokenSignsInAndPassesTheUpdateConfig() throws Exception {
        // startSignedIn goes through a stored token, and the user it loads must be the demo
        // account.
        BTCMainActivity main = App.startSignedIn();
        assertEquals("reader", UserController.getInstance().getUser().username);
        // The update's version reaches the main screen as the intent extra named version.
        assertEquals("1.0.1", main.getIntent().getStringExtra("version"));
        assertEquals("1.0.0", Utils.getAppVersionName(main)); // the manifest's, below the update's
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_hot_dot).getVisibility());
        App.click(main.findViewById(R.id.tab_my));
        // The account tab shows the user id followed by the balance once the user is loaded.
        Backend.await(() -> App.texts(main.findViewById(R.id.fragment_container)).contains("账户ID：reader\n100"));
    }

    @Test
    public void serviceStoppedOnlyWhenBothFlagsAreOn() throws Exception {
        // With only is_china on, the start stops at the first-run dialog and the content stays
        // visible.
        backend.setting("is_china", "1");
        BTCMainActivity open = App.start();
        Backend.await(() -> ShadowDialog.getLatestDialog() != null);   // answered: the first-run language dialog is up
        assertEquals(View.VISIBLE, open.findViewById(R.id.fragment_container).getVisibility());

        // is_china is still set from above, so this second start sees both flags. Only then do the
        // fragment container and main content hide and the stopped-service text appear.
        backend.setting("app_outer_website_on", "1");
        BTCMainActivity main = App.start();
        Backend.await(() -> main.findViewById(R.id.fragment_container).getVisibility() == View.GONE);
        assertEquals(View.GONE, main.findViewById(R.id.rl_content_main).getVisibility());
        assertTrue(App.texts(main.findViewById(R.id.ll_content_no)).contains("App已停止服务"));
    }

    @Test
    public void forcedUpdatePanelShowsItsTextsCopiesDownloadsAndCloses() throws Exception {
        // Each row is a key and value for backend.setting. The expected panel text shows up_subtxt
        // split on the bar into two bulleted lines: the two steps each follow a bullet.
        String[][] settings = {{"update", "1"}, {"up_txt", "请安装新版"}, {"up_user", "acc-1"},
                {"up_password", "pw-1"}, {"up_download", "下载"}, {"up_close", "关闭"},
                {"up_subtxt", "第一步|第二步"}, {"up_download_url", "com.qddnovel.next"}};
        for (String[] s : settings) {
            backend.setting(s[0], s[1]);
        }
        // Registers a store activity for the market URI built from up_download_url, so the
        // download click finds a handler and the intent it starts can be compared.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.qddnovel.next"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "Store";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(market, store);

        BTCMainActivity main = App.start();
        View panel = main.findViewById(R.id.ll_content_no2);
        Backend.await(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.fragment_container).getVisibility());
        // The panel's texts in order: message, account with its copy button, password with its
        // copy button, the steps, then download and close.
        assertEquals("请安装新版\nacc-1\nCopy\npw-1\nCopy\n• \n第一步\n• \n第二步\n下载\n关闭\n", App.texts(panel));

        // Each copy button puts its value in the clip's first item; the second click replaces the
        // account with the password.
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        App.click(main.findViewById(R.id.ll_handle_update_user_copy));
        assertEquals("acc-1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        App.click(main.findViewById(R.id.ll_handle_update_password_copy));
        assertEquals("pw-1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        App.click(main.findViewById(R.id.update_download));
        // getNextStartedActivity takes the intent the download click started, and its data must be
        // the market URI.
        assertEquals(market.getData(), shadowOf(main).getNextStartedActivity().getData());

        // Closing hides the panel and gives the screen back to the fragment container.
        App.click(main.findViewById(R.id.update_close));
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_container).getVisibility());
    }

    @Test
    public void firstBackOnlyWarnsAndAPushClickOpensNothing() throws Exception {
        BTCMainActivity main = App.start();
        // A first back press only shows a toast; the activity must not start finishing.
        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // A push-click intent whose CustomContent is empty JSON. App.settle runs pending work
        // first, so a launch it caused would be queued, and none may be.
        main.onNewIntent(new Intent("bccsclient.action.PUSHCLICK").putExtra("CustomContent", "{}"));
        App.settle();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void onTheMainScreenBackWarnsAndOtherKeysAreLeftToTheSystem() throws Exception {
        BTCMainActivity main = App.start();
        // dispatchKeyEvent returns false for volume up, leaving it to the system, and true for
        // back, which the screen consumes with the exit toast.
        assertFalse(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theWelcomeScreenAfterTheFirstRunGoesOnToTheMainScreen() throws Exception {
        // The first-run flag is stored before the welcome screen is built, so it takes the
        // after-first-run path: it moves on to the main screen and finishes itself.
        App.newProcess();
        SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).setFirstRunComplete();
        WelComeActivity welcome = Robolectric.buildActivity(WelComeActivity.class).setup().get();
        App.open(welcome, BTCMainActivity.class);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void aRecreatedPopScreenHoldsItsScreenOnceWithItsTitle() throws Exception {
        BTCMainActivity main = App.start();
        App.click(main.findViewById(R.id.tab_campaign));
        Backend.await(() -> App.texts(main.findViewById(R.id.fragment_container)).contains("畅销榜"));
        App.click(main.findViewById(R.id.rl_recommend_more));
        // App.next(main) gives the intent the more button started. The PopActivity is built from
        // it here so the test holds its controller and can recreate it.
        ActivityController<PopActivity> pop = Robolectric.buildActivity(PopActivity.class, App.next(main)).setup();
        // The size of APP's fragment list before recreation. Recreating must add no entry, and the
        // support fragment manager must hold one fragment, not a restored one plus a new one.
        int stacked = APP.getInstance().getFragments().size();
        String title = text(pop.get(), R.id.top_menu_text_title);
        pop.recreate();
        App.settle();
        assertEquals(stacked, APP.getInstance().getFragments().size());
        assertEquals(1, pop.get().getSupportFragmentManager().getFragments().size());
        assertEquals(title, text(pop.get(), R.id.top_menu_text_title));
    }

    @Test
    public void pushOfABookOpensItsDetail() throws Exception {
        // showType 1 with a bookId is a book push; StartActivity must hand it to a PopActivity
        // showing that book's detail.
        Intent push = new Intent().putExtra("showType", 1).putExtra("bookId", "103").putExtra("title", "云深不知归");
        StartActivity start = App.launch(push);
        PopActivity detail = App.open(start, PopActivity.class);
        Backend.await(() -> App.texts(detail.getWindow().getDecorView()).contains("沈知微"));
        assertTrue(App.texts(detail.getWindow().getDecorView()).contains("云深不知归"));
        App.click(detail.findViewById(R.id.iv_back));
        // Back from a detail opened by push is expected to start StartActivity again.
        App.open(detail, StartActivity.class);
    }

    @Test
    public void pushOfAWebPageLoadsItWithTheTokenAndBackRestarts() throws Exception {
        // Signed in first, so a token exists for the page's header.
        App.startSignedIn();
        // Only the URL and headers given to the WebView are checked, so nothing needs to answer at
        // this address.
        String url = "http://127.0.0.1:1/page.html";
        StartActivity start = App.launch(new Intent().putExtra("showType", 2).putExtra("url", url).putExtra("title", "活动"));
        PopActivity page = App.open(start, PopActivity.class);
        WebView web = page.findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(App.DEMO_TOKEN, shadowOf(web).getLastAdditionalHttpHeaders().get("token"));
        assertEquals("活动", text(page, R.id.top_menu_text_title));
        App.click(page.findViewById(R.id.iv_back));
        assertTrue(page.isFinishing());
        // Back finishes the page and starts StartActivity again, as with the book push.
        App.open(page, StartActivity.class);
    }

    /**
     * Reads the text of a view by id; the id must name a TextView, or the cast fails.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each of the four labels must have the bg_Main colour exactly when it is the given label, so
     * a second selected tab fails the check as surely as an unselected one.
     */
    private static void assertSelected(BTCMainActivity main, int label) {
        int selected = main.getResources().getColor(R.color.bg_Main);
        for (int id : new int[]{R.id.tab_home_text, R.id.tab_cate_text, R.id.tab_news_text, R.id.tab_my_text}) {
            assertEquals(id == label, ((TextView) main.findViewById(id)).getCurrentTextColor() == selected);
        }
    }
}
