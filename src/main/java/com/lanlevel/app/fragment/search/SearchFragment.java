/*
 * Runs a book search screen. Before a search it shows a fixed set of hot terms and the saved
 * history as tag rows. A typed or tapped keyword hides those rows and asks the API for page 1 of
 * the matching books, 10 per page. Every response arrives in callback(), which reads the page info
 * into page, maxPage and haveNext, appends rows to the shared result list, and chooses between the
 * list and the empty view. Pull-to-refresh restarts at page 1. loadMore, reached from the refresh
 * layout or from the scroll listener near the end of the list, asks for the next page until
 * maxPage is reached, and isLoading keeps requests from overlapping. A second argument of "2"
 * makes the fragment search the first argument as soon as its view is built.
 */
package com.lanlevel.app.fragment.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.PageParamsData;
import com.quanenor.api.request.BookListsRequest;
import com.quanenor.api.response.BookListsResponse;
import com.quanenor.api.table.BookTable;
import com.qddnovel.app.R;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.category.RVCateNoticeAdapter;
import com.lanlevel.app.adapter.home.user.search.HistorySearchAdapter;
import com.lanlevel.app.adapter.home.user.search.HotSearchAdapter;
import com.lanlevel.app.common.WrapContentLinearLayoutManager;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.MyRecyclerView2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.app.view.evaluate.FlowTagLayout;
import com.lanlevel.app.view.evaluate.OnTagClickListener;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The fragment serves as its own API success listener and its own refresh listener, so both
 * network replies and pull gestures land back in this class.
 */
public class SearchFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener, BaseRefreshListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * These package-private view fields are set by the view injector and nulled by its reset, so
     * they can only be used between onCreateView and onDestroyView.
     */
    ImageView backbtn;
    ImageView ivSearch;

    ImageView ivRefresh; //更新图标
    TextView tvRefresh;
    FlowTagLayout ftlHotSearch;
    HotSearchAdapter<String> hotSearchAdapter;
    /**
     * The hot-tag click handler uses the tapped position as an index into this list, so its order
     * must match the order given to the hot adapter.
     */
    ArrayList<String> hotList;
    LinearLayout llSearchRight;
    LinearLayout llHotSearch;
    ImageView ivClear;
    TextView tvClear;
    FlowTagLayout ftlHistorySearch;
    HistorySearchAdapter<String> historySearchAdapter;
    LinearLayout llHistorySearch;
    EditText etSearchContent;
    TextView tvFind;
    TextView tvBookNums;
    RelativeLayout rlFindBook;
    LinearLayout llTop;
    LinearLayout llSearch;

    MyRecyclerView2 rvSearchList;
    LinearLayout llBookList;
    TextView llEmptyText;
    TextView llEmptySubtext;
    LinearLayout llEmpty;
    PullToRefreshLayout ptrlSv;

    /**
     * mParam2 selects the mode, and when it equals "2", mParam1 is used as the keyword for an
     * immediate search.
     */
    private String mParam1;
    private String mParam2;
    RVCateNoticeAdapter cateNoticeAdapter;
    /**
     * This one list holds all loaded results across pages. Each adapter is built over it, so
     * clearing or appending here changes what the list shows once the adapter is notified.
     */
    ArrayList<BookTable> cateNoticeModels;
    private WrapContentLinearLayoutManager mRecyclerManager;
    BookListsResponse bookListsResponse;

    /**
     * The static navigation-bar flag is set here, before the fragment is even attached. The
     * arguments go into a Bundle so onCreate can read them back when the framework recreates the
     * fragment.
     */
    public static SearchFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = false;
        SearchFragment fragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public SearchFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both parameters stay null, and onCreateView then skips the immediate
        // search.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_novel_search_fragment, container, false);
        // Injection must come first, because the refresh listener, initData and initClick all use
        // bound views.
        ButterKnife.inject(this, view);
        ptrlSv.setRefreshListener(this);
        initData();
        initClick();
        // In direct mode the tag panel, result header, list and empty view are all hidden until
        // callback shows either the list or the empty view. The text is set in code, and the focus
        // clear plus SOFT_INPUT_STATE_HIDDEN keep the keyboard closed.
        if (!TextUtils.isEmpty(mParam2) && mParam2.equals("2")) {
            llSearch.setVisibility(View.GONE);
            rlFindBook.setVisibility(View.GONE);
            rvSearchList.setVisibility(View.GONE);
            llEmpty.setVisibility(View.GONE);
            etSearchContent.setText(mParam1);
            etSearchContent.clearFocus();
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            searchBy(mParam1);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //初始化数据
    private void initData() {
        //初始化热门搜索
        hotList = new ArrayList<String>();
        // These seven hot terms are fixed in code and are not loaded from the server.
        hotList.add("冥王");
        hotList.add("言情");
        hotList.add("鬼");
        hotList.add("一吻");
        hotList.add("闪婚");
        hotList.add("爱情");
        hotList.add("穿越");
        hotSearchAdapter = new HotSearchAdapter<String>(getContext());
        // With checked mode NONE, the tags act as plain buttons with no selection state.
        ftlHotSearch.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_NONE);
        ftlHotSearch.setAdapter(hotSearchAdapter);
        ftlHotSearch.clearAllOption();
        hotSearchAdapter.onlyAddAll(hotList);

        //初始化历史搜索
        historySearchAdapter = new HistorySearchAdapter<>(getContext());
        ftlHistorySearch.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_NONE);
        ftlHistorySearch.setAdapter(historySearchAdapter);
        ftlHistorySearch.clearAllOption();
        // History comes from the stored list in SharedPrefsUtil. The history click handler reads
        // that list again and indexes it by tag position.
        historySearchAdapter.clearAndAddAll(SharedPrefsUtil.getInstance(getContext()).getSearchHistory());
        cateNoticeModels = new ArrayList<>();
        rvSearchList.setHasFixedSize(true);
        mRecyclerManager = new WrapContentLinearLayoutManager(getContext());
        rvSearchList.setLayoutManager(mRecyclerManager);
        // The scroll listener is a second route into loadMore, alongside the refresh layout's own
        // load-more gesture.
        rvSearchList.addOnScrollListener(onScrollListener);
        cateNoticeAdapter = new RVCateNoticeAdapter(cateNoticeModels,getContext());
        rvSearchList.setAdapter(cateNoticeAdapter);
    }

    /**
     * The keyword is saved to history before the request is sent, so it stays in history even if
     * the search returns nothing. Unlike initRefresh, this does not clear cateNoticeModels,
     * because it runs while the list is still empty at creation. The progress dialog is dismissed
     * in callback.
     */
    public void searchBy(String keyWord){
        myProgressDialog = new MyProgressDialog2(getActivity(), getActivity().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        //保存数据
        SharedPrefsUtil.getInstance(getActivity()).addSearchHistory(keyWord);
        bookListsRequest = new BookListsRequest();
        bookListsRequest.pageParams = new PageParamsData();
        bookListsRequest.pageParams.page = "1";
        bookListsRequest.pageParams.perPage = "10";
        bookListsRequest.keyword = keyWord;
        apiClient.doBookLists(bookListsRequest, this);
    }

    //初始化绑定点击事件
    private void initClick() {
        // Tapping a tag only fills the text box and runs initRefresh with the trimmed length. That
        // length is never 0 for a real term, so the result branch runs. A tag tap does not add the
        // term to history.
        ftlHistorySearch.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                etSearchContent.setText(SharedPrefsUtil.getInstance(getContext()).getSearchHistory().get(position));
                initRefresh(etSearchContent.getText().toString().trim().length());
            }
        });
        ftlHotSearch.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                etSearchContent.setText(hotList.get(position));
                initRefresh(etSearchContent.getText().toString().trim().length());
            }
        });
        // Every watcher method is empty, so typing alone never starts a search; only the search
        // area and the tags do.
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After reset the view fields are null. callback guards against this by returning when
        // getView() is null.
        ButterKnife.reset(this);
    }

    //刷新界面
    private void initRefresh(int length) {
        // length is the trimmed text length, and 0 returns to the tag panel with history reloaded,
        // so newly saved keywords appear. For example, "  abc " trims to "abc" with length 3, so
        // the else branch hides the panel and requests page 1 for "abc".
        if (length == 0) {
            llSearch.setVisibility(View.VISIBLE);
            rlFindBook.setVisibility(View.GONE);
            rvSearchList.setVisibility(View.GONE);
            llEmpty.setVisibility(View.GONE);
            hotSearchAdapter.notifyDataSetChanged();
            historySearchAdapter.clearAndAddAll(SharedPrefsUtil.getInstance(getContext()).getSearchHistory());
        } else {
            llSearch.setVisibility(View.GONE);
            rlFindBook.setVisibility(View.VISIBLE);
            rvSearchList.setVisibility(View.VISIBLE);
            // The list is cleared without notifying the adapter. callback then appends page 1 to
            // the empty list and builds a fresh adapter because the page is "1".
            cateNoticeModels.clear();
            myProgressDialog = new MyProgressDialog2(getActivity(), getActivity().getString(R.string.text_load));
            myProgressDialog.show();
            bookListsRequest = new BookListsRequest();
            bookListsRequest.pageParams = new PageParamsData();
            bookListsRequest.pageParams.page = "1";
            bookListsRequest.pageParams.perPage = "10";
            bookListsRequest.keyword = etSearchContent.getText().toString().trim();
            apiClient.doBookLists(bookListsRequest, this);
        }
    }

    /**
     * Empty or blank text only shows a toast. Otherwise the trimmed text is saved to history and
     * then searched.
     */
    public void onClick() {
        if (TextUtils.isEmpty(etSearchContent.getText().toString().trim())) {
            ToastView.showMessage(getContext(), "请输入搜索内容");
            return;
        }
        SharedPrefsUtil.getInstance(getActivity()).addSearchHistory(etSearchContent.getText().toString().trim());
        initRefresh(etSearchContent.getText().toString().trim().length());
    }

    /**
     * With text present and the result header visible, back returns to the tag panel instead of
     * leaving. With no text, or with the header hidden (as in direct mode), it finishes the
     * activity.
     */
    public void back() {
        if (etSearchContent.getText().toString().trim().length() != 0) {
            if (rlFindBook.getVisibility() == View.VISIBLE) {
                if (historySearchAdapter != null) {
                    historySearchAdapter.clearAndAddAll(SharedPrefsUtil.getInstance(getContext()).getSearchHistory());
                }
                initRefresh(0);
            } else {
                getActivity().finish();
            }
        }else {
            getActivity().finish();
        }
    }

    /**
     * 刷新
     */
    @Override
    public void refresh() {
        // Refresh starts again at page 1 for the current trimmed text. It clears and notifies at
        // once so the old rows disappear while the request runs, and it uses the pull indicator
        // instead of the progress dialog.
        bookListsRequest = new BookListsRequest();
        bookListsRequest.keyword = etSearchContent.getText().toString().trim();
        bookListsRequest.pageParams = new PageParamsData();
        bookListsRequest.pageParams.page = "1";
        bookListsRequest.pageParams.perPage = "10";
        cateNoticeModels.clear();
        cateNoticeAdapter.notifyDataSetChanged();
        apiClient.doBookLists(bookListsRequest, this);
    }

    /**
     * 最大页数
     */
    private int maxPage = 0;
    /**
     * page and maxPage start at 0 and are overwritten by every response, so loadMore always
     * compares against the most recent reply.
     */
    private int page = 0;
    /**
     * isLoading is set just before a next-page request and cleared in callback and in the extra
     * listener passed to doBookLists. This stops repeated scroll events from sending the same page
     * twice.
     */
    private boolean isLoading = false;

    /**
     * 是否有下页
     */
    private boolean haveNext = true;

    @Override
    public void loadMore() {
        // Example: after page 1 of 3, page is 1 and maxPage is 3, so this requests page 2. Once
        // page reaches maxPage, both the else branches stop the indicators and turn off further
        // loading.
        if (isLoading) return;
        if (haveNext) {
            if (page < maxPage) {
                bookListsRequest.pageParams = new PageParamsData();
                bookListsRequest.keyword = etSearchContent.getText().toString().trim();
                // The pre-increment updates page before the string is made, so page already holds
                // the requested number while the request is in flight.
                bookListsRequest.pageParams.page = String.valueOf(++page);
                isLoading = true;
                apiClient.doBookLists(bookListsRequest, this, json -> isLoading = false);
            } else {
                ptrlSv.finishRefresh();
                ptrlSv.setCanLoadMore(false);
                ptrlSv.finishLoadMore();
            }
        } else {
            ptrlSv.finishRefresh();
            ptrlSv.setCanLoadMore(false);
            ptrlSv.finishLoadMore();
        }
    }

    @Override
    public void callback(JSONObject json) {
        // isLoading is cleared before the early returns, so a reply that arrives after the view is
        // gone still unblocks loadMore.
        isLoading = false;
        // With no activity, or a finishing activity, or no view, the bound views may already be
        // null, so pending requests are cancelled and nothing is updated.
        if (getActivity() == null) {
            if (apiClient != null) {
                apiClient.cancelRequests();
            }
            return;
        }
        if (getActivity().isFinishing() || getView() == null) {
            // 如果Activity都不在运行中了，就直接返回
            if (apiClient != null) {
                apiClient.cancelRequests();
            }
            return;
        }
        // Any error from dismissing the dialog is caught and ignored, so the response is still
        // processed.
        try {
            if (myProgressDialog != null) {
                if (myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
            }
        } catch (Exception e) {
        }
        bookListsResponse = new BookListsResponse(json);
        // totalPage and page arrive as strings. parseInt throws NumberFormatException if either
        // one is not numeric.
        maxPage = Integer.parseInt(bookListsResponse.data.pageInfo.totalPage);
        page = Integer.parseInt(bookListsResponse.data.pageInfo.page);
        if (bookListsResponse.data.list != null && bookListsResponse.data.list.size() != 0) {
            llEmpty.setVisibility(View.GONE);
            rvSearchList.setVisibility(View.VISIBLE);
            // The two page strings are compared as text: page "3" with totalPage "3" sets haveNext
            // to false and disables load-more.
            if (!bookListsResponse.data.pageInfo.totalPage.equals(bookListsResponse.data.pageInfo.page)) {
                //下页有数据
                haveNext = true;
            } else {
                //下页无数据
                haveNext = false;
                ptrlSv.finishRefresh();
                ptrlSv.setCanLoadMore(false);
            }
            // Rows are appended. Page 1 starts from a list already cleared by initRefresh or
            // refresh, and later pages add to the rows already loaded.
            cateNoticeModels.addAll(bookListsResponse.data.list);
            //说明是第一页
            if ("1".equals(bookListsResponse.data.pageInfo.page)) {
                cateNoticeAdapter = new RVCateNoticeAdapter(cateNoticeModels,getContext());
                rvSearchList.setAdapter(cateNoticeAdapter);

                ptrlSv.finishRefresh();
            } else {
                cateNoticeAdapter.notifyDataSetChanged();
            }
            ptrlSv.finishLoadMore();
        } else {
            // An empty page hides the list and shows the no-content text, but rows already held in
            // cateNoticeModels are kept.
            llEmpty.setVisibility(View.VISIBLE);
            llEmptyText.setText(getContext().getString(R.string.text_no_content));
            rvSearchList.setVisibility(View.GONE);
            ptrlSv.finishRefresh();
            ptrlSv.finishLoadMore();
        }
        // The item listener is set again after each reply on whichever adapter is current, so an
        // adapter rebuilt for page 1 also gets it. The bounds check ignores positions beyond the
        // loaded rows.
        cateNoticeAdapter.setOnRecyclerViewListener(new RVCateNoticeAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                if (cateNoticeModels != null && cateNoticeModels.size() != 0 && position < cateNoticeModels.size()) {

                    BookDetailTotalFragment detailTotalFragment = BookDetailTotalFragment.newInstance(cateNoticeModels.get(position).title, cateNoticeModels.get(position).id, "0");
                    startActivityWithFragment(detailTotalFragment);
                }
            }
        });
        // count from the response is shown as text in the result header.
        tvBookNums.setText(bookListsResponse.data.count);
    }

    /**
     * This single request object is shared by searchBy, initRefresh, refresh and loadMore, and
     * loadMore reuses the keyword-bearing object from the last search.
     */
    private BookListsRequest bookListsRequest;
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
            case R.id.tv_clear:
                // With no stored history the user only sees a toast. Otherwise the storage is
                // cleared and the adapter is reloaded from it, so the tags disappear.
                if (SharedPrefsUtil.getInstance(getContext()).getSearchHistory().size() == 0) {
                    ToastView.showMessage(getContext(), "暂无历史纪录");
                    return;
                }
                SharedPrefsUtil.getInstance(getContext()).clearSearchHistory();
                historySearchAdapter.clearAndAddAll(SharedPrefsUtil.getInstance(getContext()).getSearchHistory());
                break;
        }
    }

    /**
     * Example: with 10 items and the last visible position at 8, 8 + 2 equals 10 and loadMore
     * runs. The check is an exact match, and isLoading absorbs the repeats while the list stays at
     * that position.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int totalItemCount = mRecyclerManager.getItemCount();
            int lastVisibleItem = mRecyclerManager.findLastVisibleItemPosition();
            // An empty list has nothing to page through, so the check is skipped before the
            // position arithmetic.
            if (totalItemCount <= 0) return;
            if ((lastVisibleItem + 2) == totalItemCount) {
                loadMore();
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests still pending are cancelled so no reply reaches the fragment after it is
        // destroyed. Its data references are then dropped, and haveNext goes back to its starting
        // value.
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        mParam1 = null;
        mParam2 = null;
        hotList = null;
        hotSearchAdapter = null;
        historySearchAdapter = null;
        cateNoticeModels = null;
        cateNoticeAdapter = null;
        bookListsRequest = null;
        haveNext = true;
    }
}
