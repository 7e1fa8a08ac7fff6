/*
 * Builds the settings screen and handles its three tappable rows: password change, cache clearing
 * and logout. newInstance writes shared static title and navigation-bar fields, then packs two
 * string arguments into a Bundle. onCreate reads those arguments back, and onCreateView registers
 * the fragment itself as the click listener for all three rows. onClick picks the action from the
 * tapped view's id.
 */
package com.lanlevel.app.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qddnovel.app.R;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.event.ReFreshShelfEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.fragment.core.manager.CacheManager;
import com.lanlevel.app.fragment.userinfo.PwdUpdateFragment;
import com.lanlevel.app.view.ToastView;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置界面：修改密码、清除缓存、退出登录
 */
public class SettingFragment extends BaseFrameFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    /**
     * Because these fields are static, the values set here (navigation bar shown, title "设置", no
     * title resource, empty top-right text) apply to whatever reads them next, not just to this
     * instance.
     */
    public static SettingFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = true;
        BackHandledFragment.titleResId = 0;
        BackHandledFragment.title = "设置";
        BackHandledFragment.topRightText = "";
        SettingFragment fragment = new SettingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public SettingFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments may be absent when the fragment is created without newInstance, so both fields
     * then stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Passing `this` to setOnClickListener compiles only because BaseFrameFragment implements
     * View.OnClickListener; every tap is therefore routed to onClick below.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_setting, container, false);
        view.findViewById(R.id.rl_update_pwd).setOnClickListener(this);
        view.findViewById(R.id.rl_clear_cache).setOnClickListener(this);
        view.findViewById(R.id.tv_logout).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_update_pwd:
                //修改密码
                startActivityWithFragment(PwdUpdateFragment.newInstance("", ""));
                break;
            case R.id.rl_clear_cache:
                //清除缓存
                CacheManager.getInstance().clearCache();
                ToastView.showMessage(getContext(), "缓存已清除");
                break;
            case R.id.tv_logout:
                //退出登录
                UserController.getInstance().signout();
                EventBus.getDefault().post(new ReFreshShelfEvent("OK"));
                getActivity().finish();
                break;
        }
    }
}
