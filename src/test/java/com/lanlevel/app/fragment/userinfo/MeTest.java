/*
 * Exercises the me page and the screens it opens: the login gate on every entry, the user summary
 * and pull-to-refresh, profile and avatar editing, password change, logout, and a cancelled camera
 * result. Helpers drive the UI directly: open() taps an entry and takes the new pop screen,
 * withText() finds a view by its label, pullDown() builds a drag from touch events, and
 * askedForLogin() maps each GATED entry to whether it reached the login chooser. Several results
 * are checked on the server through App.api as well as on screen, so each change is shown to be
 * stored and not only displayed.
 */
package com.lanlevel.app.fragment.userinfo;

import static com.lanlevel.app.fragment.userinfo.AccountTest.me;
import static com.lanlevel.app.fragment.userinfo.AccountTest.session;
import static com.lanlevel.app.fragment.userinfo.AccountTest.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlevel.app.App;
import com.lanlevel.app.activity.BTCMainActivity;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.fragment.setting.SettingFragment;
import com.lanlevel.app.fragment.user.UserEditFragment;
import com.lanlevel.app.view.iosdialog.wheel.wheelcity.WheelView;
import com.lanlevel.tframework.utils.MD5;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.qddnovel.app.R;
import com.quanenor.api.Backend;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The "me" page and what hangs off it: the login gate, profile and avatar, password, logging out. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Order matters, because askedForLogin() returns its flags in this order and the gate test
     * compares them index by index.
     */
    private static final int[] GATED = {R.id.rl_my_account, R.id.rl_my_consunmer, R.id.rl_my_read, R.id.rl_my_setting,
            R.id.rl_myfeedback, R.id.rl_mymsg, R.id.fl_user_info, R.id.tv_recharge, R.id.rl_my_lanuage, R.id.ll_sign,
            R.id.ll_salary, R.id.rl_switch_coin};

    static BTCMainActivity meTab(BTCMainActivity main) throws Exception {
        App.click(main.findViewById(R.id.tab_my));
        return main;
    }

    /** The "me" page entry → its screen in a PopActivity. */
    static PopActivity open(Activity from, int entry) throws Exception {
        App.click(from.findViewById(entry));
        return App.open(from, PopActivity.class);
    }

    /**
     * A depth-first search that returns the first TextView whose text equals the label exactly, or
     * null if none does.
     */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The instanceof check in the loop condition means the loop runs zero times for a view
        // that is not a group.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static int avatarWidth(BTCMainActivity main) {
        Drawable shown = ((ImageView) main.findViewById(R.id.user_avatar)).getDrawable();
        // Returns 0 when the avatar holds anything other than a RoundedDrawable, so 0 means no
        // picture has loaded; otherwise it returns the width of the source bitmap.
        return shown instanceof RoundedDrawable ? ((RoundedDrawable) shown).getSourceBitmap().getWidth() : 0;
    }

    static void pullDown(View view) throws Exception {
        long t = SystemClock.uptimeMillis();
        // The touch goes down at y 10 and moves to 100, 300 and 500 in 20 ms steps, all at x 50.
        // The lift comes at y 500 after 100 ms, a 490 px drag, and App.settle() then lets the
        // refresh run.
        float[] ys = {10, 100, 300, 500};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 50, ys[i], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 500, 0));
        App.settle();
    }

    /** Taps each "me" entry: whether it opened the login chooser, for each entry in GATED order. */
    static boolean[] askedForLogin(BTCMainActivity main) throws Exception {
        boolean[] asked = new boolean[GATED.length];
        for (int i = 0; i < GATED.length; i++) {
            // Cleared before each tap, so a fragment left over from the previous entry cannot
            // count as this entry's result.
            PopActivity.gCurrentFragment = null;
            App.click(main.findViewById(GATED[i]));
            // Every entry must start an activity, gated or not. getNextStartedActivity also
            // removes that intent, so the next pass sees only its own.
            assertTrue(shadowOf(main).getNextStartedActivity() != null);
            asked[i] = PopActivity.gCurrentFragment instanceof UserPreLoginFragment;
        }
        return asked;
    }

    @Test
    public void everyMeEntryAsksForLoginUntilSignedIn() throws Exception {
        boolean[] all = new boolean[GATED.length];
        Arrays.fill(all, true);
        assertArrayEquals(all, askedForLogin(meTab(App.start())));
        // A new boolean array is all false, so once signed in no entry may ask for login.
        assertArrayEquals(new boolean[GATED.length], askedForLogin(meTab(App.startSignedIn())));
    }

    @Test
    public void meShowsTheUserAndPullToRefreshReloads() throws Exception {
        BTCMainActivity main = meTab(App.startSignedIn());
        Backend.await(() -> me(main).startsWith("账户ID：reader\n100\n"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_hot_dot).getVisibility());
        // The code is redeemed through the API and not the screen, so when 150 appears after
        // pullDown it proves the refresh reloaded the user. Status 1 is the success answer, as in
        // the login check below.
        assertEquals(1, App.api("/book/book_code_convert", App.DEMO_TOKEN, "{\"code\":\"WELCOME50\"}").getInt("status"));
        pullDown(main.findViewById(R.id.ptrl_sv));
        Backend.await(() -> me(main).startsWith("账户ID：reader\n150\n"));
    }

    @Test
    public void editedProfileAndAvatarReachTheServerAndTheMePage() throws Exception {
        BTCMainActivity main = meTab(App.startSignedIn());
        PopActivity edit = open(main, R.id.fl_user_info);
        type(edit, R.id.username, "reader2");
        // The gender group's second child, at index 1, is the choice the server later stores as
        // sex "0".
        App.click(((ViewGroup) edit.findViewById(R.id.user_gender)).getChildAt(1));

        App.click(edit.findViewById(R.id.birthday));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 4 here is stored as 1990-5-12.
        date.updateDate(1990, 4, 12);
        App.click(date.getButton(DatePickerDialog.BUTTON_POSITIVE));

        App.click(edit.findViewById(R.id.user_region));
        Dialog region = ShadowDialog.getLatestDialog();
        ((WheelView) region.findViewById(R.id.wheelcity_country)).setCurrentItem(33);
        ((WheelView) region.findViewById(R.id.wheelcity_city)).setCurrentItem(1);
        ((WheelView) region.findViewById(R.id.wheelcity_ccity)).setCurrentItem(2);
        // The region dialog's confirm button is found by its label through withText().
        App.click(withText(region.getWindow().getDecorView(), "确定"));

        App.click(edit.findViewById(R.id.user_avatar));
        // Choosing sdca in the avatar dialog starts an ACTION_PICK intent, and returning an image
        // URI to it leads on to a crop intent.
        App.click(ShadowDialog.getLatestDialog().findViewById(R.id.sdca));
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(edit).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap picked = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // The crop result carries a 300 px square bitmap in the data extra.
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picked));

        App.click(edit.findViewById(R.id.toprightbtn));
        Backend.await(edit::isFinishing);
        App.back(main);
        Backend.await(() -> me(main).startsWith("账户ID：reader2\n"));
        Backend.await(() -> avatarWidth(main) == 60); // the picked 300px picture, loaded into the 60dp avatar
        // Reads the stored user back through the API to confirm that the birthday, sex and region
        // reached the server.
        JSONObject user = App.api("/user/get", App.DEMO_TOKEN, "{}").getJSONObject("data");
        assertEquals("1990-5-12", user.getString("birthday"));
        assertEquals("0", user.getString("sex"));
        assertEquals("台湾 高雄市 苓雅区", user.getString("province") + " " + user.getString("city") + " " + user.getString("area"));    }

    @Test
    public void profileEditRefusesAnEmptyNameABadEmailAndATakenName() throws Exception {
        // Registers a second account first, so that "other" is a taken name for the last case.
        App.api("/user/register", "", "{\"username\":\"other\",\"password\":\"x\"}");
        PopActivity edit = open(meTab(App.startSignedIn()), R.id.fl_user_info);
        // Waits until the form shows the loaded name before anything is typed.
        Backend.await(() -> "reader".equals(((TextView) edit.findViewById(R.id.username)).getText().toString()));
        // Each row holds the name, email and expected toast: a blank name, an empty email, an
        // email without '@', and a taken name.
        String[][] cases = {{" ", "reader@example.com", "请输入会员昵称"}, {"reader", "", "请输入邮箱"},
                {"reader", "reader.example.com", "请输入有效电子邮箱！"}, {"other", "reader@example.com", "该用户名已被使用"}};
        for (String[] c : cases) {
            type(edit, R.id.username, c[0]);
            type(edit, R.id.email, c[1]);
            App.click(edit.findViewById(R.id.toprightbtn));
            Backend.await(() -> ShadowToast.showedToast(c[2]));
        }
        assertFalse(edit.isFinishing());
        // None of the refused saves may change the stored username.
        assertEquals("reader", App.api("/user/get", App.DEMO_TOKEN, "{}").getJSONObject("data").getString("username"));
    }

    @Test
    public void changedPasswordReplacesTheOldOneOnTheServer() throws Exception {
        PopActivity settings = open(meTab(App.startSignedIn()), R.id.rl_my_setting);
        PopActivity change = open(settings, R.id.rl_update_pwd);
        type(change, R.id.old_pwd, "123456");
        type(change, R.id.new_pwd, "654321");
        type(change, R.id.again, "654321");
        App.click(change.findViewById(R.id.sure_btn));
        Backend.await(() -> ShadowToast.showedToast("操作成功！") && change.isFinishing());
        // Logs in through the API with the MD5 of each password: the old one must now get status 0
        // and the new one status 1.
        String login = "{\"tele\":\"reader\",\"password\":\"%s\"}";
        assertEquals(0, App.api("/user/login", "", String.format(login, MD5.getMD5("123456"))).getInt("status"));
        assertEquals(1, App.api("/user/login", "", String.format(login, MD5.getMD5("654321"))).getInt("status"));
    }

    @Test
    public void passwordChangeRefusesShortMismatchedAndWrongOldPasswords() throws Exception {
        PopActivity settings = open(meTab(App.startSignedIn()), R.id.rl_my_setting);
        PopActivity change = open(settings, R.id.rl_update_pwd);
        String[][] cases = {
                {"123456", "12345", "12345", "请输入6-20位有效密码！"},
                {"123456", "654321", "654320", "两次密码不一致！"},
                {"1234567", "654321", "654321", "原密码错误"},
        };
        for (String[] c : cases) {
            type(change, R.id.old_pwd, c[0]);
            type(change, R.id.new_pwd, c[1]);
            type(change, R.id.again, c[2]);
            App.click(change.findViewById(R.id.sure_btn));
            Backend.await(() -> ShadowToast.showedToast(c[3]));
        }
        assertFalse(change.isFinishing());
    }

    @Test
    public void logOutClearsTheSessionAndGatedItemsAskForLoginAgain() throws Exception {
        BTCMainActivity main = meTab(App.startSignedIn());
        PopActivity settings = open(main, R.id.rl_my_setting);
        // While signed in, the settings entry hosts SettingFragment rather than the login chooser.
        assertTrue(PopActivity.gCurrentFragment instanceof SettingFragment);
        App.click(settings.findViewById(R.id.tv_logout));
        assertTrue(settings.isFinishing());
        App.back(main);
        assertNull(session());
        // After logout the me page begins with the login/register label and a figure of 0, and the
        // page text is the failure message.
        assertTrue(me(main), me(main).startsWith(main.getString(R.string.label_for_login_register) + "\n0\n"));
        open(main, R.id.rl_my_setting);
        // The same settings entry is gated again.
        assertTrue(PopActivity.gCurrentFragment instanceof UserPreLoginFragment);
    }

    @Test
    public void aCameraShotCancelledForTheAvatarOpensNoCrop() throws Exception {
        UserEditFragment edit = new UserEditFragment();
        // The fragment is set as PopActivity.gCurrentFragment before the pop screen that shows it
        // is built.
        PopActivity.gCurrentFragment = edit;
        PopActivity pop = Robolectric.buildActivity(PopActivity.class).setup().get();
        // Request code 1 with RESULT_CANCELED and null data must return without starting a crop or
        // any other activity.
        edit.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(pop).getNextStartedActivity());
    }
}
