/*
 * Wraps one SharedPreferences file and a single reused editor in a static instance that init
 * builds and getInstance returns.
 */
package com.lanlevel.tframework.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ViewItemSharedPreferencesUtil {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    private static ViewItemSharedPreferencesUtil prefsUtil;
    public Context context;

    /**
     * @return instance
     */
    public static synchronized ViewItemSharedPreferencesUtil getInstance() {
        // Returns null until init has run, and each later init call replaces the instance.
        return prefsUtil;
    }

    /**
     * init
     */
    public static void init(Context context, String prefsFileName, int prefsFileOpenMode) {
        prefsUtil = new ViewItemSharedPreferencesUtil();
        prefsUtil.context = context;
        prefsUtil.prefs = context.getSharedPreferences(prefsFileName, prefsFileOpenMode);
        prefsUtil.editor = prefsUtil.prefs.edit();
    }

    private ViewItemSharedPreferencesUtil() {
    }

    /**
     * 清空所有内容
     */
    public ViewItemSharedPreferencesUtil removeAll() {
        editor.clear();
        // commit writes synchronously, so the clear is stored before this returns. Returning this
        // lets calls be chained.
        editor.commit();
        return this;
    }
}
