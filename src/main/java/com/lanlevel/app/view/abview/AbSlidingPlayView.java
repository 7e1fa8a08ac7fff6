/*
 * Builds an image-carousel style pager: an internal ViewPager shows the views in mViews, with a
 * row of dots pinned to the bottom. addViews and removeAllViews change mViews, refresh the adapter
 * and rebuild the dots. A page-change listener keeps the highlighted dot in step. Autoplay is a
 * self-reposting Runnable on a main-thread Handler; mPlaying records whether it should be running,
 * and touch and attach/detach events pause or resume it.
 */
package com.lanlevel.app.view.abview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager 显示加入的 View，底部圆点指示当前页，可自动播放，点击页回调位置。
 */
public class AbSlidingPlayView extends FrameLayout {

    /**
     * Delay in milliseconds between automatic page turns.
     */
    private static final long PLAY_INTERVAL = 5000;

    private final ViewPager mViewPager;
    private final LinearLayout mPageLine;
    private final List<View> mViews = new ArrayList<>();
    private final PagerAdapter mAdapter;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AbOnItemClickListener mOnItemClickListener;
    /** 0：到头后反向播放；1：到最后一页后回到第一页循环 */
    private int mPlayType = 0;
    private boolean mPlaying = false;
    private boolean mForward = true;

    /**
     * Advances one page and always reschedules itself, even when there are too few pages to move.
     * With 3 pages in back-and-forth mode: from page 2 it turns back to 1, and from page 0 it goes
     * forward to 1. In loop mode, page 2 goes to (2+1)%3 = 0.
     */
    private final Runnable mPlayRunnable = new Runnable() {
        @Override
        public void run() {
            int count = mViews.size();
            if (count > 1) {
                int current = mViewPager.getCurrentItem();
                int next;
                if (mPlayType == 1) {
                    next = (current + 1) % count;
                } else {
                    if (current == count - 1) {
                        mForward = false;
                    } else if (current == 0) {
                        mForward = true;
                    }
                    next = mForward ? current + 1 : current - 1;
                }
                // Animation is turned off only when loop mode wraps back to page 0, so the pager
                // jumps instead of scrolling back across every page.
                mViewPager.setCurrentItem(next, next != 0 || mPlayType != 1);
            }
            mHandler.postDelayed(this, PLAY_INTERVAL);
        }
    };

    public AbSlidingPlayView(Context context) {
        this(context, null);
    }

    public AbSlidingPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            // A view can have only one parent, so it is detached from any earlier container before
            // being added here.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = mViews.get(position);
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page, which is what
            // lets addViews and removeAllViews take effect.
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
            }
        });
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mPageLine = new LinearLayout(context);
        mPageLine.setOrientation(LinearLayout.HORIZONTAL);
        int pad = dp(6);
        mPageLine.setPadding(pad, pad, pad, pad);
        // Bottom-centred by default; setPageLineHorizontalGravity changes only the horizontal
        // part.
        LayoutParams lineParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(mPageLine, lineParams);
    }

    /**
     * 播放方式：0 往返，1 循环
     */
    public void setPlayType(int playType) {
        mPlayType = playType;
    }

    /**
     * 指示圆点的水平位置（Gravity.LEFT / CENTER_HORIZONTAL / RIGHT）
     */
    public void setPageLineHorizontalGravity(int horizontalGravity) {
        LayoutParams params = (LayoutParams) mPageLine.getLayoutParams();
        params.gravity = Gravity.BOTTOM | horizontalGravity;
        mPageLine.setLayoutParams(params);
    }

    public int getCount() {
        return mViews.size();
    }

    /**
     * Each view's index is taken from mViews.size() before it is added, so indices keep counting
     * across calls: adding 2 views and then 3 more gives positions 0–1 and then 2–4. Each view's
     * click listener is replaced.
     */
    public void addViews(List<View> views) {
        for (View view : views) {
            final int position = mViews.size();
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(position);
                    }
                }
            });
            mViews.add(view);
        }
        mAdapter.notifyDataSetChanged();
        rebuildPageLine();
    }

    /**
     * 清空所有页（而不是移除内部的 ViewPager）
     */
    @Override
    public void removeAllViews() {
        mViews.clear();
        mAdapter.notifyDataSetChanged();
        rebuildPageLine();
    }

    public void setOnItemClickListener(AbOnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Removing any pending callback first keeps repeated calls from stacking up several timers.
     */
    public void startPlay() {
        mHandler.removeCallbacks(mPlayRunnable);
        mPlaying = true;
        mHandler.postDelayed(mPlayRunnable, PLAY_INTERVAL);
    }

    public void stopPlay() {
        mPlaying = false;
        mHandler.removeCallbacks(mPlayRunnable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 没有给定高度时（wrap_content / ScrollView 中）取第一页的高度
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && !mViews.isEmpty()) {
            // The first page is measured with an unconstrained height, and that height is then
            // forced as EXACTLY, so the carousel takes the first page's natural height.
            View first = mViews.get(0);
            first.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(first.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时暂停自动播放
        if (mPlaying) {
            // Lifting the finger or cancelling restarts the full interval, so a page never turns
            // right after the user lets go.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                mHandler.removeCallbacks(mPlayRunnable);
            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                mHandler.removeCallbacks(mPlayRunnable);
                mHandler.postDelayed(mPlayRunnable, PLAY_INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only resumes if playback was started; the detach below removes the callback without
        // clearing mPlaying, so a detached carousel restarts when attached again.
        if (mPlaying) {
            mHandler.removeCallbacks(mPlayRunnable);
            mHandler.postDelayed(mPlayRunnable, PLAY_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mPlayRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * Creates one dot of 7dp with 3dp margins on each side for every page, and hides the whole row
     * when there are fewer than two pages.
     */
    private void rebuildPageLine() {
        mPageLine.removeAllViews();
        int size = dp(7);
        for (int i = 0; i < mViews.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = params.rightMargin = dp(3);
            mPageLine.addView(point, params);
        }
        mPageLine.setVisibility(mViews.size() > 1 ? VISIBLE : GONE);
        selectPoint(mViewPager.getCurrentItem());
    }

    /**
     * A new oval drawable is made for each dot on every call: opaque white for the current page,
     * half-transparent white for the rest.
     */
    private void selectPoint(int position) {
        for (int i = 0; i < mPageLine.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            mPageLine.getChildAt(i).setBackground(dot);
        }
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 7dp gives 19.25 + 0.5 and becomes 19.
     */
    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
