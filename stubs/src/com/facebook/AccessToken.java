/* Stand-in for the Facebook Android SDK (com.facebook.android:facebook-login), which signs users in through Facebook.
 * No sign-in service is rebuilt here: see login/LoginManager for how a test sets the user to answer with. */
package com.facebook;

public final class AccessToken {

    private final String userId;
    /** The user's name, answered by GraphRequest.newMeRequest. */
    final String userName;

    public AccessToken(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }
}
