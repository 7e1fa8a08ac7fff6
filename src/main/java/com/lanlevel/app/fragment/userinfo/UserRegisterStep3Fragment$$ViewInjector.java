/*
 * Binds the register-success screen's three text views into a UserRegisterStep3Fragment and sends
 * taps on the back-to-main view to the fragment's no-argument onClick. inject must run after the
 * layout is inflated. reset clears the same three fields so the fragment keeps no views once its
 * view is torn down.
 */
package com.lanlevel.app.fragment.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;

public class UserRegisterStep3Fragment$$ViewInjector<T extends UserRegisterStep3Fragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvSecond = finder.castView(finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'"), R.id.tv_second, "field 'tvSecond'");
    target.tvJump = finder.castView(finder.findRequiredView(source, R.id.tv_jump, "field 'tvJump'"), R.id.tv_jump, "field 'tvJump'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_back_main, "field 'tvBackMain' and method 'onClick'");
    target.tvBackMain = finder.castView(view, R.id.tv_back_main, "field 'tvBackMain'");
    // The debouncing listener ignores a second tap arriving in the same burst, so a double tap
    // does not post the finish event twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick();
      }
    });
  }

  @Override public void reset(T target) {
    target.tvSecond = null;
    target.tvJump = null;
    target.tvBackMain = null;
  }
}
