/*
 * Holds one process-wide Context, set by initialize and cleared by dispose. Both methods
 * synchronize on the class, so concurrent calls don't interleave.
 */
package com.lanlevel.external.activeandroid;

import android.content.Context;

/**
 * 模型框架入口。唯一的模型SESSION只在内存中使用(token由SharedPrefsUtil保存)，
 * 这里只保存Application的Context。
 */
public final class ActiveAndroid {

    private static Context sContext;

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        sContext = context;
    }

    public static synchronized void dispose() {
        sContext = null;
    }
}
