/*
 * Keeps one application Context in a static field for code that has none.
 */
package com.lanlevel.tframework.utils;

import android.content.Context;

public class AppUtils {

    private static Context context;

    /**
     * 在Application中初始化，保存全局Context
     */
    public static void init(Context context) {
        AppUtils.context = context.getApplicationContext();
    }

    public static Context getAppContext() {
        // Null until init runs.
        return context;
    }
}
