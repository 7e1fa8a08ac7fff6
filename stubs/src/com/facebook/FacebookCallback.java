/* Stand-in for the Facebook Android SDK (com.facebook.android:facebook-login), which signs users in through Facebook.
 * No sign-in service is rebuilt here: see login/LoginManager for how a test sets the user to answer with. */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
