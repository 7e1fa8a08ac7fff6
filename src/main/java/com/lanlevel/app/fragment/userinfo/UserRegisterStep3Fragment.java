/*
 * Shows the registration-success screen with a four-second countdown, then closes the host
 * activity and posts a FinishLoginEvent. The event's second value is "1" when the second
 * construction argument is "1", otherwise "0". The countdown is created in onCreateView and
 * stopped either by onDestroyView or by the back-to-main tap. Whichever path runs first ends the
 * screen. newInstance also writes shared static title and navigation-bar settings before the
 * fragment exists.
 */
package com.lanlevel.app.fragment.userinfo;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qddnovel.app.R;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.event.FinishLoginEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;

import org.greenrobot.eventbus.EventBus;

public class UserRegisterStep3Fragment extends BaseFrameFragment {
    private TimeCount time;
    TextView tvSecond;
    TextView tvJump;
    TextView tvBackMain;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private boolean hadIntercept;

    /**
     * param1 is stored but not read here. param2 decides the event flag: exactly "1" posts "1",
     * any other value posts "0".
     */
    public static UserRegisterStep3Fragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = true;
        BackHandledFragment.titleResId = R.string.title_fragment_user_register_step3;
        BackHandledFragment.topRightText = "";

        UserRegisterStep3Fragment fragment = new UserRegisterStep3Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public UserRegisterStep3Fragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // Replaces the true written by newInstance, so the navigation bar flag is false from
        // creation onward.
        PopActivity.gShowNavigationBar = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_register_success, container, false);
        ButterKnife.inject(this, v);
        // The timer runs 4000 ms with 1000 ms ticks; each tick shows the remaining whole seconds
        // by integer division, e.g. 3990 ms shows 3, 2990 shows 2. onFinish fires after about four
        // seconds.
        time = new TimeCount(4000, 1000);
        time.start();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled before reset nulls tvSecond, so no later tick writes to a
        // released view.
        if (time != null) {
            time.cancel();
        }
        ButterKnife.reset(this);
        System.gc();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Cancelling and nulling the timer first stops onFinish from also firing and posting a second
     * event. The event is posted even when the fragment is no longer attached; only finish() is
     * skipped in that case.
     */
    public void onClick() {
        if(time != null) {
            time.cancel();
            time = null;
        }

        if(mParam2.equals("1")){
            EventBus.getDefault().post(new FinishLoginEvent("OK","1"));
        }else {
            EventBus.getDefault().post(new FinishLoginEvent("OK","0"));
        }
        if (getActivity() == null)
            return;
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
    /**
     * Inner countdown that reads the outer fragment's mParam2, tvSecond and activity on each
     * callback.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {

            // Unlike onClick, a detached fragment returns here before posting, so no event is
            // sent. Otherwise the activity is finished first and the event is posted after.
            if (getActivity() == null)
                return;
            getActivity().finish();
            if(mParam2.equals("1")){
                EventBus.getDefault().post(new FinishLoginEvent("OK","1"));
            }else {
                EventBus.getDefault().post(new FinishLoginEvent("OK","0"));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (getActivity() == null)
                return;
            // Ticks that arrive while the activity is finishing are skipped, so the label is not
            // updated during teardown.
            if (getActivity().isFinishing()) {
                return;
            }
            tvSecond.setText(millisUntilFinished / 1000 + "");
        }
    }

}
