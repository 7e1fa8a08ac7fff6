/*
 * Draws the overlapping page-turn animation for BaseReadView, which supplies the page bitmaps, the
 * screen width and the turn offset.
 */
package com.lanlevel.app.fragment.core.view.readview;

import android.content.Context;
import android.graphics.Canvas;

import com.quanenor.api.ApiClient;
import com.quanenor.api.table.Book_itemTable;

import java.util.List;

/**
 * 覆盖翻页：下一页时当前页滑走露出下一页，上一页时上一页滑入盖住当前页
 */
public class OverlappedWidget extends BaseReadView {

    public OverlappedWidget(ApiClient apiClient, Context context, String bookId, List<Book_itemTable> chaptersList,
                            OnReadStateChangeListener listener, Book_itemTable bookItemTable, Canvas canvas) {
        super(apiClient, context, bookId, chaptersList, listener, bookItemTable, canvas);
    }

    @Override
    protected void drawTurn(Canvas canvas, int direction, int offset) {
        // Forward: the next page stays still underneath while the current page slides left by
        // offset. Backward: mNextPageBitmap slides in from the left, fully off-screen at offset 0
        // and covering the still current page at offset equal to mScreenWidth.
        if (direction > 0) {
            canvas.drawBitmap(mNextPageBitmap, 0, 0, null);
            canvas.drawBitmap(mCurPageBitmap, -offset, 0, null);
        } else {
            canvas.drawBitmap(mCurPageBitmap, 0, 0, null);
            canvas.drawBitmap(mNextPageBitmap, offset - mScreenWidth, 0, null);
        }
    }
}
