/*
 * Shows a fans list titled "粉丝" by inflating the shared homepage list layout and binding a
 * FansListAdapter to five AttentionModel objects built with no arguments. newInstance writes
 * static navigation and title fields on PopActivity and BackHandledFragment, then packs both
 * string arguments into the fragment's bundle, which onCreate reads back.
 */
package com.lanlevel.app.fragment.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.qddnovel.app.R;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.homepage.FansListAdapter;
import com.lanlevel.app.bean.AttentionModel;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;

import java.util.ArrayList;

/**
 * 用户的粉丝列表
 */
public class FansListFragment extends BaseFrameFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    public static FansListFragment newInstance(String param1, String param2) {
        // These static fields are written when the fragment is built, before it is shown:
        // navigation bar on, title set by text rather than resource id, empty top-right text.
        PopActivity.gShowNavigationBar = true;
        BackHandledFragment.titleResId = 0;
        BackHandledFragment.title = "粉丝";
        BackHandledFragment.topRightText = "";
        FansListFragment fragment = new FansListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates the fragment through this constructor and restores its arguments
     * bundle, which is why values travel in arguments.
     */
    public FansListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_homepage_list, container, false);
        // placeholder items for the fans list
        ArrayList<AttentionModel> models = new ArrayList<AttentionModel>();
        // Always exactly five rows, whatever arguments were given.
        for (int i = 0; i < 5; i++) {
            models.add(new AttentionModel());
        }
        ((ListView) view.findViewById(R.id.lv_list)).setAdapter(new FansListAdapter(getContext(), models));
        return view;
    }
}
