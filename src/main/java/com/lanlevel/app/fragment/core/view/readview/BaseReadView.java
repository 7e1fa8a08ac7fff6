/*
 * Custom View that shows the pages drawn by PageFactory and animates page turns. Both touch input
 * and the public nextPage and prePage go through turnPage. turnPage has the factory move a page,
 * draws the new page into the second bitmap and starts a 300 ms Scroller run. onDraw then passes
 * each frame's offset to the subclass's drawTurn until computeScroll sees the run end. Factory
 * content is drawn only after open has set isPrepared, which happens via init, initCacheData,
 * jumpToChapter or setPosition.
 */
package com.lanlevel.app.fragment.core.view.readview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.quanenor.api.ApiClient;
import com.quanenor.api.table.Book_itemTable;
import com.lanlevel.app.fragment.core.manager.SettingManager;
import com.lanlevel.app.fragment.core.manager.ThemeManager;
import com.lanlevel.tframework.utils.CommonSharedPreferencesUtil;

import java.util.List;

/**
 * 阅读页：显示 PageFactory 画出的当前页。点击左/右三分之一或左右滑动翻页，点击中间回调 onCenterClick。
 * 翻页时旧页在 mCurPageBitmap、新页在 mNextPageBitmap，子类决定翻页动画怎么画。
 */
public abstract class BaseReadView extends View {

    protected int mScreenWidth;
    protected int mScreenHeight;

    public Bitmap mCurPageBitmap;
    public Bitmap mNextPageBitmap;
    public Canvas mCurrentPageCanvas;
    public Canvas mNextPageCanvas;
    // 是否已打开章节
    public boolean isPrepared = false;

    protected PageFactory pagefactory;
    protected OnReadStateChangeListener listener;
    protected Scroller mScroller;
    // 翻页动画方向：1 下一页，-1 上一页，0 没有动画
    protected int mDirection = 0;
    private float downX;
    private int touchSlop;

    public BaseReadView(ApiClient apiClient, Context context, String bookId, List<Book_itemTable> chaptersList,
                        OnReadStateChangeListener listener, Book_itemTable bookItemTable, Canvas canvas) {
        super(context);
        this.listener = listener;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        // The bitmaps are created before the factory, so both page canvases exist before anything
        // is drawn.
        createPages();
        pagefactory = new PageFactory(apiClient, context, bookId, bookItemTable, listener, this,
                mScreenWidth, mScreenHeight, SettingManager.getInstance().getReadFontSize());
        mScroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private void createPages() {
        mCurPageBitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.ARGB_8888);
        mNextPageBitmap = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.ARGB_8888);
        mCurrentPageCanvas = new Canvas(mCurPageBitmap);
        mNextPageCanvas = new Canvas(mNextPageBitmap);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes and unchanged sizes are skipped, so the bitmaps are not reallocated on every
        // layout pass.
        if (w > 0 && h > 0 && (w != mScreenWidth || h != mScreenHeight)) {
            mScreenWidth = w;
            mScreenHeight = h;
            createPages();
            pagefactory.setSize(w, h);
            drawCurrentPage();
        }
    }

    /**
     * 画翻页过程
     *
     * @param direction 1 翻到下一页，-1 翻到上一页
     * @param offset    已移动的距离，0 到 mScreenWidth
     */
    protected abstract void drawTurn(Canvas canvas, int direction, int offset);

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDirection == 0) {
            canvas.drawBitmap(mCurPageBitmap, 0, 0, null);
        } else {
            // The Scroller's x runs from 0 to mScreenWidth during a turn, giving drawTurn its
            // offset in pixels.
            drawTurn(canvas, mDirection, mScroller.getCurrX());
        }
    }

    @Override
    public void computeScroll() {
        if (mDirection == 0) {
            return;
        }
        // computeScroll is called while drawing; as long as the scroller is running, posting
        // another invalidate keeps the animation going.
        if (mScroller.computeScrollOffset()) {
            postInvalidate();
        } else {
            // The direction is cleared before drawCurrentPage repaints the current bitmap, so
            // onDraw goes back to showing the static page.
            mDirection = 0;
            drawCurrentPage();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
                float dx = e.getX() - downX;
                // Moves beyond the touch slop count as swipes: a left swipe (dx < 0) goes forward
                // and a right swipe goes back. Shorter moves are taps judged by where the finger
                // went down; on a 1080 px wide screen, x below 360 goes back, x above 720 goes
                // forward, and anything else is a center click.
                if (Math.abs(dx) > touchSlop) {
                    turnPage(dx < 0 ? 1 : -1);
                } else if (downX < mScreenWidth / 3f) {
                    turnPage(-1);
                } else if (downX > mScreenWidth * 2 / 3f) {
                    turnPage(1);
                } else {
                    listener.onCenterClick();
                }
                break;
        }
        // Always consuming the event keeps the ACTION_UP of the same gesture coming to this view.
        return true;
    }

    private void turnPage(int direction) {
        // onFlip is reported even when no chapter is open and no page turns.
        listener.onFlip();
        if (!isPrepared) {
            return;
        }
        if (mDirection != 0) { // 上一次翻页动画未结束
            // Cutting the running turn short and redrawing the current canvas makes the new turn
            // start from a finished page rather than from mid-animation.
            mScroller.abortAnimation();
            mDirection = 0;
            pagefactory.onDraw(mCurrentPageCanvas);
        }
        boolean turned = direction > 0 ? pagefactory.nextPage(mCurrentPageCanvas) : pagefactory.prePage(mCurrentPageCanvas);
        // When the factory reports false, no animation starts and mDirection stays 0.
        if (!turned) {
            return;
        }
        pagefactory.onDraw(mNextPageCanvas);
        mDirection = direction;
        mScroller.startScroll(0, 0, mScreenWidth, 0, 300);
        postInvalidate();
    }

    protected void drawCurrentPage() {
        // Before a chapter is open, only an invalidate happens, so the view shows whatever the
        // current bitmap already holds.
        if (isPrepared) {
            pagefactory.onDraw(mCurrentPageCanvas);
        }
        postInvalidate();
    }

    // 夜间模式使用夜间背景
    private void setPageTheme(int theme) {
        // The isNight flag in CommonSharedPreferencesUtil overrides the requested theme with
        // ThemeManager.NIGHT.
        pagefactory.setTheme(CommonSharedPreferencesUtil.getInstance().getBoolean("isNight", false) ? ThemeManager.NIGHT : theme);
    }

    private void open(Book_itemTable bookItemTable, int startPos) {
        pagefactory.openChapter(bookItemTable, startPos);
        // isPrepared is set after openChapter and before drawing, so drawCurrentPage paints the
        // chapter that was just opened.
        isPrepared = true;
        drawCurrentPage();
    }

    /**
     * 首次打开章节，回到上次在该章节读到的位置
     */
    public void init(int theme, int chapter, int maxChapter, Book_itemTable bookItemTable) {
        setPageTheme(theme);
        pagefactory.setChapter(chapter);
        open(bookItemTable, pagefactory.getSavedPos(bookItemTable));
    }

    /**
     * 打开缓存的当前阅读章节，回到上次读到的位置
     */
    public void initCacheData(int theme, String bookId, Book_itemTable bookItemTable) {
        setPageTheme(theme);
        open(bookItemTable, pagefactory.getSavedPos(bookItemTable));
    }

    /**
     * 跳到章节首页；正在显示该章节时停留在当前页
     */
    public void jumpToChapter(int theme, int chapter, int maxChapter, Book_itemTable bookItemTable) {
        setPageTheme(theme);
        pagefactory.setChapter(chapter);
        if (isPrepared && pagefactory.isShowing(bookItemTable)) {
            pagefactory.setBookItemTable(bookItemTable);
            drawCurrentPage();
        } else {
            open(bookItemTable, 0);
        }
    }

    /**
     * 跳到书签位置
     *
     * @param position {章节序号, 开始位置, 结束位置}
     */
    public void setPosition(int[] position, int maxChapter, Book_itemTable bookItemTable) {
        // position[0] is used as the chapter and position[1] as the start; position[2] is not read
        // here.
        pagefactory.setChapter(position[0]);
        open(bookItemTable, position[1]);
        pagefactory.onCacheReadListener(pagefactory.bookId, "" + pagefactory.currentChapter, bookItemTable);
    }

    /**
     * 加载的下一章：从首页画在 canvas 上
     */
    public void setCanvas(Canvas canvas, Book_itemTable bookItemTable) {
        // This draws into the canvas passed in rather than into mCurrentPageCanvas, and it does
        // not set isPrepared.
        pagefactory.openChapter(bookItemTable, 0);
        pagefactory.onDraw(canvas, bookItemTable);
        postInvalidate();
    }

    /**
     * 加载的上一章：显示最后一页
     */
    public void setRfreshPrePage(Book_itemTable bookItemTable) {
        // Integer.MAX_VALUE as the start position is how the last page of the chapter is
        // requested.
        pagefactory.openChapter(bookItemTable, Integer.MAX_VALUE);
        drawCurrentPage();
    }

    public void nextPage() {
        turnPage(1);
    }

    public void prePage() {
        turnPage(-1);
    }

    /**
     * @return {章节序号, 当前页开始位置, 结束位置}
     */
    public int[] getReadPos() {
        return pagefactory.getPosition();
    }

    public String getHeadLine() {
        return pagefactory.getHeadLineStr();
    }

    public boolean getFactoryComplete() {
        return pagefactory.isComplete;
    }

    public void setFactoryComplete() {
        pagefactory.isComplete = true;
    }

    public boolean getFactoryUpComplete() {
        return pagefactory.isUpComplete;
    }

    public void setFactoryUpComplete() {
        pagefactory.isUpComplete = true;
    }

    public void setTitle(String title) {
        // 已打开章节时标题随章节切换
        if (!isPrepared) {
            pagefactory.setTitle(title);
        }
    }

    public void setBookItemTable(Book_itemTable bookItemTable) {
        // 只更新正在显示的章节，换章由 init/jumpToChapter/setPosition/setCanvas 完成
        if (!isPrepared || pagefactory.isShowing(bookItemTable)) {
            pagefactory.setBookItemTable(bookItemTable);
        }
    }

    public void setFontSize(int fontSizePx) {
        // The size is saved before the relayout, so the next view built reads it back through
        // getReadFontSize.
        SettingManager.getInstance().saveFontSize(fontSizePx);
        pagefactory.setTextFont(fontSizePx);
        drawCurrentPage();
    }

    public void setTextColor(int textColor, int titleColor) {
        pagefactory.setTextColor(textColor, titleColor);
        drawCurrentPage();
    }

    public void setTheme(int theme) {
        pagefactory.setTheme(theme);
        drawCurrentPage();
    }

    public void setBattery(int battery) {
        pagefactory.setBattery(battery);
        drawCurrentPage();
    }

    public void setTime(String time) {
        pagefactory.setTime(time);
        drawCurrentPage();
    }
}
