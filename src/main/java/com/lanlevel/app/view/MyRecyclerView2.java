/*
 * A RecyclerView meant to sit inside a scrolling parent. It turns off its own nested scrolling and
 * measures itself tall enough to show every item, so the outer container does all the scrolling.
 */
package com.lanlevel.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 嵌在 ScrollView 中的 RecyclerView：不自己滚动，按全部内容的高度测量
 */
public class MyRecyclerView2 extends RecyclerView {

    public MyRecyclerView2(Context context) {
        this(context, null);
    }

    public MyRecyclerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The height spec is replaced by AT_MOST with Integer.MAX_VALUE >> 2, the largest size a
        // MeasureSpec can carry, so the list lays out all its content instead of clipping.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
