/*
 * Looks up every view the first registration screen needs inside the given source, stores each one
 * in a field of the fragment, and connects click and text-change callbacks to the fragment's
 * handler methods. The fragment calls inject after inflating its layout and calls reset from
 * onDestroyView. findRequiredView is used for every id, so a layout missing any of them fails
 * inside inject, and the quoted description names the field or method involved. reset clears only
 * the field references, and the listeners stay attached to the views. Both text inputs share one
 * handler, so the next button's enabled state follows both fields together.
 */
package com.lanlevel.app.fragment.userinfo;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;

public class UserRegisterStep1Fragment$$ViewInjector<T extends com.lanlevel.app.fragment.userinfo.UserRegisterStep1Fragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_choice, "field 'cbChoice'");
    target.cbChoice = finder.castView(view, R.id.cb_choice, "field 'cbChoice'");
    // Both agreement texts are wired to registerProtocol, so tapping either the label or its value
    // opens the same agreement page.
    view = finder.findRequiredView(source, R.id.tv_agreenment, "field 'tvAgreenment' and method 'registerProtocol'");
    target.tvAgreenment = finder.castView(view, R.id.tv_agreenment, "field 'tvAgreenment'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still pending, so a quick double tap cannot open the agreement twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.registerProtocol();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_agreenment_value, "field 'tvAgreenmentValue' and method 'registerProtocol'");
    target.tvAgreenmentValue = finder.castView(view, R.id.tv_agreenment_value, "field 'tvAgreenmentValue'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.registerProtocol();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_register_protocal, "field 'rlRegisterProtocal'");
    target.rlRegisterProtocal = finder.castView(view, R.id.rl_register_protocal, "field 'rlRegisterProtocal'");
    // The mobile field keeps both a field binding and a text-change binding; the watcher is added
    // to the same view object that was just cast into the field.
    view = finder.findRequiredView(source, R.id.mobile_et, "field 'mobile_et' and method 'onTextChanged'");
    target.mobile_et = finder.castView(view, R.id.mobile_et, "field 'mobile_et'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      // Of the three watcher callbacks, only afterTextChanged forwards to the fragment, so
      // onTextChanged runs once per edit, after the text has already changed.
      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged();
      }
    });
    // The layout id sms_code fills the field sms_code_et, which is a different member from the
    // fragment's String sms_code.
    view = finder.findRequiredView(source, R.id.sms_code, "field 'sms_code_et' and method 'onTextChanged'");
    target.sms_code_et = finder.castView(view, R.id.sms_code, "field 'sms_code_et'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged();
      }
    });
    // The next button is kept in a field so the fragment can enable or disable it, and its click
    // goes to onNext.
    view = finder.findRequiredView(source, R.id.btnnext, "field 'mNext' and method 'onNext'");
    target.mNext = finder.castView(view, R.id.btnnext, "field 'mNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onNext();
        }
      });
    view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'top_menu_text_title'");
    target.top_menu_text_title = finder.castView(view, R.id.top_menu_text_title, "field 'top_menu_text_title'");
    view = finder.findRequiredView(source, R.id.sendVerificationCode, "field 'sendVerificationCode' and method 'onSendVerificationCode'");
    target.sendVerificationCode = finder.castView(view, R.id.sendVerificationCode, "field 'sendVerificationCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onSendVerificationCode();
        }
      });
    // The back button only has a method binding and no field, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.backbtn, "method 'backbtnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.backbtnClick();
        }
      });
  }

  /**
   * Nulls the nine fields that inject filled; any fragment code that uses them after this and
   * before the next inject will find null.
   */
  @Override
  public void reset(T target) {
    target.cbChoice = null;
    target.tvAgreenment = null;
    target.tvAgreenmentValue = null;
    target.rlRegisterProtocal = null;
    target.mobile_et = null;
    target.sms_code_et = null;
    target.mNext = null;
    target.top_menu_text_title = null;
    target.sendVerificationCode = null;
  }
}
