/*
 * Shows the signed-in user's recharge history as a paged pull-to-refresh list. On each resume it
 * first fetches public settings, then, only if the user is ready, requests page 1 with 10 rows per
 * page and registers itself as the list's refresh and load listener. One callback handles every
 * page response. The shared request object carries the current page number, which onLoadMore
 * increments, while haveNext, set from each response's page info, decides whether another page is
 * requested. The settings response decides the pay type given to the adapter.
 */
package com.lanlevel.app.fragment.pay;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.PageInfoData;
import com.quanenor.api.data.PageParamsData;
import com.quanenor.api.request.PublicSettingsRequest;
import com.quanenor.api.request.UserRecharge_listRequest;
import com.quanenor.api.response.PublicSettingsResponse;
import com.quanenor.api.response.UserRecharge_listResponse;
import com.quanenor.api.table.CoinTable;
import com.qddnovel.app.R;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.wallet.WalletAdapter;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Shows the user's wallet with the recharge history list.
 * Use the {@link WalletFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WalletFragment extends BaseFrameFragment implements View.OnClickListener, ApiClient.OnSuccessListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    // injected by WalletFragment$$ViewInjector
    TextView topMenuTextTitle;
    ImageView ivBack;
    XListView mBalanceListView;

    /**
     * Set by the settings callback in onResume before any list request is sent; the list callback
     * reads it to pick the pay type.
     */
    PublicSettingsResponse publicSettingsResponse;
    /**
     * True while more pages remain; onLoadMore sends a request only while it holds.
     */
    private boolean haveNext = true;
    /**
     * Shared by onResume, onRefresh and onLoadMore; its page field is the current page counter.
     */
    UserRecharge_listRequest coinListsRequest;
    /**
     * Collects rows from every loaded page; each adapter is built over this same list instance.
     */
    private List<CoinTable> list;
    private WalletAdapter mMoneyAdapter;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment WalletFragment.
     */
    public static WalletFragment newInstance(String param1, String param2) {
        // Clears PopActivity's static navigation bar flag as a side effect, before the fragment is
        // even shown.
        PopActivity.gShowNavigationBar = false;
        WalletFragment fragment = new WalletFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public WalletFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the empty constructor is used instead of newInstance, and then
        // both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_wallet, container, false);
        // Injection must come first, because topMenuTextTitle stays null until the injector
        // assigns it.
        ButterKnife.inject(this, view);
        topMenuTextTitle.setText(getContext().getResources().getString(R.string.my_wallet));
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the three injected view references once the view hierarchy is destroyed.
        ButterKnife.reset(this);
    }

    /**
     * Bound to the back button by the injector; it finishes the whole host activity instead of
     * popping the fragment.
     */
    public void onClick() {
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // apiClient is inherited from the base fragment; cancelling it keeps pending callbacks
        // from running after destruction.
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        publicSettingsResponse = null;
        haveNext = true;
        mParam1 = null;
        mParam2 = null;
        coinListsRequest = null;
        mMoneyAdapter = null;
        list = null;
    }


    @Override
    public void onResume() {
        super.onResume();
        PublicSettingsRequest publicSettingsRequest = new PublicSettingsRequest();
        // The recharge list is requested only inside this callback, so publicSettingsResponse is
        // already set when the list callback reads it.
        apiClient.doPublicSettings(publicSettingsRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {
                // Both checks stop the work once the fragment has no activity or its activity is
                // finishing, cancelling outstanding requests instead of touching views.
                if (getActivity() == null) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                }
                if (getActivity().isFinishing()) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                }
                publicSettingsResponse = new PublicSettingsResponse(jsonObject);
                // When the user is not ready, no list request is made here.
                if (UserController.getInstance().isUserReady()) {
                    // A fresh list on every resume means returning to the screen reloads from page
                    // 1 instead of appending to old rows.
                    list = new ArrayList<>();
                    list.clear();
                    coinListsRequest = new UserRecharge_listRequest();
                    coinListsRequest.pageParams = new PageParamsData();
                    coinListsRequest.pageParams.page = "1";
                    // Page fields are strings: page "1" with 10 rows per page.
                    coinListsRequest.pageParams.perPage = "10";
                    apiClient.doUserRecharge_list(coinListsRequest, WalletFragment.this);
                    mBalanceListView.setPullRefreshEnable(true);
                    // Load-more stays off until the first page reports more than one total page.
                    mBalanceListView.setPullLoadEnable(false);
                    mBalanceListView.setXListViewListener(WalletFragment.this);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        //刷新数据
        list.clear();
        if (mMoneyAdapter != null) {
            mMoneyAdapter.notifyDataSetChanged();
        }
        coinListsRequest = new UserRecharge_listRequest();
        coinListsRequest.pageParams = new PageParamsData();
        coinListsRequest.pageParams.page = "1";
        coinListsRequest.pageParams.perPage = "10";
        apiClient.doUserRecharge_list(coinListsRequest, WalletFragment.this);
    }

    @Override
    public void onLoadMore() {
        // Parses the current page string, increments it (for example "2" becomes 3), writes it
        // back to the shared request and resends it. The callback appends the result. Once
        // haveNext is false, nothing is sent.
        if (haveNext) {
            int page = Integer.valueOf(coinListsRequest.pageParams.page);
            page = page + 1;
            coinListsRequest.pageParams.page = String.valueOf(page);
            apiClient.doUserRecharge_list(coinListsRequest, WalletFragment.this);
        }
    }


    @Override
    public void callback(JSONObject jsonObject) {
        if (getActivity() == null) {
            if (apiClient != null) {
                apiClient.cancelRequests();
            }
            return;
        }
        if (getActivity().isFinishing()) {
            if (apiClient != null) {
                apiClient.cancelRequests();
            }
            return;
        }
        // Runs for every response, ending the load-more spinner whether this was page 1 or a later
        // page.
        mBalanceListView.stopLoadMore();

        UserRecharge_listResponse response = new UserRecharge_listResponse(jsonObject);

        // Empty or missing data still installs an adapter over the current list so user_score can
        // be shown. Without page info, the refresh indicator is stopped and handling ends here.
        if (response.data == null || response.data.list.size() == 0) {
            mMoneyAdapter = new WalletAdapter(getContext(), list, response.data == null ? null : response.data.user_score);
            mBalanceListView.setAdapter(mMoneyAdapter);
            if (response.data == null || response.data.pageInfo == null) {
                mBalanceListView.stopRefresh();
                return;
            }
        }

        PageInfoData data = response.data.pageInfo;
        // Pages are compared as strings. With totalPage "3", pages "1" and "2" keep haveNext true,
        // and page "3" sets it false and turns off pull-load.
        if (!data.totalPage.equals(data.page)) {
            haveNext = true;
        } else {
            haveNext = false;//没有下一页了
            mBalanceListView.setPullLoadEnable(false);
        }
        // Each page's rows are appended to the list the adapter reads.
        list.addAll(response.data.list);

        // Only page 1 builds a new adapter and ends the pull-refresh; later pages reuse the
        // existing adapter and just notify it.
        if ("1".equals(response.data.pageInfo.page)) {
            mMoneyAdapter = new WalletAdapter(getContext(), list, response.data.user_score);
            mBalanceListView.setRefreshTime();
            mBalanceListView.stopRefresh();
            mBalanceListView.setAdapter(mMoneyAdapter);
            if (Integer.valueOf(response.data.pageInfo.totalPage) > 1) {
                mBalanceListView.setPullLoadEnable(true);
            }
        }
        // An is_android_review of "1" gives pay type "0", and any other value gives "1"; this is
        // reapplied on every page response.
        if (publicSettingsResponse.data.is_android_review.equals("1")) {//关闭
            mMoneyAdapter.setPayType("0");
        } else {
            mMoneyAdapter.setPayType("1");
        }
        mMoneyAdapter.notifyDataSetChanged();

    }

    public interface OnFragmentInteractionListener {
    }

}
