/*
 * Abstract least-recently-used cache from any key to a Drawable, holding at most ten entries.
 */
package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

import androidx.collection.LruCache;

public abstract class zak extends LruCache<Object, Drawable> {
    protected zak() {
        super(10);
    }
}
