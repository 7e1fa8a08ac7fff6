/*
 * Clears the shared cache when run, but only if the size captured at construction exceeds the
 * threshold; the size is not measured again at run time.
 */
package com.lanlevel.app.fragment.core;

import com.lanlevel.app.fragment.core.manager.CacheManager;

class ClearLargeCacheRunnable implements Runnable {
    private final long cacheSize;

    ClearLargeCacheRunnable(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void run() {
        // clear the cache once it grows beyond 15 MiB
        if (this.cacheSize > 15728640) {
            CacheManager.getInstance().clearCache();
        }
    }
}
