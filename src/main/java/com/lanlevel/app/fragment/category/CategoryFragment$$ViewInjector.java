/*
 * Binds the views of the category screen's layout to thirteen fields on a CategoryFragment and
 * attaches click handlers, then clears those fields in reset. CategoryFragment reaches this class
 * through ButterKnife.inject in onCreateView and ButterKnife.reset in onDestroyView. Each lookup
 * goes through the Finder, which fails immediately with the quoted description if the id is
 * missing or the view has the wrong type. Three search views forward taps to target.onClick(), and
 * four navigation items forward taps to target.onNavClick(View).
 */
package com.lanlevel.app.fragment.category;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;

/**
 * The bound fields are written directly from here, so in CategoryFragment they are declared
 * without the private modifier.
 */
public class CategoryFragment$$ViewInjector<T extends CategoryFragment> implements ButterKnife.Injector<T> {
    public CategoryFragment$$ViewInjector() {
    }

    /**
     * The grid views must be bound here before CategoryFragment.initData runs, because initData
     * sets adapters on gvBoyChannel and gvGirlChannel straight away.
     */
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.tvGirlChannel = finder.castView(finder.findRequiredView(source, R.id.tv_girl_channel, "field 'tvGirlChannel'"), R.id.tv_girl_channel, "field 'tvGirlChannel'");
        target.tvBoyChannel = finder.castView(finder.findRequiredView(source, R.id.tv_boy_channel, "field 'tvBoyChannel'"), R.id.tv_boy_channel, "field 'tvBoyChannel'");
        target.gvGirlChannel = finder.castView(finder.findRequiredView(source, R.id.gv_girl_channel, "field 'gvGirlChannel'"), R.id.gv_girl_channel, "field 'gvGirlChannel'");
        target.gvBoyChannel = finder.castView(finder.findRequiredView(source, R.id.gv_boy_channel, "field 'gvBoyChannel'"), R.id.gv_boy_channel, "field 'gvBoyChannel'");
        // All three search-related views call the same no-argument onClick, so the fragment cannot
        // tell which of them was tapped, and they share a single action.
        View view = finder.findRequiredView(source, R.id.search_right, "field 'ivSearchRight' and method 'onClick'");
        target.ivSearchRight = finder.castView(view, R.id.search_right, "field 'ivSearchRight'");
        // Each listener is a DebouncingOnClickListener, so a second tap arriving during the first
        // one's dispatch is dropped instead of opening a second screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.findsearch_frame, "field 'ivSearch' and method 'onClick'");
        target.ivSearch = finder.castView(view, R.id.findsearch_frame, "field 'ivSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.findsearch_text, "field 'mSearch' and method 'onClick'");
        target.mSearch = finder.castView(view, R.id.findsearch_text, "field 'mSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.abSlidingPlayView = finder.castView(finder.findRequiredView(source, R.id.main_adlist_1, "field 'abSlidingPlayView'"), R.id.main_adlist_1, "field 'abSlidingPlayView'");
        target.rlAd = finder.castView(finder.findRequiredView(source, R.id.rl_ad, "field 'rlAd'"), R.id.rl_ad, "field 'rlAd'");
        // The nav items pass the tapped View so onNavClick can switch on its id; these four ids
        // must match the cases there, or a tap does nothing.
        view = finder.findRequiredView(source, R.id.cate_rank, "field 'llRank' and method 'onNavClick'");
        target.llRank = finder.castView(view, R.id.cate_rank, "field 'llRank'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onNavClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cate_fav, "field 'llFav' and method 'onNavClick'");
        target.llFav = finder.castView(view, R.id.cate_fav, "field 'llFav'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onNavClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cate_end, "field 'llEnd' and method 'onNavClick'");
        target.llEnd = finder.castView(view, R.id.cate_end, "field 'llEnd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onNavClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cate_read, "field 'llRead' and method 'onNavClick'");
        target.llRead = finder.castView(view, R.id.cate_read, "field 'llRead'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onNavClick(p0);
            }
        });
    }

    /**
     * Nulls every field inject assigns but leaves the listeners on the views;
     * CategoryFragment.callback checks getView() before touching these fields, so a late server
     * response does not reach them after this runs.
     */
    public void reset(T target) {
        target.tvGirlChannel = null;
        target.tvBoyChannel = null;
        target.gvGirlChannel = null;
        target.gvBoyChannel = null;
        target.ivSearchRight = null;
        target.ivSearch = null;
        target.mSearch = null;
        target.abSlidingPlayView = null;
        target.rlAd = null;
        target.llRank = null;
        target.llFav = null;
        target.llEnd = null;
        target.llRead = null;
    }
}
