/*
 * Binds the user edit fragment's views for ButterKnife. inject looks up thirteen views by resource
 * id in the source, casts each one to its target field's type, stores it in that field, and gives
 * it a click listener that forwards to target.onClick. reset sets the same thirteen fields back to
 * null. So inject must run before the fragment reads any of these fields, and reset runs once the
 * views are gone.
 */
package com.lanlevel.app.fragment.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;

/**
 * The type bound lets one injector serve UserEditFragment or any subclass, since it only touches
 * fields and the onClick method declared there.
 */
public class UserEditFragment$$ViewInjector<T extends UserEditFragment> implements ButterKnife.Injector<T> {
  /**
   * Each block below does the same steps in order, because the cast and the listener both need the
   * view that was found. findRequiredView fails with the quoted description when the id is missing
   * from source. castView fails when the view is not of the field's type. Either way, a layout
   * change shows up as an error that names the field, not as a null found later.
   */
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view is reused for every id; each listener calls through target, not view, so
    // reassigning the variable leaves earlier listeners unchanged.
    view = finder.findRequiredView(source, R.id.tv_head, "field 'tvHead' and method 'onClick'");
    target.tvHead = finder.castView(view, R.id.tv_head, "field 'tvHead'");
    // The debouncing listener collapses rapid repeat taps into one doClick, which forwards to the
    // fragment's single onClick; that method tells views apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.et_register_head, "field 'etRegisterHead' and method 'onClick'");
    target.etRegisterHead = finder.castView(view, R.id.et_register_head, "field 'etRegisterHead'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_register_username, "field 'tvRegisterUsername' and method 'onClick'");
    target.tvRegisterUsername = finder.castView(view, R.id.tv_register_username, "field 'tvRegisterUsername'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.et_register_username, "field 'etRegisterUsername' and method 'onClick'");
    target.etRegisterUsername = finder.castView(view, R.id.et_register_username, "field 'etRegisterUsername'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_register_email, "field 'tvRegisterEmail' and method 'onClick'");
    target.tvRegisterEmail = finder.castView(view, R.id.tv_register_email, "field 'tvRegisterEmail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.et_register_email, "field 'etRegisterEmail' and method 'onClick'");
    target.etRegisterEmail = finder.castView(view, R.id.et_register_email, "field 'etRegisterEmail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_register_tel, "field 'tvRegisterTel' and method 'onClick'");
    target.tvRegisterTel = finder.castView(view, R.id.tv_register_tel, "field 'tvRegisterTel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.et_register_tel, "field 'etRegisterTel' and method 'onClick'");
    target.etRegisterTel = finder.castView(view, R.id.et_register_tel, "field 'etRegisterTel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_register_psw, "field 'tvRegisterPsw' and method 'onClick'");
    target.tvRegisterPsw = finder.castView(view, R.id.tv_register_psw, "field 'tvRegisterPsw'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.et_register_psw, "field 'etRegisterPsw' and method 'onClick'");
    target.etRegisterPsw = finder.castView(view, R.id.et_register_psw, "field 'etRegisterPsw'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_register_psw_again, "field 'tvRegisterPswAgain' and method 'onClick'");
    target.tvRegisterPswAgain = finder.castView(view, R.id.tv_register_psw_again, "field 'tvRegisterPswAgain'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.et_register_psw_again, "field 'etRegisterPswAgain' and method 'onClick'");
    target.etRegisterPswAgain = finder.castView(view, R.id.et_register_psw_again, "field 'etRegisterPswAgain'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    // The finish view and the avatar image are the only ids onClick acts on; clicks on the labels
    // and text fields also reach onClick but match none of its cases.
    view = finder.findRequiredView(source, R.id.tv_registe_finish, "field 'tvRegisteFinish' and method 'onClick'");
    target.tvRegisteFinish = finder.castView(view, R.id.tv_registe_finish, "field 'tvRegisteFinish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in inject stay attached to the
   * views themselves.
   */
  public void reset(T target) {
    target.tvHead = null;
    target.etRegisterHead = null;
    target.tvRegisterUsername = null;
    target.etRegisterUsername = null;
    target.tvRegisterEmail = null;
    target.etRegisterEmail = null;
    target.tvRegisterTel = null;
    target.etRegisterTel = null;
    target.tvRegisterPsw = null;
    target.etRegisterPsw = null;
    target.tvRegisterPswAgain = null;
    target.etRegisterPswAgain = null;
    target.tvRegisteFinish = null;
  }
}
