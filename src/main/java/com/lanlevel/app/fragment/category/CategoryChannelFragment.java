/*
 * Shows a paged, filterable book list for one category, with four tag rows (word count, status,
 * sort order, price) whose choices are kept in the words, isEnd, order and isFree fields. A tag
 * change, an "all" label click or a pull-to-refresh clears the rows and requests page 1 through
 * apiClient.doBookLists, with this fragment as the listener. callback parses each reply, records
 * page and maxPage, and appends rows to cateNoticeModels, which the list adapter shares. Scrolling
 * near the end calls loadMore for the next page. The same scroll listener swaps the full filter
 * panel for a compact strip of chosen tags, which refreshAdapter builds from the four per-row
 * selection lists.
 */
package com.lanlevel.app.fragment.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.PageParamsData;
import com.quanenor.api.request.BookListsRequest;
import com.quanenor.api.response.BookListsResponse;
import com.quanenor.api.table.BookTable;
import com.qddnovel.app.R;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.category.CateAllAdapter;
import com.lanlevel.app.adapter.home.user.category.CateHotAdapter;
import com.lanlevel.app.adapter.home.user.category.CatePriceAdapter;
import com.lanlevel.app.adapter.home.user.category.CateStateAdapter;
import com.lanlevel.app.adapter.home.user.category.CateWordsAdapter;
import com.lanlevel.app.adapter.home.user.category.RVCateNoticeAdapter;
import com.lanlevel.app.common.WrapContentLinearLayoutManager;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.evaluate.FlowTagLayout;
import com.lanlevel.app.view.evaluate.OnTagSelectListener;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * ApiClient.OnSuccessListener supplies callback for every list request, and BaseRefreshListener
 * supplies refresh and loadMore, which ptrlSv calls once it is registered in onCreateView.
 */
public class CategoryChannelFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener, BaseRefreshListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * mParam1 holds the title passed to newInstance; mParam2 is sent as cate_id on every request
     * this fragment builds.
     */
    private String mParam1;
    private String mParam2;

    /**
     * Stays true while the reply's page string differs from its totalPage string; onDestroy sets
     * it back to true.
     */
    private boolean haveNext = true;

    /**
     * Both are overwritten from each reply. loadMore pre-increments page before sending, so
     * between a request and its reply, page holds the requested page.
     */
    private int maxPage = 0;
    private int page = 0;
    /**
     * Set only in loadMore, and cleared both in callback and in the extra lambda that loadMore
     * passes to doBookLists.
     */
    private boolean isLoading = false;

    ArrayList<BookTable> cateNoticeModels;
    RVCateNoticeAdapter cateNoticeAdapter;

    CateWordsAdapter<String> cateWordsAdapter;
    ArrayList<String> cateWordsList;

    CateStateAdapter<String> cateStateAdapter;
    ArrayList<String> cateStateList;

    CateHotAdapter<String> cateHotAdapter;
    ArrayList<String> cateHotList;

    CatePriceAdapter<String> catePriceAdapter;
    ArrayList<String> catePriceList;

    /**
     * Holds at most four labels, one per row, always in the order words, state, hot, price; it
     * feeds the display-only strip in ftlSelected.
     */
    ArrayList<String> allSelectedList;
    CateAllAdapter<String> cateAllAdapter;

    @InjectView(R.id.rv_cate_channel)
    RecyclerView rvCateNotice;
    @InjectView(R.id.ftl_words)
    FlowTagLayout ftlWords;
    @InjectView(R.id.ftl_state)
    FlowTagLayout ftlState;
    @InjectView(R.id.ftl_hot)
    FlowTagLayout ftlHot;
    @InjectView(R.id.ftl_price)
    FlowTagLayout ftlPrice;
    @InjectView(R.id.ll_top)
    LinearLayout llTop;
    @InjectView(R.id.ftl_selected)
    FlowTagLayout ftlSelected;
    @InjectView(R.id.iv_switch)
    ImageView ivSwitch;
    @InjectView(R.id.ll_all_sort)
    LinearLayout llAllSort;
    @InjectView(R.id.ptrl_sv)
    PullToRefreshLayout ptrlSv;
    @InjectView(R.id.rl_selected_sort)
    RelativeLayout rlSelectedSort;
    @InjectView(R.id.tv_all_words)
    TextView tvAllWords;
    @InjectView(R.id.tv_all_state)
    TextView tvAllState;
    @InjectView(R.id.tv_all_hot)
    TextView tvAllHot;
    @InjectView(R.id.tv_all_price)
    TextView tvAllPrice;
    @InjectView(R.id.tv_all)
    TextView tvAll;
    @InjectView(R.id.view_bottom)
    View viewBottom;

    private BookListsRequest bookListsRequest;
    private BookListsResponse bookListsResponse;

    /**
     * null means no filter for that field, and the request then carries null for it; each is set
     * from a tag listener and cleared by the matching "all" label.
     */
    private String words;
    private String isEnd;
    private String order;
    private String isFree;

    /**
     * Filled from the row's selected positions, but refreshAdapter and the listeners only read
     * element 0.
     */
    ArrayList<String> wordsSelectedList;
    ArrayList<String> stateSelectedList;
    ArrayList<String> hotSelectedList;
    ArrayList<String> priceSelectedList;

    private boolean isTop = true;

    private WrapContentLinearLayoutManager mRecyclerManager;

    public CategoryChannelFragment() {
        // Required empty public constructor
    }

    /**
     * Before building the fragment, writes the static navigation-bar flag and title state on
     * PopActivity and BackHandledFragment. These are global, so they apply to whatever reads them
     * next, not just this instance. param1 becomes the title and param2 the category id.
     */
    public static CategoryChannelFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = true;
        BackHandledFragment.title = param1;
        BackHandledFragment.titleResId = 0;
        BackHandledFragment.topRightText = "";
        CategoryChannelFragment fragment = new CategoryChannelFragment();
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
        // Without arguments, mParam2 stays null, and every request is sent with a null cate_id.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_novel_cate_channel_fragment, container, false);
        // Must run before any @InjectView field is touched; every following line here depends on
        // it, and onDestroyView undoes it with ButterKnife.reset.
        ButterKnife.inject(this, view);
        ptrlSv.setRefreshListener(this);

        // myProgressDialog comes from the base class. It is shown here and on every filter change,
        // and callback dismisses it when a reply arrives while the view is alive.
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();

        viewBottom.setVisibility(View.VISIBLE);

        allSelectedList = new ArrayList<>();
        cateAllAdapter = new CateAllAdapter<>(getContext());
        // FLOW_TAG_CHECKED_NONE keeps the summary strip display-only. It starts empty because no
        // filter is chosen yet.
        ftlSelected.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_NONE);
        ftlSelected.setAdapter(cateAllAdapter);
        ftlSelected.clearAllOption();
        cateAllAdapter.onlyAddAll(allSelectedList);

        wordsSelectedList = new ArrayList<>();
        stateSelectedList = new ArrayList<>();
        hotSelectedList = new ArrayList<>();
        priceSelectedList = new ArrayList<>();

        // Must precede the request and initSelected, because it creates cateNoticeModels,
        // cateNoticeAdapter and the label lists that callback and the tag listeners use.
        initData();

        // First load: page "1", ten per page. All four filter fields are still null here, so only
        // the category narrows the result.
        bookListsRequest = new BookListsRequest();
        bookListsRequest.cate_id = mParam2;
        bookListsRequest.is_end = isEnd;
        bookListsRequest.words = words;
        bookListsRequest.is_free = isFree;
        bookListsRequest.order = order;
        bookListsRequest.pageParams = new PageParamsData();
        bookListsRequest.pageParams.page = "1";
        bookListsRequest.pageParams.perPage = "10";
        apiClient.doBookLists(bookListsRequest, this);

        // Listeners are attached only after initData has filled every row, so positions reported
        // by the rows always index into a populated label list.
        initSelected();

        return view;
    }

    /**
     * Builds the four single-choice tag rows and the book list. Each label list is kept because
     * the listeners map selected positions back to labels with it.
     */
    private void initData() {
        cateWordsList = new ArrayList<>();
        cateWordsList.add("30万字以下");
        cateWordsList.add("30-50万字");
        cateWordsList.add("50-100万字");
        cateWordsList.add("100万字以上");
        cateWordsAdapter = new CateWordsAdapter<>(getContext());
        ftlWords.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        ftlWords.setAdapter(cateWordsAdapter);
        ftlWords.clearAllOption();
        cateWordsAdapter.onlyAddAll(cateWordsList);

        cateStateList = new ArrayList<>();
        cateStateList.add("连载");
        cateStateList.add("完结");
        cateStateAdapter = new CateStateAdapter<>(getContext());
        ftlState.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        ftlState.setAdapter(cateStateAdapter);
        ftlState.clearAllOption();
        cateStateAdapter.onlyAddAll(cateStateList);

        cateHotList = new ArrayList<>();
        cateHotList.add("人气");
        cateHotList.add("更新时间");
        cateHotList.add("上架时间");
        cateHotAdapter = new CateHotAdapter<>(getContext());
        ftlHot.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        ftlHot.setAdapter(cateHotAdapter);
        ftlHot.clearAllOption();
        cateHotAdapter.onlyAddAll(cateHotList);

        catePriceList = new ArrayList<>();
        catePriceList.add("付费");
        catePriceAdapter = new CatePriceAdapter<>(getContext());
        ftlPrice.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        ftlPrice.setAdapter(catePriceAdapter);
        ftlPrice.clearAllOption();
        catePriceAdapter.onlyAddAll(catePriceList);

        // The adapter receives this same list reference, so clear or addAll followed by
        // notifyDataSetChanged is enough to update the view.
        cateNoticeModels = new ArrayList<>();
        rvCateNotice.setHasFixedSize(true);
        mRecyclerManager = new WrapContentLinearLayoutManager(getContext());
        rvCateNotice.setLayoutManager(mRecyclerManager);
        // This listener drives both paging, through loadMore, and the swap between the full filter
        // panel and the compact strip.
        rvCateNotice.addOnScrollListener(onScrollListener);
        cateNoticeAdapter = new RVCateNoticeAdapter(cateNoticeModels, getContext());
        rvCateNotice.setAdapter(cateNoticeAdapter);
    }

    /**
     * tag的点击事件
     */
    private void initSelected() {
        // Every row listener follows the same steps: restore the row's "all" label color, copy the
        // chosen labels, rebuild the strip, map the first label to a request value, show the
        // dialog and reload page 1. An empty selection does nothing, so the old filter value stays
        // and no reload happens.
        ftlWords.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                tvAllWords.setTextColor(getResources().getColor(R.color.text_color));
                if (selectedList != null && selectedList.size() > 0) {
                    wordsSelectedList.clear();
                    for (int position : selectedList) {
                        wordsSelectedList.add(cateWordsList.get(position));
                    }
                    refreshAdapter();
                    // Example: tapping the third word-count tag gives position 2, so
                    // cateWordsList.get(2) is added and words becomes "50-100".
                    if (wordsSelectedList.get(0).equals("30万字以下")) {
                        words = "30-";
                    } else if (wordsSelectedList.get(0).equals("30-50万字")) {
                        words = "30-50";
                    } else if (wordsSelectedList.get(0).equals("50-100万字")) {
                        words = "50-100";
                    } else if (wordsSelectedList.get(0).equals("100万字以上")) {
                        words = "100+";
                    }
                    myProgressDialog.show();
                    refreshData();
                }
            }
        });
        ftlState.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                tvAllState.setTextColor(getResources().getColor(R.color.text_color));
                if (selectedList != null && selectedList.size() > 0) {
                    stateSelectedList.clear();
                    for (int position : selectedList) {
                        stateSelectedList.add(cateStateList.get(position));
                    }
                    refreshAdapter();
                    // The first status tag sets isEnd to "0" and the second to "1".
                    if (stateSelectedList.get(0).equals("连载")) {
                        isEnd = "0";
                    } else if (stateSelectedList.get(0).equals("完结")) {
                        isEnd = "1";
                    }
                    myProgressDialog.show();
                    refreshData();
                }
            }
        });
        ftlHot.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                tvAllHot.setTextColor(getResources().getColor(R.color.text_color));
                if (selectedList != null && selectedList.size() > 0) {
                    hotSelectedList.clear();
                    for (int position : selectedList) {
                        hotSelectedList.add(cateHotList.get(position));
                    }
                    refreshAdapter();
                    // Positions 0, 1 and 2 of the sort row map to order "hits", "update_time" and
                    // "add_time".
                    if (hotSelectedList.get(0).equals("人气")) {
                        order = "hits";
                    } else if (hotSelectedList.get(0).equals("更新时间")) {
                        order = "update_time";
                    } else if (hotSelectedList.get(0).equals("上架时间")) {
                        order = "add_time";
                    }
                    myProgressDialog.show();
                    refreshData();
                }
            }
        });
        ftlPrice.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                tvAllPrice.setTextColor(getResources().getColor(R.color.text_color));
                if (selectedList != null && selectedList.size() > 0) {
                    priceSelectedList.clear();
                    for (int position : selectedList) {
                        priceSelectedList.add(catePriceList.get(position));
                    }
                    refreshAdapter();
                    // catePriceList holds a single label, and selecting it sets isFree to "1".
                    if (priceSelectedList.get(0).equals("付费")) {
                        isFree = "1";
                    } else if (priceSelectedList.get(0).equals("免费")) {
                        isFree = "0";
                    }
                    myProgressDialog.show();
                    refreshData();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Each "all" label resets one row: it recolors itself with bg_Main (the row listener sets
     * text_color back), clears the row's tags and selection list, rebuilds the strip, nulls that
     * filter and reloads page 1. Other ids fall through with no effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all_words:
                tvAllWords.setTextColor(getResources().getColor(R.color.bg_Main));
                ftlWords.clearAllOption();
                wordsSelectedList.clear();
                refreshAdapter();
                myProgressDialog.show();
                // The field must be nulled before refreshData, which copies all four filter fields
                // into the new request.
                words = null;
                refreshData();

                break;
            case R.id.tv_all_state:
                tvAllState.setTextColor(getResources().getColor(R.color.bg_Main));
                ftlState.clearAllOption();
                stateSelectedList.clear();
                refreshAdapter();
                myProgressDialog.show();
                isEnd = null;
                refreshData();
                break;
            case R.id.tv_all_hot:
                tvAllHot.setTextColor(getResources().getColor(R.color.bg_Main));
                ftlHot.clearAllOption();
                hotSelectedList.clear();
                refreshAdapter();
                myProgressDialog.show();
                order = null;
                refreshData();
                break;
            case R.id.tv_all_price:
                tvAllPrice.setTextColor(getResources().getColor(R.color.bg_Main));
                ftlPrice.clearAllOption();
                priceSelectedList.clear();
                refreshAdapter();
                myProgressDialog.show();
                isFree = null;
                refreshData();
                break;
            default:
                break;
        }
    }


    /**
     * 刷新头部筛选栏
     */
    private void refreshAdapter() {
        // Rebuilt from scratch in a fixed row order. Example: with a word count and a price chosen
        // and the other rows empty, the strip shows two tags, the word-count label first.
        allSelectedList.clear();
        if (wordsSelectedList.size() != 0){
            allSelectedList.add(wordsSelectedList.get(0));
        }
        if (stateSelectedList.size() != 0){
            allSelectedList.add(stateSelectedList.get(0));
        }
        if (hotSelectedList.size() != 0){
            allSelectedList.add(hotSelectedList.get(0));
        }
        if (priceSelectedList.size() != 0){
            allSelectedList.add(priceSelectedList.get(0));
        }
        cateAllAdapter.clearAndAddAll(allSelectedList);
    }

    /**
     * Opens the detail screen for the tapped row, using its title and id. The bounds check matters
     * because refreshData and refresh can clear cateNoticeModels while the old rows are still on
     * screen. callback calls this after every reply, so the listener is set again each time.
     */
    private void initClick(){
        //列表条目点击事件
        cateNoticeAdapter.setOnRecyclerViewListener(new RVCateNoticeAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                if (cateNoticeModels != null && cateNoticeModels.size() != 0 && position < cateNoticeModels.size()) {
                    BookDetailTotalFragment fragment = BookDetailTotalFragment.newInstance(cateNoticeModels.get(position).title, cateNoticeModels.get(position).id, "0");
                    startActivityWithFragment(fragment);
                }
            }
        });
    }

    /**
     * Shows the full filter panel and the bottom view and hides the compact strip, the reverse of
     * the state that scrolling down produces.
     */
    public void onClick() {
        isTop = false;
        rlSelectedSort.setVisibility(View.GONE);
        llAllSort.setVisibility(View.VISIBLE);
        viewBottom.setVisibility(View.VISIBLE);
    }


    /**
     * Each reply clears isLoading first. If the activity is gone or finishing, or the view is
     * destroyed, it cancels pending requests and touches no views.
     */
    @Override
    public void callback(JSONObject json) {
        isLoading = false;
        if (getActivity() == null){
            if (apiClient != null){
                apiClient.cancelRequests();
            }
        } else if (getActivity().isFinishing() || getView() == null){
            if (apiClient != null){
                apiClient.cancelRequests();
            }
        } else {
            if (myProgressDialog.isShowing()) {
                myProgressDialog.dismiss();
            }
            bookListsResponse = new BookListsResponse(json);
            // totalPage and page are parsed as integers, so a non-numeric value throws
            // NumberFormatException here.
            maxPage = Integer.parseInt(bookListsResponse.data.pageInfo.totalPage);
            page = Integer.valueOf(bookListsResponse.data.pageInfo.page).intValue();
            // Any reply with an empty or null list hides the RecyclerView and ends both refresh
            // and load-more indicators.
            if (bookListsResponse.data.list == null || bookListsResponse.data.list.size() == 0){
                rvCateNotice.setVisibility(View.GONE);
                ptrlSv.finishRefresh();
                ptrlSv.finishLoadMore();
            } else {
                rvCateNotice.setVisibility(View.VISIBLE);
                // Compares the raw strings. Example: totalPage "3" and page "2" keep haveNext
                // true, while "3" and "3" set it false and end the refresh indicator.
                if (!bookListsResponse.data.pageInfo.totalPage.equals(bookListsResponse.data.pageInfo.page)) {
                    haveNext = true;
                } else {
                    haveNext = false;
                    ptrlSv.finishRefresh();
                }
                // Rows are always appended. Fresh loads start from an empty list because
                // refreshData and refresh clear it before sending.
                cateNoticeModels.addAll(bookListsResponse.data.list);

                // Page 1 builds a new adapter over the same list and installs it. Later pages only
                // notify the existing adapter.
                if ("1".equals(bookListsResponse.data.pageInfo.page)) {
                    cateNoticeAdapter = new RVCateNoticeAdapter(cateNoticeModels, getContext());
                    rvCateNotice.setAdapter(cateNoticeAdapter);
                    ptrlSv.finishRefresh();
                } else {
                    cateNoticeAdapter.notifyDataSetChanged();
                }
                ptrlSv.finishLoadMore();
            }
            initClick();
        }
    }

    /**
     * Used by filter changes. It empties the list and notifies first, so stale rows disappear
     * during the load, then builds a new request that loadMore later reuses with an incremented
     * page.
     */
    private void refreshData(){
        cateNoticeModels.clear();
        cateNoticeAdapter.notifyDataSetChanged();
        bookListsRequest = new BookListsRequest();
        bookListsRequest.cate_id = mParam2;
        bookListsRequest.words = words;
        bookListsRequest.is_end = isEnd;
        bookListsRequest.is_free = isFree;
        bookListsRequest.order = order;
        bookListsRequest.pageParams = new PageParamsData();
        bookListsRequest.pageParams.page = "1";
        bookListsRequest.pageParams.perPage = "10";
        apiClient.doBookLists(bookListsRequest, this);
    }

    @Override
    public void refresh() {
        bookListsRequest = new BookListsRequest();
        bookListsRequest.cate_id = mParam2;
        bookListsRequest.words = words;
        bookListsRequest.is_end = isEnd;
        bookListsRequest.is_free = isFree;
        bookListsRequest.order = order;
        bookListsRequest.pageParams = new PageParamsData();
        bookListsRequest.pageParams.page = "1";
        bookListsRequest.pageParams.perPage = "10";
        cateNoticeModels.clear();
        cateNoticeAdapter.notifyDataSetChanged();
        apiClient.doBookLists(bookListsRequest, this);
    }

    @Override
    public void loadMore() {
        // Skips the call while a page request is in flight, so repeated scroll events can't send
        // the same page twice.
        if (isLoading) return;
        if (haveNext) {
            // Example: after a reply with page 1 and totalPage 3, page becomes 2 and "2" is sent.
            // Once page reaches maxPage, the else branch runs.
            if (page < maxPage) {
                bookListsRequest.pageParams = new PageParamsData();
                bookListsRequest.cate_id = mParam2;
                bookListsRequest.words = words;
                bookListsRequest.is_end = isEnd;
                bookListsRequest.is_free = isFree;
                bookListsRequest.order = order;
                bookListsRequest.pageParams.page = String.valueOf(++page);
                isLoading = true;
                // The third argument clears isLoading on its own path, in addition to the reset at
                // the top of callback.
                apiClient.doBookLists(bookListsRequest, this, json -> isLoading = false);
            } else {
                // With no further pages, turns off load-more on ptrlSv and stops its indicator;
                // refresh and refreshData don't turn it back on.
                if (ptrlSv != null){
                    ptrlSv.setCanLoadMore(false);
                    ptrlSv.finishLoadMore();
                }
            }
        } else {
            if (ptrlSv != null){
                ptrlSv.setCanLoadMore(false);
                ptrlSv.finishLoadMore();
            }
        }
    }

    /**
     * 监听recyclerView，设置头部筛选条件是否显示
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int totalItemCount = mRecyclerManager.getItemCount();
            int lastVisibleItem = mRecyclerManager.findLastVisibleItemPosition();
            int firstVisibleItem = mRecyclerManager.findFirstVisibleItemPosition();
            // Triggers when the last visible position is exactly two below the end. Example: with
            // ten items, that is when the last visible position is 8; with 10 items visible and
            // position 9 reached directly, it does not trigger.
            if (totalItemCount > 0 && lastVisibleItem + 2 == totalItemCount) {
                loadMore();
            }
            // The scaled touch slop serves as the minimum upward scroll distance before the full
            // panel comes back.
            ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
            int mScaledTouchSlop = viewConfiguration.getScaledTouchSlop();
            // While item 0 is the first visible item, the header is left as it is. Scrolling down
            // (dy > 0) shows the compact strip. Scrolling up by more than the slop with item 1
            // first shows the full panel. Every other case shows the strip.
            if (firstVisibleItem != 0) {
                if (dy > 0) {
                    llAllSort.setVisibility(View.GONE);
                    rlSelectedSort.setVisibility(View.VISIBLE);
                    viewBottom.setVisibility(View.GONE);
                } else if (firstVisibleItem < 2 && Math.abs(dy) > mScaledTouchSlop) {
                    llAllSort.setVisibility(View.VISIBLE);
                    rlSelectedSort.setVisibility(View.GONE);
                    viewBottom.setVisibility(View.VISIBLE);
                } else {
                    llAllSort.setVisibility(View.GONE);
                    rlSelectedSort.setVisibility(View.VISIBLE);
                    viewBottom.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

    };


    /**
     * Cancels pending requests through apiClient, then drops references to lists, adapters,
     * request, response and filters, and sets haveNext back to true.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        mParam1 = null;
        mParam2 = null;
        cateNoticeModels = null;
        cateNoticeAdapter = null;
        cateWordsAdapter = null;
        cateWordsList = null;
        cateStateAdapter = null;
        cateStateList = null;
        cateHotAdapter = null;
        cateHotList = null;
        catePriceAdapter = null;
        catePriceList = null;
        allSelectedList = null;
        cateAllAdapter = null;
        bookListsRequest = null;
        bookListsResponse = null;
        words = null;
        isEnd = null;
        order = null;
        isFree = null;
        haveNext = true;
    }

}
