/*
 * Binds the views of UserSalaryFragment's inflated layout to its fields and attaches the back
 * button's click handler, then clears those fields again. ButterKnife.inject calls inject right
 * after the layout is inflated, and ButterKnife.reset calls reset when the view is destroyed, so
 * the bound fields are non-null only between those two calls.
 */
package com.lanlevel.app.fragment.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;

public class UserSalaryFragment$$ViewInjector<T extends UserSalaryFragment> implements ButterKnife.Injector<T> {

  /**
   * findRequiredView throws if the id is absent from source. The quoted text only names the field
   * or method in that failure message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_salary, "field 'lvSalary'");
    target.lvSalary = finder.castView(view, R.id.lv_salary, "field 'lvSalary'");
    view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmptyText = finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'");
    target.ptrlSv = finder.castView(view, R.id.ptrl_sv, "field 'ptrlSv'");
    view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    target.topMenuTextTitle = finder.castView(view, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tip, "field 'llTip'");
    target.llTip = finder.castView(view, R.id.ll_tip, "field 'llTip'");
  }

  /**
   * This only nulls the fields. The click listener stays set on the back view itself.
   */
  @Override public void reset(T target) {
    target.lvSalary = null;
    target.llEmptyText = null;
    target.llEmpty = null;
    target.ptrlSv = null;
    target.topMenuTextTitle = null;
    target.ivBack = null;
    target.llTip = null;
  }
}
