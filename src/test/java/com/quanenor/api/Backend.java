package com.quanenor.api;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanlevel.app.controller.UserController;
import com.lanlevel.tframework.utils.PropertiesUtil;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.quanenor.server.BackendServer;

import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.rules.ExternalResource;

/** Test rule: the stand-in backend on the api.url setting's port, and waiting for the app's async work. */
public class Backend extends ExternalResource {
    private BackendServer server;

    @Override
    protected void before() throws Exception {
        forget(SharedPrefsUtil.class, "instance");
        forget(UserController.class, "mInstance");
        server = BackendServer.start(new URL(PropertiesUtil.getInstance().getProperty("api.url")).getPort());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Drops an app singleton an earlier test left (it holds that test's context and signed-in user). */
    private static void forget(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Runs the main looper, its clock moving on, until the condition holds (requests run on AsyncTask threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }
}
