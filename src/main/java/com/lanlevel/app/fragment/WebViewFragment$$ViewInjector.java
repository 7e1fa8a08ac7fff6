/*
 * Binds a WebViewFragment's web view, title text, back image and progress bar by id, and wires the
 * back image's click to the fragment's onClick. Reset nulls all four fields, so the fragment's
 * null checks on the progress bar see null after its view is destroyed.
 */
package com.lanlevel.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;

public class WebViewFragment$$ViewInjector<T extends com.lanlevel.app.fragment.WebViewFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.mWebView = finder.castView(finder.findRequiredView(source, R.id.webview, "field 'mWebView'"), R.id.webview, "field 'mWebView'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.top_menu_text_title, "field 'tvTitle'"), R.id.top_menu_text_title, "field 'tvTitle'");
        // One lookup serves both the ivBack field and the click listener, so the required-view
        // message names both.
        View view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // The debouncing listener drops rapid repeat taps, so one burst of taps runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mProgressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'"), R.id.progress_bar, "field 'mProgressBar'");
    }

    @Override
    public void reset(T target) {
        target.mWebView = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.mProgressBar = null;
    }
}
