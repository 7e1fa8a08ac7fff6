/*
 * Lays out adapter-provided tag views left to right, wrapping to a new line when the next tag
 * would overflow the width. Each change in the adapter's data rebuilds every child through
 * reloadData. Selected positions live in mChecked and survive rebuilds; positions past the new
 * count are dropped. Clicks update mChecked according to the check mode, then notify the select
 * and click listeners. onMeasure and onLayout use the same wrapping rule and the same 8dp gap
 * between tags and between lines.
 */
package com.lanlevel.app.view.evaluate;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * 标签流式布局：子 View 来自 ListAdapter，一行放不下就换行。
 * 选择模式：0 不选（只回调点击），1 单选，2 多选；选中的标签 setSelected(true)。
 */
public class FlowTagLayout extends ViewGroup {

    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    private ListAdapter mAdapter;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }

        @Override
        public void onInvalidated() {
            reloadData();
        }
    };
    private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;
    /**
     * A sorted set, so the list handed to the select listener is always in ascending position
     * order.
     */
    private final TreeSet<Integer> mChecked = new TreeSet<>();
    private OnTagClickListener mOnTagClickListener;
    private OnTagSelectListener mOnTagSelectListener;
    /**
     * Horizontal spacing between tags and vertical spacing between lines, 8dp rounded to whole
     * pixels.
     */
    private final int mGap;

    public FlowTagLayout(Context context) {
        this(context, null);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = (int) (8 * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTagCheckedMode(int tagMode) {
        mTagCheckMode = tagMode;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        mOnTagSelectListener = listener;
    }

    /**
     * Any earlier adapter's observer is removed so its changes stop triggering rebuilds, and the
     * selection is reset because its positions belonged to the old data.
     */
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mChecked.clear();
        mAdapter.registerDataSetObserver(mObserver);
        reloadData();
    }

    /**
     * 取消所有选中
     */
    public void clearAllOption() {
        mChecked.clear();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }

    /**
     * Every tag is created fresh through getView with no view to reuse, then gets its selected
     * state restored from mChecked and a click handler bound to its position.
     */
    private void reloadData() {
        removeAllViews();
        int count = mAdapter.getCount();
        // Drops selected positions that no longer exist: with 5 items, a stored selection of 3 and
        // 7 becomes just 3.
        mChecked.subSet(count, Integer.MAX_VALUE).clear();
        for (int i = 0; i < count; i++) {
            final int position = i;
            View tag = mAdapter.getView(i, null, this);
            tag.setSelected(mChecked.contains(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(v, position);
                }
            });
            addView(tag);
        }
    }

    /**
     * In single mode the old selection is cleared first, so tapping an unselected tag selects only
     * it, and tapping the selected one leaves nothing selected. In multi mode the tap just toggles
     * that tag. The select listener gets a copy of the set; the click listener runs in every mode,
     * after any selection change.
     */
    private void onTagClick(View tag, int position) {
        if (mTagCheckMode != FLOW_TAG_CHECKED_NONE) {
            boolean check = !mChecked.contains(position);
            if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
                clearAllOption();
            }
            if (check) {
                mChecked.add(position);
            } else {
                mChecked.remove(position);
            }
            tag.setSelected(check);
            if (mOnTagSelectListener != null) {
                mOnTagSelectListener.onItemSelect(this, new ArrayList<Integer>(mChecked));
            }
        }
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onItemClick(this, tag, position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An unspecified width means no wrapping, so every tag stays on one line.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, usedWidth = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Example with 300px of room, an 8px gap and tags 100, 120 and 90 wide: the second tag
            // fits at 228, but the third would reach 326, so it starts a new line and the height
            // grows by the first line's height plus the gap.
            if (lineWidth > 0 && lineWidth + mGap + w > maxWidth) {
                height += lineHeight + mGap;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? mGap : 0) + w;
            lineHeight = Math.max(lineHeight, h);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        // The last line is never closed inside the loop, so its height is added here along with
        // the vertical padding.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(
                widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                        : resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // This is the measure rule in another form: x already includes the left padding and a
            // trailing gap, so x + w > maxRight holds exactly when lineWidth + gap + w exceeds the
            // inner width.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mGap;
                lineHeight = 0;
            }
            child.layout(x + lp.leftMargin, y + lp.topMargin,
                    x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            // The gap is added after every tag, which is why the wrap test above compares x with
            // the left padding rather than zero.
            x += w + mGap;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Any other LayoutParams type is converted through generateLayoutParams(LayoutParams), so
        // the MarginLayoutParams casts in measure and layout always hold.
        return p instanceof MarginLayoutParams;
    }
}
