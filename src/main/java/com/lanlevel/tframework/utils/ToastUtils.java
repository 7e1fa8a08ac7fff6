/*
 * Shows short messages through one reused Toast, so a new message replaces the current text
 * instead of queuing another toast.
 */
package com.lanlevel.tframework.utils;

import android.content.Context;
import android.widget.Toast;

public abstract class ToastUtils {

    private static Context context = AppUtils.getAppContext();
    private static Toast mToast;

    public static void showSingleToast(String text) {
        getSingleToast(text, Toast.LENGTH_SHORT).show();
    }

    public  static Toast getSingleToast(String text, int duration) {
        if (mToast == null) {
            mToast = Toast.makeText(context, text, duration);
        } else {
            // Only the text changes on reuse; the duration given on the first call stays.
            mToast.setText(text);
        }
        return mToast;
    }
}
