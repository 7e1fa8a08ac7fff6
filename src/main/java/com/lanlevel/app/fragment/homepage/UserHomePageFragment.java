/*
 * Shows a user's home page: a list of trend rows topped by a header with profile links, plus a
 * grid of collected items. onCreateView inflates the layout, injects the view fields, and only
 * then runs initData and initClick, because both dereference those fields. initData builds the
 * header and the list adapter. initClick wires item taps. Apart from the back button, which
 * finishes the activity, each tap opens another fragment through startActivityWithFragment from
 * the base class.
 */
package com.lanlevel.app.fragment.homepage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qddnovel.app.R;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.homepage.TrendListAdapter;
import com.lanlevel.app.bean.TrendModel;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;
import com.lanlevel.app.view.MyGridView;
import com.lanlevel.app.view.MyListView2;

import java.util.ArrayList;

public  class UserHomePageFragment extends BaseFrameFragment {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    MyListView2 lvTrends;
    ImageView ivCollect;
    TextView tvCollectText;
    TextView tvCollectNums;
    MyGridView gvCollect;

    TrendListAdapter trendListAdapter;
    ArrayList<TrendModel> trendModels;

    RelativeLayout rlFans,rlAttention,rlTrend;
    LinearLayout llBack;
    View headView;

    public static UserHomePageFragment newInstance(String param1, String param2) {
        // Clears a shared static flag while the fragment is being created, not when it is shown,
        // so the flag changes even if the fragment is never displayed.
        PopActivity.gShowNavigationBar = false;
        UserHomePageFragment fragment = new UserHomePageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public UserHomePageFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the bare constructor; both params
        // then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_novel_user_homepage, container, false);
        // Must run before initData and initClick, which use lvTrends and gvCollect; without it
        // they are null.
        ButterKnife.inject(this, view);
        initData();
        initClick();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    private void initData() {

        // The header is inflated without a parent; it gets its place and layout from the list once
        // it is added as a header view.
        headView  = LayoutInflater.from(getContext()).inflate(R.layout.layout_novel_homepage_head,null);
        llBack = headView.findViewById(R.id.ll_back);
         rlFans = headView.findViewById(R.id.rl_fans);
         rlAttention = headView.findViewById(R.id.rl_attention);
         rlTrend = headView.findViewById(R.id.rl_trend);

        ImageView ivHead = headView.findViewById(R.id.iv_user_head);
        TextView tvUserName = headView.findViewById(R.id.tv_user_name);
        LinearLayout llAttention = headView.findViewById(R.id.ll_attention);

        TextView tvFansNums = headView.findViewById(R.id.tv_fans_nums);
        TextView tvAttentionNums = headView.findViewById(R.id.tv_attention_nums);
        TextView tvTrendsNums = headView.findViewById(R.id.tv_trends_nums);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole hosting activity rather than popping this fragment.
                getActivity().finish();
            }
        });

        rlFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FansListFragment fansListFragment = FansListFragment.newInstance("", "");
                startActivityWithFragment(fansListFragment);
            }
        });

        rlAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AttentionListFragment attentionListFragment = AttentionListFragment.newInstance("", "");
                startActivityWithFragment(attentionListFragment);
            }
        });

        rlTrend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrendListFragment trendListFragment = TrendListFragment.newInstance("", "");
                startActivityWithFragment(trendListFragment);
            }
        });

        // placeholder items for the trend list
        trendModels = new ArrayList<TrendModel>();
        for(int i =  0 ;i<5 ;i++){
            TrendModel trendModel = new TrendModel();
            trendModels.add(trendModel);
        }

        // The adapter holds the same list object, so later changes to trendModels show after a
        // data-change notification.
        trendListAdapter = new TrendListAdapter(getContext(),trendModels,false);
        lvTrends.setAdapter(trendListAdapter);

        // With a header present, list positions shift by one: position 0 is the header and the
        // first placeholder trend is position 1, which initClick relies on.
        lvTrends.addHeaderView(headView);

    }

    private void initClick() {
        lvTrends.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on the header (position 0) are ignored; its own views handle their clicks.
                if(position == 0)
                    return;

                // Every trend row opens the same detail fragment with fixed arguments; position
                // does not select a book.
                BookDetailTotalFragment totalFragment = BookDetailTotalFragment.newInstance("","","0");
                startActivityWithFragment(totalFragment);
            }
        });
        // Grid taps likewise ignore position and always open the same detail fragment.
        gvCollect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BookDetailTotalFragment totalFragment = BookDetailTotalFragment.newInstance("","","0");
                startActivityWithFragment(totalFragment);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the injection so the destroyed view tree is not kept alive through these fields.
        ButterKnife.reset(this);
    }

}
