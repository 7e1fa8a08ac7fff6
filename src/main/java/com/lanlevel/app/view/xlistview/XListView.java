/*
 * A ListView whose header triggers a refresh when pulled down and whose footer triggers load-more
 * when pulled up or tapped. Moves grow the header container's height or the footer's bottom
 * padding. On release, the list either fires the listener and shows a loading hint, or collapses.
 * Each operation stays loading, ignoring new pulls of its kind, until the owner calls stopRefresh
 * or stopLoadMore. The footer is attached on the first setAdapter.
 */
package com.lanlevel.app.view.xlistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新、上拉（或点击底部）加载更多的 ListView。头部和底部在代码中创建。
 */
public class XListView extends ListView {

    /** 下拉时列表移动距离与手指移动距离之比 */
    private static final float OFFSET_RADIO = 1.8f;
    /**
     * Hint states: NORMAL is idle, READY means release would trigger, and LOADING means it did.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_LOADING = 2;

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener mListViewListener;
    /**
     * Raw Y of the previous event, or -1 after UP or CANCEL.
     */
    private float mLastY = -1;

    // 头部：内层容器的高度随下拉变化，内容贴底
    private final LinearLayout mHeaderView;
    private final LinearLayout mHeaderContainer;
    private final ProgressBar mHeaderProgress;
    private final TextView mHeaderHint;
    private final TextView mHeaderTime;
    /**
     * Height of the header content, and also the pull distance past which release starts a
     * refresh.
     */
    private final int mHeaderHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;

    // 底部：上拉时增加底部留白
    private final LinearLayout mFooterView;
    private final TextView mFooterHint;
    /**
     * Footer bottom padding past which release starts a load.
     */
    private final int mPullLoadDelta;
    private boolean mEnablePullLoad = false;
    private boolean mPullLoading = false;
    private boolean mFooterAdded = false;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderHeight = dp(60);
        mPullLoadDelta = dp(50);

        mHeaderView = new LinearLayout(context);
        mHeaderContainer = new LinearLayout(context);
        mHeaderContainer.setOrientation(LinearLayout.VERTICAL);
        // Gravity BOTTOM keeps the full-height content at the container's bottom, so a growing
        // container reveals it from the bottom up.
        mHeaderContainer.setGravity(Gravity.BOTTOM);
        LinearLayout headerContent = new LinearLayout(context);
        headerContent.setGravity(Gravity.CENTER);
        mHeaderProgress = new ProgressBar(context);
        mHeaderProgress.setVisibility(View.GONE);
        headerContent.addView(mHeaderProgress, new LinearLayout.LayoutParams(dp(28), dp(28)));
        LinearLayout headerTexts = new LinearLayout(context);
        headerTexts.setOrientation(LinearLayout.VERTICAL);
        headerTexts.setGravity(Gravity.CENTER);
        headerTexts.setPadding(dp(10), 0, 0, 0);
        mHeaderHint = newText(context, 14);
        mHeaderTime = newText(context, 12);
        mHeaderTime.setVisibility(View.GONE);
        headerTexts.addView(mHeaderHint);
        headerTexts.addView(mHeaderTime);
        headerContent.addView(headerTexts);
        mHeaderContainer.addView(headerContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
        // The container starts at height 0, hiding the header until it is pulled.
        mHeaderView.addView(mHeaderContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        setHeaderState(STATE_NORMAL);
        addHeaderView(mHeaderView, null, false);

        mFooterView = new LinearLayout(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterHint = newText(context, 14);
        mFooterView.addView(mFooterHint, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(48)));
        mFooterHint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // The hint stays hidden until setPullLoadEnable(true) is called.
        setPullLoadEnable(false);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // 底部放在最后，且只加一次
        if (!mFooterAdded) {
            mFooterAdded = true;
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (enable) {
            // Enabling also clears any loading flag and resets the hint text.
            mPullLoading = false;
            mFooterHint.setVisibility(View.VISIBLE);
            setFooterState(STATE_NORMAL);
        } else {
            mFooterHint.setVisibility(View.GONE);
        }
    }

    /**
     * 记下刷新时间，显示在头部
     */
    public void setRefreshTime() {
        mHeaderTime.setText("最近更新：" + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date()));
        mHeaderTime.setVisibility(View.VISIBLE);
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            // The flag is cleared before resetHeaderHeight so the animation collapses the header
            // to 0 instead of holding it open.
            mPullRefreshing = false;
            setHeaderState(STATE_NORMAL);
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            setFooterState(STATE_NORMAL);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Seeds mLastY when no DOWN reached here, so the first MOVE gives a delta of 0.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Delta from the previous event, not from DOWN, so each move adds only its own
                // step.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header wins at the top of the list. Once partly shown, it follows the finger
                // both ways; otherwise it only starts on a downward move.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    // Dividing by 1.8 damps the pull: 90 px of finger travel opens 50 px of
                    // header.
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (mEnablePullLoad && !mPullLoading && isAtBottom()
                        && (mFooterView.getPaddingBottom() > 0 || deltaY < 0)) {
                    // Upward moves give a negative delta, so negating it grows the padding.
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                // With the header in view, release starts a refresh if pulled past the header
                // height, then animates back either way.
                if (getFirstVisiblePosition() == 0 && getHeaderVisibleHeight() > 0) {
                    if (mEnablePullRefresh && !mPullRefreshing && getHeaderVisibleHeight() > mHeaderHeight) {
                        mPullRefreshing = true;
                        setHeaderState(STATE_LOADING);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    }
                    // Runs whether or not a refresh began; with mPullRefreshing set, it settles at
                    // the header height.
                    resetHeaderHeight();
                } else if (mFooterView.getPaddingBottom() > 0) {
                    if (mEnablePullLoad && mFooterView.getPaddingBottom() > mPullLoadDelta) {
                        startLoadMore();
                    }
                    // Footer padding drops to 0 at once, with no animation.
                    mFooterView.setPadding(0, 0, 0, 0);
                }
                break;
        }
        // Always passes the event on to ListView so normal scrolling and clicks still work.
        return super.onTouchEvent(ev);
    }

    private boolean isAtBottom() {
        // getCount includes the header and footer, so this holds when the last row, which is the
        // footer once attached, is on screen.
        return getLastVisiblePosition() == getCount() - 1;
    }

    private void startLoadMore() {
        // Prevents a second load from a tap plus a pull, and any load while disabled.
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        setFooterState(STATE_LOADING);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    private int getHeaderVisibleHeight() {
        return mHeaderContainer.getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContainer.getLayoutParams();
        // Clamped so pulling back past the start leaves a height of 0, never a negative one.
        lp.height = Math.max(0, height);
        mHeaderContainer.setLayoutParams(lp);
    }

    private void updateHeaderHeight(float delta) {
        setHeaderVisibleHeight((int) (getHeaderVisibleHeight() + delta));
        setHeaderState(getHeaderVisibleHeight() > mHeaderHeight ? STATE_READY : STATE_NORMAL);
        // Keeps the header row at the top while its height changes.
        setSelection(0);
    }

    /**
     * 松手后头部收回：刷新中停在头部高度，否则收起
     */
    private void resetHeaderHeight() {
        int from = getHeaderVisibleHeight();
        // Animates over 250 ms to mHeaderHeight while refreshing, otherwise to 0.
        ValueAnimator animator = ValueAnimator.ofInt(from, mPullRefreshing ? mHeaderHeight : 0);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void updateFooterHeight(float delta) {
        // Example at density 1 (trigger 50): padding 40 plus a 27 px upward move adds 15, giving
        // 55 and READY.
        int bottom = Math.max(0, (int) (mFooterView.getPaddingBottom() + delta));
        mFooterView.setPadding(0, 0, 0, bottom);
        setFooterState(bottom > mPullLoadDelta ? STATE_READY : STATE_NORMAL);
    }

    private void setHeaderState(int state) {
        mHeaderProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        mHeaderHint.setText(state == STATE_LOADING ? "正在加载..." : state == STATE_READY ? "松开刷新数据" : "下拉刷新");
    }

    private void setFooterState(int state) {
        mFooterHint.setText(state == STATE_LOADING ? "正在加载..." : state == STATE_READY ? "松开载入更多" : "查看更多");
    }

    private TextView newText(Context context, int sp) {
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        text.setTextColor(0xFF999999);
        text.setGravity(Gravity.CENTER);
        return text;
    }

    protected int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
