/*
 * Binds the login-info edit screen's views into the fragment's fields after its layout is
 * inflated, using ButterKnife's Finder to look up each view by id and cast it to the field's type.
 * The avatar and region views also get click listeners that call back into the fragment. inject
 * must run after the view hierarchy exists, and reset nulls the same fields so the fragment holds
 * no views once its view is gone. Each description string passed to the finder names the binding,
 * so a missing or wrongly typed view reports which field or method needed it.
 */
package com.lanlevel.app.fragment.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.qddnovel.app.R;

public class UserEditInfoFragment$$ViewInjector<T extends UserEditInfoFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup serves both the field and the click handler, which is why the result is kept
        // in view and the description names both bindings.
        view = finder.findRequiredView(source, R.id.user_avatar, "field 'mAvatar' and method 'changeAvatar'");
        target.mAvatar = finder.castView(view, R.id.user_avatar, "field 'mAvatar'");
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap on the avatar
        // triggers changeAvatar once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.changeAvatar();
            }
        });
        // Views without click handlers are found and cast in a single expression, with no need for
        // the shared view variable.
        target.mUserName = finder.castView(finder.findRequiredView(source, R.id.username, "field 'mUserName'"), R.id.username, "field 'mUserName'");
        target.mUserMobile = finder.castView(finder.findRequiredView(source, R.id.user_mobile, "field 'mUserMobile'"), R.id.user_mobile, "field 'mUserMobile'");
        // Reassigning view is safe because the avatar listener was already attached to the earlier
        // view.
        view = finder.findRequiredView(source, R.id.user_region, "field 'mUserRegion' and method 'onSelectRegion'");
        target.mUserRegion = finder.castView(view, R.id.user_region, "field 'mUserRegion'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onSelectRegion();
            }
        });
        target.mUserGender = finder.castView(finder.findRequiredView(source, R.id.user_gender, "field 'mUserGender'"), R.id.user_gender, "field 'mUserGender'");
        target.mSignupWithQQ = finder.castView(finder.findRequiredView(source,R.id.signup_with_qq,"field 'mSignupWithQQ'"),R.id.signup_with_qq,"field 'mSignupWithQQ'");
        target.mSignupWithWX = finder.castView(finder.findRequiredView(source, R.id.signup_with_weixin, "field 'mSignupWithWX'"), R.id.signup_with_weixin, "field 'mSignupWithWX'");
        target.mSignupWithWB = finder.castView(finder.findRequiredView(source, R.id.signup_with_weibo, "field 'mSignupWithWB'"), R.id.signup_with_weibo, "field 'mSignupWithWB'");
        target.email = finder.castView(finder.findRequiredView(source, R.id.email, "field 'email'"), R.id.email, "field 'email'");
        target.birthday = finder.castView(finder.findRequiredView(source, R.id.birthday, "field 'birthday'"), R.id.birthday, "field 'birthday'");
        target.membership = finder.castView(finder.findRequiredView(source, R.id.membership, "field 'membership'"), R.id.membership, "field 'membership'");
        target.cardId = finder.castView(finder.findRequiredView(source, R.id.cardId, "field 'cardId'"), R.id.cardId, "field 'cardId'");
        target.address = finder.castView(finder.findRequiredView(source, R.id.address, "field 'address'"), R.id.address, "field 'address'");
        target.profile = finder.castView(finder.findRequiredView(source, R.id.profile, "field 'profile'"), R.id.profile, "field 'profile'");
    }

    /**
     * Nulls every field that inject assigned; the click listeners stay on the views themselves.
     */
    @Override public void reset(T target) {
        target.mAvatar = null;
        target.mUserName = null;
        target.mUserMobile = null;
        target.mUserRegion = null;
        target.mUserGender = null;
        target.mSignupWithQQ = null;
        target.mSignupWithWX = null;
        target.mSignupWithWB = null;
        target.email = null;
        target.birthday = null;
        target.membership = null;
        target.cardId = null;
        target.address = null;
        target.profile = null;
    }
}
