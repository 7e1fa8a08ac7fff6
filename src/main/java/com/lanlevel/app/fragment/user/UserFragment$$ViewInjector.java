/*
 * Binds the user screen's views onto a UserFragment: inject finds each view by resource id in
 * source, casts it into the matching field of target, and hooks the clickable views to the
 * fragment's handler methods. reset clears those fields again. The two work as a pair: inject runs
 * when the layout is inflated and reset runs when it is torn down, so the fragment keeps no
 * references to a view tree that is gone. Click listeners are DebouncingOnClickListener instances,
 * so a quick burst of taps leads to a single handler call.
 */
package com.lanlevel.app.fragment.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;

/**
 * The type parameter lets one injector fill any subclass of UserFragment, because it only touches
 * fields and methods declared on UserFragment.
 */
public class UserFragment$$ViewInjector<T extends com.lanlevel.app.fragment.user.UserFragment> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView. If the layout lacks one of these ids, ButterKnife throws
   * an error carrying the quoted description, and injection stops there with the earlier fields
   * already assigned. The descriptions name the field, the method, or both, so the error points at
   * the broken binding.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each castView converts it to the declared type of
    // the field being filled.
    View view;
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'userAvatar'");
    // castView fails with a message naming userAvatar if the view with this id is not of the
    // field's type.
    target.userAvatar = finder.castView(view, R.id.user_avatar, "field 'userAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_id, "field 'tvUserId'");
    target.tvUserId = finder.castView(view, R.id.tv_user_id, "field 'tvUserId'");
    // The description names both the field and clickUser because this view carries both bindings.
    view = finder.findRequiredView(source, R.id.fl_user_info, "field 'flUserInfo' and method 'clickUser'");
    target.flUserInfo = finder.castView(view, R.id.fl_user_info, "field 'flUserInfo'");
    // The listener goes on the looked-up View itself, so reset nulling flUserInfo later does not
    // detach it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.clickUser();
        }
      });
    view = finder.findRequiredView(source, R.id.icon_more, "field 'iconMore'");
    target.iconMore = finder.castView(view, R.id.icon_more, "field 'iconMore'");
    // This row and the other rows routed to onClick pass the clicked view, so the fragment can
    // tell them apart by id.
    view = finder.findRequiredView(source, R.id.rl_my_account, "field 'rlMyAccount' and method 'onClick'");
    target.rlMyAccount = finder.castView(view, R.id.rl_my_account, "field 'rlMyAccount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.icon_share, "field 'iconShare'");
    target.iconShare = finder.castView(view, R.id.icon_share, "field 'iconShare'");
    view = finder.findRequiredView(source, R.id.rl_my_consunmer, "field 'rlMyConsunmer' and method 'onClick'");
    target.rlMyConsunmer = finder.castView(view, R.id.rl_my_consunmer, "field 'rlMyConsunmer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.icon_update_psw, "field 'iconUpdatePsw'");
    target.iconUpdatePsw = finder.castView(view, R.id.icon_update_psw, "field 'iconUpdatePsw'");
    view = finder.findRequiredView(source, R.id.rl_my_read, "field 'rlMyRead' and method 'onClick'");
    target.rlMyRead = finder.castView(view, R.id.rl_my_read, "field 'rlMyRead'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.icon_my_message, "field 'iconMyMessage'");
    target.iconMyMessage = finder.castView(view, R.id.icon_my_message, "field 'iconMyMessage'");
    view = finder.findRequiredView(source, R.id.rl_mymsg, "field 'rlMessage' and method 'onClick'");
    target.rlMessage = finder.castView(view, R.id.rl_mymsg, "field 'rlMessage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.icon_contact_us, "field 'iconContactUs'");
    target.iconContactUs = finder.castView(view, R.id.icon_contact_us, "field 'iconContactUs'");
    view = finder.findRequiredView(source, R.id.rl_my_setting, "field 'rlMySetting' and method 'onClick'");
    target.rlMySetting = finder.castView(view, R.id.rl_my_setting, "field 'rlMySetting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    // clickRecharge takes no argument, so the clicked view is dropped here.
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'clickRecharge'");
    target.tvRecharge = finder.castView(view, R.id.tv_recharge, "field 'tvRecharge'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.clickRecharge();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_user_score, "field 'tvUserScore'");
    target.tvUserScore = finder.castView(view, R.id.tv_user_score, "field 'tvUserScore'");
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.rl_my_lanuage, "field 'rlMyLanuage' and method 'clickLaunage'");
    target.rlMyLanuage = finder.castView(view, R.id.rl_my_lanuage, "field 'rlMyLanuage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.clickLaunage();
        }
      });
    // ll_sign, ll_salary and rl_switch_coin all call onViewClicked, which dispatches on the view's
    // id.
    view = finder.findRequiredView(source, R.id.ll_sign, "field 'llSign' and method 'onViewClicked'");
    target.llSign = finder.castView(view, R.id.ll_sign, "field 'llSign'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_salary, "field 'llSalary' and method 'onViewClicked'");
    target.llSalary = finder.castView(view, R.id.ll_salary, "field 'llSalary'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_switch_coin, "field 'rlSwitchCoin' and method 'onViewClicked'");
    target.rlSwitchCoin = finder.castView(view, R.id.rl_switch_coin, "field 'rlSwitchCoin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_hot_dot, "field 'ivHotDot'");
    target.ivHotDot = finder.castView(view, R.id.iv_hot_dot, "field 'ivHotDot'");
    // ptrlSv must be bound here because onCreateView sets its refresh listener right after
    // injection.
    view = finder.findRequiredView(source, R.id.ptrl_sv, "field 'ptrlSv'");
    target.ptrlSv = finder.castView(view, R.id.ptrl_sv, "field 'ptrlSv'");
    // rl_myfeedback is bound only for its click and is held in no field, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.rl_myfeedback, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
  }

  /**
   * Nulls every field that inject assigned, which lets the old view tree be collected. Listeners
   * stay attached to the views themselves. Calling this before inject is harmless because it only
   * writes null.
   */
  @Override public void reset(T target) {
    target.userAvatar = null;
    target.tvUserId = null;
    target.flUserInfo = null;
    target.iconMore = null;
    target.rlMyAccount = null;
    target.iconShare = null;
    target.rlMyConsunmer = null;
    target.iconUpdatePsw = null;
    target.rlMyRead = null;
    target.iconMyMessage = null;
    target.rlMessage = null;
    target.iconContactUs = null;
    target.rlMySetting = null;
    target.tvRecharge = null;
    target.tvUserScore = null;
    target.ivBg = null;
    target.rlMyLanuage = null;
    target.llSign = null;
    target.llSalary = null;
    target.rlSwitchCoin = null;
    target.ivHotDot = null;
    target.ptrlSv = null;
  }
}
