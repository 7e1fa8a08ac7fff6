/*
 * Binds the bookshelf list fragment's views to its fields and wires click handlers, using
 * ButterKnife's Finder to look up each view by resource id inside the given source. inject needs
 * the inflated layout to exist so every required view can be found. reset clears the same seven
 * fields so the fragment keeps no view references after teardown.
 */
package com.lanlevel.app.fragment.bookshelf;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;

public class BookShelfListFragment$$ViewInjector<T extends com.lanlevel.app.fragment.bookshelf.BookShelfListFragment> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails when an id is absent, and the quoted text names the field and method
     * in that error. castView then casts the view to the field's type. target is final so the
     * anonymous listeners below can call back into it.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gv_bookshelf, "field 'gvBookshelf'");
        target.gvBookshelf = finder.castView(view, R.id.gv_bookshelf, "field 'gvBookshelf'");
        view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
        target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.toprightbtn, "field 'toprightbtn' and method 'onRightClick'");
        target.toprightbtn = finder.castView(view, R.id.toprightbtn, "field 'toprightbtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onRightClick();
            }
        });
        view = finder.findRequiredView(source, R.id.backbtn, "field 'backbtn' and method 'back'");
        target.backbtn = finder.castView(view, R.id.backbtn, "field 'backbtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.back();
            }
        });
        // tvSexBoy gets no listener, unlike tvSexGirl below, so its lookup and cast are done in
        // one expression.
        target.tvSexBoy = finder.castView(finder.findRequiredView(source, R.id.tv_sex_boy, "field 'tvSexBoy'"), R.id.tv_sex_boy, "field 'tvSexBoy'");
        view = finder.findRequiredView(source, R.id.tv_sex_girl, "field 'tvSexGirl' and method 'clickReadList'");
        target.tvSexGirl = finder.castView(view, R.id.tv_sex_girl, "field 'tvSexGirl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickReadList();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_search_right, "field 'ivSearchRight' and method 'clickSearch'");
        target.ivSearchRight = finder.castView(view, R.id.iv_search_right, "field 'ivSearchRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickSearch();
            }
        });
    }

    /**
     * Nulls each field that inject set; listeners stay attached to the views themselves.
     */
    @Override public void reset(T target) {
        target.gvBookshelf = null;
        target.ivSearch = null;
        target.toprightbtn = null;
        target.backbtn = null;
        target.tvSexBoy = null;
        target.tvSexGirl = null;
        target.ivSearchRight = null;
    }
}
