/*
 * Binds the views of the channel fragment's layout to fields on a CategoryChannelFragment and
 * wires their click handlers, then clears those fields again in reset. For each binding, inject
 * looks up a view by resource id in source through the ButterKnife Finder, casts it to the field's
 * type and assigns it. A missing id or a wrong view type fails at once, with the quoted field
 * description in the error. Four text views send their clicks to target.onClick(View), and the
 * ivSwitch view sends its clicks to the no-argument target.onClick().
 */
package com.lanlevel.app.fragment.category;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;

/**
 * T is bounded by CategoryChannelFragment so inject can write that fragment's fields directly,
 * which means none of the bound fields may be private.
 */
public class CategoryChannelFragment$$ViewInjector<T extends CategoryChannelFragment> implements ButterKnife.Injector<T> {
    public CategoryChannelFragment$$ViewInjector() {
    }

    /**
     * No binding depends on another, so the lookups can run in any order; source is the object the
     * Finder searches for every id.
     */
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.rvCateNotice = finder.castView(finder.findRequiredView(source, R.id.rv_cate_channel, "field 'rvCateNotice'"), R.id.rv_cate_channel, "field 'rvCateNotice'");
        target.ftlWords = finder.castView(finder.findRequiredView(source, R.id.ftl_words, "field 'ftlWords'"), R.id.ftl_words, "field 'ftlWords'");
        target.ftlState = finder.castView(finder.findRequiredView(source, R.id.ftl_state, "field 'ftlState'"), R.id.ftl_state, "field 'ftlState'");
        target.ftlHot = finder.castView(finder.findRequiredView(source, R.id.ftl_hot, "field 'ftlHot'"), R.id.ftl_hot, "field 'ftlHot'");
        target.ftlPrice = finder.castView(finder.findRequiredView(source, R.id.ftl_price, "field 'ftlPrice'"), R.id.ftl_price, "field 'ftlPrice'");
        target.llAllSort = finder.castView(finder.findRequiredView(source, R.id.ll_all_sort, "field 'llAllSort'"), R.id.ll_all_sort, "field 'llAllSort'");
        target.ftlSelected = finder.castView(finder.findRequiredView(source, R.id.ftl_selected, "field 'ftlSelected'"), R.id.ftl_selected, "field 'ftlSelected'");
        target.rlSelectedSort = finder.castView(finder.findRequiredView(source, R.id.rl_selected_sort, "field 'rlSelectedSort'"), R.id.rl_selected_sort, "field 'rlSelectedSort'");
        // The looked-up View is kept in a local so the listener goes on the same instance stored
        // in the field; the description names both the field and the method, so a missing id
        // reports both bindings.
        View view = finder.findRequiredView(source, R.id.tv_all_words, "field 'tvAllWords' and method 'onClick'");
        target.tvAllWords = finder.castView(view, R.id.tv_all_words, "field 'tvAllWords'");
        // DebouncingOnClickListener drops a tap that arrives while an earlier one is still being
        // dispatched, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_all_state, "field 'tvAllState' and method 'onClick'");
        target.tvAllState = finder.castView(view, R.id.tv_all_state, "field 'tvAllState'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_all_hot, "field 'tvAllHot' and method 'onClick'");
        target.tvAllHot = finder.castView(view, R.id.tv_all_hot, "field 'tvAllHot'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_all_price, "field 'tvAllPrice' and method 'onClick'");
        target.tvAllPrice = finder.castView(view, R.id.tv_all_price, "field 'tvAllPrice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llTop = finder.castView(finder.findRequiredView(source, R.id.ll_top, "field 'llTop'"), R.id.ll_top, "field 'llTop'");
        // viewBottom is held as a plain View, so it skips the castView step.
        target.viewBottom = finder.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
        view = finder.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onClick'");
        target.ivSwitch = finder.castView(view, R.id.iv_switch, "field 'ivSwitch'");
        // Unlike the four text views above, this listener calls the no-argument onClick overload,
        // so the tapped view is not passed on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tvAll = finder.castView(finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'"), R.id.tv_all, "field 'tvAll'");
        target.ptrlSv = finder.castView(finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'"), R.id.ptrl_sv, "field 'ptrlSv'");
    }

    /**
     * Nulls the same seventeen fields that inject assigns, so a field added to inject must also be
     * added here; the click listeners stay attached to the views, and fragment code that runs
     * after this must expect null fields.
     */
    public void reset(T target) {
        target.rvCateNotice = null;
        target.ftlWords = null;
        target.ftlState = null;
        target.ftlHot = null;
        target.ftlPrice = null;
        target.llAllSort = null;
        target.ftlSelected = null;
        target.rlSelectedSort = null;
        target.tvAllWords = null;
        target.tvAllState = null;
        target.tvAllHot = null;
        target.tvAllPrice = null;
        target.llTop = null;
        target.viewBottom = null;
        target.ivSwitch = null;
        target.tvAll = null;
        target.ptrlSv = null;
    }
}
