/*
 * Shows a paged book rank list for one rank type and opens a book's detail screen when a row is
 * tapped. onCreateView binds views, builds the list and sends the page-one request. callback is
 * the single handler for every response; it fills the shared list, records the page numbers and
 * decides whether more pages exist. refresh restarts from page one, and loadMore, which both the
 * pull-to-refresh layout and the scroll listener call, asks for the next page. The flags isLoading
 * and haveNext and the page counters tie these paths together.
 */
package com.lanlevel.app.fragment.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.PageParamsData;
import com.quanenor.api.request.BookRank_listRequest;
import com.quanenor.api.response.BookRank_listResponse;
import com.quanenor.api.table.BookTable;
import com.qddnovel.app.R;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.category.RVCateNoticeAdapter;
import com.lanlevel.app.common.WrapContentLinearLayoutManager;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * callback receives API responses; refresh and loadMore are driven by the pull-to-refresh layout.
 */
public class CategoryBangFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener,BaseRefreshListener {
        RecyclerView rvCateNotice;
        PullToRefreshLayout ptrlSv;
        TextView llEmptyText;
        TextView llEmptySubtext;
        LinearLayout llEmpty;

        private BookRank_listRequest bookRankListRequest;
        private BookRank_listResponse bookRankListResponse;
        RVCateNoticeAdapter cateNoticeAdapter;
        ArrayList<BookTable> cateNoticeModels;

        /**
         * Set false in callback once the returned page equals the total page count; loadMore then
         * stops requesting.
         */
        boolean haveNext=true;
        private static final String ARG_PARAM1 = "param1";
        private static final String ARG_PARAM2 = "param2";
        private static final String ARG_PARAM3 = "param3";

        private String mParam1;
        private String mParam2;
        private String mParam3;



        private WrapContentLinearLayoutManager mRecyclerManager;

        /**
         * Both come from the last response. page is the number of the last page received, so
         * loadMore asks for page + 1.
         */
        private int maxPage = 0;
        private int page = 0;
        /**
         * True only while a loadMore request is in flight, so repeated scroll events cannot send
         * duplicate requests.
         */
        private boolean isLoading = false;

        /**
         * Before the fragment exists, writes shared static state read by the hosting screen:
         * param1 becomes the title. param3 is later sent as the rank type in every request.
         */
        public static CategoryBangFragment newInstance(String param1, String param2,String param3) {
            PopActivity.gShowNavigationBar = true;
            BackHandledFragment.title = param1;
            BackHandledFragment.titleResId = 0;
            BackHandledFragment.topRightText = "";

            CategoryBangFragment fragment = new CategoryBangFragment();
            Bundle args = new Bundle();
            args.putString(ARG_PARAM1, param1);
            args.putString(ARG_PARAM2, param2);
            args.putString(ARG_PARAM3, param3);
            fragment.setArguments(args);
            return fragment;
        }

        public CategoryBangFragment() {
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
                mParam3 = getArguments().getString(ARG_PARAM3);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.layout_novel_cate_notice_fragment, container,
                    false);
            ButterKnife.inject(this, view);
            ptrlSv.setRefreshListener(this);

            // The dialog stays up until the first response reaches callback.
            myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
            myProgressDialog.show();
            // Must run after ButterKnife.inject because it uses rvCateNotice.
            initData();

            // The first request is for page "1" with 10 items per page.
            bookRankListRequest = new BookRank_listRequest();
            bookRankListRequest.type = mParam3;
            bookRankListRequest.pageParams = new PageParamsData();
            bookRankListRequest.pageParams.page = "1";
            bookRankListRequest.pageParams.perPage = "10";
            apiClient.doBookRank_list(bookRankListRequest, this);
            return view;
        }

        /**
         * The same cateNoticeModels list backs the adapter, so later addAll calls only need a
         * notify.
         */
        private void initData() {
            cateNoticeModels = new ArrayList<>();
            rvCateNotice.setHasFixedSize(true);
            mRecyclerManager=new WrapContentLinearLayoutManager(getContext());
            rvCateNotice.setLayoutManager(mRecyclerManager);
            rvCateNotice.addOnScrollListener(onScrollListener);
            cateNoticeAdapter = new RVCateNoticeAdapter(cateNoticeModels, getContext());
            rvCateNotice.setAdapter(cateNoticeAdapter);
        }

        /**
         * Re-run after each response because a page-one response replaces the adapter, and the new
         * one has no listener yet.
         */
        private void initClick(){
            //监听先设置
            cateNoticeAdapter.setOnRecyclerViewListener(new RVCateNoticeAdapter.OnRecyclerViewListener() {
                @Override
                public void onItemClick(int position) {
                    // Guards against a tap whose position is past the current list, for example
                    // while a refresh has just cleared it.
                    if (cateNoticeModels != null && cateNoticeModels.size() != 0 && position < cateNoticeModels.size()) {
                        BookDetailTotalFragment fragment = BookDetailTotalFragment.newInstance(cateNoticeModels.get(position).title, cateNoticeModels.get(position).id,"0");
                        startActivityWithFragment(fragment);
                    }
                }
            });
        }

        private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int count = mRecyclerManager.getItemCount();    //获取列表数目
                int lastCompletelyVisibleItemPosition = mRecyclerManager.findLastVisibleItemPosition();
                // Fires when the last visible position is the second-to-last item. With 10 items,
                // position 8 gives 8 + 1 + 1 = 10, so loadMore runs. isLoading filters the
                // repeated calls while scrolling continues.
                if (count > 0 && (lastCompletelyVisibleItemPosition + 1) + 1 == count) {
                    loadMore();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        };

        /**
         * After this the bound views are null, which is why callback checks getView() before
         * touching them.
         */
        @Override
        public void onDestroyView() {
            super.onDestroyView();
            ButterKnife.reset(this);
        }

        @Override
        public void callback(JSONObject jsonObject) {
            // Cleared before the early returns so a response that arrives after detach still
            // unblocks loading.
            isLoading = false;
            if (getActivity() == null) {
                if (apiClient != null) {
                    apiClient.cancelRequests();
                }
                return;
            }
            // A finishing activity or a destroyed view means the bound fields may be null, so
            // pending requests are cancelled and nothing is drawn.
            if (getActivity().isFinishing() || getView() == null) {
                if (apiClient != null) {
                    apiClient.cancelRequests();
                }
                return;
            }

            if(myProgressDialog.isShowing()) myProgressDialog.dismiss();
            bookRankListResponse = new BookRank_listResponse(jsonObject);
            // totalPage and page arrive as strings; a non-numeric value throws here.
            maxPage=Integer.parseInt(bookRankListResponse.data.pageInfo.totalPage);
            page = Integer.valueOf(bookRankListResponse.data.pageInfo.page);

            if (bookRankListResponse.data.list ==null||bookRankListResponse.data.list.size()==0) {
                llEmpty.setVisibility(View.VISIBLE);
                llEmptyText.setText(getContext().getString(R.string.text_no_content));
                rvCateNotice.setVisibility(View.GONE);
                ptrlSv.finishRefresh();
                ptrlSv.finishLoadMore();
            } else {
                llEmpty.setVisibility(View.GONE);
                rvCateNotice.setVisibility(View.VISIBLE);

                // Compares the strings directly: page "3" of totalPage "3" gives haveNext false.
                if (!bookRankListResponse.data.pageInfo.totalPage.equals( bookRankListResponse.data.pageInfo.page)){
                    haveNext=true;
                }else {
                    haveNext=false;
                    ptrlSv.finishRefresh();
                }
                // Appended before the adapter choice below, so on page one the new adapter is
                // built over the already-filled list.
                cateNoticeModels.addAll(bookRankListResponse.data.list);

                // A page-one response, whether first load or refresh, gets a fresh adapter and
                // ends the refresh spinner. Later pages just notify the existing adapter.
                if ("1".equals(bookRankListResponse.data.pageInfo.page)) {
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

    @Override
    public void refresh() {
        // Starts again from page one; clearing the list first keeps callback's addAll from
        // duplicating rows.
        bookRankListRequest = new BookRank_listRequest();
        bookRankListRequest.type = mParam3;
        bookRankListRequest.pageParams = new PageParamsData();
        bookRankListRequest.pageParams.page = "1";
        bookRankListRequest.pageParams.perPage = "10";
        cateNoticeModels.clear();
        cateNoticeAdapter.notifyDataSetChanged();
        apiClient.doBookRank_list(bookRankListRequest, this);
    }

    @Override
    public void loadMore() {
        // Skips the call while a previous next-page request has not answered.
        if (isLoading) return;
        if (haveNext) {
            // page and maxPage come from the last response. For example, page 2 of 5 passes, and
            // ++page sends "3" and stores 3.
            if (page < maxPage) {
                bookRankListRequest.pageParams = new PageParamsData();
                bookRankListRequest.type = mParam3;
                bookRankListRequest.pageParams.page = String.valueOf(++page);
                isLoading = true;
                // The extra lambda also clears isLoading, so that response path unblocks further
                // loads too.
                apiClient.doBookRank_list(bookRankListRequest, this, json -> isLoading = false);
            } else {
                // No further pages: turns off load-more and stops its spinner.
                ptrlSv.setCanLoadMore(false);
                ptrlSv.finishLoadMore();
            }
        } else {
            ptrlSv.setCanLoadMore(false);
            ptrlSv.finishLoadMore();
        }
    }

    /**
     * Cancels outstanding requests so no callback arrives for a destroyed fragment, then drops the
     * list, adapter and request data. haveNext is reset to true.
     */
    @Override
        public void onDestroy() {
            super.onDestroy();
            if (apiClient != null) {
                apiClient.cancelRequests();
            }

            mParam1 = null;
            mParam2 = null;
            mParam3 = null;
            cateNoticeModels = null;
            cateNoticeAdapter = null;
            bookRankListRequest = null;
            bookRankListResponse = null;

            haveNext=true;
        }
}
