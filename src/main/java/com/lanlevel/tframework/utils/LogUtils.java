/*
 * Writes info and debug messages to the Android log, always under one fixed tag.
 */
package com.lanlevel.tframework.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "TFramework";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
