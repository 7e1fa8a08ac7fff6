/* Stand-in for the Facebook Android SDK (com.facebook.android:facebook-login), which signs users in through Facebook.
 * No sign-in service is rebuilt here: see login/LoginManager for how a test sets the user to answer with. */
package com.facebook.login;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

/**
 * Signs nobody in by itself: logInWithReadPermissions answers onCancel, as a user who closed the Facebook
 * dialog, unless a test has called {@link #setNextUser(String, String)}; then it answers onSuccess once with that user.
 */
public class LoginManager {

    private static LoginManager instance;
    private static String nextUserId;
    private static String nextUserName;

    private FacebookCallback<LoginResult> callback;
    private AccessToken currentAccessToken;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** Test hook: the Facebook user the next log-in answers with (null id: the user cancels). */
    public static synchronized void setNextUser(String id, String name) {
        nextUserId = id;
        nextUserName = name;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        String id;
        String name;
        synchronized (LoginManager.class) {
            id = nextUserId;
            name = nextUserName;
            nextUserId = null;
            nextUserName = null;
        }
        if (id == null) {
            callback.onCancel();
            return;
        }
        currentAccessToken = new AccessToken(id, name);
        callback.onSuccess(new LoginResult(currentAccessToken));
    }

    public void logOut() {
        currentAccessToken = null;
    }
}
