/*
 * Base for fragments that take the back key: each one registers itself with its host Activity in
 * onStart, and it can open another such fragment inside PopActivity.
 */
package com.lanlevel.app.fragment.base;

import android.content.Intent;

import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.tframework.tinterface.BackHandledInterface;

/**
 * 可处理返回键的Fragment，宿主Activity须实现BackHandledInterface
 */
public abstract class BackHandledFragment extends BaseFragment {

    /**
     * PopActivity导航栏标题与右上角按钮文字，由各Fragment的newInstance设置
     */
    public static String title;
    /**
     * These fields are static, so every fragment shares one set of values, and the last
     * newInstance call to set them wins.
     */
    public static int titleResId;
    public static String topRightText;
    public static int topRightTextResId;

    /**
     * 返回键处理，返回true表示已处理
     */
    public abstract boolean onBackPressed();

    @Override
    public void onStart() {
        super.onStart();
        //告诉宿主Activity当前处理返回键的Fragment
        ((BackHandledInterface) getActivity()).setSelectedFragment(this);
    }

    /**
     * 在PopActivity中打开Fragment
     */
    public void startActivityWithFragment(BackHandledFragment fragment) {
        // The fragment is handed over through a static field rather than the Intent, so it must be
        // assigned before startActivity.
        PopActivity.gCurrentFragment = fragment;
        startActivity(new Intent(getActivity(), PopActivity.class));
    }
}
