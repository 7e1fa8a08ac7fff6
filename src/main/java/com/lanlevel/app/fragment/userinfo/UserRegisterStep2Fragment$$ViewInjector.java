/*
 * Binds the second registration screen's views: three text fields and a title are stored in the
 * fragment, and the next and back buttons are connected to onNext and backbtnClick. Every lookup
 * is required, so a layout missing any id fails during inject, and reset clears the four stored
 * fields when the fragment's view is destroyed.
 */
package com.lanlevel.app.fragment.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;

public class UserRegisterStep2Fragment$$ViewInjector<T extends com.lanlevel.app.fragment.userinfo.UserRegisterStep2Fragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.username, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.username, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.password, "field 'mPassword'");
    // The view with id validcode fills mConfirmedPassword, which step two treats as the repeated
    // password.
    view = finder.findRequiredView(source, R.id.validcode, "field 'mConfirmedPassword'");
    target.mConfirmedPassword = finder.castView(view, R.id.validcode, "field 'mConfirmedPassword'");
    view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'top_menu_text_title'");
    target.top_menu_text_title = finder.castView(view, R.id.top_menu_text_title, "field 'top_menu_text_title'");
    // The next and back buttons have method bindings only, so the fragment holds no reference to
    // either of them.
    view = finder.findRequiredView(source, R.id.btnnext, "method 'onNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onNext();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'backbtnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.backbtnClick();
        }
      });
  }

  /**
   * Clears the four fields that inject stored; the click listeners stay on the views.
   */
  @Override
  public void reset(T target) {
    target.mUserName = null;
    target.mPassword = null;
    target.mConfirmedPassword = null;
    target.top_menu_text_title = null;
  }
}
