/*
 * Runs the first registration screen, used both for signing up and for password recovery depending
 * on the action type argument. newInstance stores the type, onCreate reads it and writes static
 * title state shared with the hosting screens, and onCreateView binds the views and shows or hides
 * the agreement row for that type. onNext checks the typed mobile number and SMS code against
 * sms_tele and sms_code, then opens either the password reset screen or step two and finishes the
 * current activity. A TimeCount counts down on the send-code button, and it is stopped on success
 * and on back.
 */
package com.lanlevel.app.fragment.userinfo;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qddnovel.app.R;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.WebViewFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.tframework.utils.MD5;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

public class UserRegisterStep1Fragment extends BaseFrameFragment {

    /**
     * Bundle key under which newInstance stores the action type and onCreate reads it back.
     */
    private static final String ARG_ACTION_TYPE = "action_type";
    private String mActionType;

    public UserRegisterStep1Fragment() {
    }

    /**
     * @return A new instance of fragment UserRegisterStep1Fragment.
     */

    public static UserRegisterStep1Fragment newInstance(String type) {
        // The expected types are "register" and "reset_password". Any other value leaves the title
        // state and the view setup untouched, and a null type throws when onCreate calls equals on
        // it.
        UserRegisterStep1Fragment fragment = new UserRegisterStep1Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_ACTION_TYPE, type);

        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mActionType = getArguments().getString(ARG_ACTION_TYPE);
            // These static fields are shared across screens, so the values come from the most
            // recently created fragment that wrote them.
            PopActivity.gShowNavigationBar = false;
            if (mActionType.equals("register")) {
                BackHandledFragment.titleResId = R.string.title_fragment_user_register_step1;
                BackHandledFragment.topRightText = "";

            } else if (mActionType.equals("reset_password")) {
                // In recovery mode the resource id is cleared and a literal title is supplied
                // instead of a string resource.
                BackHandledFragment.titleResId = 0;
                BackHandledFragment.title = "找回密码";
                BackHandledFragment.topRightText = "";
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.layout_user_register1, container, false);

        ButterKnife.inject(this, myView);

        mobile_et.requestFocus();
        // Uses a 60 s total with 1 s steps. For example, a tick at 59000 ms shows "59s" on the
        // send-code button.
        time = new TimeCount(60000, 1000);

        // Repeats onCreate's type check. Registration shows the agreement row with its box
        // pre-checked, and recovery hides the whole row.
        if (mActionType.equals("register")) {
            top_menu_text_title.setText("注册");
            rlRegisterProtocal.setVisibility(View.VISIBLE);
            cbChoice.setChecked(true);
            tvAgreenmentValue.setText("《注册协议》");
        } else if (mActionType.equals("reset_password")) {
            rlRegisterProtocal.setVisibility(View.GONE);
            top_menu_text_title.setText("找回密码");
        }
        return myView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After reset the bound view fields stay null until the next onCreateView injects them
        // again.
        ButterKnife.reset(this);
        System.gc();
    }

    /**
     * Must hold the mobile number that onNext expects the user to have typed, or onNext stops at
     * its first check.
     */
    private String sms_tele;
    /**
     * Holds an MD5 digest, not the raw code, because onNext compares it with MD5 of the text the
     * user entered.
     */
    private String sms_code;

    public void onNext() {

        // validateRules returns false to stop here. Each row names a message resource and the view
        // to check.
        if (!validateRules(new int[][]{{R.string.rl_mobile, R.id.mobile_et, 8}, {R.string.rl_sms_code, R.id.sms_code}})) {
            return;
        }

        // The checks run in order: a number is recorded, the typed number still equals it, a code
        // digest is recorded, and the digest matches. For example, requesting a code for one
        // number and then editing the field stops at the "number changed" toast.
        if (sms_tele == null) {
            toast("请重新获取验证码!");
            return;
        } else if (!sms_tele.equals(mobile_et.getText().toString())) {
            toast("您输入的手机号有变动，请重新获取验证码!");
            return;
        } else if (sms_code == null) {
            toast("请重新获取验证码!");
            return;
        } else if (!sms_code.equals(MD5.getMD5(sms_code_et.getText().toString()))) {
            toast("验证码错误!");
            return;
        }
        // CountDownTimer.cancel does not call onFinish, so it is called by hand to restore the
        // button's label and clickability.
        time.cancel();
        time.onFinish();
        // Recovery passes the typed number to the reset-password screen. Every other type falls
        // through to step two, and the activity is finished after either start.
        if (mActionType.equals("reset_password")) {
            startActivityWithFragment(UserRestPswFragment.newInstance(mobile_et.getText().toString()));
            getActivity().finish();
            return;
        }
        startActivityWithFragment(UserRegisterStep2Fragment.newInstance("", mobile_et.getText().toString(), null));
        getActivity().finish();

    }

    public void onSendVerificationCode() {
        if (!validateRules(new int[][]{{R.string.rl_mobile, R.id.mobile_et, 8}}))
            return;
    }

    public void onTextChanged() {
        // Called after every edit of either field, and enables next only when both the mobile and
        // the code field have at least one character.
        mNext.setEnabled(mobile_et.length() > 0 && sms_code_et.length() > 0);
    }

    public void backbtnClick() {
        // Stops the countdown before the activity finishes so no further ticks update the button.
        time.cancel();
        getActivity().finish();

    }

    /**
     * Declared as an inner class so its callbacks can reach the fragment's button and
     * getResources.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            sendVerificationCode.setText("获取验证码");
            sendVerificationCode.setTextColor(getResources().getColor(R.color.white));
            sendVerificationCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Keeps the button unclickable on every tick until onFinish makes it clickable again.
            sendVerificationCode.setClickable(false);
            sendVerificationCode.setText(millisUntilFinished / 1000 + "s");
            sendVerificationCode.setTextColor(getResources().getColor(R.color.white));
        }
    }

    public void registerProtocol() {
        // Opens the agreement page in a web view, using the register URL read from shared
        // preferences.
        startActivityWithFragment(WebViewFragment.newInstance("注册协议", SharedPrefsUtil.getInstance(getContext()).getRegisterUrl(), "1"));
    }

    /**
     * This field and the view fields below are filled by the view injector and become null again
     * in onDestroyView.
     */
    CheckBox cbChoice;

    TextView tvAgreenment;
    TextView tvAgreenmentValue;

    RelativeLayout rlRegisterProtocal;

    EditText mobile_et;

    EditText sms_code_et;

    Button mNext;

    TextView top_menu_text_title;

    TextView sendVerificationCode;

    /**
     * Created in onCreateView, and cancelled in onNext and backbtnClick.
     */
    private TimeCount time;

}
