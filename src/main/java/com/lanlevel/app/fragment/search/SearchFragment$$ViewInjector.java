/*
 * Binds the views of the search fragment's layout to the fragment's fields and attaches its click
 * handlers. inject looks each id up through the Finder with a required lookup, which in
 * ButterKnife throws when the id is missing. It casts each view to the field's type and assigns it
 * to the target. Four of the views also get debounced listeners: the back icon calls back(), the
 * right-hand search area calls onClick(), and both clear views call onClick(View). reset nulls
 * every field that inject set, so the fragment drops its view references. SearchFragment calls
 * inject in onCreateView and reset in onDestroyView.
 */
package com.lanlevel.app.fragment.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;

/**
 * T may be SearchFragment or any subclass of it, and the fragment's package-private fields are
 * written directly, which is why this class sits in the same package.
 */
public class SearchFragment$$ViewInjector<T extends SearchFragment> implements ButterKnife.Injector<T>  {
    /**
     * source is the root view that the fragment inflated, and the quoted descriptions are used
     * only to word the error when a lookup or cast fails.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for each view that needs both a field and a listener, so the listener
        // goes on the same instance that was stored in the field.
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'backbtn' and method 'back'");
        target.backbtn = finder.castView(view, R.id.iv_back, "field 'backbtn'");
        // The debouncing listener ignores repeat taps until its posted re-enable runs, so a quick
        // double tap on the back icon does not call back() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {public void doClick(View p0) {
            target.back();
        }
        });
        target.ivSearch = finder.castView(finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'"), R.id.iv_search, "field 'ivSearch'");
        target.ivRefresh = finder.castView(finder.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh'"), R.id.iv_refresh, "field 'ivRefresh'");
        target.tvRefresh = finder.castView(finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh'"), R.id.tv_refresh, "field 'tvRefresh'");
        target.ftlHotSearch = finder.castView(finder.findRequiredView(source, R.id.ftl_hot_search, "field 'ftlHotSearch'"), R.id.ftl_hot_search, "field 'ftlHotSearch'");
        view = finder.findRequiredView(source, R.id.ll_search_right, "field 'llSearchRight' and method 'onClick'");
        target.llSearchRight = finder.castView(view, R.id.ll_search_right, "field 'llSearchRight'");
        // This calls the no-argument onClick(), which checks the typed text and starts a search,
        // not the View overload used by the clear views.
        view.setOnClickListener(new DebouncingOnClickListener() {public void doClick(View p0) {
            target.onClick();
        }
        });
        target.llHotSearch = finder.castView(finder.findRequiredView(source, R.id.ll_hot_search, "field 'llHotSearch'"), R.id.ll_hot_search, "field 'llHotSearch'");
        view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
        target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
        // Both clear views pass the clicked view into the same onClick(View), where iv_clear and
        // tv_clear share one case branch.
        view.setOnClickListener(new DebouncingOnClickListener() {public void doClick(View p0) {
            target.onClick(p0);
        }
        });
        view = finder.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClick'");
        target.tvClear = finder.castView(view, R.id.tv_clear, "field 'tvClear'");
        view.setOnClickListener(new DebouncingOnClickListener() {public void doClick(View p0) {
            target.onClick(p0);
        }
        });
        // The remaining lookups only fill fields and do not depend on each other. If an id is
        // missing, the exception stops injection there and leaves the later fields unset.
        target.ftlHistorySearch = finder.castView(finder.findRequiredView(source, R.id.ftl_history_search, "field 'ftlHistorySearch'"), R.id.ftl_history_search, "field 'ftlHistorySearch'");
        target.llHistorySearch = finder.castView(finder.findRequiredView(source, R.id.ll_history_search, "field 'llHistorySearch'"), R.id.ll_history_search, "field 'llHistorySearch'");
        target.etSearchContent = finder.castView(finder.findRequiredView(source, R.id.et_search_content, "field 'etSearchContent'"), R.id.et_search_content, "field 'etSearchContent'");
        target.tvFind = finder.castView(finder.findRequiredView(source, R.id.tv_find, "field 'tvFind'"), R.id.tv_find, "field 'tvFind'");
        target.tvBookNums = finder.castView(finder.findRequiredView(source, R.id.tv_book_nums, "field 'tvBookNums'"), R.id.tv_book_nums, "field 'tvBookNums'");
        target.rlFindBook = finder.castView(finder.findRequiredView(source, R.id.rl_find_book, "field 'rlFindBook'"), R.id.rl_find_book, "field 'rlFindBook'");
        target.llTop = finder.castView(finder.findRequiredView(source, R.id.ll_top, "field 'llTop'"), R.id.ll_top, "field 'llTop'");
        target.llSearch = finder.castView(finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'"), R.id.ll_search, "field 'llSearch'");
        target.rvSearchList = finder.castView(finder.findRequiredView(source, R.id.rv_search_list, "field 'rvSearchList'"), R.id.rv_search_list, "field 'rvSearchList'");
        target.llBookList = finder.castView(finder.findRequiredView(source, R.id.ll_book_list, "field 'llBookList'"), R.id.ll_book_list, "field 'llBookList'");
        target.llEmptyText = finder.castView(finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'"), R.id.ll_empty_text, "field 'llEmptyText'");
        target.llEmptySubtext = finder.castView(finder.findRequiredView(source, R.id.ll_empty_subtext, "field 'llEmptySubtext'"), R.id.ll_empty_subtext, "field 'llEmptySubtext'");
        target.llEmpty = finder.castView(finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'"), R.id.ll_empty, "field 'llEmpty'");
        target.ptrlSv = finder.castView(finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'"), R.id.ptrl_sv, "field 'ptrlSv'");
    }

    /**
     * When a new view field is added to inject, it needs a matching null assignment here.
     * Otherwise the fragment keeps that view after its layout is gone.
     */
    @Override
    public void reset(T target) {
        target.backbtn = null;
        target.ivSearch = null;
        target.ivRefresh = null;
        target.tvRefresh = null;
        target.ftlHotSearch = null;
        target.llSearchRight = null;
        target.llHotSearch = null;
        target.ivClear = null;
        target.tvClear = null;
        target.ftlHistorySearch = null;
        target.llHistorySearch = null;
        target.etSearchContent = null;
        target.tvFind = null;
        target.tvBookNums = null;
        target.rlFindBook = null;
        target.llTop = null;
        target.llSearch = null;
        target.rvSearchList = null;
        target.llBookList = null;
        target.llEmptyText = null;
        target.llEmptySubtext = null;
        target.llEmpty = null;
        target.ptrlSv = null;
    }
}
