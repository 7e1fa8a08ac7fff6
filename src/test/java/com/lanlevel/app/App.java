package com.lanlevel.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lanlevel.app.activity.BTCMainActivity;
import com.lanlevel.app.activity.StartActivity;
import com.lanlevel.tframework.utils.PropertiesUtil;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quanenor.api.Backend;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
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
        return open(Robolectric.buildActivity(StartActivity.class).setup().get(), BTCMainActivity.class);
    }

    /** Starts the app as the demo user left it after logging in (stored token). */
    public static BTCMainActivity startSignedIn() throws Exception {
        SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).setSession(DEMO_TOKEN);
        return start();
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

    /** Taps the row at the position of a list or grid, as a user taps it. */
    public static void tap(AdapterView<?> list, int position) throws Exception {
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                list.getItemIdAtPosition(position));
        settle();
    }

    /** Calls the stand-in server as the demo user does (form data + token) and returns its answer. */
    public static JSONObject api(String path, String data) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(PropertiesUtil.getInstance().getProperty("api.url") + path)
                .openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(("token=" + DEMO_TOKEN + "&data=" + URLEncoder.encode(data, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }
}
