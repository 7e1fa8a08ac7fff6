/* Stand-in for the Facebook Android SDK (com.facebook.android:facebook-login), which signs users in through Facebook.
 * No sign-in service is rebuilt here: see login/LoginManager for how a test sets the user to answer with. */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    /** The real SDK reads its app id and contacts Facebook; the stand-in has nothing to set up. */
    public static void sdkInitialize(Context context) {
    }
}
