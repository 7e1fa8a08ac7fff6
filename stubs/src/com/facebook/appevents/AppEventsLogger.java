/* Stand-in for the Facebook Android SDK (com.facebook.android:facebook-login), which signs users in through Facebook.
 * No sign-in service is rebuilt here: see login/LoginManager for how a test sets the user to answer with. */
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {

    /** The real SDK reports app launches to Facebook; the stand-in reports nothing. */
    public static void activateApp(Application application) {
    }
}
