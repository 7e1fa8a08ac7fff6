/*
 * Shows the user's reading history as a paged, pull-to-refresh list, lets the user clear it, and
 * opens a chosen book in the reader. Each resume or pull-down refresh empties the list and
 * requests page 1 with ten items per page, while load-more asks for the next page. Every list
 * reply arrives in callback, which records the current page, decides whether more pages remain and
 * appends the items. The top-right action confirms through ClearDialog before initClear asks the
 * server to clear the list. Item clicks prefer the latest chapter stored in SettingManager and
 * otherwise wait for an item-info reply before starting ReadBookActivity.
 */
package com.lanlevel.app.fragment.read;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.PageParamsData;
import com.quanenor.api.request.BookClear_read_listRequest;
import com.quanenor.api.request.BookItem_infoRequest;
import com.quanenor.api.request.BookRead_listRequest;
import com.quanenor.api.response.BookClear_read_listResponse;
import com.quanenor.api.response.BookRead_listResponse;
import com.quanenor.api.table.BookTable;
import com.qddnovel.app.R;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.read.ReadListAdapter;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.fragment.core.ReadBookActivity;
import com.lanlevel.app.fragment.core.manager.SettingManager;
import com.lanlevel.app.fragment.dialog.ClearDialog;
import com.lanlevel.app.view.MyListView2;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The fragment is its own list-reply listener: refresh, loadMore and onResume all pass this, so
 * every page reply lands in callback below.
 */
public class ReadListFragment extends BaseFrameFragment implements PopActivity.PopActivityListener,BaseRefreshListener,ApiClient.OnSuccessListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Whether the server reported pages after the current one; loadMore only sends a request while
     * this is true.
     */
    private boolean haveNext = true;
    /**
     * Last page number the server returned, set in callback and pre-incremented by loadMore to
     * name the page to fetch.
     */
    private int page = 0 ;

    public static ReadListFragment newInstance(String param1, String param2) {
        // Sets shared static display state on PopActivity and BackHandledFragment before the
        // fragment is built: the navigation bar flag, the title resource, an empty title string
        // and the top-right action text.
        PopActivity.gShowNavigationBar = true;
        BackHandledFragment.titleResId = R.string.text_have_read;
        BackHandledFragment.title = "";
        BackHandledFragment.topRightText = "清空";
        ReadListFragment fragment = new ReadListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ReadListFragment() {
        // Stores this instance in PopActivity's static listener field; because the field is
        // static, a later assignment replaces it.
        PopActivity.gPopActivityListener = this;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.layout_novel_read_list_fragment, container,false);
        // Injection must come before the next lines, which use ptrlSv and lvRead; until it runs
        // those fields are null.
        ButterKnife.inject(this,rootView);
        ptrlSv.setRefreshListener(this);
        initData();
        initClick();
        return rootView;
    }

    /**
     * Filled by the generated injector in onCreateView and set back to null by ButterKnife.reset
     * in onDestroyView, so they are only usable while the view exists.
     */
    MyListView2 lvRead;
    PullToRefreshLayout ptrlSv;
    TextView llEmptyText;
    TextView llEmptySubtext;
    LinearLayout llEmpty;

    ReadListAdapter readListAdapter;
    BookRead_listResponse bookReadListResponse;
    ArrayList<BookTable> readModelArrayList;
    BookRead_listRequest bookRead_listRequest;
    BookItem_infoRequest bookItemInfoRequest;
    /**
     * The adapter gets the same list instance the rest of the fragment clears and appends to, so
     * notifyDataSetChanged is enough to show changes.
     */
    private void initData(){
        readModelArrayList = new ArrayList<>();
        readListAdapter = new ReadListAdapter(readModelArrayList,getContext());
        lvRead.setAdapter(readListAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new progress dialog is built on every resume; callback dismisses it when the first
        // page arrives.
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        ptrlSv.setCanRefresh(true);
        ptrlSv.setCanLoadMore(true);
        // Clearing before the request stops rows from an earlier visit from staying visible, since
        // callback appends rather than replaces.
        readModelArrayList.clear();
        readListAdapter.notifyDataSetChanged();
        bookRead_listRequest = new BookRead_listRequest();
        bookRead_listRequest.pageParams = new PageParamsData();
        // Always restarts from page 1 with ten items per page, so coming back to this screen
        // reloads the history from the top.
        bookRead_listRequest.pageParams.page = "1";
        bookRead_listRequest.pageParams.perPage = "10";
        apiClient.doBookRead_list(bookRead_listRequest,this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views, which is why the reply callbacks check getView before touching
        // them.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops references once the fragment is destroyed and resets haveNext so a later load
        // starts out expecting more pages; page is left as it is.
        mParam1 = null;
        mParam2 = null;
        readListAdapter = null;
        readModelArrayList = null;
        bookRead_listRequest = null;
        bookReadListResponse = null;
        haveNext = true;
    }

    ClearDialog clearDialog;
    /**
     * Sends the clear request with no parameters behind a new progress dialog; the reply decides
     * whether the list empties.
     */
    private void initClear(){
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        BookClear_read_listRequest request = new BookClear_read_listRequest();
        apiClient.doBookClear_read_list(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject json) {
                // A reply can arrive after the user has left; with no activity, a finishing one or
                // no view, outstanding requests are cancelled and no view is touched.
                if (getActivity() == null) {
                    if (apiClient != null)
                        apiClient.cancelRequests();
                    return;
                }

                if (getActivity().isFinishing() || getView() == null) {
                    if (apiClient != null)
                        apiClient.cancelRequests();
                    return;
                }

                if (myProgressDialog.isShowing())
                    myProgressDialog.dismiss();

                BookClear_read_listResponse response = new BookClear_read_listResponse(json);
                // Only status "1" empties the list and switches to the empty-state view; any other
                // status leaves the rows as they were.
                if(response.status.equals("1")){
                    readModelArrayList.clear();
                    readListAdapter.notifyDataSetChanged();
                    ToastView.showMessage(getContext(),"清空成功");
                    llEmpty.setVisibility(View.VISIBLE);
                    llEmptyText.setText(getContext().getString(R.string.text_no_content));
                    lvRead.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    public void onTopRightClick() {
        // With an empty list the top-right action does nothing and no dialog is built.
        if(readModelArrayList.size() != 0){
            clearDialog = new ClearDialog(getContext(), R.style.dialog, new ClearDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    // A true confirm only closes the dialog; the clear request is sent on the
                    // false branch.
                    if (confirm) {
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        initClear();
                    }
                }
            });
            clearDialog.show();
        }
    }

    private void initClick(){
        // Called again from callback after each page arrives, which replaces this listener with an
        // identical one.
        lvRead.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                /**
                 * No session: take the latest chapter and favourite flag from the local settings
                 */
                if(TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {

                    // Without a session the locally stored latest chapter supplies both the
                    // chapter id to open and the favourite flag, written into the row's BookTable
                    // before ReadBookActivity starts; the early return skips the network call.
                    if(SettingManager.getInstance().getLatestBookItem(readModelArrayList.get(position).id) != null) {
                        readModelArrayList.get(position).view_book_item_id = SettingManager.getInstance().getLatestBookItem(readModelArrayList.get(position).id).id;
                        readModelArrayList.get(position).is_favs = SettingManager.getInstance().getLatestBookItem(readModelArrayList.get(position).id).is_favs;
                        ReadBookActivity.startActivity(activity, readModelArrayList.get(position), readModelArrayList.get(position).isFromSD, "0", -1, -1);
                        return;
                    }

                    myProgressDialog.show();
                    bookItemInfoRequest = new BookItem_infoRequest();
                    // With no local record the row's own view_book_item_id is sent; the reply body
                    // is never parsed, so the request only holds off the reader until the server
                    // answers.
                    bookItemInfoRequest.id = readModelArrayList.get(position).view_book_item_id;
                    apiClient.doBookItem_info(bookItemInfoRequest, new ApiClient.OnSuccessListener() {
                        @Override
                        public void callback(JSONObject json) {
                            // Checks only the activity; the steps below touch no injected view.
                            if (getActivity() == null) {
                                if (apiClient != null)
                                    apiClient.cancelRequests();
                                return;
                            }

                            if (getActivity().isFinishing()) {
                                if (apiClient != null)
                                    apiClient.cancelRequests();
                                return;
                            }

                            if (myProgressDialog.isShowing())
                                myProgressDialog.dismiss();

                            ReadBookActivity.startActivity(activity, readModelArrayList.get(position), readModelArrayList.get(position).isFromSD, "0", -1, -1);
                        }
                    });
                } else {
                    /**
                     * With a session: take only the latest chapter from the local settings
                     */
                    if(SettingManager.getInstance().getLatestBookItem(readModelArrayList.get(position).id) != null) {
                        // Here only the chapter id is copied from local storage; is_favs keeps the
                        // value the list reply delivered.
                        readModelArrayList.get(position).view_book_item_id = SettingManager.getInstance().getLatestBookItem(readModelArrayList.get(position).id).id;
                        ReadBookActivity.startActivity(activity, readModelArrayList.get(position), readModelArrayList.get(position).isFromSD, "0", -1, -1);
                        return;
                    }
                    // Same fallback as the sessionless branch: request item info for the row's
                    // view_book_item_id, then open the reader once the success callback runs.
                    myProgressDialog.show();
                    bookItemInfoRequest = new BookItem_infoRequest();
                    bookItemInfoRequest.id = readModelArrayList.get(position).view_book_item_id;
                    apiClient.doBookItem_info(bookItemInfoRequest, new ApiClient.OnSuccessListener() {
                        @Override
                        public void callback(JSONObject json) {
                            if (getActivity() == null) {
                                if (apiClient != null)
                                    apiClient.cancelRequests();
                                return;
                            }

                            if (getActivity().isFinishing()) {
                                if (apiClient != null)
                                    apiClient.cancelRequests();
                                return;
                            }

                            if (myProgressDialog.isShowing())
                                myProgressDialog.dismiss();

                            ReadBookActivity.startActivity(activity, readModelArrayList.get(position), readModelArrayList.get(position).isFromSD, "0", -1, -1);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void refresh() {
        // Mirrors onResume's first-page request but shows no progress dialog; callback checks
        // isShowing before dismissing, so no dismiss is attempted.
        bookRead_listRequest = new BookRead_listRequest();
        bookRead_listRequest.pageParams = new PageParamsData();
        bookRead_listRequest.pageParams.page = "1";
        bookRead_listRequest.pageParams.perPage = "10";
        readModelArrayList.clear();
        readListAdapter.notifyDataSetChanged();
        apiClient.doBookRead_list(bookRead_listRequest,this);
    }

    @Override
    public void loadMore() {
        // Example: callback stored page 2 with totalPage 3, so haveNext is true and this asks for
        // page 3; that reply sets haveNext to false and the next pull only finishes the load-more
        // animation.
        if(haveNext){
            if(bookRead_listRequest != null && bookRead_listRequest.pageParams != null){
                // The page params are replaced with a fresh object carrying only page; the null
                // check skips the request if no first-page request was ever built.
                bookRead_listRequest.pageParams = new PageParamsData();
                bookRead_listRequest.pageParams.page = String.valueOf(++page);
                apiClient.doBookRead_list(bookRead_listRequest,this);
            }
        }else{
            ptrlSv.finishLoadMore();
        }
    }

    @Override
    public void callback(JSONObject json) {
        // Same lifecycle guard as the clear reply, including getView, because the steps below
        // update the list and empty-state views.
        if (getActivity() == null) {
            if (apiClient != null)
                apiClient.cancelRequests();
            return;
        }

        if (getActivity().isFinishing() || getView() == null) {
            if (apiClient != null)
                apiClient.cancelRequests();
            return;
        }

        if (myProgressDialog.isShowing())
            myProgressDialog.dismiss();

        bookReadListResponse = new BookRead_listResponse(json);
        // page must hold a number, as Integer.valueOf throws NumberFormatException on any other
        // text.
        page = Integer.valueOf(bookReadListResponse.data.pageInfo.page);
        if(bookReadListResponse.data.list != null && bookReadListResponse.data.list.size() != 0){
            llEmpty.setVisibility(View.GONE);
            lvRead.setVisibility(View.VISIBLE);
            // Pages are compared as strings, so page "3" of totalPage "3" means the last page; the
            // refresh indicator is stopped here as well as on page 1.
            if(!bookReadListResponse.data.pageInfo.totalPage.equals(bookReadListResponse.data.pageInfo.page)){
                haveNext = true;
            }else{
                haveNext = false;
                ptrlSv.finishRefresh();
            }
            // Items are appended, so refresh and onResume must clear the list first or pages would
            // repeat.
            readModelArrayList.addAll(bookReadListResponse.data.list);
            // For page 1 a new adapter is built over the same list and attached, and the refresh
            // indicator stops; later pages only notify the current adapter.
            if("1".equals(bookReadListResponse.data.pageInfo.page)){
                readListAdapter = new ReadListAdapter(readModelArrayList,getContext());
                lvRead.setAdapter(readListAdapter);
                readListAdapter.notifyDataSetChanged();
                ptrlSv.finishRefresh();
                int maxPage = Integer.valueOf(bookReadListResponse.data.pageInfo.totalPage);
            }else{
                readListAdapter.notifyDataSetChanged();
            }
            ptrlSv.finishLoadMore();
            initClick();
        }else{
            // An empty or missing list on any page hides the list and shows the no-content
            // message, and both indicators are stopped so neither keeps spinning.
            llEmpty.setVisibility(View.VISIBLE);
            llEmptyText.setText(getContext().getString(R.string.text_no_content));
            lvRead.setVisibility(View.GONE);
            ptrlSv.finishRefresh();
            ptrlSv.finishLoadMore();
        }
    }
}
