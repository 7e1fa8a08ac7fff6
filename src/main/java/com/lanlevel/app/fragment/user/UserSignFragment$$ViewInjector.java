/*
 * Binds UserSignFragment's calendar grid, title and back button to its fields after inflation,
 * routes back-button clicks to onViewClicked, and nulls those fields again on reset.
 */
package com.lanlevel.app.fragment.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;

public class UserSignFragment$$ViewInjector<T extends UserSignFragment> implements ButterKnife.Injector<T> {

  /**
   * findRequiredView throws when an id is missing. The quoted text only labels that failure.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_calandar, "field 'gvCalandar'");
    target.gvCalandar = finder.castView(view, R.id.gv_calandar, "field 'gvCalandar'");
    view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    target.topMenuTextTitle = finder.castView(view, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Nulls only the fields. The click listener remains on the back view.
   */
  @Override public void reset(T target) {
    target.gvCalandar = null;
    target.topMenuTextTitle = null;
    target.ivBack = null;
  }
}
