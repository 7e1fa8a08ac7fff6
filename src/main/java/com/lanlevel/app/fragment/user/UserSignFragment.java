/*
 * Shows this month's sign-in calendar from apiClient.doUser_signLists in a grid, with a header
 * that holds the streak text, a sign button and a rules link. onCreateView adds the header and
 * footer, initData computes how many blank cells lead the month and sets the adapter, and
 * initRefresh sends the list request. callback stores the response, initUI fills the grid and
 * posts a JudgeSignEvent, and initClick wires the header. Tapping the sign area when today is not
 * signed calls doUser_signAdd, then shows the earned score and requests the list again.
 */
package com.lanlevel.app.fragment.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.Sign_listData;
import com.quanenor.api.request.User_signAddRequest;
import com.quanenor.api.request.User_signListsRequest;
import com.quanenor.api.response.User_signListsResponse;
import com.qddnovel.app.R;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.sign.SignAdapter;
import com.lanlevel.app.event.JudgeSignEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.WebViewFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.utils.DateUtils;
import com.lanlevel.tframework.utils.SystemUtil;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UserSignFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private static final int READ_PHONE_STATE = 1;

    private String mParam1;
    private String mParam2;
    GridViewWithHeaderAndFooter gvCalandar;
    TextView topMenuTextTitle;
    ImageView ivBack;

    View headView;
    TextView tvRule, tvSignContinue;
    LinearLayout llSign;
    View footView;

    SignAdapter signAdapter;
    ArrayList<Sign_listData> list;

    /**
     * Created once in onCreateView. Its DATE field serves as today's day of month in isSign and in
     * the add-sign toast.
     */
    Calendar ca;
    User_signListsRequest userSignListsRequest;

    /**
     * Last parsed list response. isSign and the add-sign handler read it, so they depend on
     * callback having run at least once.
     */
    User_signListsResponse userSignListsResponse;

    User_signAddRequest userSignAddRequest;

    /**
     * Count of blank cells placed before day one, taken from DateUtils for the month's first date.
     * It stays 0 if that computation throws.
     */
    int week;

    public UserSignFragment() {
        // Required empty public constructor
    }

    public static UserSignFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = false;

        UserSignFragment fragment = new UserSignFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_novel_user_sign_fragment, container, false);
        ButterKnife.inject(this, view);

        // Must exist before any list response, since isSign reads today's date from it.
        ca = Calendar.getInstance();

        topMenuTextTitle.setText(getResources().getString(R.string.text_sign));

        headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_novel_headview_sign, null);

        footView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_novel_footerview_sign, null);

        // Header and footer are attached here, before initData sets the adapter.
        gvCalandar.addHeaderView(headView);

        gvCalandar.addFooterView(footView);

        // These header views are looked up directly on headView, because the injector binds only
        // the fragment's own layout.
        tvRule = (TextView) headView.findViewById(R.id.tv_rule);
        tvSignContinue = (TextView) headView.findViewById(R.id.tv_continue_sign_day);
        llSign = (LinearLayout) headView.findViewById(R.id.ll_sign);

        tvRule.setText(getResources().getString(R.string.text_sign_rule) + " >");

        initData();

        initRefresh();

        return view;
    }

    private void initData() {

        list = new ArrayList<>();

        ////获取本月第一天是星期几

        try {
            // Formats today as yyyy-MM-dd, takes the month's first date from that, and asks
            // DateUtils for its weekday. For example, a result of 3 yields three blank cells
            // before day one. Any exception is swallowed and leaves week at 0.
            week = DateUtils.getWeekdayByDate(DateUtils.getMinMonthDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        } catch (Exception e) {
        }

        signAdapter = new SignAdapter(list,getActivity());
        gvCalandar.setAdapter(signAdapter);

    }

    /**
     * Rebuilds the grid from a fresh response and reports today's state. The streak text and event
     * "yes" are used when isSign is true, otherwise the plain sign label and event "no".
     */
    private void initUI(final User_signListsResponse userSignListsResponse) {

        if (isSign()){
            tvSignContinue.setText(getActivity().getResources().getString(R.string.text_sign_continue)+userSignListsResponse.data.user_signs+"天");
            EventBus.getDefault().post(new JudgeSignEvent("yes"));
        }else{
            tvSignContinue.setText(getActivity().getResources().getString(R.string.text_sign));
            EventBus.getDefault().post(new JudgeSignEvent("no"));
        }

        // Clearing first keeps placeholders and days from doubling when the list is reloaded after
        // signing.
        list.clear();

        // Placeholders carry day "0" and isVisible "0", and every returned day is flagged
        // isVisible "1". For example, week 3 with 30 days gives 33 cells, with day one in the
        // fourth cell.
        if (week != 0){
            for(int i = 0;i<week;i++){
                Sign_listData data = new Sign_listData();
                data.day = "0";
                data.isVisible = "0";
                list.add(data);
            }
        }

        for(int i = 0;i<userSignListsResponse.data.list.size();i++){
            userSignListsResponse.data.list.get(i).isVisible = "1";
        }
        list.addAll(userSignListsResponse.data.list);
        signAdapter.notifyDataSetChanged();
    }

    /**
     * Called from onCreateView and again after each sign-add response. The dialog it shows is
     * dismissed in callback.
     */
    private void initRefresh() {

        myProgressDialog = new MyProgressDialog2(getActivity(), getActivity().getString(R.string.text_load));
        myProgressDialog.show();

        userSignListsRequest = new User_signListsRequest();
        apiClient.doUser_signLists(userSignListsRequest, this);

    }

    /**
     * Re-run after every list response, replacing the listeners. Both read the current
     * userSignListsResponse when clicked.
     */
    private void initClick() {
        tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                WebViewFragment webViewFragment = WebViewFragment.newInstance(getResources().getString(R.string.text_sign_rule),
                        "https://api-android.example//data/h5/sign_pai.php","1");
                startActivityWithFragment(webViewFragment);
            }
        });

        llSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap does nothing once today is signed, so the add request is not sent twice.
                if (isSign()){
                    return;
                }

                initAddSign();

            }
        });
    }

    /**
     * Scans the rows for today. Each row's day string is split on "-" and its third field is
     * parsed, so "…-07" gives 7. The method returns true only if that row matches ca's DATE and
     * has is_sign "1".
     */
    public boolean isSign(){
        for(int i = 0 ;i<userSignListsResponse.data.list.size();i++){
            int d = ca.get(Calendar.DATE);
            if (d == Integer.parseInt(userSignListsResponse.data.list.get(i).day.split("-")[2])){
                if (userSignListsResponse.data.list.get(i).is_sign.equals("1")) return true;
            }
        }
        return false;
    }
    /**
     * Sends only the device IMEI. The response handler does not read jObject.
     */
    private void initAddSign() {

        myProgressDialog = new MyProgressDialog2(getActivity(), getActivity().getString(R.string.text_load));
        myProgressDialog.show();

        userSignAddRequest = new User_signAddRequest();
        userSignAddRequest.imei = SystemUtil.getIMEI(getActivity());
        apiClient.doUser_signAdd(userSignAddRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jObject) {

                if (getActivity() == null) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                } else if (getActivity().isFinishing()) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                }

                if (myProgressDialog != null) {
                    if (myProgressDialog.isShowing()) {
                        myProgressDialog.dismiss();
                    }
                }


                // The score shown comes from index DATE minus 1 of the stored list, so on the 7th
                // it reads the row at index 6. Both branches then call initRefresh to reload the
                // grid and the streak.
                if (userSignListsResponse.data.list !=  null){
                    ToastView.showMessage(getContext(),"已领取"+userSignListsResponse.data.list.get(ca.get(Calendar.DATE) - 1).score+
                            getActivity().getResources().getString(R.string.text_book_coin));
                    initRefresh();
                }else{
                    initRefresh();
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels apiClient's outstanding requests when the fragment is destroyed.
        if (apiClient != null)
            apiClient.cancelRequests();

        mParam1 = null;
        mParam2 = null;

        System.gc();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views through the injector's reset.
        ButterKnife.reset(this);
    }

    /**
     * Back-button click target wired by the injector. It finishes the hosting activity.
     */
    public void onViewClicked() {
        getActivity().finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
    }

    /**
     * Handles every sign-list response, both the first load and each reload after signing.
     */
    @Override
    public void callback(JSONObject response) {
        // If the fragment is detached or its activity is finishing, this cancels the remaining
        // requests and returns before using any view.
        if (getActivity() == null) {
            if (apiClient != null) {
                apiClient.cancelRequests();
            }
            return;
        } else if (getActivity().isFinishing()) {
            if (apiClient != null) {
                apiClient.cancelRequests();
            }
            return;
        }

        if (myProgressDialog != null & myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }

        // The response is stored in the field before initUI because isSign reads the field, not
        // the parameter.
        userSignListsResponse = new User_signListsResponse(response);

        initUI(userSignListsResponse);

        // Listeners are attached only after the first response, so taps on the header before then
        // do nothing.
        initClick();

    }
}
