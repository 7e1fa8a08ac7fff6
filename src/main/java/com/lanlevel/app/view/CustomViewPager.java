/*
 * A ViewPager subclass that only forwards the two standard constructors and adds no behaviour of
 * its own.
 */
package com.lanlevel.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 详情页 StickyNavLayout 的内容 ViewPager
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
