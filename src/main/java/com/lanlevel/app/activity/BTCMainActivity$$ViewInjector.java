/*
 * Binds BTCMainActivity's layout to its view fields and click handlers, for use by
 * ButterKnife.inject(this) in the activity's onCreate. inject runs after the content view is set.
 * Each required view is found by id in the source, cast to its field's type and stored on the
 * target. Four buttons get debounced listeners that call the matching public methods on the
 * activity. reset clears only the nine view fields and leaves the click listeners on the views.
 */
package com.lanlevel.app.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;

public class BTCMainActivity$$ViewInjector<T extends BTCMainActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so if the layout lacks any of these ids, injection fails
   * rather than leaving a null field. The quoted text names the field or method in that failure
   * message. castView also fails if the view does not match the field's declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_empty_text, "field 'llEmptyText'");
    target.llEmptyText = (TextView) finder.castView(view, R.id.ll_empty_text, "field 'llEmptyText'");
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.ll_handle_update, "field 'llhandleupdate'");
    target.llhandleupdate = (LinearLayout) finder.castView(view, R.id.ll_handle_update, "field 'llhandleupdate'");
    view = finder.findRequiredView(source, R.id.rl_content_main, "field 'rlContentMain'");
    target.rlContentMain = (RelativeLayout) finder.castView(view, R.id.rl_content_main, "field 'rlContentMain'");
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'");
    target.fragmentContainer = (FrameLayout) finder.castView(view, R.id.fragment_container, "field 'fragmentContainer'");
    view = finder.findRequiredView(source, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    target.topMenuTextTitle = (TextView) finder.castView(view, R.id.top_menu_text_title, "field 'topMenuTextTitle'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.ll_content_no, "field 'llContentNo'");
    target.llContentNo = (LinearLayout) finder.castView(view, R.id.ll_content_no, "field 'llContentNo'");
    view = finder.findRequiredView(source, R.id.ll_content_no2, "field 'll_content_no2'");
    target.ll_content_no2 = (LinearLayout) finder.castView(view, R.id.ll_content_no2, "field 'll_content_no2'");
    // Click bindings use DebouncingOnClickListener, which drops a repeat click that arrives right
    // after one already being handled. A fast double tap on copy, download or close therefore runs
    // the activity method once.
    view = finder.findRequiredView(source, R.id.ll_handle_update_user_copy, "method 'updateUserCopy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.updateUserCopy();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_handle_update_password_copy, "method 'updatePasswordCopy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.updatePasswordCopy();
      }
    });
    view = finder.findRequiredView(source, R.id.update_download, "method 'updateDownLoad'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.updateDownLoad();
      }
    });
    view = finder.findRequiredView(source, R.id.update_close, "method 'updateClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.updateClose();
      }
    });
  }

  /**
   * Nulls the view fields so the activity stops holding its views. The click listeners set in
   * inject are not removed.
   */
  @Override public void reset(T target) {
    target.llEmptyText = null;
    target.llEmpty = null;
    target.llhandleupdate = null;
    target.rlContentMain = null;
    target.fragmentContainer = null;
    target.topMenuTextTitle = null;
    target.ivBack = null;
    target.llContentNo = null;
    target.ll_content_no2 = null;
  }
}
