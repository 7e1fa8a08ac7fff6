/*
 * When ButterKnife injects, binds the view with id webview into the target's mWebView field, and
 * findRequiredView fails if the layout lacks it. Reset sets the field back to null.
 */
package com.lanlevel.app.fragment;

import butterknife.ButterKnife;

import com.qddnovel.app.R;

public class TestWebViewFragment$$ViewInjector<T extends com.lanlevel.app.fragment.TestWebViewFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.mWebView = finder.castView(finder.findRequiredView(source, R.id.webview, "field 'mWebView'"), R.id.webview, "field 'mWebView'");
  }

  @Override public void reset(T target) {
    target.mWebView = null;
  }
}
