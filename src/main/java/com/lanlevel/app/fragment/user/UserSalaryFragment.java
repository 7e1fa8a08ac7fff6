/*
 * Shows a paged list of salary rows fetched through apiClient.doUser_salaryLists, with
 * pull-to-refresh and load-more, and lets a row be collected through doUser_salary_logsAdd.
 * onCreateView builds the backing list and adapter and requests page 1. refresh starts again from
 * page 1, and loadMore asks for the next page while haveNext holds. Every page response lands in
 * callback, which appends rows, updates haveNext, switches between the empty view and the list,
 * and re-attaches the row click listener. userSalaryListsRequest carries the current page number
 * between these calls, and userSalaryTables is the one list the adapters display and the click
 * handlers index into.
 */
package com.lanlevel.app.fragment.user;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.PageInfoData;
import com.quanenor.api.data.PageParamsData;
import com.quanenor.api.request.User_salaryListsRequest;
import com.quanenor.api.request.User_salary_logsAddRequest;
import com.quanenor.api.response.User_salaryListsResponse;
import com.quanenor.api.table.User_salaryTable;
import com.qddnovel.app.R;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.salary.UserSalaryAdapter;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.view.MyListView2;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;
import com.lanlevel.tframework.utils.SystemUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public class UserSalaryFragment extends BaseFrameFragment implements BaseRefreshListener, ApiClient.OnSuccessListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Stays true until a response reports its page equal to totalPage. loadMore checks it to
     * decide whether to send another request or just stop the spinner.
     */
    private boolean haveNext = true;

    private static final int READ_PHONE_STATE = 1;

    private String mParam1;
    private String mParam2;
    MyListView2 lvSalary;
    TextView llEmptyText;
    LinearLayout llEmpty;
    PullToRefreshLayout ptrlSv;
    TextView topMenuTextTitle;
    ImageView ivBack;
    LinearLayout llTip;
    User_salaryListsResponse user_salaryListsResponse;

    /**
     * The same request object is reused by refresh and loadMore. Its pageParams.page string holds
     * the last page asked for, which loadMore increments.
     */
    User_salaryListsRequest userSalaryListsRequest;

    UserSalaryAdapter userSalaryAdapter;

    /**
     * Backing list passed to every UserSalaryAdapter built here. callback appends to it, refresh
     * clears it, and the collect handlers index into it by row position.
     */
    ArrayList<User_salaryTable> userSalaryTables;

    /**
     * Index of the last row whose collect click passed the is_collect check in initClick.
     */
    private int pos;

    /**
     * Besides packing both strings into the arguments Bundle, this sets
     * PopActivity.gShowNavigationBar to false as a side effect. onCreate reads the strings back.
     */
    public static UserSalaryFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = false;

        UserSalaryFragment fragment = new UserSalaryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public UserSalaryFragment() {
        // Required empty public constructor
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
        View view = inflater.inflate(R.layout.layout_novel_user_salary_fragemnt, container, false);
        // The view fields are null until this call, so it must come before anything below that
        // touches them.
        ButterKnife.inject(this, view);

        topMenuTextTitle.setText(getActivity().getString(R.string.text_salary_system));

        //设置监听
        ptrlSv.setRefreshListener(this);

        // initData has to run before the first request so that callback has a list to append to
        // and an adapter to notify.
        initData();

        // The dialog stays up until callback dismisses it on the first response.
        myProgressDialog = new MyProgressDialog2(getActivity(), getActivity().getString(R.string.text_load));
        myProgressDialog.show();

        // First request, for page "1" with 10 rows per page, sent as strings. The response arrives
        // in callback on this fragment.
        userSalaryListsRequest = new User_salaryListsRequest();
        userSalaryListsRequest.pageParams = new PageParamsData();
        userSalaryListsRequest.pageParams.page = "1";
        userSalaryListsRequest.pageParams.perPage = "10";
        apiClient.doUser_salaryLists(userSalaryListsRequest, this);

        return view;
    }


    /**
     * Creates the empty backing list and an adapter over it, so the list view has an adapter
     * before any data arrives.
     */
    private void initData() {
        userSalaryTables = new ArrayList<>();
        userSalaryAdapter = new UserSalaryAdapter(userSalaryTables, getActivity());
        lvSalary.setAdapter(userSalaryAdapter);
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
        // Runs the injector's reset, which nulls the bound view fields. This is why callback
        // checks getView before using them.
        ButterKnife.reset(this);
    }


    /**
     * Click target for the back button, wired by the injector. It finishes the hosting activity.
     */
    public void onViewClicked() {
        getActivity().finish();
    }


    /**
     * Pull-to-refresh handler. It rebuilds the request at page "1", then clears the rows and
     * notifies the adapter before sending, so the old rows disappear while loading. Because the
     * response will report page "1", callback then installs a fresh adapter.
     */
    @Override
    public void refresh() {
        userSalaryListsRequest = new User_salaryListsRequest();
        userSalaryListsRequest.pageParams = new PageParamsData();
        userSalaryListsRequest.pageParams.page = "1";
        userSalaryListsRequest.pageParams.perPage = "10";
        userSalaryTables.clear();
        userSalaryAdapter.notifyDataSetChanged();
        apiClient.doUser_salaryLists(userSalaryListsRequest, this);
    }

    /**
     * Load-more handler. When haveNext is true it advances from the stored page, for example from
     * "2" to "3" with perPage "10", and sends the request. Otherwise it only ends the load-more
     * animation.
     */
    @Override
    public void loadMore() {
        if (haveNext) {
            int n = Integer.valueOf(userSalaryListsRequest.pageParams.page);
            userSalaryListsRequest.pageParams = new PageParamsData();
            userSalaryListsRequest.pageParams.page = String.valueOf(n + 1);
            userSalaryListsRequest.pageParams.perPage = "10";
            apiClient.doUser_salaryLists(userSalaryListsRequest, this);
        } else {
            if (ptrlSv != null)
                ptrlSv.finishLoadMore();
        }
    }

    /**
     * Shared handler for every page of the salary list, whether it came from onCreateView, refresh
     * or loadMore.
     */
    @Override
    public void callback(JSONObject response) {

        // If the fragment is detached, its activity is finishing, or its view has been destroyed,
        // this cancels the remaining requests and returns before touching any view field.
        if (getActivity() == null) {
            if (apiClient != null) {
                apiClient.cancelRequests();
            }
            return;
        } else if (getActivity().isFinishing() || getView() == null) {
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

        // Wraps the raw JSON in a response object; the rest of this method reads data.list and
        // data.pageInfo from it.
        user_salaryListsResponse = new User_salaryListsResponse(response);


        // A missing or empty list shows the empty message, hides the list and the tip, and turns
        // off load-more while leaving refresh on. Both spinners are ended so neither gesture stays
        // stuck.
        if (user_salaryListsResponse.data.list == null || user_salaryListsResponse.data.list.size() == 0) {
            ptrlSv.setCanRefresh(true);
            ptrlSv.setCanLoadMore(false);
            llEmpty.setVisibility(View.VISIBLE);
            llTip.setVisibility(View.GONE);
            llEmptyText.setText(getContext().getString(R.string.text_no_content));
            lvSalary.setVisibility(View.GONE);
            ptrlSv.finishRefresh();
            ptrlSv.finishLoadMore();
        } else {
            llEmpty.setVisibility(View.GONE);
            lvSalary.setVisibility(View.VISIBLE);
            llTip.setVisibility(View.VISIBLE);
            PageInfoData pageInfoData = user_salaryListsResponse.data.pageInfo;
            // haveNext is derived by string comparison of totalPage and page. For example, page
            // "2" with totalPage "5" gives true. Page "5" with totalPage "5" gives false and ends
            // the refresh animation.
            if (!pageInfoData.totalPage.equals(pageInfoData.page)) {
                haveNext = true;
            } else {
                haveNext = false;
                ptrlSv.finishRefresh();
            }
            // New rows are appended after the rows already shown, which is how load-more pages
            // accumulate.
            userSalaryTables.addAll(user_salaryListsResponse.data.list);
            // For page "1", a new adapter over the same list replaces the old one. For later
            // pages, the existing adapter is only notified.
            if ("1".equals(user_salaryListsResponse.data.pageInfo.page)) {
                userSalaryAdapter = new UserSalaryAdapter(userSalaryTables, getContext());
                lvSalary.setAdapter(userSalaryAdapter);
                userSalaryAdapter.notifyDataSetChanged();
                ptrlSv.finishRefresh();
                Integer.valueOf(user_salaryListsResponse.data.pageInfo.totalPage);
            } else {
                userSalaryAdapter.notifyDataSetChanged();
            }
            ptrlSv.finishLoadMore();
        }

        // Runs after each response because page "1" creates a new adapter that has no collect
        // listener yet.
        initClick();
    }

    /**
     * Collect listener. A tap acts only when the row's is_collect is non-empty and is neither "0"
     * nor "2". So "1" passes, while a row already marked "2" by initGetSalary is ignored on later
     * taps.
     */
    private void initClick() {
        userSalaryAdapter.setOnGetSalaryClickListener(new UserSalaryAdapter.OnGetSalaryClickListener() {
            @Override
            public void getSalary(int i) {
                if (userSalaryTables != null && userSalaryTables.size() != 0 && !TextUtils.isEmpty(userSalaryTables.get(i).is_collect) && !userSalaryTables.get(i).is_collect.equals("")
                        && !userSalaryTables.get(i).is_collect.equals("0") && !userSalaryTables.get(i).is_collect.equals("2")) {
                    pos = i;
                        initGetSalary(i);
                }
            }
        });
    }

    /**
     * Sends the row's salary id and the device IMEI from SystemUtil.getIMEI. position is captured
     * for the response handler, which reads the same index in userSalaryTables.
     */
    private void initGetSalary(final int position) {

        myProgressDialog = new MyProgressDialog2(getActivity(), getActivity().getString(R.string.text_load));
        myProgressDialog.show();

        User_salary_logsAddRequest userSalaryLogsAddRequest = new User_salary_logsAddRequest();
        userSalaryLogsAddRequest.salary_id = userSalaryTables.get(position).id;
        userSalaryLogsAddRequest.imei = SystemUtil.getIMEI(getActivity());

        apiClient.doUser_salary_logsAdd(userSalaryLogsAddRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jObject) {
                // This guard checks only the activity. It does not check getView, unlike the list
                // callback.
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

                // The response body is not read. Any callback marks the row "2", which makes
                // initClick's check skip it from then on.
                userSalaryTables.get(position).is_collect = "2";
                userSalaryAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
    }
}
