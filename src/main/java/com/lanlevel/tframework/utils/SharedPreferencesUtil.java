/*
 * Wraps one SharedPreferences file chosen at init time. Reads delegate straight to it, and each
 * write commits synchronously through a single shared Editor. init must run before getInstance,
 * which otherwise returns null. Calling init again replaces the instance with one bound to the new
 * file.
 */
package com.lanlevel.tframework.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SharedPreferencesUtil {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    private static  SharedPreferencesUtil prefsUtil;
    public Context context;

    /**
     * @return instance
     */
    public static synchronized SharedPreferencesUtil getInstance() {
        return prefsUtil;
    }

    /**
     * init
     */
    public static void init(Context context, String prefsFileName, int prefsFileOpenMode) {
        prefsUtil = new SharedPreferencesUtil();
        prefsUtil.context = context;
        prefsUtil.prefs = context.getSharedPreferences(prefsFileName, prefsFileOpenMode);
        prefsUtil.editor = prefsUtil.prefs.edit();
    }

    private SharedPreferencesUtil() {
    }

    /**
     * 获取String，若key不存在返回null
     */
    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    /**
     * 获取SharedPreferences包含的所有键值对
     */
    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    /**
     * 保存String并立即提交
     */
    public SharedPreferencesUtil putString(String key, String value) {
        editor.putString(key, value);
        // commit writes on the calling thread and returns whether it succeeded, but that result is
        // dropped. Returning this lets puts be chained.
        editor.commit();
        return this;
    }

    /**
     * 保存int并立即提交
     */
    public SharedPreferencesUtil putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
        return this;
    }

    /**
     * 清空所有内容
     */

    public SharedPreferencesUtil removeAll() {
        // Removes every key in the file, including keys not written through this class.
        editor.clear();
        editor.commit();
        return this;
    }


}
