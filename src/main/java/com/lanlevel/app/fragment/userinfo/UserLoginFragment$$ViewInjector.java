/*
 * Binds the login screen's views into UserLoginFragment and routes its clicks back to the
 * fragment. Login, register and forgot-password all call onClick(View), which tells them apart by
 * view id, while the back icon calls the no-argument onClick overload. reset clears every bound
 * field so the views can be released after the fragment's view is destroyed.
 */
package com.lanlevel.app.fragment.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;

public class UserLoginFragment$$ViewInjector<T extends UserLoginFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.username = finder.castView(finder.findRequiredView(source, R.id.name, "field 'username'"), R.id.name, "field 'username'");
    target.password = finder.castView(finder.findRequiredView(source, R.id.password, "field 'password'"), R.id.password, "field 'password'");
    // The clicked view is passed through so onClick(View) can switch on its id; register and
    // forgot-password below share the same handler.
    view = finder.findRequiredView(source, R.id.login, "field 'login' and method 'onClick'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_pwd, "field 'forgetPwd' and method 'onClick'");
    target.forgetPwd = finder.castView(view, R.id.forget_pwd, "field 'forgetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back icon uses the no-argument onClick, so it never reaches the id switch in
    // onClick(View).
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick();
      }
    });
    // The title and top-right text are bound only as fields, with no listener; the fragment sets
    // their text after injection.
    target.top_menu_text_title = finder.castView(finder.findRequiredView(source, R.id.top_menu_text_title, "field 'top_menu_text_title'"), R.id.top_menu_text_title, "field 'top_menu_text_title'");
    target.toprightbtn = finder.castView(finder.findRequiredView(source, R.id.toprightbtn, "field 'toprightbtn'"), R.id.toprightbtn, "field 'toprightbtn'");
  }

  /**
   * Fields are nulled in the same set that inject filled, covering all eight views.
   */
  @Override public void reset(T target) {
    target.username = null;
    target.password = null;
    target.login = null;
    target.register = null;
    target.forgetPwd = null;
    target.ivBack = null;
    target.top_menu_text_title = null;
    target.toprightbtn = null;
  }
}
