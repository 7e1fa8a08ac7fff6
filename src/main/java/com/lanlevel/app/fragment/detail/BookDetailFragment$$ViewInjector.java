/*
 * Binds the book-detail fragment's view fields to views found by id in an inflated layout, and
 * wires two of those views to click handlers on the fragment. BookDetailFragment.onCreateView
 * calls ButterKnife.inject, which runs inject, right after inflating. ButterKnife.reset in
 * onDestroyView runs reset, which clears the same twelve fields. The two methods must stay in
 * step, so any field added to inject also needs a line in reset.
 */
package com.lanlevel.app.fragment.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;

public class BookDetailFragment$$ViewInjector<T extends BookDetailFragment> implements ButterKnife.Injector<T> {
    /**
     * A required lookup fails with an error naming the quoted field when the layout lacks that id.
     * A renamed or removed id therefore breaks at inflation, not later as a null field. castView
     * converts the view to the field's declared type.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_book_desc, "field 'tvBookDesc'");
        target.tvBookDesc = finder.castView(view, R.id.tv_book_desc, "field 'tvBookDesc'");
        view = finder.findRequiredView(source, R.id.lv_directory, "field 'lvDirectory'");
        target.lvDirectory = finder.castView(view, R.id.lv_directory, "field 'lvDirectory'");
        view = finder.findRequiredView(source, R.id.tv_look_directory, "field 'tvLookDirectory' and method 'onClick'");
        target.tvLookDirectory = finder.castView(view, R.id.tv_look_directory, "field 'tvLookDirectory'");
        // The listener goes on the same view that was just found. The debouncing base class lets a
        // quick double tap reach onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.gv_like, "field 'gvLike'");
        target.gvLike = finder.castView(view, R.id.gv_like, "field 'gvLike'");
        view = finder.findRequiredView(source, R.id.id_stickynavlayout_innerscrollview, "field 'idStickynavlayoutInnerscrollview'");
        target.idStickynavlayoutInnerscrollview = finder.castView(view, R.id.id_stickynavlayout_innerscrollview, "field 'idStickynavlayoutInnerscrollview'");
        view = finder.findRequiredView(source, R.id.tv_book_chapter_latest, "field 'tvBookChapterLatest'");
        target.tvBookChapterLatest = finder.castView(view, R.id.tv_book_chapter_latest, "field 'tvBookChapterLatest'");
        view = finder.findRequiredView(source, R.id.tv_book_chapter_nums, "field 'tvBookChapterNums'");
        target.tvBookChapterNums = finder.castView(view, R.id.tv_book_chapter_nums, "field 'tvBookChapterNums'");
        view = finder.findRequiredView(source, R.id.tv_book_chapter_title, "field 'tvBookChapterTitle'");
        target.tvBookChapterTitle = finder.castView(view, R.id.tv_book_chapter_title, "field 'tvBookChapterTitle'");
        view = finder.findRequiredView(source, R.id.tv_book_time, "field 'tvBookTime'");
        target.tvBookTime = finder.castView(view, R.id.tv_book_time, "field 'tvBookTime'");
        view = finder.findRequiredView(source, R.id.tv_more_book, "field 'tvMoreBook'");
        target.tvMoreBook = finder.castView(view, R.id.tv_more_book, "field 'tvMoreBook'");
        view = finder.findRequiredView(source, R.id.rl_latest, "field 'rlLatest' and method 'clickLatestToc'");
        target.rlLatest = finder.castView(view, R.id.rl_latest, "field 'rlLatest'");
        // The same debounced wiring, this time routing taps on the latest-chapter row to
        // clickLatestToc.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLatestToc();
            }
        });
        view = finder.findRequiredView(source, R.id.view_lv, "field 'viewLv'");
        // No cast is needed here because the field is declared as a plain View.
        target.viewLv = view;
    }

    /**
     * Drops every view reference so the fragment holds no views once its view hierarchy is
     * destroyed. The click listeners stay attached to those views.
     */
    @Override public void reset(T target) {
        target.tvBookDesc = null;
        target.lvDirectory = null;
        target.tvLookDirectory = null;
        target.gvLike = null;
        target.idStickynavlayoutInnerscrollview = null;
        target.tvBookChapterLatest = null;
        target.tvBookChapterNums = null;
        target.tvBookChapterTitle = null;
        target.tvBookTime = null;
        target.tvMoreBook = null;
        target.rlLatest = null;
        target.viewLv = null;
    }
}
