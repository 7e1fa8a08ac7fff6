/*
 * Sends ApiClient.doUserLogin to a server that the Backend rule starts on the port of the api.url
 * property. A right password must reach the success listener with the user's data, and a wrong one
 * must reach the fail listener with the server's status and message. The login helper builds an
 * activity, sends the request, then runs the main looper until one of the two listeners has fired.
 */
package com.quanenor.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.lanlevel.tframework.utils.MD5;
import com.lanlevel.tframework.utils.PropertiesUtil;
import com.quanenor.api.request.UserLoginRequest;
import com.quanenor.api.response.UserLoginResponse;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Each listener stores the JSONObject it is handed through success::set or failure::set, so
     * whichever holder is non-null after login shows which path ran.
     */
    private final AtomicReference<JSONObject> success = new AtomicReference<>();
    private final AtomicReference<JSONObject> failure = new AtomicReference<>();

    private void login(String password) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ApiClient client = new ApiClient(activity, new ApiClient.OnApiClientListener() {
            public String getApiUrl() {
                return PropertiesUtil.getInstance().getProperty("api.url");
            }

            public String getToken() {
                // An empty token means no user is signed in, which login does not need.
                return "";
            }

            // No progress display is needed here, so the hooks around each post do nothing.
            public void beforeAjaxPost(JSONObject data, String url, boolean showProgress) {
            }

            public void afterAjaxPost(JSONObject data, String url, boolean showProgress) {
            }
        });
        UserLoginRequest request = new UserLoginRequest();
        request.tele = "reader";
        // The password is sent as its MD5 hash, and the server compares it with the stored string
        // as it stands. The first test therefore passes only if the stored password for reader is
        // the hash of 123456.
        request.password = MD5.getMD5(password);
        client.doUserLogin(request, success::set, failure::set);
        // Requests run on background threads and their answers come back through the main looper.
        // Backend.await advances that looper in 100 ms steps and fails with "timed out" after 15
        // seconds.
        Backend.await(() -> success.get() != null || failure.get() != null);
    }

    @Test
    public void loginWithTheRightPasswordReachesTheSuccessListener() throws Exception {
        login("123456");
        assertNull(failure.get());
        // UserLoginResponse parses the whole success envelope, and its data holds the user row
        // that /user/login returned without its private "_" keys.
        UserLoginResponse response = new UserLoginResponse(success.get());
        assertEquals("reader", response.data.username);
        assertEquals("demo-token-reader", response.data.token);
    }

    @Test
    public void aRefusedRequestReachesTheFailListenerWithTheServersMessage() throws Exception {
        login("wrong");
        assertNull(success.get());
        // A refused call comes back with status 0 and the refusal message in result, which here is
        // the message /user/login gives for an unknown account or a wrong password.
        assertEquals(0, failure.get().getInt("status"));
        assertEquals("账号或密码错误", failure.get().getString("result"));
    }
}
