/* Stand-in for the Facebook Android SDK (com.facebook.android:facebook-login), which signs users in through Facebook.
 * No sign-in service is rebuilt here: see login/LoginManager for how a test sets the user to answer with. */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /** The stand-in opens no Facebook activity, so no result is ever waiting: always false. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
