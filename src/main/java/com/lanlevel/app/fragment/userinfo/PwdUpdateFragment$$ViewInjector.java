/*
 * Binds the three password inputs of PwdUpdateFragment from the inflated layout and sends taps on
 * the confirm button to sureClick through a debouncing listener. inject must run before the fields
 * are read. reset clears the field references but leaves the listener on the button.
 */
package com.lanlevel.app.fragment.userinfo;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;

public class PwdUpdateFragment$$ViewInjector<T extends PwdUpdateFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from source, so a
    // layout without any of these views fails here and not at first use.
    view = finder.findRequiredView(source, R.id.old_pwd, "field 'old_pwd'");
    target.old_pwd = finder.castView(view, R.id.old_pwd, "field 'old_pwd'");
    view = finder.findRequiredView(source, R.id.new_pwd, "field 'new_pwd'");
    target.new_pwd = finder.castView(view, R.id.new_pwd, "field 'new_pwd'");
    view = finder.findRequiredView(source, R.id.again, "field 'again'");
    target.again = finder.castView(view, R.id.again, "field 'again'");
    // The button is looked up only to attach its listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.sure_btn, "method 'sureClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.sureClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.old_pwd = null;
    target.new_pwd = null;
    target.again = null;
  }
}
