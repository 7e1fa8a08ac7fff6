/*
 * Drives the sign-in flows from the logged-out me tab. chooser() opens the login chooser through
 * the gated settings entry, logIn() fills and submits the account form, and type(), me() and
 * session() write to screens and read the page text and the stored session; MeTest reuses these
 * static helpers. Each test checks both what the screen shows and what is stored afterwards: the
 * session in shared prefs, the SESSION singleton and UserController's user, with Backend supplying
 * the server answers.
 */
package com.lanlevel.app.fragment.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.lanlevel.app.App;
import com.lanlevel.app.activity.BTCMainActivity;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.tframework.protocol.SESSION;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.qddnovel.app.R;
import com.quanenor.api.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Signing in: the login gate, the chooser, account/password, Facebook, registering, the forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public Backend backend = new Backend();

    /** Opens the "me" tab and taps a gated item while logged out: the login chooser comes up. */
    static PopActivity chooser(BTCMainActivity main) throws Exception {
        App.click(main.findViewById(R.id.tab_my));
        App.click(main.findViewById(R.id.rl_my_setting));
        // Settings is gated while logged out, so the pop screen that opens must host
        // UserPreLoginFragment.
        PopActivity chooser = App.open(main, PopActivity.class);
        assertTrue(PopActivity.gCurrentFragment instanceof UserPreLoginFragment);
        return chooser;
    }

    /** Chooser → "log in with account" → types the account and password → log in. */
    static PopActivity logIn(PopActivity chooser, String account, String password) throws Exception {
        App.click(chooser.findViewById(R.id.ll_old_login));
        PopActivity login = App.open(chooser, PopActivity.class);
        type(login, R.id.name, account);
        type(login, R.id.password, password);
        App.click(login.findViewById(R.id.login));
        // The form is returned so a test can refill it and submit again, or check whether it
        // finished.
        return login;
    }

    /**
     * Sets the text directly on the view, without key events.
     */
    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String me(BTCMainActivity main) {
        // Returns the whole text of the me page, one entry per line, which tests use to find the
        // account line and the figure under it.
        return App.texts(main.findViewById(R.id.fragment_container));
    }

    static String session() {
        // Reads the session stored in shared prefs; the tests treat null as logged out.
        return SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).getSession();
    }

    @Test
    public void aGatedItemOpensTheLoginChooserWhosePrivacyLinkOpensTheBrowser() throws Exception {
        PopActivity chooser = chooser(App.start());
        App.click(chooser.findViewById(R.id.tv_polocy));
        // The privacy link starts a VIEW intent for the policy page, and getNextStartedActivity
        // takes the newest started intent off Robolectric's queue.
        Intent browser = shadowOf(chooser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://policy.example/-site/about", browser.getDataString());
    }

    @Test
    public void accountLoginStoresTheTokenAndTheMeTabShowsTheUser() throws Exception {
        BTCMainActivity main = App.start();
        PopActivity chooser = chooser(main);
        PopActivity login = logIn(chooser, "reader", "123456");
        // Once login succeeds, both pop screens close and the me page lists the account with the
        // figure 100; all three conditions are waited on together.
        Backend.await(() -> login.isFinishing() && chooser.isFinishing() && me(main).contains("账户ID：reader\n100\n"));
        // The same demo token must be in both shared prefs and SESSION, and the account is
        // remembered as the latest one.
        assertEquals(App.DEMO_TOKEN, session());
        assertEquals(App.DEMO_TOKEN, SESSION.getInstance().token);
        assertEquals("reader", UserController.getInstance().getUser().username);
        assertEquals("reader", SharedPrefsUtil.getInstance(main).getLatestAccount());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
        PopActivity chooser = chooser(App.start());
        PopActivity login = logIn(chooser, "", "123456");
        // The empty-field checks happen on the device, so their toasts are asserted at once. The
        // wrong password needs the server's answer, so that toast is awaited.
        assertTrue(ShadowToast.showedToast("请输入登录账号！"));
        type(login, R.id.name, "reader");
        type(login, R.id.password, "");
        App.click(login.findViewById(R.id.login));
        assertTrue(ShadowToast.showedToast("请输入登录密码！"));
        type(login, R.id.password, "654321");
        App.click(login.findViewById(R.id.login));
        Backend.await(() -> ShadowToast.showedToast("账号或密码错误"));
        // A refused login keeps the form open and stores no session and no user.
        assertFalse(login.isFinishing());
        assertNull(session());
        assertFalse(UserController.getInstance().isUserReady());
    }

    @Test
    public void facebookLoginBindsTheFacebookUserAndSignsIn() throws Exception {
        BTCMainActivity main = App.start();
        PopActivity chooser = chooser(main);
        App.click(chooser.findViewById(R.id.ll_facebook));
        // With no user queued, the Facebook login ends as cancelled and stores no session.
        assertTrue(ShadowToast.showedToast("取消"));
        assertNull(session());

        // After setNextUser, the next Facebook tap completes: the chooser closes and loginType "1"
        // is recorded in the userInfo prefs.
        LoginManager.setNextUser("10001", "Ann Lee");
        App.click(chooser.findViewById(R.id.ll_facebook));
        Backend.await(chooser::isFinishing);
        assertEquals("1", main.getSharedPreferences("userInfo", 0).getString("loginType", null));
        App.back(main);
        // Back on the main screen, the me page shows the Facebook name with a figure of 0.
        Backend.await(() -> me(main).contains("账户ID：Ann Lee\n0\n"));
    }

    @Test
    public void registeringSignsTheNewUserIn() throws Exception {
        BTCMainActivity main = App.start();
        PopActivity chooser = chooser(main);
        App.click(chooser.findViewById(R.id.ll_new_login));
        PopActivity sex = App.open(chooser, PopActivity.class);
        // Choosing the girl icon here is what later makes the user's sex "0".
        App.click(sex.findViewById(R.id.iv_sex_girl));
        PopActivity form = App.open(sex, PopActivity.class);
        type(form, R.id.username, "newreader");
        type(form, R.id.password, "secret1");
        type(form, R.id.validcode, "secret1");
        App.click(form.findViewById(R.id.btnnext));
        PopActivity done = App.open(form, PopActivity.class);
        App.click(done.findViewById(R.id.tv_back_main));
        // Going back to the main screen from the done page closes both the done page and the form.
        assertTrue(done.isFinishing() && form.isFinishing());
        App.back(main);
        Backend.await(() -> me(main).contains("账户ID：newreader\n0\n"));
        assertEquals("0", UserController.getInstance().getUser().sex);
    }

    @Test
    public void registerFormRefusesBadPasswordsNamesAndEmails() throws Exception {
        PopActivity chooser = chooser(App.start());
        App.click(chooser.findViewById(R.id.ll_new_login));
        PopActivity sex = App.open(chooser, PopActivity.class);
        // tv_jump skips the sex choice and goes straight to the form.
        App.click(sex.findViewById(R.id.tv_jump));
        PopActivity form = App.open(sex, PopActivity.class);
        // Each row holds the username, password, repeated password and expected toast. The cases
        // are a 5-character password, a mismatch, a blank name, a name with '@' checked as an
        // email, and a name already taken on the server.
        String[][] cases = {
                {"newreader", "12345", "12345", "请输入6-20位密码，再进行操作～"},
                {"newreader", "secret1", "secret2", "您前后两次输入的密码不一致，请重新输入"},
                {" ", "secret1", "secret1", "请输入会员昵称！"},
                {"new@reader", "secret1", "secret1", "请输入合法的电子邮箱！"},
                {"reader", "secret1", "secret1", "该账号已注册"},
        };
        for (String[] c : cases) {
            type(form, R.id.username, c[0]);
            type(form, R.id.password, c[1]);
            type(form, R.id.validcode, c[2]);
            App.click(form.findViewById(R.id.btnnext));
            // The lambda may capture c because each enhanced-for variable is effectively final.
            // showedToast searches every toast shown so far, which works because each expected
            // message differs.
            Backend.await(() -> ShadowToast.showedToast(c[3]));
        }
        // No case may move on from the form or sign anyone in.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertNull(session());
    }

    @Test
    public void forgotPasswordChecksThePhoneButHasNoCodeToCheckAgainst() throws Exception {
        PopActivity chooser = chooser(App.start());
        App.click(chooser.findViewById(R.id.ll_old_login));
        PopActivity login = App.open(chooser, PopActivity.class);
        App.click(login.findViewById(R.id.forget_pwd));
        PopActivity reset = App.open(login, PopActivity.class);
        assertTrue(App.texts(reset.getWindow().getDecorView()).contains("找回密码"));
        type(reset, R.id.mobile_et, "12345");
        // A 5-digit phone number is refused before any code is sent.
        App.click(reset.findViewById(R.id.sendVerificationCode));
        assertEquals(reset.getString(R.string.rl_mobile), ShadowToast.getTextOfLatestToast());
        type(reset, R.id.mobile_et, "13800000000");
        // A valid phone number with no code typed is refused because the code is missing.
        App.click(reset.findViewById(R.id.btnnext));
        assertEquals(reset.getString(R.string.rl_sms_code), ShadowToast.getTextOfLatestToast());
        App.click(reset.findViewById(R.id.sendVerificationCode));
        type(reset, R.id.sms_code, "1234");
        App.click(reset.findViewById(R.id.btnnext));
        // Sending a code and typing one still ends in a refusal, and the reset screen starts no
        // next screen.
        assertEquals("请重新获取验证码!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(reset).getNextStartedActivity());
    }
}
