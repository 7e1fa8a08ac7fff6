/*
 * Lists the signed-in user's messages, loaded page by page from the API, with pull-to-refresh,
 * load-more and local removal of rows. onCreateView sends the first request only when the user is
 * ready; otherwise it shows the empty layout. Every response comes back through callback. callback
 * appends rows to mList, builds the adapter for page 1 and only notifies it for later pages.
 * request.pageParams.page and haveNext carry paging state between onLoadMore calls, and onDestroy
 * resets them.
 */
package com.lanlevel.app.fragment.message;

import android.app.Activity;
import android.os.Bundle;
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
import com.quanenor.api.request.MessageListsRequest;
import com.quanenor.api.response.MessageListsResponse;
import com.quanenor.api.table.MessageTable;
import com.qddnovel.app.R;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.message.MessageAdapter;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.setting.FeedbackFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.abview.AbOnItemClickListener;
import com.lanlevel.app.view.scaleview.MySwipListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 消息界面
 */
public class MessageFragment extends BaseFrameFragment implements  AbOnItemClickListener,ApiClient.OnSuccessListener{

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    TextView topMenuTextTitle;
    ImageView ivBack;
    ImageView ivWrite;
    MySwipListView mMessages;

    List<MessageTable> mList;
    MessageAdapter mMessageAdapter;
    boolean haveNext = true;
    private boolean hadIntercept;
    private int position;
    LinearLayout mEmptyLayout;
    TextView mEmptyText;
    TextView mEmptySubtext;

    MessageListsRequest request;


    private OnFragmentInteractionListener mListener;

    public MessageFragment() {
        // Required empty public constructor
    }

    public static MessageFragment newInstance(String param1, String param2) {
        // Clears a shared static flag as a side effect of creating the fragment.
        PopActivity.gShowNavigationBar = false;

        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_message, container, false);
        ButterKnife.inject(this, view);
        // The empty texts are set before the login check, so the empty layout always has its
        // message when shown.
        topMenuTextTitle.setText(getActivity().getResources().getString(R.string.title_fragment_message));
        mEmptyText.setText("您还没有任何消息");
        mEmptySubtext.setText("");
        // Only this branch creates mList and request and attaches the refresh listener. callback,
        // onRefresh and onLoadMore all use them, and they are reached only after this.
        if (UserController.getInstance().isUserReady()) {
            // myProgressDialog and apiClient come from the base class; callback dismisses this
            // dialog when the response arrives.
            myProgressDialog = new MyProgressDialog2(getActivity(), getActivity().getString(R.string.text_load));//创建MyProgressDialog
            myProgressDialog.show();
            mList=new ArrayList<>();
            request = new MessageListsRequest();
            request.pageParams = new PageParamsData();
            request.pageParams.page = "1";
            // Later pages reuse whatever request is current, so page size is 30 after this first
            // load but 10 after a refresh.
            request.pageParams.perPage = "30";
            apiClient.doMessageLists(request, this);
            // Runs right after the request is queued; the rows appear later, in callback.
            initUI(true);
        } else {
            initUI(false);
        }
        return view;
    }

    private void initUI(boolean loginSuc) {
        if (loginSuc) {
            mEmptyLayout.setVisibility(View.GONE);
            // Load-more is enabled before the page count is known; callback turns it off once the
            // last page arrives.
            mMessages.setPullLoadEnable(true);
            mMessages.setRefreshTime();
            mMessages.setXListViewListener(this);
        } else {
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the paging state so a recreated view starts again from page 1 with haveNext true.
        request = null;
        haveNext = true;
        mList = null;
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

    public void onViewClicked() {
        FeedbackFragment feedbackFragment = FeedbackFragment.newInstance(null, null);
        startActivityWithFragment(feedbackFragment);
    }

    public void clickBack() {
        getActivity().finish();
    }

    @Override
    public void callback(JSONObject object) {
        // The response can arrive after the fragment has left its activity; pending requests are
        // cancelled and the data is dropped.
        if (getActivity() == null) {
            if (apiClient!=null) {
                apiClient.cancelRequests();
            }
            return;
        }
        if (getActivity().isFinishing()) {
            if (apiClient!=null) {
                apiClient.cancelRequests();
            }
            return;
        }
        if (myProgressDialog!=null&&myProgressDialog.isShowing())//先要判断是否处于弹出状态。
        {
            myProgressDialog.dismiss();
        }
        // Stopped on every response so the load-more footer never keeps spinning.
        mMessages.stopLoadMore();
        MessageListsResponse response = new MessageListsResponse(object);
        // A null or empty page stops refresh and disables load-more. The empty layout appears only
        // if nothing was loaded before, so already loaded rows stay visible.
        if (response.data == null || response.data.list.size() == 0) {
            //返回的数据异常 显示错误页面
            mMessages.stopRefresh();
            mMessages.setPullLoadEnable(false);
            if (mList.size() == 0) {
                initUI(false);
            }
        } else {
            //获取总页数list
            PageInfoData pageInfoData = response.data.pageInfo;
            // The strings are compared as text: totalPage "3" with page "2" leaves more to load,
            // while page "3" ends paging and hides load-more.
            if (!pageInfoData.totalPage.equals(pageInfoData.page)) {
                haveNext = true;
            } else {
                haveNext = false;
                mMessages.setPullLoadEnable(false);
            }

            // Rows are appended first so that the adapter built below for page 1 already sees
            // them.
            mList.addAll(response.data.list);

            // Page "1" means the first load or a refresh. onRefresh already cleared mList, so the
            // new adapter shows page 1 only.
            if ("1".equals(response.data.pageInfo.page)) {
                mMessageAdapter = new MessageAdapter(getActivity(), mList, mMessages.getRightViewWidth(), this);
                mMessages.setRefreshTime();
                mMessages.stopRefresh();
                mMessages.setAdapter(mMessageAdapter);
                // Re-enables load-more, which the branch above may have just disabled; for
                // example, totalPage "1" keeps it off.
                if (Integer.valueOf(response.data.pageInfo.totalPage) > 1) {
                    mMessages.setPullLoadEnable(true);
                }
            } else {
                // Later pages extend the list the adapter already wraps, so a notification is
                // enough.
                mMessageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefresh() {
        request = new MessageListsRequest();
        request.pageParams = new PageParamsData();
        request.pageParams.page = "1";
        request.pageParams.perPage = "10";
        // Old rows are cleared and the adapter notified at once, so they vanish while page 1
        // reloads.
        mList.clear();
        if (mMessageAdapter != null) {
            mMessageAdapter.notifyDataSetChanged();
        }
        apiClient.doMessageLists(request, this);
    }

    @Override
    public void onLoadMore() {
        if (haveNext) {
            // Moves the stored request to the next page, e.g. "1" to "2", and resends it. With
            // haveNext false, nothing is sent.
            int num = Integer.valueOf(request.pageParams.page);
            num++;
            request.pageParams.page = String.valueOf(num);
            apiClient.doMessageLists(request, this);
        }
    }

    @Override
    public void onClick(int position) {
        // Removes the row from the local list only; this method sends no request.
        MessageTable messageTable = (MessageTable) mMessageAdapter.getItem(position);
        if (messageTable!=null) {
            mList.remove(position);
            mMessageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public interface OnFragmentInteractionListener {
    }
}
