/*
 * Configures Universal Image Loader once for the app and loads URLs into ImageViews through it,
 * optionally evicting the URL from both caches first. getInstance lazily creates a wrapper around
 * the library's own singleton. init must run before getImage, because displayImage needs a
 * configured loader. By default images show a placeholder while loading, for an empty URI and on
 * failure, and are cached in memory and on disk as RGB_565.
 */
package com.lanlevel.tframework.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.qddnovel.app.R;
import com.lanlevel.tframework.TFrameworkApp;

public class UILUtil {

    /**
     * The disk cache limit is 50 MB (52428800 bytes), and the memory limit below is 10 MB
     * (10485760 bytes).
     */
    private static final int UIL_DISK_CACHE_SIZE = 50 * 1024 * 1024;
    private static final int UIL_MEMORY_CACHE_SIZE = 10 * 1024 * 1024;
    private static UILUtil mInstance;

    private ImageLoader mImageLoader;
    private DisplayImageOptions mAlternativeDisplayImageOptions;

    public static UILUtil getInstance() {
        if (mInstance == null) {
            mInstance = new UILUtil();
        }
        return mInstance;
    }

    private UILUtil() {
        mImageLoader = ImageLoader.getInstance();
    }


    public void init() {
        // The isInited check means repeated init calls leave the first configuration in place.
        if (mImageLoader != null) {
            if (!mImageLoader.isInited()) {
                // NORM_PRIORITY - 2 gives thread priority 3; denyCacheImageMultipleSizesInMemory
                // keeps one size per URL in memory.
                ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(TFrameworkApp.getInstance())
                        .threadPriority(Thread.NORM_PRIORITY - 2)
                        .denyCacheImageMultipleSizesInMemory()
                        .memoryCacheSize(UIL_MEMORY_CACHE_SIZE)
                        .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                        .diskCacheSize(UIL_DISK_CACHE_SIZE)
                        .defaultDisplayImageOptions(new DisplayImageOptions.Builder()
                                .showImageOnLoading(R.drawable.bc_default_img)
                                .showImageForEmptyUri(R.drawable.bc_default_img)
                                .showImageOnFail(R.drawable.bc_default_img)
                                .cacheInMemory(true)
                                .cacheOnDisk(true)
                                .bitmapConfig(Bitmap.Config.RGB_565)
                                .build());
                mImageLoader.init(builder.build());
            }
        }
    }

    public void getImage(final Context context, final ImageView iv, final String url) {
        // Delegates with null options and caching on, so the defaults set in init apply.
        getImage(context, iv, url, null, true);
    }

    /**
     * When useCache is false, the URL's entries are removed from memory and disk before loading,
     * which forces a fresh fetch. Null options fall back to the defaults set in init.
     */
    public void getImage(final Context context, final ImageView iv, final String url, DisplayImageOptions options, boolean useCache) {
        if (!useCache) {
            MemoryCacheUtils.removeFromCache(url, mImageLoader.getMemoryCache());
            DiskCacheUtils.removeFromCache(url, mImageLoader.getDiskCache());
        }

        if (options != null) {
            mImageLoader.displayImage(url, iv, options);
        } else {
            mImageLoader.displayImage(url, iv);
        }
    }

}
