/*
 * Lets the user pick a sex, or skip, before registration step 2. Each of the three choices opens
 * UserRegisterStep2Fragment in a new activity with the sex code and the type from the arguments,
 * then finishes this activity.
 */
package com.lanlevel.app.fragment.userinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qddnovel.app.R;
import com.lanlevel.app.fragment.BaseFrameFragment;

public class UserSexChooseFragment extends BaseFrameFragment {
    ImageView ivSexBoy;
    ImageView ivSexGirl;
    TextView tvJump;
    private static final String ARG_PARAM1 = "param1";
    /**
     * Read from the param1 argument and passed unchanged as the third argument to step 2.
     */
    private String type;

    public UserSexChooseFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept in the inherited myView field as well as returned.
        myView = inflater.inflate(R.layout.layout_novel_user_register, container, false);
        ButterKnife.inject(this, myView);
        return myView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        System.gc();
    }

    /**
     * Only the boy and girl branches assign sex. Each of those also finishes the activity, so the
     * skip branch passes null unless a choice already ran on this instance.
     */
    private String sex;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Boy sends sex code "1" and girl sends "0".
            case R.id.iv_sex_boy:
                sex="1";
                startActivityWithFragment(UserRegisterStep2Fragment.newInstance("", "1",type));
                getActivity().finish();
                break;
            case R.id.iv_sex_girl:
                sex="0";
                startActivityWithFragment(UserRegisterStep2Fragment.newInstance("", "0",type));
                getActivity().finish();
                break;
            case R.id.tv_jump:
                startActivityWithFragment(UserRegisterStep2Fragment.newInstance("", sex,type));
                getActivity().finish();

                break;
        }
    }

}
