package com.quanenor.api;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanlevel.app.App;
import com.lanlevel.tframework.utils.PropertiesUtil;
import com.quanenor.server.BackendServer;

import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.rules.ExternalResource;

/** Test rule: the stand-in backend on the api.url setting's port, and waiting for the app's async work. */
public class Backend extends ExternalResource {
    private BackendServer server;

    @Override
    protected void before() throws Exception {
        forgetLastTest();
        // The port comes from api.url, so the app's own requests reach this server with no other
        // setup.
        server = BackendServer.start(new URL(PropertiesUtil.getInstance().getProperty("api.url")).getPort());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Sets one value of the server's /public/settings answer (e.g. "update", "1"). */
    public void setting(String key, String value) {
        server.setting(key, value);
    }

    /**
     * Each test has a new application: drops the singletons still holding the last one's prefs, user and subscribers,
     * and lets clicks through again should the last test have clicked a view before its window was shown.
     */
    private static void forgetLastTest() throws Exception {
        // enabled is a static flag shared by every debounced listener, so a value left false would
        // swallow this test's first click.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        App.newProcess();
    }

    /** Runs the main looper, its clock moving on, until the condition holds (requests run on AsyncTask threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        // 15 s of wall time in all; each round moves the looper 100 ms on and sleeps 10 ms so
        // worker threads can finish.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            // Fails the test with "timed out" once the limit passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
