/*
 * Draws the sliding page-turn animation for BaseReadView, moving both page bitmaps together by the
 * turn offset.
 */
package com.lanlevel.app.fragment.core.view.readview;

import android.content.Context;
import android.graphics.Canvas;

import com.quanenor.api.ApiClient;
import com.quanenor.api.table.Book_itemTable;

import java.util.List;

/**
 * 平移翻页：当前页和新页一起滑动
 */
public class PageWidget extends BaseReadView {

    public PageWidget(ApiClient apiClient, Context context, String bookId, List<Book_itemTable> chaptersList,
                      OnReadStateChangeListener listener, Book_itemTable bookItemTable, Canvas canvas) {
        super(apiClient, context, bookId, chaptersList, listener, bookItemTable, canvas);
    }

    @Override
    protected void drawTurn(Canvas canvas, int direction, int offset) {
        // The two bitmaps stay edge to edge one screen width apart; e.g. width 1080 and offset 300
        // put the current page at -300 and the next at 780 going forward, and the current at 300
        // and the other at -780 going back.
        if (direction > 0) {
            canvas.drawBitmap(mCurPageBitmap, -offset, 0, null);
            canvas.drawBitmap(mNextPageBitmap, mScreenWidth - offset, 0, null);
        } else {
            canvas.drawBitmap(mCurPageBitmap, offset, 0, null);
            canvas.drawBitmap(mNextPageBitmap, offset - mScreenWidth, 0, null);
        }
    }
}
