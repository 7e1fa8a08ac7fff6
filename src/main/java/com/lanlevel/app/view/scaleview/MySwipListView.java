/*
 * Adds swipe-to-reveal to the pull list. On DOWN, interception picks the data row under the
 * finger, then claims the gesture once the drag turns clearly horizontal. onTouchEvent scrolls
 * that row's content left by up to 80dp and, on release, snaps it open or shut. The open row is
 * remembered and closed when a later touch lands anywhere else.
 */
package com.lanlevel.app.view.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lanlevel.app.view.xlistview.XListView;

/**
 * 左滑显示删除按钮的 XListView：行内右侧宽 getRightViewWidth() 的区域平时在屏幕外，
 * 向左滑动把整行 scrollX 拉开露出它，松手时按过半与否打开或收起。
 */
public class MySwipListView extends XListView {

    private final int mRightViewWidth;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    /**
     * Row scrollX at DOWN, so dragging an already open row starts from its open offset.
     */
    private int mDownScrollX;
    private boolean mSwiping;
    private View mTouchedRow;
    private View mOpenedRow;

    public MySwipListView(Context context) {
        this(context, null);
    }

    public MySwipListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRightViewWidth = dp(80);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 右侧（删除）区域的宽度
     */
    public int getRightViewWidth() {
        return mRightViewWidth;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                mTouchedRow = rowAt((int) mDownX, (int) mDownY);
                // A touch on another row, a header or the footer first closes the open row.
                if (mOpenedRow != null && mOpenedRow != mTouchedRow) {
                    mOpenedRow.scrollTo(0, 0);
                    mOpenedRow = null;
                }
                mDownScrollX = mTouchedRow != null ? mTouchedRow.getScrollX() : 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isHorizontalSwipe(ev)) {
                    // Returning true takes the rest of the gesture away from the row's children.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (isHorizontalSwipe(ev)) {
                    // The offset grows as the finger moves left and is clamped to 0..width.
                    // Example: width 160 px, DOWN at x 300 on a closed row, finger now at 200,
                    // gives 100.
                    int x = (int) (mDownScrollX + mDownX - ev.getX());
                    mTouchedRow.scrollTo(Math.max(0, Math.min(mRightViewWidth, x)), 0);
                    // Skipping super keeps XListView from pulling its header or footer during a
                    // swipe.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    // Opens only past half: 100 px with width 160 exceeds 80, so the row snaps to
                    // 160.
                    boolean open = mTouchedRow.getScrollX() > mRightViewWidth / 2;
                    mTouchedRow.scrollTo(open ? mRightViewWidth : 0, 0);
                    mOpenedRow = open ? mTouchedRow : null;
                    // A CANCEL copy lets the list end its own press and click handling for this
                    // gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        if (!mSwiping && mTouchedRow != null) {
            float dx = Math.abs(ev.getX() - mDownX);
            float dy = Math.abs(ev.getY() - mDownY);
            // Needs more than the touch slop sideways and more than twice the vertical motion;
            // once true, it stays true until release.
            mSwiping = dx > mTouchSlop && dx > dy * 2;
        }
        return mSwiping;
    }

    /**
     * 手指下的数据行（头部、底部不算）
     */
    private View rowAt(int x, int y) {
        int position = pointToPosition(x, y);
        // Headers, the footer and empty space give null, so nothing swipes there.
        if (position == INVALID_POSITION || position < getHeaderViewsCount()
                || position >= getCount() - getFooterViewsCount()) {
            return null;
        }
        return getChildAt(position - getFirstVisiblePosition());
    }
}
