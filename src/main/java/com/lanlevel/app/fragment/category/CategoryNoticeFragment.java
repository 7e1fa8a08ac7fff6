/*
 * Shows a paged list of books for one category. onCreateView binds the views, builds the adapter
 * and requests page 1 with ten items per page, using the second and third arguments as sex and
 * type. Every response comes back through callback, which updates page, maxPage and haveNext and
 * appends rows to the shared cateNoticeModels list. For page "1" it rebuilds the adapter;
 * otherwise it notifies the existing one. Scrolling near the end calls loadMore for the next page,
 * with isLoading blocking overlapping requests, and pull-to-refresh clears the list and starts
 * again at page 1.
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
import com.quanenor.api.request.BookMore_listRequest;
import com.quanenor.api.response.BookMore_listResponse;
import com.quanenor.api.table.BookTable;
import com.qddnovel.app.R;
import com.lanlevel.app.adapter.home.user.category.RVCateNoticeAdapter;
import com.lanlevel.app.common.WrapContentLinearLayoutManager;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

import org.json.JSONObject;

/***
 * 类型书籍
 */
public class CategoryNoticeFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener, BaseRefreshListener {
    /**
     * These are the argument keys read in onCreate; only the second and third values are copied
     * into requests.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private String mParam1;
    private String mParam2;
    private String mParam3;
    RecyclerView rvCateNotice;
    TextView llEmptyText;
    TextView llEmptySubtext;
    LinearLayout llEmpty;
    PullToRefreshLayout ptrlSv;

    /**
     * callback sets this from the server's page info, and once it is false, loadMore turns off
     * pull-up loading.
     */
    private boolean haveNext = true;//是否有下一页
    RVCateNoticeAdapter cateNoticeAdapter;
    ArrayList<BookTable> cateNoticeModels;
    private BookMore_listRequest bookMoreListRequest;
    private BookMore_listResponse bookMoreListResponse;
    /**
     * Both are parsed from each response; page is the last page received, and loadMore increments
     * it before asking for the next one.
     */
    private int maxPage = 0;
    private int page = 0;
    /**
     * loadMore sets this just before a request and callback clears it, so repeated scroll events
     * while a page is in flight send only one request.
     */
    private boolean isLoading = false;
    private WrapContentLinearLayoutManager mRecyclerManager;

    public CategoryNoticeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an arguments bundle the params stay null, and requests are sent with null sex
        // and type.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_novel_cate_notice_fragment, container, false);
        // This must run before ptrlSv or rvCateNotice is touched, because it is what assigns those
        // fields.
        ButterKnife.inject(this, v);
        ptrlSv.setRefreshListener(this);
        // myProgressDialog and apiClient are inherited from BaseFrameFragment; the dialog stays up
        // until the first callback dismisses it.
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        // The list and adapter must exist before the request goes out, because callback appends to
        // cateNoticeModels and notifies cateNoticeAdapter.
        initData();
        bookMoreListRequest = new BookMore_listRequest();
        bookMoreListRequest.pageParams = new PageParamsData();
        bookMoreListRequest.pageParams.page = "1";
        bookMoreListRequest.pageParams.perPage = "10";
        bookMoreListRequest.sex = mParam2;
        bookMoreListRequest.type = mParam3;
        apiClient.doBookMore_list(bookMoreListRequest, this);
        return v;
    }

    private void initData() {
        cateNoticeModels = new ArrayList<>();
        rvCateNotice.setHasFixedSize(true);
        mRecyclerManager = new WrapContentLinearLayoutManager(getContext());
        rvCateNotice.setLayoutManager(mRecyclerManager);
        rvCateNotice.addOnScrollListener(onScrollListener);
        // The adapter wraps the same list object that callback appends to, so notifyDataSetChanged
        // is enough to show new rows.
        cateNoticeAdapter = new RVCateNoticeAdapter(cateNoticeModels, getContext());
        rvCateNotice.setAdapter(cateNoticeAdapter);

    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);


            int totalItemCount = mRecyclerManager.getItemCount();
            int lastVisibleItem = mRecyclerManager.findLastVisibleItemPosition();

            // This fires only when the last visible position is exactly two below the count. For
            // example, with 10 items it fires when position 8 is the last visible one, so a scroll
            // that jumps past that position does not trigger it.
            if (totalItemCount > 0 && lastVisibleItem + 2 == totalItemCount) {
                loadMore();
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }
    };

    /**
     * callback calls this after every response, because a page-1 response installs a new adapter
     * that has no listener yet.
     */
    private void initClick() {
        cateNoticeAdapter.setOnRecyclerViewListener(new RVCateNoticeAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                // A refresh can empty the list while a tap is still pending, so positions outside
                // the current list are ignored.
                if (cateNoticeModels == null || cateNoticeModels.size() == 0 || position >= cateNoticeModels.size()) {
                    return;
                }

                BookDetailTotalFragment bookDetailTotalFragment = BookDetailTotalFragment.newInstance(cateNoticeModels.get(position).title, cateNoticeModels.get(position).id, "0");
                startActivityWithFragment(bookDetailTotalFragment);
            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, and late responses are caught by the getView()
        // check in callback.
        ButterKnife.reset(this);
    }


    @Override
    public void callback(JSONObject jsonObject) {
        // This is cleared first, so even a response that is then dropped unblocks loadMore.
        isLoading = false;
        // If the fragment is detached, finishing or has no view, remaining requests are cancelled
        // and the response is dropped before any view is touched.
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
        //interface回来后需要执行隐藏
        if (myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        bookMoreListResponse = new BookMore_listResponse(jsonObject);
        // The page info arrives as strings, and parsing throws if they are not numeric. For
        // example, totalPage "3" and page "2" give maxPage 3 and page 2.
        maxPage = Integer.parseInt(bookMoreListResponse.data.pageInfo.totalPage);
        page = Integer.valueOf(bookMoreListResponse.data.pageInfo.page);
        // An empty page, including a refresh that returns nothing, shows the empty text and hides
        // the list.
        if (bookMoreListResponse.data.list == null || bookMoreListResponse.data.list.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            llEmptyText.setText(getContext().getString(R.string.text_no_content));
            rvCateNotice.setVisibility(View.GONE);
            ptrlSv.finishRefresh();
            ptrlSv.finishLoadMore();
        } else {
            llEmpty.setVisibility(View.GONE);
            rvCateNotice.setVisibility(View.VISIBLE);


            // This is a string comparison, so page "3" of totalPage "3" ends paging.
            if (!bookMoreListResponse.data.pageInfo.totalPage.equals(bookMoreListResponse.data.pageInfo.page)) {
                haveNext = true;
            } else {
                haveNext = false;
                ptrlSv.finishRefresh();
            }
            cateNoticeModels.addAll(bookMoreListResponse.data.list);

            // On page 1 a new adapter is built over the same list, which is why initClick below
            // must attach the listener again.
            if ("1".equals(bookMoreListResponse.data.pageInfo.page)) {
                cateNoticeAdapter = new RVCateNoticeAdapter(cateNoticeModels, getContext());
                rvCateNotice.setAdapter(cateNoticeAdapter);
                ptrlSv.finishRefresh();
                maxPage = Integer.valueOf(bookMoreListResponse.data.pageInfo.totalPage);
            } else {
                cateNoticeAdapter.notifyDataSetChanged();
            }
            ptrlSv.finishLoadMore();

        }
        initClick();
    }


    @Override
    public void refresh() {//刷新
        //请求数据
        bookMoreListRequest = new BookMore_listRequest();
        bookMoreListRequest.pageParams = new PageParamsData();
        bookMoreListRequest.pageParams.page = "1";
        bookMoreListRequest.pageParams.perPage = "10";
        bookMoreListRequest.sex = mParam2;
        bookMoreListRequest.type = mParam3;
        cateNoticeModels.clear();
        cateNoticeAdapter.notifyDataSetChanged();
        apiClient.doBookMore_list(bookMoreListRequest, this);
    }

    @Override
    public void loadMore() {//加载
        if (isLoading) return;
        if (haveNext) {
            // For example, with page 2 and maxPage 3, this requests page "3", and page already
            // holds 3 before the reply arrives.
            if (page < maxPage) {
                bookMoreListRequest.pageParams = new PageParamsData();
                bookMoreListRequest.sex = mParam2;
                bookMoreListRequest.type = mParam3;
                bookMoreListRequest.pageParams.page = String.valueOf(++page);
                isLoading = true;
                // The lambda passed as the third argument also sets isLoading to false whenever
                // apiClient invokes it.
                apiClient.doBookMore_list(bookMoreListRequest, this, json -> isLoading = false);
            } else {
                // With no pages left, pull-up loading is switched off and the loading indicator is
                // closed.
                ptrlSv.setCanLoadMore(false);
                ptrlSv.finishLoadMore();
            }

        } else {
            ptrlSv.setCanLoadMore(false);
            ptrlSv.finishLoadMore();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled so no callback arrives for a destroyed fragment, and
        // after that the fields are dropped.
        if (apiClient != null) {
            apiClient.cancelRequests();
        }

        mParam1 = null;
        mParam2 = null;
        mParam3 = null;
        cateNoticeModels = null;
        cateNoticeAdapter = null;
        bookMoreListRequest = null;
        bookMoreListResponse = null;
        haveNext = true;
        System.gc();

    }
}
