/*
 * Binds six view fields of SwitchCoinFragment and attaches click handling to three of them. The
 * ll_right and tv_switch clicks go to onViewClicked(View), which tells them apart by id. The
 * iv_back click goes to the no-argument onViewClicked. reset clears the fields but leaves the
 * listeners on the views.
 */
package com.lanlevel.app.fragment.coin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;

public class SwitchCoinFragment$$ViewInjector<T extends SwitchCoinFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.etSwitchCode = finder.castView(finder.findRequiredView(source, R.id.et_switch_code, "field 'etSwitchCode'"), R.id.et_switch_code, "field 'etSwitchCode'");
    target.llContent = finder.castView(finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
    // One local holds each clickable view so that the same found instance is both stored in the
    // field and given the listener.
    View view;
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onViewClicked'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
    // The debouncing listener drops a click that arrives too soon after another, so a fast double
    // tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onViewClicked'");
    target.tvSwitch = finder.castView(view, R.id.tv_switch, "field 'tvSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.topMenuTextTitle = finder.castView(finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'"), R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        // The back icon calls the no-argument overload, which finishes the hosting activity.
        target.onViewClicked();
      }
    });
  }

  @Override public void reset(T target) {
    target.etSwitchCode = null;
    target.llContent = null;
    target.llRight = null;
    target.tvSwitch = null;
    target.topMenuTextTitle = null;
    target.ivBack = null;
  }
}
