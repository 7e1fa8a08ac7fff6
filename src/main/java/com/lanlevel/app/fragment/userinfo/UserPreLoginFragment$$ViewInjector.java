/*
 * Binds the views of the pre-login layout to the fragment's fields and routes their clicks to it.
 * inject looks up each required view by id, stores it in the matching field, and attaches a
 * DebouncingOnClickListener, so rapid repeated taps collapse into a single call. Back, Facebook,
 * new-login and old-login all go to onViewClicked, which tells them apart by view id. The policy
 * text goes to onRuleClicked instead. reset nulls the same five fields so the fragment keeps no
 * views after its view is destroyed, and its field list must stay in step with inject.
 */
package com.lanlevel.app.fragment.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;

public class UserPreLoginFragment$$ViewInjector<T extends UserPreLoginFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the layout, naming the field and method
        // in its message, so a layout without this id fails as soon as injection runs.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // The listener captures the final target, so each click calls back into the fragment that
        // was injected, passing the clicked view so it can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_facebook, "field 'llFacebook' and method 'onViewClicked'");
        target.llFacebook = finder.castView(view, R.id.ll_facebook, "field 'llFacebook'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_new_login, "field 'llNewLogin' and method 'onViewClicked'");
        target.llNewLogin = finder.castView(view, R.id.ll_new_login, "field 'llNewLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_old_login, "field 'llOldLogin' and method 'onViewClicked'");
        target.llOldLogin = finder.castView(view, R.id.ll_old_login, "field 'llOldLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The id is spelled tv_polocy in the layout and must match that spelling exactly.
        view = finder.findRequiredView(source, R.id.tv_polocy, "field 'tvPolicy' and method 'onRuleClicked'");
        target.tvPolicy = finder.castView(view, R.id.tv_polocy, "field 'tvPolicy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRuleClicked();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.ivBack = null;
        target.llFacebook = null;
        target.llNewLogin = null;
        target.llOldLogin = null;
        target.tvPolicy = null;
    }
}
