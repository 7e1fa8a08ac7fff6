/*
 * Checks that the application applies the stored "isNight" preference to AppCompat's default night
 * mode each time its onCreate runs. It checks the starting state first, then the flag set to true,
 * then set back to false.
 */
package com.lanlevel.tframework;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatDelegate;

import com.lanlevel.tframework.utils.CommonSharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BtcAppTest {

    @Test
    public void startsInTheNightModeThatWasKept() {
        BtcApp app = (BtcApp) RuntimeEnvironment.getApplication();
        // Robolectric has already created the application and run its onCreate once, so this
        // asserts the day mode before any flag has been written.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());

        CommonSharedPreferencesUtil.getInstance().putBoolean("isNight", true);
        // onCreate is called again by hand so the newly written flag is read. The default night
        // mode is static state held by AppCompatDelegate, so the value set here stays until the
        // next call changes it.
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // Writing false and running onCreate again shows that the mode is switched back, not only
        // ever turned on.
        CommonSharedPreferencesUtil.getInstance().putBoolean("isNight", false);
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }
}
