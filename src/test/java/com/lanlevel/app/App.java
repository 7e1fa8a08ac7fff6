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
import com.lanlevel.app.controller.UserController;
import com.lanlevel.tframework.protocol.SESSION;
import com.lanlevel.tframework.utils.PropertiesUtil;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quanenor.api.Backend;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Drives the app as a user does: from the launcher, through the activities it starts. */
public final class App {
    /** The token of the catalogue's demo user ("reader" / "123456"). */
    public static final String DEMO_TOKEN = "demo-token-reader";
    /**
     * Controllers of the activities opened through open(), looked up by back(); an activity not
     * opened there has none.
     */
    private static final Map<Activity, ActivityController<?>> SHOWN = new WeakHashMap<>();

    private App() {
    }

    /** Launches StartActivity as the launcher does and returns the main screen it opens. */
    public static BTCMainActivity start() throws Exception {
        newProcess();
        // StartActivity is only the launcher; the test gets back the main screen it starts next.
        return open(Robolectric.buildActivity(StartActivity.class).setup().get(), BTCMainActivity.class);
    }

    /** Starts the app as the demo user left it after logging in (stored token). */
    public static BTCMainActivity startSignedIn() throws Exception {
        newProcess();
        // start() runs newProcess again, so the token has to be in stored prefs: only the
        // singleton holding them is dropped, not the data.
        SharedPrefsUtil.getInstance(RuntimeEnvironment.getApplication()).setSession(DEMO_TOKEN);
        return start();
    }

    /** Launches StartActivity with this intent (e.g. a notification's extras) in a new process. */
    public static StartActivity launch(Intent intent) throws Exception {
        newProcess();
        return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
    }

    /**
     * Drops the app's singletons as a new process would: one JVM runs all tests, and these keep an earlier test's
     * context (and so its stored prefs), user, token and event subscribers. Stored prefs of this test stay.
     */
    public static void newProcess() throws Exception {
        // Only static fields whose type is exactly the class itself, the singleton instance, are
        // cleared; constants and other statics are kept.
        for (Class<?> type : new Class<?>[]{SharedPrefsUtil.class, UserController.class, SESSION.class, EventBus.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    // Needed to write fields that are not public.
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** Waits for the next activity that `from` (or the application) starts, and brings it up. */
    public static <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        Intent next = next(from);
        // Fails here, before building anything, if the screen started a different activity than
        // expected.
        assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        // Recorded so back() can pause and resume this exact controller later.
        SHOWN.put(controller.get(), controller);
        return controller.get();
    }

    /** The user is back on this activity (opened by start or open) after the screens above it closed. */
    public static void back(Activity activity) throws Exception {
        // A pause then resume is what the activity gets when the screens above it close; settle
        // lets work begun on resume finish.
        SHOWN.get(activity).pause().resume();
        settle();
    }

    /** The intent of the next activity that `from` (or the application) starts, once it has started one. */
    public static Intent next(Activity from) throws Exception {
        // Screens may start activities through the application context instead of their own, so
        // both are polled. Peeking leaves the intent in place.
        Backend.await(() -> shadowOf(from).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        // The activity's own intent wins; the application's is taken only when the activity
        // started none.
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The text `from` (or the application) shares next: through a chooser, as a plain-text ACTION_SEND. */
    public static String shared(Activity from) throws Exception {
        Intent chooser = next(from);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " text/plain", send.getAction() + " " + send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Clicks the view and lets what it starts run for a while. */
    public static void click(View view) throws Exception {
        view.performClick();
        settle();
    }

    /** Runs the main looper for a short while, for requests and posted work to finish. */
    public static void settle() throws Exception {
        // A wall-clock deadline: await keeps polling until 500 ms have passed, so every settle
        // costs half a second.
        long end = System.currentTimeMillis() + 500;
        Backend.await(() -> System.currentTimeMillis() > end);
    }

    /** Waits until the view shows the text (its screen's requests answered) and returns all it shows. */
    public static String waitFor(View view, String text) throws Exception {
        try {
            // await signals a timeout with AssertionError, which is replaced by one that lists
            // what the view does show.
            Backend.await(() -> texts(view).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" is not shown in:\n" + texts(view));
        }
        return texts(view);
    }

    /** Waits until the latest toast is this text (a screen's request answered); the text must differ from the one before. */
    public static void waitForToast(String text) throws Exception {
        try {
            // If the expected text is already the latest toast this returns at once, which is why
            // it must differ from the previous one.
            Backend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast \"" + text + "\" not shown; the latest: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The shown TextView under the view whose text is this (to tap it), or null. */
    public static TextView find(View view, String text) {
        // Matches the whole text exactly and skips hidden views; the first match in depth-first
        // child order wins.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts of the shown TextViews under the view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Empty TextViews are skipped so they add no blank lines.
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
        // getChildAt counts only laid-out rows, so the index is relative to the first visible one:
        // position 5 with row 3 first is child 2.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                list.getItemIdAtPosition(position));
        settle();
    }

    /** Calls the stand-in server as the demo user does (form data + token) and returns its answer. */
    public static JSONObject api(String path, String data) throws Exception {
        return api(path, DEMO_TOKEN, data);
    }

    /** Calls the stand-in server as a client holding this token does (form data + token); returns its answer. */
    public static JSONObject api(String path, String token, String data) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(PropertiesUtil.getInstance().getProperty("api.url") + path)
                .openConnection();
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            // Only data is URL-encoded; the token goes in raw and must not contain & or =.
            out.write(("token=" + token + "&data=" + URLEncoder.encode(data, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
            // "\\A" makes the whole body one token; an empty body makes next() throw
            // NoSuchElementException.
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }

    /** Taps what shows the text under root: a list or grid item as the list reports it, else the nearest clickable view. */
    public static void tap(View root, String text) throws Exception {
        View view = find(root, text);
        assertTrue("nothing shows " + text, view != null);
        // Walks up from the text: a row inside a list is reported as an item click with its
        // position; otherwise the nearest clickable view, itself included, is clicked.
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
            if (v.isClickable()) {
                click(v);
                return;
            }
        }
        // No clickable ancestor: the text view is clicked anyway.
        click(view);
    }

    /** Drags a finger dy pixels over the view, from near its top (dy > 0, pull to refresh) or bottom (dy < 0). */
    public static void drag(View view, int dy) {
        float x = view.getWidth() / 2f;
        // Starts 10 px inside the edge so the gesture begins within the view.
        float y = dy > 0 ? 10 : view.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 10 ms apart, each a tenth of dy: with dy = 300, y goes 10, 40, ... 310;
            // the UP follows 10 ms after the last.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
