/*
 * Binds the boy and girl images and the skip label into a UserSexChooseFragment. All three taps go
 * to the same onClick(View), which tells them apart by the view's id. reset nulls all three
 * fields.
 */
package com.lanlevel.app.fragment.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;

public class UserSexChooseFragment$$ViewInjector<T extends UserSexChooseFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_sex_boy, "field 'ivSexBoy' and method 'onClick'");
    target.ivSexBoy = finder.castView(view, R.id.iv_sex_boy, "field 'ivSexBoy'");
    // The tapped view is passed through, because the fragment's handler switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_sex_girl, "field 'ivSexGirl' and method 'onClick'");
    target.ivSexGirl = finder.castView(view, R.id.iv_sex_girl, "field 'ivSexGirl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onClick'");
    target.tvJump = finder.castView(view, R.id.tv_jump, "field 'tvJump'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override public void reset(T target) {
    target.ivSexBoy = null;
    target.ivSexGirl = null;
    target.tvJump = null;
  }
}
