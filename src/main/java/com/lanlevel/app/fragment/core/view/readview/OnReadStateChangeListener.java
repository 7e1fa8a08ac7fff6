/*
 * Callbacks through which PageFactory hands work to the reading screen: loading a chapter it
 * cannot take from the cache, reporting page changes and bookmark checks, announcing chapters
 * opened from the cache, asking for neighbouring chapters to be preloaded, and prompting purchase
 * or recharge for charged chapters.
 */
package com.lanlevel.app.fragment.core.view.readview;

import android.graphics.Canvas;

import com.quanenor.api.table.Book_itemTable;

/**
 * 阅读页状态回调
 */
public interface OnReadStateChangeListener {

    /**
     * 需要从网络加载上一章/下一章
     *
     * @param flag 含 "up" 时加载 bookItemTable 的上一章，否则加载下一章；含 "-" 时显示新章节的最后一页
     * @param canvas 当前页的画布，加载后交回 BaseReadView.setCanvas
     */
    void onChapterChanged(int chapter, int position, Book_itemTable bookItemTable, String flag, Canvas canvas);

    /**
     * page is the zero-based index of the shown page and count is the number of pages in the
     * current chapter.
     */
    void onPageChanged(int page, int count);

    /**
     * 缓存的章节正文为空，需重新加载 bookItemTable 之后的章节
     */
    void onLoadChapterFailure(int chapter, int position, Book_itemTable bookItemTable, String flag);

    void onCenterClick();

    void onFlip();

    /**
     * 页面变化后刷新书签状态
     */
    void onBookMarkExist(Book_itemTable bookItemTable);

    /**
     * 从缓存打开了章节 bookChapterId（章节序号）
     */
    void onCacheReadListener(String bookId, String bookChapterId, Book_itemTable bookItemTable);

    void preLoadNextChapterListener(String bookId, String chapterId, Book_itemTable bookItemTable);

    void preLoadUPChapterListener(String bookId, String chapterId, Book_itemTable bookItemTable);

    /**
     * 下一章收费且未开启自动订阅：提示购买
     */
    void onChapterFreeByNoAutoPay(String bookItemId, Book_itemTable bookItemTable);

    /**
     * 下一章收费、已开启自动订阅但书币不足：提示充值
     */
    void onChapterFreeByAutoPayNoMoney(String bookItemId, Book_itemTable bookItemTable);
}
