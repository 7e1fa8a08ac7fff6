/*
 * Binds the reward dialog's close icon, gift list, message text, reward button and popup
 * container. Only the close icon gets a listener here, which calls the dialog's no-argument
 * onClick. The dialog sets the reward button's listener itself in initData, so this class binds
 * that button as a field only. reset nulls the five fields.
 */
package com.lanlevel.app.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;
import com.lanlevel.app.view.MyListView2;

public class PraiseDialog$$ViewInjector<T extends com.lanlevel.app.fragment.dialog.PraiseDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick();
        }
      });
    // lvGift must be bound before the dialog's initData runs, since that method sets the list's
    // adapter right after inject.
    view = finder.findRequiredView(source, R.id.lv_gift, "field 'lvGift'");
    target.lvGift = finder.castView(view, R.id.lv_gift, "field 'lvGift'");
    view = finder.findRequiredView(source, R.id.tv_leaving_text, "field 'tvLeavingText'");
    target.tvLeavingText = finder.castView(view, R.id.tv_leaving_text, "field 'tvLeavingText'");
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'tvPraise'");
    target.tvPraise = finder.castView(view, R.id.tv_praise, "field 'tvPraise'");
    view = finder.findRequiredView(source, R.id.ll_pop, "field 'llPop'");
    target.llPop = finder.castView(view, R.id.ll_pop, "field 'llPop'");
  }

  @Override public void reset(T target) {
    target.ivClose = null;
    target.lvGift = null;
    target.tvLeavingText = null;
    target.tvPraise = null;
    target.llPop = null;
  }
}
