/*
 * Binds the message screen's seven views and two click handlers. For iv_back and iv_write, inject
 * stores the field and then attaches a DebouncingOnClickListener that forwards to clickBack or
 * onViewClicked on the target. The debouncing ignores further clicks that arrive before the
 * current one is handled. reset only nulls the fields. The listeners stay on the views and leave
 * with the view tree.
 */
package com.lanlevel.app.fragment.message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;

public class MessageFragment$$ViewInjector<T extends MessageFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
        target.topMenuTextTitle = finder.castView(view, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
        // The description names both the field and the method because this one view feeds both; it
        // only appears in the failure message.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'clickBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // The listener captures the final target, so it calls back into the fragment instance that
        // was injected.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0)  {
                target.clickBack();
            }
        });

        view = finder.findRequiredView(source, R.id.iv_write, "field 'ivWrite' and method 'onViewClicked'");
        target.ivWrite = finder.castView(view, R.id.iv_write, "field 'ivWrite'");
        // Same pattern as the back button, but forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0)  {
                target.onViewClicked();
            }
        });

        view = finder.findRequiredView(source, R.id.collect_list, "field 'mMessages'");
        target.mMessages = finder.castView(view, R.id.collect_list, "field 'mMessages'");
        view = finder.findRequiredView(source, R.id.ll_empty, "field 'mEmptyLayout'");
        target.mEmptyLayout = finder.castView(view, R.id.ll_empty, "field 'mEmptyLayout'");
        view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'mEmptyText'");
        target.mEmptyText = finder.castView(view, R.id.ll_empty_text, "field 'mEmptyText'");
        view = finder.findRequiredView(source, R.id.ll_empty_subtext, "field 'mEmptySubtext'");
        target.mEmptySubtext = finder.castView(view, R.id.ll_empty_subtext, "field 'mEmptySubtext'");
    }

    /**
     * Nulls exactly the seven fields set by inject; the click listeners are not removed here.
     */
    @Override public void reset(T target) {

        target.topMenuTextTitle = null;
        target.ivBack = null;
        target.ivWrite = null;
        target.mMessages = null;
        target.mEmptyLayout = null;
        target.mEmptyText = null;
        target.mEmptySubtext = null;
    }
}
