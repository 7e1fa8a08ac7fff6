/*
 * Screen helpers: status bar height from the system resource, the current window's brightness,
 * system brightness as a 0-100 value, and dp/px conversion with rounding.
 */
package com.lanlevel.tframework.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * 状态栏高度(px)
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform defines no status_bar_height dimen, so the
        // height falls back to 0.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 设置当前页面亮度
     * @param brightness 0-100
     */
    public static void setScreenBrightness(int brightness, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Maps 0-100 onto the window's 0.0-1.0 range, so 50 becomes 0.5f. Only this activity's
        // window changes.
        lp.screenBrightness = brightness / 100f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 系统亮度(0-255)换算成0-100
     */
    public static int getScreenBrightnessInt255() {
        int value = Settings.System.getInt(AppUtils.getAppContext().getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 255);
        // Integer division truncates, so a stored 128 gives 12800 / 255 = 50. A missing setting
        // defaults to 255, which gives 100.
        return value * 100 / 255;
    }

    public static int pxToDpInt(float px) {
        // Adding 0.5 before the int cast rounds positive results, so 15 px at density 2.0 gives
        // 7.5 + 0.5 = 8 dp.
        return (int) (px / AppUtils.getAppContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPxInt(float dp) {
        return (int) (dp * AppUtils.getAppContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
