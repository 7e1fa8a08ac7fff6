/*
 * Binds NewTabsFragment's views from a layout source and routes their clicks back to the fragment.
 * inject looks up each id with findRequiredView, which fails with the given description if the id
 * is missing, then casts the view into the target field. It wraps clicks in
 * DebouncingOnClickListener and forwards them to onClick for the select, delete and share bars,
 * and to onSelectTab for the four tab containers. reset clears the same fields and runs when the
 * fragment calls ButterKnife.reset in onDestroyView.
 */
package com.lanlevel.app.fragment.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;

/**
 * T may be NewTabsFragment or a subclass; its bound fields are package-private, so this binder has
 * to live in the same package.
 */
public class NewTabsFragment$$ViewInjector<T extends NewTabsFragment> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // rl_bottom_bar is only stored here; the fragment's EditEvent handler changes its
        // visibility.
        target.rlBottomBar = finder.castView(finder.findRequiredView(source, R.id.rl_bottom_bar, "field 'rlBottomBar'"), R.id.rl_bottom_bar, "field 'rlBottomBar'");
        // The same View object is stored in rlSelect and given the listener, and the local
        // variable is then reused for the delete and share bars.
        View view = finder.findRequiredView(source, R.id.rl_select, "field 'rlSelect' and method 'onClick'");
        target.rlSelect = finder.castView(view, R.id.rl_select, "field 'rlSelect'");
        // The debouncing wrapper ignores clicks that arrive before the re-enable step it posts to
        // the main thread has run, so a fast double tap on select cannot flip select-all twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_delete, "field 'rlDelete' and method 'onClick'");
        target.rlDelete = finder.castView(view, R.id.rl_delete, "field 'rlDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'onClick'");
        target.rlShare = finder.castView(view, R.id.rl_share, "field 'rlShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // rl_edit gets no click listener; the fragment only shows or hides it.
        target.rlEdit = finder.castView(finder.findRequiredView(source, R.id.rl_edit, "field 'rlEdit'"), R.id.rl_edit, "field 'rlEdit'");
        target.tabHomeText = finder.castView(finder.findRequiredView(source, R.id.tab_home_text, "field 'tabHomeText'"), R.id.tab_home_text, "field 'tabHomeText'");
        target.tabCateText = finder.castView(finder.findRequiredView(source, R.id.tab_cate_text, "field 'tabCateText'"), R.id.tab_cate_text, "field 'tabCateText'");
        target.tabNewsText = finder.castView(finder.findRequiredView(source, R.id.tab_news_text, "field 'tabNewsText'"), R.id.tab_news_text, "field 'tabNewsText'");
        target.tabMyText = finder.castView(finder.findRequiredView(source, R.id.tab_my_text, "field 'tabMyText'"), R.id.tab_my_text, "field 'tabMyText'");
        target.ivHotDot = finder.castView(finder.findRequiredView(source, R.id.iv_hot_dot, "field 'ivHotDot'"), R.id.iv_hot_dot, "field 'ivHotDot'");
        ((View) finder.findRequiredView(source, R.id.tab_home, "method 'onSelectTab'")).setOnClickListener(new DebouncingOnClickListener() {
            // The tab containers are not kept in fields, only given a handler. The clicked
            // container is passed on, and onSelectTab compares its id with each label's parent.
            public void doClick(View clicked) {
                target.onSelectTab(clicked);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tab_campaign, "method 'onSelectTab'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onSelectTab(clicked);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tab_news, "method 'onSelectTab'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onSelectTab(clicked);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tab_my, "method 'onSelectTab'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View clicked) {
                target.onSelectTab(clicked);
            }
        });
        // The list order (home, cate, news, my) sets the index that the fragment uses with
        // mTabImageIds and mTabImageIdsSelected.
        target.mTabImages = ButterKnife.Finder.listOf((ImageView) finder.findRequiredView(source, R.id.tab_home_image, "field 'mTabImages'"), (ImageView) finder.findRequiredView(source, R.id.tab_cate_image, "field 'mTabImages'"), (ImageView) finder.findRequiredView(source, R.id.tab_news_image, "field 'mTabImages'"), (ImageView) finder.findRequiredView(source, R.id.tab_my_image, "field 'mTabImages'"));
        // These are the same four TextViews bound one by one above, so the single fields and this
        // list point to the same objects.
        target.mTabTexts = ButterKnife.Finder.listOf((TextView) finder.findRequiredView(source, R.id.tab_home_text, "field 'mTabTexts'"), (TextView) finder.findRequiredView(source, R.id.tab_cate_text, "field 'mTabTexts'"), (TextView) finder.findRequiredView(source, R.id.tab_news_text, "field 'mTabTexts'"), (TextView) finder.findRequiredView(source, R.id.tab_my_text, "field 'mTabTexts'"));
    }

    /**
     * Drops every reference set in inject so the detached views can be collected; the click
     * listeners stay attached to their views.
     */
    public void reset(T target) {
        target.rlBottomBar = null;
        target.rlSelect = null;
        target.rlDelete = null;
        target.rlShare = null;
        target.rlEdit = null;
        target.tabHomeText = null;
        target.tabCateText = null;
        target.tabNewsText = null;
        target.tabMyText = null;
        target.ivHotDot = null;
        target.mTabImages = null;
        target.mTabTexts = null;
    }
}
