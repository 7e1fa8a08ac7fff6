/*
 * Binds the five views of the rank list fragment (the list, its pull-to-refresh container and the
 * empty-state texts and container) by resource id. No listeners are attached here, because the
 * fragment registers them itself after injection. reset nulls the same five fields when the view
 * is torn down.
 */
package com.lanlevel.app.fragment.category;

import android.view.View;

import butterknife.ButterKnife;

import com.qddnovel.app.R;

public class CategoryBangFragment$$ViewInjector<T extends com.lanlevel.app.fragment.category.CategoryBangFragment> implements ButterKnife.Injector<T> {
    /**
     * Each lookup fails if its id is missing from the layout, so the layout must define all five
     * ids.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_cate_notice, "field 'rvCateNotice'");
        target.rvCateNotice = finder.castView(view, R.id.rv_cate_notice, "field 'rvCateNotice'");
        view = finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'");
        target.ptrlSv = finder.castView(view, R.id.ptrl_sv, "field 'ptrlSv'");
        view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
        target.llEmptyText = finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
        view = finder.findRequiredView(source, R.id.ll_empty_subtext, "field 'llEmptySubtext'");
        target.llEmptySubtext = finder.castView(view, R.id.ll_empty_subtext, "field 'llEmptySubtext'");
        view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
        target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    }

    /**
     * Called from the fragment's onDestroyView; afterwards every bound field is null.
     */
    @Override public void reset(T target) {
        target.rvCateNotice = null;
        target.ptrlSv = null;
        target.llEmptyText = null;
        target.llEmptySubtext = null;
        target.llEmpty = null;
    }
}
