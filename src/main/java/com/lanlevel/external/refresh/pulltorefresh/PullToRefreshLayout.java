/*
 * Wraps one scrollable child, declared first in XML, and lets it be dragged past its top or bottom
 * edge to trigger refresh or load-more. onInterceptTouchEvent takes the gesture once the finger
 * passes the touch slop toward an edge the child can't scroll past. onTouchEvent then sizes the
 * head or footer and shifts the child by the damped distance. Release at or past 60dp calls the
 * listener and holds the edge open, ignoring touches, until finishRefresh or finishLoadMore
 * collapses it.
 */
package com.lanlevel.external.refresh.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lanlevel.external.refresh.pulltorefresh.view.FooterView;
import com.lanlevel.external.refresh.pulltorefresh.view.HeadView;

/**
 * 包裹一个可滚动子View的下拉刷新/上拉加载布局。
 * 子View已在顶部时下拉，超过头部高度松手调用refresh()；已在底部时上拉，超过底部高度松手调用loadMore()。
 */
public class PullToRefreshLayout extends FrameLayout {

    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;
    /** 阻尼：手指移动距离与拉出距离之比 */
    private static final float DAMPING = 2f;

    private HeadView headView;
    private FooterView footerView;
    private View childView;
    private BaseRefreshListener refreshListener;

    private boolean canRefresh = true;
    private boolean canLoadMore = true;
    private boolean isRefreshing;
    private boolean isLoadingMore;

    private final int touchSlop;
    /**
     * Trigger distance in pixels, and also the height held open while loading; 60dp is 180 px at
     * density 3.
     */
    private final float totalDistance;
    private float downY;
    private float pullDistance;
    /**
     * Direction is chosen once per gesture, on the first move past the slop.
     */
    private int pullMode = PULL_NONE;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        totalDistance = 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The XML child must exist. Head and footer are added after it, so they draw over it.
        childView = getChildAt(0);
        headView = DefaultRefreshView.header(getContext());
        footerView = DefaultRefreshView.footer(getContext());
        // Both start at height 0, pinned to the top and bottom edges.
        addView(headView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
        addView(footerView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.BOTTOM));
    }

    public void setRefreshListener(BaseRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /**
     * 刷新结束，收起头部
     */
    public void finishRefresh() {
        // Returns early when no refresh is running, so extra calls do nothing.
        if (!isRefreshing) {
            return;
        }
        headView.finishing(totalDistance, totalDistance);
        isRefreshing = false;
        setPull(headView.getView(), 0, 0);
        headView.normal();
    }

    /**
     * 加载结束，收起底部
     */
    public void finishLoadMore() {
        if (!isLoadingMore) {
            return;
        }
        footerView.finishing(totalDistance, totalDistance);
        isLoadingMore = false;
        setPull(footerView.getView(), 0, 0);
        footerView.normal();
    }

    private boolean canPullDown() {
        // A pull needs a listener, so release can call it without a null check.
        // canScrollVertically(-1) being false means the child is at its top.
        return canRefresh && refreshListener != null && !childView.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return canLoadMore && refreshListener != null && !childView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While loading, every touch goes straight to the child.
        if (isRefreshing || isLoadingMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullMode = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Claims the gesture only for a move past the slop toward an edge that allows
                // pulling.
                return (dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isRefreshing || isLoadingMore) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullMode = PULL_NONE;
                // Claims DOWN when no child did, so this layout receives the following moves.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (pullMode == PULL_NONE) {
                    if (dy > touchSlop && canPullDown()) {
                        pullMode = PULL_DOWN;
                        headView.begin();
                    } else if (dy < -touchSlop && canPullUp()) {
                        pullMode = PULL_UP;
                        footerView.begin();
                    }
                }
                if (pullMode == PULL_DOWN) {
                    // Distance is measured from DOWN, halved and clamped at 0. At density 3, a 400
                    // px finger move gives 200, past 180, so the hint switches to release.
                    pullDistance = Math.max(0, dy / DAMPING);
                    setPull(headView.getView(), pullDistance, pullDistance);
                    headView.progress(pullDistance, totalDistance);
                } else if (pullMode == PULL_UP) {
                    pullDistance = Math.max(0, -dy / DAMPING);
                    // Pulling up shifts the child up by the same amount the footer grows.
                    setPull(footerView.getView(), pullDistance, -pullDistance);
                    footerView.progress(pullDistance, totalDistance);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
        }
        return true;
    }

    private void release(boolean up) {
        // Only an UP whose last pull is at or past the trigger counts; a CANCEL always collapses.
        boolean reached = up && pullDistance >= totalDistance;
        if (pullMode == PULL_DOWN) {
            if (reached) {
                isRefreshing = true;
                // Snaps to exactly the trigger height while refreshing.
                setPull(headView.getView(), totalDistance, totalDistance);
                headView.loading();
                refreshListener.refresh();
            } else {
                setPull(headView.getView(), 0, 0);
                headView.normal();
            }
        } else if (pullMode == PULL_UP) {
            if (reached) {
                isLoadingMore = true;
                setPull(footerView.getView(), totalDistance, -totalDistance);
                footerView.loading();
                refreshListener.loadMore();
            } else {
                setPull(footerView.getView(), 0, 0);
                footerView.normal();
            }
        }
        // Reset so the next gesture picks a direction anew.
        pullMode = PULL_NONE;
    }

    /**
     * 设置头部/底部露出的高度，并平移子View
     */
    private void setPull(View edge, float height, float childOffset) {
        edge.getLayoutParams().height = (int) height;
        edge.requestLayout();
        // Translation moves the child on screen without changing its layout bounds.
        childView.setTranslationY(childOffset);
    }
}
