/*
 * Draws a vertical picker wheel by hand rather than hosting child views. Item views from the
 * adapter go into a detached LinearLayout, which is measured, laid out and drawn onto the canvas,
 * shifted so the current item sits between two divider lines at the centre. Touch input changes
 * mOffset while dragging and moves mCurrentItem by whole items. Every change goes through
 * changeCurrentItem, which notifies all listeners.
 */
package com.lanlevel.app.view.iosdialog.wheel.wheelcity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanlevel.app.view.iosdialog.wheel.wheelcity.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：当前项居中，上下拖动逐项切换，点击上/下方的项直接选中。
 * 每次切换（包括 setCurrentItem）都通知 OnWheelChangedListener，联动的下一级滚轮因此总能刷新。
 */
public class WheelView extends View {

    private static final int DEF_VISIBLE_ITEMS = 5;

    private AbstractWheelTextAdapter mAdapter;
    private int mCurrentItem = 0;
    private int mVisibleItems = DEF_VISIBLE_ITEMS;
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();

    /** 不挂到窗口上的项容器，只用来测量和绘制 */
    private final LinearLayout mItemsLayout;
    /**
     * Record which adapter and index range mItemsLayout currently holds, so onDraw rebuilds the
     * item views only when one of these changes.
     */
    private AbstractWheelTextAdapter mBuiltAdapter;
    private int mBuiltFirst, mBuiltLast;
    private int mItemHeight = 0;
    /** 拖动中内容的偏移（像素，向下为正） */
    private int mOffset = 0;
    private float mDownY, mLastY;
    private boolean mMoved;
    private final int mTouchSlop;
    private final Paint mLinePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemsLayout = new LinearLayout(context);
        mItemsLayout.setOrientation(LinearLayout.VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLinePaint.setColor(0xFFDDDDDD);
        // The divider lines are 1dp thick.
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /**
     * 显示的行数；0 表示按控件高度
     */
    public void setVisibleItems(int count) {
        mVisibleItems = count;
        requestLayout();
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        mAdapter = adapter;
        // Clearing the built adapter and cached height forces the next draw to rebuild the items
        // and re-measure the row height.
        mBuiltAdapter = null;
        mItemHeight = 0;
        mOffset = 0;
        // Clamps the current index into the new range without notifying listeners; an empty
        // adapter gives min(i, -1) = -1, which becomes 0.
        mCurrentItem = Math.max(0, Math.min(mCurrentItem, adapter.getItemsCount() - 1));
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        if (mAdapter == null || index < 0 || index >= mAdapter.getItemsCount()) {
            return;
        }
        mOffset = 0;
        changeCurrentItem(index);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    private void changeCurrentItem(int index) {
        int old = mCurrentItem;
        mCurrentItem = index;
        for (OnWheelChangedListener listener : mChangingListeners) {
            listener.onChanged(this, old, index);
        }
    }

    /**
     * The row height comes from measuring item 0 unconstrained and is cached. The 40dp fallback is
     * not stored, so measurement is retried on each call until a real height is found.
     */
    private int getItemHeight() {
        if (mItemHeight == 0) {
            if (mAdapter != null && mAdapter.getItemsCount() > 0) {
                View item = mAdapter.getItem(0, null, mItemsLayout);
                item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                mItemHeight = item.getMeasuredHeight();
            }
            if (mItemHeight == 0) {
                return (int) (40 * getResources().getDisplayMetrics().density);
            }
        }
        return mItemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row count falls back to 5 when it is set to 0 or below; the requested height is row
        // height × rows.
        int rows = mVisibleItems > 0 ? mVisibleItems : DEF_VISIBLE_ITEMS;
        int minWidth = (int) (80 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(minWidth, widthMeasureSpec),
                resolveSize(getItemHeight() * rows, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = getItemHeight();
        int center = getHeight() / 2;
        if (mAdapter != null && mAdapter.getItemsCount() > 0) {
            // Builds items within a margin of two rows beyond the half-height. Example: height 200
            // and row height 40 give center 100 and half 4; with current item 10 that is items
            // 6–14, clamped to the adapter's range.
            int half = center / itemHeight + 2;
            int first = Math.max(0, mCurrentItem - half);
            int last = Math.min(mAdapter.getItemsCount() - 1, mCurrentItem + half);
            if (mBuiltAdapter != mAdapter || first != mBuiltFirst || last != mBuiltLast) {
                mItemsLayout.removeAllViews();
                for (int i = first; i <= last; i++) {
                    mItemsLayout.addView(mAdapter.getItem(i, null, mItemsLayout),
                            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
                }
                mBuiltAdapter = mAdapter;
                mBuiltFirst = first;
                mBuiltLast = last;
            }
            mItemsLayout.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mItemsLayout.layout(0, 0, getWidth(), mItemsLayout.getMeasuredHeight());
            canvas.save();
            canvas.clipRect(0, 0, getWidth(), getHeight());
            // Shifts the strip so the current item's top lands at center − itemHeight/2. With the
            // numbers above, 100 − 20 − 4×40 = −80, so item 10 (fifth in the strip) spans 80–120,
            // between the two divider lines.
            canvas.translate(0, center - itemHeight / 2 - (mCurrentItem - first) * itemHeight + mOffset);
            mItemsLayout.draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, mLinePaint);
        canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, mLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mAdapter == null || mAdapter.getItemsCount() == 0) {
            return true;
        }
        int itemHeight = getItemHeight();
        int count = mAdapter.getItemsCount();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = event.getY();
                mMoved = false;
                // Stops parents from taking over the vertical drag once the wheel has the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mOffset += (int) (event.getY() - mLastY);
                mLastY = event.getY();
                // A tap becomes a drag once the finger has travelled more than the system touch
                // slop from where it went down.
                if (Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mMoved = true;
                }
                int target = mCurrentItem;
                // Each half row of drag moves the selection one item. Example with row height 40:
                // an offset of 25 passes 20, so the selection moves up one item and the offset
                // becomes −15. At either end the offset is capped at ±20, so the wheel cannot be
                // dragged past its first or last item.
                while (mOffset > itemHeight / 2 && target > 0) {
                    target--;
                    mOffset -= itemHeight;
                }
                while (mOffset < -itemHeight / 2 && target < count - 1) {
                    target++;
                    mOffset += itemHeight;
                }
                mOffset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, mOffset));
                if (target != mCurrentItem) {
                    changeCurrentItem(target);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (!mMoved) {
                    // Maps the tap to the row under the finger. Example: height 200, row height
                    // 40, tap at y = 170 gives (170 − 100)/40 = 1.75, which rounds to 2, so the
                    // item two below the current one is selected if it exists.
                    int tapped = mCurrentItem + Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    if (tapped != mCurrentItem && tapped >= 0 && tapped < count) {
                        changeCurrentItem(tapped);
                    }
                }
                mOffset = 0;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                mOffset = 0;
                invalidate();
                break;
        }
        // Every event is consumed, even with no adapter, so the whole gesture is always delivered
        // here.
        return true;
    }
}
