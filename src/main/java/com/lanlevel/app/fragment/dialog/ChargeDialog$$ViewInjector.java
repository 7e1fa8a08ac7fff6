/*
 * Binds the charge dialog's icon, tip, submit and close views, and wires two taps: submit calls
 * the dialog's no-argument onClick and the close icon calls cliskClose. Neither handler takes a
 * View, so the tapped view is not passed on and each handler is tied to one control. inject sets
 * the fields and reset clears them.
 */
package com.lanlevel.app.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;

public class ChargeDialog$$ViewInjector<T extends com.lanlevel.app.fragment.dialog.ChargeDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts to the field's declared type, so the view under ll_empty_icon must be an
    // ImageView or binding fails with a ClassCastException.
    view = finder.findRequiredView(source, R.id.ll_empty_icon, "field 'llEmptyIcon'");
    target.llEmptyIcon = finder.castView(view, R.id.ll_empty_icon, "field 'llEmptyIcon'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'cliskClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.cliskClose();
        }
      });
  }

  /**
   * reset only nulls the fields; the click listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.llEmptyIcon = null;
    target.tvTip = null;
    target.submit = null;
    target.ivClose = null;
  }
}
