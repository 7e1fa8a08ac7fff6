/*
 * Keeps decoded Bitmaps in one process-wide LRU memory cache keyed by String. The cache is built
 * on the first getInstance call and sized at one eighth of the VM heap limit.
 */
package com.lanlevel.tframework.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 *@说明 LruCache内存缓存
 */

public class LruCacheUtils {

    private static LruCache mMemoryCache;
    private static LruCacheUtils instance;

    public static LruCacheUtils getInstance() {
        if(instance == null) {
            instance = new LruCacheUtils();

            // LruCache通过构造函数传入缓存值，以KB为单位。
            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

            // 使用最大可用内存值的1/8作为缓存的大小。
            int cacheSize = maxMemory / 8;

            // The limit and sizeOf both count kilobytes, so the units match. For example, a 262144
            // KB heap gives 32768 KB, which holds about four 1080x1920 ARGB_8888 bitmaps of 8100
            // KB each.
            mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    // 重写此方法来衡量每张图片的大小，默认返回图片数量。
                    return bitmap.getByteCount() / 1024;
                }
            };
        }
        return instance;
    }

    private LruCacheUtils() {

    }

    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // An existing entry stays in place, so a later bitmap under the same key is dropped.
        if (getBitmapFromMemCache(key) == null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return (Bitmap) mMemoryCache.get(key);
    }
}
