/*
 * Binds PopActivity's title and top-right text views when inject runs against a view source, and
 * wires debounced click handlers that call back into the activity. reset clears the two view
 * fields. Each view is looked up as optional, so a layout without a given id leaves that field
 * null and attaches no listener for it.
 */
package com.lanlevel.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;

public class PopActivity$$ViewInjector<T extends PopActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.top_menu_text_title, null);
    target.mTitle = finder.castView(view, R.id.top_menu_text_title, "field 'mTitle'");
    view = finder.findOptionalView(source, R.id.toprightbtn, null);
    target.mTopRightButton = finder.castView(view, R.id.toprightbtn, "field 'mTopRightButton'");
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onTopRightClick(p0);
          }
        });
    }
    view = finder.findOptionalView(source, R.id.iv_back, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onBack();
          }
        });
    }
  }

  @Override public void reset(T target) {
    target.mTitle = null;
    target.mTopRightButton = null;
  }
}
