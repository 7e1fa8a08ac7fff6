/*
 * Binds the fragment's five view fields from the inflated layout by resource id, and wires the
 * community row's click to the fragment's onClick; reset clears the same fields so the fragment
 * keeps no views once its view is gone.
 */
package com.lanlevel.app.fragment.detail;

import android.view.View;

import com.qddnovel.app.R;

public class BookCommentFragment$$ViewInjector<T extends com.lanlevel.app.fragment.detail.BookCommentFragment> implements butterknife.ButterKnife.Injector<T> {
    @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: if the id is absent from the source, ButterKnife fails with the
        // quoted field text instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.lv_comment, "field 'lvComment'");
        target.lvComment = finder.castView(view, R.id.lv_comment, "field 'lvComment'");
        view = finder.findRequiredView(source, R.id.id_stickynavlayout_innerscrollview, "field 'idStickynavlayoutInnerscrollview'");
        target.idStickynavlayoutInnerscrollview = finder.castView(view, R.id.id_stickynavlayout_innerscrollview, "field 'idStickynavlayoutInnerscrollview'");
        view = finder.findRequiredView(source, R.id.ll_go_community, "field 'llGoCommunity' and method 'onClick'");
        target.llGoCommunity = finder.castView(view, R.id.ll_go_community, "field 'llGoCommunity'");
        // The view just cast into llGoCommunity receives the listener, and the debouncing base
        // class drops rapid repeat taps before onClick is called.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
        target.llEmptyText = finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
        view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    }
    /**
     * Reached through ButterKnife.reset in the fragment's onDestroyView.
     */
    @Override public void reset(T target) {
        target.lvComment = null;
        target.idStickynavlayoutInnerscrollview = null;
        target.llGoCommunity = null;
        target.llEmptyText = null;
        target.llEmpty = null;
    }
}
