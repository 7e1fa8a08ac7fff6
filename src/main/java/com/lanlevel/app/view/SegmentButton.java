/*
 * Builds a horizontal segmented control in which exactly one child is in the selected state. After
 * XML inflation it adds two default text segments if the layout declared none. It then attaches a
 * click listener to every child that routes to setPressedButton. mPosition holds the chosen index,
 * and setPressedButton is the one place that updates both it and the children's selected flags.
 */
package com.lanlevel.app.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 分段按钮（资料页的 男/女）：每个子 View 是一段，同一时间只有一段处于按下（selected）状态。
 * 布局中没有子 View 时，自建 "男" "女" 两段。
 */
public class SegmentButton extends LinearLayout {

    private int mPosition = 0;

    public SegmentButton(Context context) {
        this(context, null);
    }

    public SegmentButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 0) {
            addSegment("男");
            addSegment("女");
        }
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPressedButton(index);
                }
            });
        }
        // Reapplies the stored position, 0 unless setPressedButton ran earlier, so one segment
        // starts selected.
        setPressedButton(mPosition);
    }

    private void addSegment(String text) {
        TextView segment = new TextView(getContext());
        segment.setText(text);
        segment.setGravity(Gravity.CENTER);
        segment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The padding is truncated, not rounded: at density 2.75 it is 22px, giving 44px
        // horizontal and 22px vertical.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        segment.setPadding(pad * 2, pad, pad * 2, pad);
        // The color list is checked in order: selected segments get the first color, and the empty
        // state set matches every other state.
        segment.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}}, new int[]{0xFFFF6854, 0xFF999999}));
        // Zero width with weight 1 splits the width equally among all segments.
        addView(segment, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * An index outside the children leaves every segment unselected, while getPosition still
     * returns that index.
     */
    public void setPressedButton(int index) {
        mPosition = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    public int getPosition() {
        return mPosition;
    }
}
