/*
 * Wraps one SharedPreferences file behind a static holder. init replaces the holder with a new
 * object bound to the given file and mode and keeps a single editor. Getters read through the
 * prefs and each put writes through that editor and commits, returning this so calls can be
 * chained. getInstance returns null until init has run.
 */
package com.lanlevel.tframework.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class CommonSharedPreferencesUtil {

	private static CommonSharedPreferencesUtil prefsUtil;
	public SharedPreferences prefs;
	public Context context;
	public SharedPreferences.Editor editor;

	public synchronized static CommonSharedPreferencesUtil getInstance() {
		return prefsUtil;
	}

	public static void init(Context context, String sharedPrefsName,int mode) {
	    prefsUtil = new CommonSharedPreferencesUtil();
		prefsUtil.context = context;
		prefsUtil.prefs = context.getSharedPreferences(sharedPrefsName, mode);
        prefsUtil.editor = prefsUtil.prefs.edit();
	}

	private CommonSharedPreferencesUtil() {
	}

    public boolean getBoolean(String key, boolean defValue) {
       return prefs.getBoolean(key, defValue);
    }

	public boolean getBoolean(String key) {
		return prefs.getBoolean(key, false);
	}

	public int getInt(String key,int defValue) {
		return prefs.getInt(key, defValue);
	}

    public CommonSharedPreferencesUtil putInt(String key, int value) {
		editor.putInt(key, value);
		// commit writes to disk synchronously on the calling thread before returning.
		editor.commit();
		return this;
	}

	public CommonSharedPreferencesUtil putBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
		editor.commit();
		return this;
	}
}
