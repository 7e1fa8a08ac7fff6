/*
 * Binds the five views of the user home page layout to the fragment's fields and clears them
 * again. inject finds each view by id in source through the Finder and casts it to the field's
 * type. findRequiredView fails when the id is absent. reset nulls the same five fields so the
 * fragment no longer holds the views after its view is destroyed.
 */
package com.lanlevel.app.fragment.homepage;

import android.view.View;

import butterknife.ButterKnife;

import com.qddnovel.app.R;

public class UserHomePageFragment$$ViewInjector<T extends UserHomePageFragment> implements ButterKnife.Injector<T> {
    /**
     * The quoted string only names the field for the error raised when a view is missing or has
     * the wrong type. Every lookup here is required, so the layout must contain all five ids.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.lv_trends, "field 'lvTrends'");
        target.lvTrends = finder.castView(view, R.id.lv_trends, "field 'lvTrends'");
        view = finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect'");
        target.ivCollect = finder.castView(view, R.id.iv_collect, "field 'ivCollect'");
        view = finder.findRequiredView(source, R.id.tv_collect_text, "field 'tvCollectText'");
        target.tvCollectText = finder.castView(view, R.id.tv_collect_text, "field 'tvCollectText'");
        view = finder.findRequiredView(source, R.id.tv_collect_nums, "field 'tvCollectNums'");
        target.tvCollectNums = finder.castView(view, R.id.tv_collect_nums, "field 'tvCollectNums'");
        view = finder.findRequiredView(source, R.id.gv_collect, "field 'gvCollect'");
        target.gvCollect = finder.castView(view, R.id.gv_collect, "field 'gvCollect'");
    }

    /**
     * Must list the same fields that inject sets, or a stale view reference survives the reset.
     */
    @Override public void reset(T target) {

        target.lvTrends = null;
        target.ivCollect = null;
        target.tvCollectText = null;
        target.tvCollectNums = null;
        target.gvCollect = null;
    }
}
