/*
 * Binds the views of the pay dialog layout to the package-private fields of a ReadPayDialog and
 * routes their clicks to its methods. The inject method looks up each view by id in the source,
 * casts it into the target field, and attaches click listeners to the close icon, the two toggle
 * icons and the subscribe button. The reset method nulls every field that inject set, so the
 * dialog stops holding its views.
 */
package com.lanlevel.app.fragment.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;

/**
 * The type parameter allows subclasses of the dialog to reuse this binder.
 */
public class ReadPayDialog$$ViewInjector<T extends com.lanlevel.app.fragment.dialog.ReadPayDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source view tree, and the quoted text
    // names the field and handlers that depend on it.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose', method 'cliskClose', and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    // DebouncingOnClickListener drops extra clicks that arrive before the current click has been
    // handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // cliskClose runs first and reports the close event. onViewClicked then gets the close
          // icon, but its switch has no case for that id, so the second call does nothing.
          target.cliskClose();
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_chapter_price, "field 'tvChapterPrice'");
    target.tvChapterPrice = finder.castView(view, R.id.tv_chapter_price, "field 'tvChapterPrice'");
    view = finder.findRequiredView(source, R.id.tv_my_rest, "field 'tvMyRest'");
    target.tvMyRest = finder.castView(view, R.id.tv_my_rest, "field 'tvMyRest'");
    view = finder.findRequiredView(source, R.id.tv_user_rest, "field 'tvUserRest'");
    target.tvUserRest = finder.castView(view, R.id.tv_user_rest, "field 'tvUserRest'");
    // Only one of the checked and unchecked icons is visible at a time, and tapping the visible
    // one swaps them.
    view = finder.findRequiredView(source, R.id.iv_next_checked, "field 'ivNextChecked' and method 'cliskSelected'");
    target.ivNextChecked = finder.castView(view, R.id.iv_next_checked, "field 'ivNextChecked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.cliskSelected();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_next_unchecked, "field 'ivNextUnchecked' and method 'cliskUnselected'");
    target.ivNextUnchecked = finder.castView(view, R.id.iv_next_unchecked, "field 'ivNextUnchecked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.cliskUnselected();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_next_no, "field 'tvNextNo'");
    target.tvNextNo = finder.castView(view, R.id.tv_next_no, "field 'tvNextNo'");
    view = finder.findRequiredView(source, R.id.rl_center, "field 'rlCenter'");
    target.rlCenter = finder.castView(view, R.id.rl_center, "field 'rlCenter'");
    // Only this button has a matching case in the switch of onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_subsrcibe_chapter, "field 'tvSubsrcibeChapter' and method 'onViewClicked'");
    target.tvSubsrcibeChapter = finder.castView(view, R.id.tv_subsrcibe_chapter, "field 'tvSubsrcibeChapter'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
  }

  /**
   * Clears the same eleven fields that inject assigned, and leaves the listeners on the views.
   */
  @Override public void reset(T target) {
    target.ivClose = null;
    target.tvPrice = null;
    target.tvChapterPrice = null;
    target.tvMyRest = null;
    target.tvUserRest = null;
    target.ivNextChecked = null;
    target.ivNextUnchecked = null;
    target.tvNextNo = null;
    target.rlCenter = null;
    target.tvSubsrcibeChapter = null;
    target.tvTip = null;
  }
}
