/*
 * Binds the reset-password screen's three password fields, the forget-password link and the title
 * into a UserRestPswFragment. It also wires three taps to the fragment: forget-password, next and
 * back. reset nulls only the five stored fields.
 */
package com.lanlevel.app.fragment.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;

public class UserRestPswFragment$$ViewInjector<T extends UserRestPswFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mOldPassword = finder.castView(finder.findRequiredView(source, R.id.old_password, "field 'mOldPassword'"), R.id.old_password, "field 'mOldPassword'");
    target.mPassword = finder.castView(finder.findRequiredView(source, R.id.password, "field 'mPassword'"), R.id.password, "field 'mPassword'");
    // The confirmation field is looked up under the validcode id, not a password id.
    target.mConfirmedPassword = finder.castView(finder.findRequiredView(source, R.id.validcode, "field 'mConfirmedPassword'"), R.id.validcode, "field 'mConfirmedPassword'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'mForgetPassword' and method 'forgetPwd'");
    target.mForgetPassword = finder.castView(view, R.id.tv_forget_pwd, "field 'mForgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.forgetPwd();
      }
    });
    target.mTitle = finder.castView(finder.findRequiredView(source, R.id.top_menu_text_title, "field 'mTitle'"), R.id.top_menu_text_title, "field 'mTitle'");
    // The next and back buttons get only click listeners and no field, so reset has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.btnnext, "method 'onNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onNext();
      }
    });
    view = finder.findRequiredView(source, R.id.backbtn, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onBack();
      }
    });
  }

  @Override public void reset(T target) {
    target.mOldPassword = null;
    target.mPassword = null;
    target.mConfirmedPassword = null;
    target.mForgetPassword = null;
    target.mTitle = null;
  }
}
