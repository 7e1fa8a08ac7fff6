package com.lanlevel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lanlevel.app.activity.BTCMainActivity;
import com.lanlevel.app.activity.StartActivity;
import com.lanlevel.tframework.utils.PropertiesUtil;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quanenor.api.Backend;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app as a user does: from the launcher, through the activities it starts. */
public final class App {
    /** The token of the catalogue's demo user ("reader" / "123456"). */
    public static final String DEMO_TOKEN = "demo-token-reader";

    private App() {
    }

    /** Launches StartActivity as the launcher does and returns the main screen it opens. */
    public static BTCMainActivity start() throws Exception {
        freshProcess();
        return open(Robolectric.buildActivity(StartActivity.class).setup().get(), BTCMainActivity.class);
    }

    /** Starts the app as the demo user left it after logging in (stored token). */
    public static BTCMainActivity startSignedIn() throws Exception {
        freshProcess();
        SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).setSession(DEMO_TOKEN);
        return start();
    }

    /**
     * Forgets what the app's singletons kept from earlier tests, as a new process would: Robolectric gives each test a
     * new Application but keeps static fields (the prefs helper's old context, the signed-in user, the event bus with
     * the screens of earlier tests still registered).
     */
    public static void freshProcess() throws Exception {
        String[][] fields = {{"com.lanlevel.tframework.utils.SharedPrefsUtil", "instance"},
                {"com.lanlevel.app.controller.UserController", "mInstance"},
                {"org.greenrobot.eventbus.EventBus", "defaultInstance"}};
        for (String[] f : fields) {
            Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Waits for the next activity that `from` (or the application) starts, and brings it up. */
    public static <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** The intent of the next activity that `from` (or the application) starts, once it has started one. */
    public static Intent next(Activity from) throws Exception {
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Clicks the view and lets what it starts run for a while. */
    public static void click(View view) throws Exception {
        view.performClick();
        settle();
    }

    /** Runs the main looper for a short while, for requests and posted work to finish. */
    public static void settle() throws Exception {
        long end = System.currentTimeMillis() + 500;
        Backend.await(() -> System.currentTimeMillis() > end);
    }

    /** The texts of the shown TextViews under the view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Calls the stand-in server as the demo user does from another device; returns the server's answer. */
    public static JSONObject call(String path, String data) throws Exception {
        URL url = new URL(PropertiesUtil.getInstance().getProperty("api.url") + path);
        HttpURLConnection http = (HttpURLConnection) url.openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(("token=" + DEMO_TOKEN + "&data=" + URLEncoder.encode(data, "UTF-8")).getBytes("UTF-8"));
        }
        try (InputStream in = http.getInputStream()) {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    /** Taps what shows the text under root: a list or grid item as the list reports it, else the clickable view. */
    public static void tap(View root, String text) throws Exception {
        View view = find(root, text);
        assertTrue("nothing shows " + text, view != null);
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
            if (v.hasOnClickListeners()) {
                click(v);
                return;
            }
        }
        click(view);
    }

    /** The shown TextView under root whose text is the given text. */
    public static TextView find(View root, String text) {
        if (root.isShown() && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Drags a finger dy pixels over the view, from near its top (dy > 0, pull to refresh) or bottom (dy < 0). */
    public static void drag(View view, int dy) {
        float x = view.getWidth() / 2f;
        float y = dy > 0 ? 10 : view.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
