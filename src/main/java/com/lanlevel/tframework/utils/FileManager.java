/*
 * Keeps one process-wide FileManager, created lazily under the class lock, so every caller of
 * getInstance shares the same bitmap field.
 */
package com.lanlevel.tframework.utils;

import android.graphics.Bitmap;

public class FileManager {

    private static FileManager instance;

    /**
     * 缓存的图片，页面销毁时置空
     */
    public Bitmap bitmap;

    public static synchronized FileManager getInstance() {
        if (instance == null) {
            instance = new FileManager();
        }
        return instance;
    }

    private FileManager() {
    }
}
