/*
 * Splits a chapter's text into pages that fit the view and font, draws the current page with its
 * title, battery, page number and clock, and saves the reading position after page turns. nextPage
 * and prePage move within the paginated chapter, then across chapters using copies cached in
 * SettingManager; when a neighbour is uncached, empty or an unpaid charged chapter, they hand the
 * turn to the listener or a coin check and return false. pageItem, content, pages and pageLines
 * form one pagination that relayout, openChapter and onDraw rebuild, while bookItemTable and
 * currentChapter name the chapter reported and saved as progress.
 */
package com.lanlevel.app.fragment.core.view.readview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.BookPay_itemRequest;
import com.quanenor.api.request.UserGetRequest;
import com.quanenor.api.response.UserGetResponse;
import com.quanenor.api.table.Book_itemTable;
import com.qddnovel.app.R;
import com.lanlevel.app.event.StatusEvent;
import com.lanlevel.app.fragment.core.manager.SettingManager;
import com.lanlevel.app.fragment.core.manager.ThemeManager;
import com.lanlevel.tframework.utils.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 章节分页与绘制：按屏幕大小和字号把章节正文分页，画出标题、正文、电量、页码和时间，记录阅读位置。
 * 翻过章节末尾/开头时从缓存取下一章/上一章，没有缓存时通知阅读页加载；收费章节交给阅读页购买。
 */
public class PageFactory {

    private Context mContext;
    private ApiClient apiClient;
    private OnReadStateChangeListener listener;
    // 显示页面的控件，异步绘制后刷新
    private View readView;

    /**
     * Key under which SettingManager caches this book's chapters and stores its reading progress.
     */
    String bookId;
    // 当前章节
    Book_itemTable bookItemTable;
    /**
     * Chapter number parsed from bookItemTable.chapter; it starts at 1 and keeps its old value
     * when the chapter string is not a number.
     */
    int currentChapter = 1;
    /**
     * Zero-based index into pages and pageLines; shown to the reader as currentPage + 1.
     */
    int currentPage = 0;
    // 自动订阅的下一章是否已翻开
    boolean isLoadAnim;
    // 下一章/上一章加载结束（未结束时不再翻到别的章节）
    boolean isComplete = true;
    boolean isUpComplete = true;

    // 已分页的章节和它的正文
    private Book_itemTable pageItem;
    /**
     * Text of pageItem, with null info turned into an empty string; every offset stored in pages
     * indexes into this string.
     */
    private String content = "";
    // 每页在正文中的起止位置 {start, end}
    private List<int[]> pages = new ArrayList<>();
    // 每页的各行文字
    private List<List<String>> pageLines = new ArrayList<>();

    private int mWidth;
    private int mHeight;
    private int marginWidth;
    private int marginHeight;
    private int mFontSize;
    private int mLineSpace;
    private int mTitleSize;
    private int mVisibleWidth;
    private int mLineCount;
    private Paint mPaint;
    private Paint mTitlePaint;
    private int theme = 4;
    private String title = "";
    private int battery = 100;
    private String time;

    public PageFactory(ApiClient apiClient, Context context, String bookId, Book_itemTable bookItemTable,
                       OnReadStateChangeListener listener, View readView, int width, int height, int fontSize) {
        this.apiClient = apiClient;
        this.mContext = context;
        this.bookId = bookId;
        this.bookItemTable = bookItemTable;
        this.listener = listener;
        this.readView = readView;
        mWidth = width;
        mHeight = height;
        // Margins and the 12dp header/footer text size must be set before setTextFont, because its
        // relayout uses them; pageItem is still null here, so that relayout only computes sizes.
        marginWidth = ScreenUtils.dpToPxInt(15);
        marginHeight = ScreenUtils.dpToPxInt(15);
        mTitleSize = ScreenUtils.dpToPxInt(12);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ContextCompat.getColor(context, R.color.chapter_content_day));
        mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTitlePaint.setTextSize(mTitleSize);
        mTitlePaint.setColor(ContextCompat.getColor(context, R.color.chapter_title_day));
        time = new SimpleDateFormat("HH:mm").format(new Date());
        setTextFont(fontSize);
    }

    public void setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        relayout();
    }

    public void setTextFont(int fontSize) {
        mFontSize = fontSize;
        // The line gap is two fifths of the font size in integer pixels, e.g. 40px text gives a
        // 16px gap.
        mLineSpace = fontSize * 2 / 5;
        mPaint.setTextSize(fontSize);
        relayout();
    }

    // 按当前大小和字号重新分页，停留在原来的位置
    private void relayout() {
        mVisibleWidth = mWidth - marginWidth * 2;
        int visibleHeight = mHeight - marginHeight * 2 - mTitleSize * 4;
        // n lines need n*font + (n-1)*gap pixels, hence the added gap; e.g. height 1000, font 40
        // and gap 16 give 1016 / 56 = 18 lines, which use 992px.
        mLineCount = Math.max(1, (visibleHeight + mLineSpace) / (mFontSize + mLineSpace));
        if (pageItem != null) {
            // The current page's start offset is read before paginate clears pages, then mapped to
            // the page holding that same character in the new layout; currentPage must be a valid
            // index here.
            int start = pages.get(currentPage)[0];
            paginate();
            currentPage = getPageOf(start);
            onPageChanged();
        }
    }

    // 把 pageItem 的正文按段落、行宽和每页行数分页
    private void paginate() {
        content = pageItem.info == null ? "" : pageItem.info;
        pages.clear();
        pageLines.clear();
        List<String> lines = new ArrayList<>();
        int pageStart = 0;
        int pos = 0;
        int length = content.length();
        // Each '\n' ends a paragraph; the newline itself is never drawn, because pos moves past
        // it.
        while (pos < length) {
            int paragraphEnd = content.indexOf('\n', pos);
            if (paragraphEnd < 0) {
                paragraphEnd = length;
            }
            int lineStart = pos;
            // A do-while so an empty paragraph (two newlines in a row) still yields one empty
            // line: breakLine returns lineStart unchanged, the empty string is added and the loop
            // ends.
            do {
                // A page is closed only when one more line is about to be added to a full page, so
                // its exclusive end equals the start of that line and of the next page; with 18
                // lines per page, the 19th line opens page 2.
                if (lines.size() == mLineCount) {
                    pages.add(new int[]{pageStart, lineStart});
                    pageLines.add(lines);
                    lines = new ArrayList<>();
                    pageStart = lineStart;
                }
                int lineEnd = breakLine(lineStart, paragraphEnd);
                lines.add(content.substring(lineStart, lineEnd));
                lineStart = lineEnd;
            } while (lineStart < paragraphEnd);
            pos = paragraphEnd + 1;
        }
        // The last page is always added, even for empty text (one page [0, 0] with no lines), so
        // pages is never empty after paginate.
        pages.add(new int[]{pageStart, length});
        pageLines.add(lines);
    }

    // 从 start 起一行能放下的文字的结束位置
    private int breakLine(int start, int end) {
        float width = 0;
        int i = start;
        while (i < end) {
            // Widths are summed one char at a time; the returned index is the first char that no
            // longer fits, used as an exclusive end.
            width += mPaint.measureText(content, i, i + 1);
            if (width > mVisibleWidth) {
                break;
            }
            i++;
        }
        // This keeps paginate's inner loop moving when a single char is wider than the visible
        // width.
        if (i == start && i < end) { // 至少放一个字
            i++;
        }
        return i;
    }

    // 正文位置 pos 所在的页
    private int getPageOf(int pos) {
        // Pages are in order with exclusive end offsets, so the first page whose end exceeds pos
        // holds it; e.g. with pages [0, 120) and [120, 250), pos 120 is on page 1.
        for (int i = 0; i < pages.size(); i++) {
            if (pos < pages.get(i)[1]) {
                return i;
            }
        }
        // Positions past the text, such as Integer.MAX_VALUE from prePage, land on the last page.
        return pages.size() - 1;
    }

    /**
     * 打开章节，显示正文位置 startPos 所在的页（超过末尾即最后一页）
     */
    public void openChapter(Book_itemTable item, int startPos) {
        // Sameness is object identity: the same instance only moves to startPos and reports a page
        // change, while any other instance is paginated and handled as a newly opened chapter.
        boolean opened = item == pageItem;
        setBookItemTable(item);
        setTitle(item.title);
        if (!opened) {
            pageItem = item;
            paginate();
        }
        currentPage = getPageOf(startPos);
        if (opened) {
            onPageChanged();
        } else {
            onChapterOpened();
        }
    }

    /**
     * 上次在该章节读到的位置，没读过为 0
     */
    public int getSavedPos(Book_itemTable item) {
        // Progress is {chapter, start, end} as written by onPageChanged; the start counts only
        // when the saved chapter equals item.chapter (a non-numeric chapter compares as
        // currentChapter), e.g. saved {12, 3400, 3650} with chapter "12" gives 3400.
        int[] progress = SettingManager.getInstance().getReadProgress(bookId);
        return progress != null && progress[0] == toInt(item.chapter, currentChapter) ? progress[1] : 0;
    }

    public boolean isShowing(Book_itemTable item) {
        // Unlike openChapter, this matches by id, so a different copy of the shown chapter also
        // counts.
        return pageItem != null && pageItem.id != null && pageItem.id.equals(item.id);
    }

    private void onChapterOpened() {
        SettingManager.getInstance().saveReadBookItem(bookId, bookItemTable);
        SettingManager.getInstance().saveLatestBookItem(bookId, bookItemTable);
        // The next chapter is preloaded only when next_id names one and it is not already cached.
        if (hasChapter(bookItemTable.next_id) && SettingManager.getInstance().getBookItem(bookId, bookItemTable.next_id) == null) {
            listener.preLoadNextChapterListener(bookId, bookItemTable.next_id, bookItemTable);
        }
        onPageChanged();
    }

    private void onPageChanged() {
        int[] position = getPosition();
        // Progress is saved on each page change, so reopening the book resumes at this page's
        // start offset.
        SettingManager.getInstance().saveReadProgress(bookId, position[0], position[1], position[2]);
        listener.onPageChanged(currentPage, pages.size());
        listener.onBookMarkExist(bookItemTable);
    }

    /**
     * 翻到下一页
     *
     * @param canvas 当前页的画布，下一章异步加载后画在上面
     * @return 是否已翻到新的一页
     */
    public boolean nextPage(Canvas canvas) {
        if (currentPage < pages.size() - 1) {
            currentPage++;
            onPageChanged();
            return true;
        }
        if (bookItemTable == null || !isComplete || !hasChapter(bookItemTable.next_id)) {
            return false;
        }
        Book_itemTable next = SettingManager.getInstance().getBookItem(bookId, bookItemTable.next_id);
        if (next == null) {
            // Further forward chapter turns are blocked until the load finishes; the flag "next"
            // holds neither "up" nor "-", so the listener opens the next chapter at its first
            // page.
            isComplete = false;
            listener.onChapterChanged(currentChapter + 1, 0, bookItemTable, "next", canvas);
            return false;
        }
        if (TextUtils.isEmpty(next.info)) {
            // A cached but empty chapter is reported as a failure; isComplete stays true, so the
            // next turn tries again.
            listener.onLoadChapterFailure(currentChapter, 0, bookItemTable, "next");
            return false;
        }
        // Both branches return false; with auto-pay the turn can still happen later inside
        // checkUserCoin, which sets isComplete back to true in every branch of its reply.
        if ("1".equals(next.is_free) && !"1".equals(next.is_pay)) { // 未购买的收费章节
            if ("1".equals(next.is_auto_pay)) {
                isComplete = false;
                checkUserCoin(canvas);
            } else {
                onChapterFreeByNoAutoPay(bookId, next);
            }
            return false;
        }
        // Cached, non-empty and free or bought: open it at offset 0, its first page, and report it
        // with the chapter number openChapter just updated.
        openChapter(next, 0);
        onCacheReadListener(bookId, "" + currentChapter, bookItemTable);
        return true;
    }

    /**
     * 翻到上一页，上一章从最后一页开始
     */
    public boolean prePage(Canvas canvas) {
        if (currentPage > 0) {
            currentPage--;
            onPageChanged();
            // Reaching page 0 preloads the previous chapter when it is not cached, so the next
            // backward turn can come straight from the cache.
            if (currentPage == 0 && hasChapter(bookItemTable.up_id)
                    && SettingManager.getInstance().getBookItem(bookId, bookItemTable.up_id) == null) {
                listener.preLoadUPChapterListener(bookId, bookItemTable.up_id, bookItemTable);
            }
            return true;
        }
        if (bookItemTable == null || !isUpComplete || !hasChapter(bookItemTable.up_id)) {
            return false;
        }
        Book_itemTable up = SettingManager.getInstance().getBookItem(bookId, bookItemTable.up_id);
        // Unlike nextPage, every unusable case (uncached, empty text, unpaid charged) goes to the
        // reading screen; "up-" asks for the previous chapter shown from its last page.
        if (up == null || TextUtils.isEmpty(up.info) || ("1".equals(up.is_free) && !"1".equals(up.is_pay))) {
            // 由阅读页加载（收费章节由阅读页提示购买）
            isUpComplete = false;
            listener.onChapterChanged(currentChapter - 1, 0, bookItemTable, "up-", canvas);
            return false;
        }
        // Integer.MAX_VALUE lies past any text, so getPageOf picks the last page.
        openChapter(up, Integer.MAX_VALUE);
        onCacheReadListener(bookId, "" + currentChapter, bookItemTable);
        return true;
    }

    // 自动订阅的收费章节：书币足够时翻开，否则提示购买或充值并关闭自动订阅
    private void checkUserCoin(final Canvas canvas) {
        // Runs asynchronously after nextPage has already returned false, with isComplete false
        // until one of the branches below sets it back.
        apiClient.doUserGet(new UserGetRequest(), new ApiClient.OnSuccessListener() {
            public void callback(JSONObject jsonobject) {
                UserGetResponse usergetresponse = new UserGetResponse(jsonobject);
                if (!TextUtils.isEmpty(usergetresponse.data.score)) {
                    // The price is read from bookItemTable, which at this point is still the
                    // chapter being left; an empty price is written as "0" and the next chapter
                    // opens without comparing coins.
                    if (TextUtils.isEmpty(bookItemTable.item_coin)) {
                        bookItemTable.item_coin = "0";
                        isLoadAnim = true;
                        currentPage = 0;
                        // Switch to the cached next chapter at its first page; onDraw sees an
                        // object other than pageItem, repaginates it and draws onto the canvas
                        // that nextPage received.
                        bookItemTable = SettingManager.getInstance().getBookItem(bookId, bookItemTable.next_id);
                        setTitle(bookItemTable.title);
                        setBookItemTable(bookItemTable);
                        onDraw(canvas, bookItemTable);
                        onCacheReadListener(bookId, "" + currentChapter, bookItemTable);
                        isComplete = true;
                        returnValue();
                        return;
                    } else if (Integer.parseInt(usergetresponse.data.score) >= Integer.parseInt(bookItemTable.item_coin)) {
                        isLoadAnim = true;
                        currentPage = 0;
                        bookItemTable = SettingManager.getInstance().getBookItem(bookId, bookItemTable.next_id);
                        setTitle(bookItemTable.title);
                        setBookItemTable(bookItemTable);
                        onDraw(canvas, bookItemTable);
                        onCacheReadListener(bookId, "" + currentChapter, bookItemTable);
                        isComplete = true;
                        returnValue();
                        return;
                    } else {
                        // Too few coins: stay on the current page, prompt purchase, post
                        // StatusEvent("OK") on EventBus and allow turns again.
                        isLoadAnim = false;
                        onChapterFreeByNoAutoPay(bookId, SettingManager.getInstance().getBookItem(bookId, bookItemTable.next_id));
                        isComplete = true;
                        EventBus.getDefault().post(new StatusEvent("OK"));
                        returnNoMoneyValue();
                        return;
                    }
                } else {
                    // No score in the reply: prompt recharge instead, again staying on the current
                    // page.
                    isLoadAnim = false;
                    EventBus.getDefault().post(new StatusEvent("OK"));
                    onChapterFreeByAutoPayNoMoney(bookId, SettingManager.getInstance().getBookItem(bookId, bookItemTable.next_id));
                    isComplete = true;
                    returnNoMoneyValue();
                    return;
                }
            }
        });
    }

    // 已翻开自动订阅的章节：购买该章节，记录进度并刷新页面
    boolean returnValue() {
        // The purchase request is sent but its reply is not awaited; the new chapter is recorded,
        // its next chapter preloaded and its progress saved right away.
        BookPay_itemRequest request = new BookPay_itemRequest();
        request.id = bookItemTable.id;
        apiClient.doBookPay_item(request, new ApiClient.OnSuccessListener() {
            public void callback(JSONObject jsonobject) {
            }
        });
        onChapterOpened();
        // postInvalidate schedules a redraw and may be called from any thread, which suits this
        // network callback path.
        readView.postInvalidate();
        return isLoadAnim;
    }

    // 书币不足：停留在当前页
    boolean returnNoMoneyValue() {
        readView.postInvalidate();
        return isLoadAnim;
    }

    void onCacheReadListener(String bookId, String chapter, Book_itemTable bookItemTable) {
        listener.onCacheReadListener(bookId, chapter, bookItemTable);
    }

    void onChapterFreeByNoAutoPay(String bookId, Book_itemTable bookItemTable) {
        listener.onChapterFreeByNoAutoPay(bookId, bookItemTable);
    }

    void onChapterFreeByAutoPayNoMoney(String bookId, Book_itemTable bookItemTable) {
        listener.onChapterFreeByAutoPayNoMoney(bookId, bookItemTable);
    }

    /**
     * 画当前页
     */
    public void onDraw(Canvas canvas) {
        // pageItem must already be set by openChapter or the two-argument onDraw.
        onDraw(canvas, pageItem);
    }

    /**
     * 画 bookItemTable 的当前页，换了章节时先重新分页
     */
    public void onDraw(Canvas canvas, Book_itemTable bookItemTable) {
        // Identity check as in openChapter; a different object is repaginated but currentPage is
        // kept, then clamped below because the new pagination may have fewer pages.
        if (bookItemTable != pageItem) {
            pageItem = bookItemTable;
            paginate();
        }
        currentPage = Math.min(currentPage, pages.size() - 1);
        canvas.drawBitmap(ThemeManager.getInstance().getPageBackground(mContext, theme, mWidth, mHeight), 0, 0, null);
        canvas.drawText(title, marginWidth, marginHeight + mTitleSize, mTitlePaint);
        // The first baseline sits below the title line plus a title-size gap; e.g. margin 45,
        // title 36 and font 40 give 45 + 72 + 40 = 157, and each further line adds font plus gap.
        int y = marginHeight + mTitleSize * 2 + mFontSize;
        for (String line : pageLines.get(currentPage)) {
            canvas.drawText(line, marginWidth, y, mPaint);
            y += mFontSize + mLineSpace;
        }
        // The footer shares one baseline on the bottom margin: battery at the left, page number
        // centred, clock right-aligned by its measured width.
        int bottom = mHeight - marginHeight;
        String page = (currentPage + 1) + "/" + pages.size();
        canvas.drawText(battery + "%", marginWidth, bottom, mTitlePaint);
        canvas.drawText(page, (mWidth - mTitlePaint.measureText(page)) / 2, bottom, mTitlePaint);
        canvas.drawText(time, mWidth - marginWidth - mTitlePaint.measureText(time), bottom, mTitlePaint);
    }

    /**
     * @return {章节序号, 当前页在正文中的开始位置, 结束位置}
     */
    public int[] getPosition() {
        // Empty only before any chapter has been paginated, since paginate always leaves one page.
        if (pages.isEmpty()) {
            return new int[]{currentChapter, 0, 0};
        }
        int[] page = pages.get(currentPage);
        return new int[]{currentChapter, page[0], page[1]};
    }

    /**
     * 当前页开头的一行文字，用作书签描述
     */
    public String getHeadLineStr() {
        if (pageLines.isEmpty()) {
            return "";
        }
        // Blank lines from empty paragraphs are skipped; a page holding only blanks gives "".
        for (String line : pageLines.get(currentPage)) {
            if (line.trim().length() > 0) {
                return line.trim();
            }
        }
        return "";
    }

    public void setChapter(int chapter) {
        this.currentChapter = chapter;
    }

    public void setBookItemTable(Book_itemTable bookItemTable) {
        this.bookItemTable = bookItemTable;
        // A non-numeric chapter field keeps the previous chapter number.
        currentChapter = toInt(bookItemTable.chapter, currentChapter);
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public void setTextColor(int textColor, int titleColor) {
        mPaint.setColor(textColor);
        mTitlePaint.setColor(titleColor);
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setTime(String time) {
        this.time = time;
    }

    private static boolean hasChapter(String chapterId) {
        // Null, empty or "0" means there is no neighbouring chapter.
        return !TextUtils.isEmpty(chapterId) && !chapterId.equals("0");
    }

    private static int toInt(String value, int defValue) {
        try {
            // Integer.parseInt(null) also throws NumberFormatException, so a null value falls back
            // to defValue as well.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
