/*
 * Binds the language dialog's two option rows, confirm and cancel buttons, and two option labels,
 * and routes taps on the four clickable views to the dialog's onClick(View), which branches on the
 * id. The two labels get no listener; they are bound only so onClick can recolour them. reset
 * nulls all six fields.
 */
package com.lanlevel.app.fragment.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;

public class LanguageDialog$$ViewInjector<T extends com.lanlevel.app.fragment.dialog.LanguageDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each of the four listeners is a separate debouncing wrapper, but all call the same target
    // method and pass the tapped view, whose id selects the branch.
    view = finder.findRequiredView(source, R.id.rl_simple, "field 'rlSimple' and method 'onClick'");
    target.rlSimple = finder.castView(view, R.id.rl_simple, "field 'rlSimple'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_trandictonal, "field 'rlTrandictonal' and method 'onClick'");
    target.rlTrandictonal = finder.castView(view, R.id.rl_trandictonal, "field 'rlTrandictonal'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    // Binding runs top to bottom and stops at the first missing id, so a layout without these
    // label ids throws after the clickable views have already been wired.
    view = finder.findRequiredView(source, R.id.tv_simple_chinese, "field 'tvSimpleChinese'");
    target.tvSimpleChinese = finder.castView(view, R.id.tv_simple_chinese, "field 'tvSimpleChinese'");
    view = finder.findRequiredView(source, R.id.tv_simple_trandictonal, "field 'tvSimpleTrandictonal'");
    target.tvSimpleTrandictonal = finder.castView(view, R.id.tv_simple_trandictonal, "field 'tvSimpleTrandictonal'");
  }

  /**
   * Fields are cleared, but the listeners set in inject stay attached to the views.
   */
  @Override public void reset(T target) {
    target.rlSimple = null;
    target.rlTrandictonal = null;
    target.tvConfirm = null;
    target.tvCancel = null;
    target.tvSimpleChinese = null;
    target.tvSimpleTrandictonal = null;
  }
}
