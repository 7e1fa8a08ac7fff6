/*
 * Shows a paged list of comments for one book, lets the user post a comment or like one, and on
 * back can return the loaded comment count to the activity. Every list request goes to the single
 * callback method, whether it comes from onResume, pull-to-refresh, load-more or posting. That
 * callback appends the page to commentModels, switches the empty state, updates haveNext from the
 * page info and re-registers the like handler. Posting and liking use their own anonymous
 * listeners. onCreateView must run before onResume, because the list and adapter that the reload
 * clears are created there.
 */
package com.lanlevel.app.fragment.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.PageInfoData;
import com.quanenor.api.data.PageParamsData;
import com.quanenor.api.request.BookBook_comment_addRequest;
import com.quanenor.api.request.BookBook_comment_diggRequest;
import com.quanenor.api.request.BookBook_comment_listRequest;
import com.quanenor.api.response.BookBook_comment_diggResponse;
import com.quanenor.api.response.BookBook_comment_listResponse;
import com.quanenor.api.table.Book_commentTable;
import com.qddnovel.app.R;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.comment.CommentAdapter;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.view.IconTextView;
import com.lanlevel.app.view.MyListView2;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.external.refresh.pulltorefresh.BaseRefreshListener;
import com.lanlevel.external.refresh.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 书籍评论
 * Use the {@link CommunityFragment#newInstance} factory method to
 * 创建此 Fragment 的实例.
 */
public class CommunityFragment extends BaseFrameFragment implements
        ApiClient.OnSuccessListener, BaseRefreshListener{
    /**
     * These keys are used both to store the three factory arguments in the Bundle and to read them
     * back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    /**
     * 组件初始化
     */
    MyListView2 lvCommunity;
    TextView topMenuTextTitle;
    IconTextView backbtn;
    ImageView toprightbtn;
    ImageView ivUserHead;
    TextView tvUserName;
    TextView tvUserFansNums;
    TextView tvAttentionState;
    LinearLayout llAttention;
    TextView tvBookName;
    TextView tvBookChapterTitle1;
    TextView tvBookChapterTime1;
    TextView tvBookChapterTitle2;
    TextView tvBookChapterTime2;
    TextView tvBookRecentRead;
    TextView tvBookRecentReadBookChapter;
    EditText etCommentContent;
    LinearLayout llContent;
    TextView tvSend;
    TextView tvCommentNums;
    TextView llEmptyText;
    LinearLayout llEmpty;
    PullToRefreshLayout ptrlSv;
    ImageView ivBack;
    ImageView llEmptyIcon;
    /**
     * 页面变量
     */
    private String mParam1;
    /**
     * Holds the book id, which is copied into book_id of every list and add request.
     */
    private String mParam2;
    /**
     * This must be non-null before back is pressed, because onClick calls equals on it.
     */
    private String mParam3;
    /**
     * 网络请求变量
     */
    BookBook_comment_listRequest bookBookCommentListRequest;
    private BookBook_comment_listResponse bookBookCommentListResponse;
    private BookBook_comment_addRequest bookBookCommentAddRequest;
    BookBook_comment_diggRequest bookBookCommentDiggRequest;

    /**
     * Shared with the adapter as its data. It is cleared before every page-1 request and appended
     * to by callback, so a reload never duplicates rows.
     */
    ArrayList<Book_commentTable> commentModels;
    CommentAdapter commentAdapter;
    /**
     * Stays true while the last page received differs from totalPage; loadMore requests another
     * page only while it is true.
     */
    private boolean haveNext = true;

    /**
     * 此 Fragment 的构建
     * 使用此工厂方法创建一个新的实例.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @param param3 Parameter 3.
     * @return A new instance of fragment CommunityFragment.
     */
    public static CommunityFragment newInstance(String param1, String param2, String param3) {
        // Building the fragment also clears PopActivity's static navigation-bar flag, as a side
        // effect.
        PopActivity.gShowNavigationBar = false;
        CommunityFragment fragment = new CommunityFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    public CommunityFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Fragment创建时的函数回调
     * 主要完成Fragment的初始化工作
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no arguments were set, all three parameters stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
        }
    }

    /**
     * 创建Fragment对应的视图
     * 主要完成对View的初始化
     *
     * @param inflater           A LayoutInflater in order to instance the View from xml.
     * @param container          The parent View that will hold this fragment.
     * @param savedInstanceState The saved state of the fragment.
     * @return The View that will show the fragment content.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.layout_novel_community_fragment, container, false);
        // Must run before any field below is used, because until then every view field is null.
        ButterKnife.inject(this, view);

        ptrlSv.setRefreshListener(this);
        // The first list callback dismisses this loading dialog if it is still showing.
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        topMenuTextTitle.setText(mParam1);
        toprightbtn.setVisibility(View.GONE);
        // initData must run here because onResume's reload immediately clears and notifies the
        // list and adapter it creates.
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load happens here rather than in onCreateView, and every later resume reloads
        // from page 1 so returning to the screen shows fresh comments.
        initRefreshData();
    }

    private void initRefreshData() {
        // The list is cleared before the request so that the page-1 addAll in callback starts from
        // an empty list.
        commentModels.clear();
        commentAdapter.notifyDataSetChanged();
        //从第一页重新获取评论数据
        bookBookCommentListRequest = new BookBook_comment_listRequest();
        //添加pageParams参数
        bookBookCommentListRequest.book_id = mParam2;
        bookBookCommentListRequest.pageParams = new PageParamsData();
        bookBookCommentListRequest.pageParams.page = "1";
        bookBookCommentListRequest.pageParams.perPage = "10";
        apiClient.doBookBook_comment_list(bookBookCommentListRequest, this);   //向后台请求评论列表的数据
    }

    private void initData() {
        commentModels = new ArrayList<>();
        commentAdapter = new CommentAdapter(commentModels, getContext());
        lvCommunity.setAdapter(commentAdapter);
    }

    /**
     * 初始化组件的点击事件
     */
    private void initClick() {
        // This is registered from callback after a page-1 response has installed a new adapter, so
        // liking a comment works only once the list has loaded.
        commentAdapter.setOnPaiseClickListener(new CommentAdapter.OnPaiseClickListener() {
            @Override
            public void clickOnPraise(final int position) {
                bookBookCommentDiggRequest = new BookBook_comment_diggRequest();
                // position indexes commentModels, the same list the adapter displays.
                bookBookCommentDiggRequest.id = commentModels.get(position).id;
                apiClient.doBookBook_comment_digg(bookBookCommentDiggRequest, new ApiClient.OnSuccessListener() {
                    @Override
                    public void callback(JSONObject jsonObject) {
                        // If the fragment is detached or its activity is finishing, pending
                        // requests are cancelled and the response is ignored.
                        if (getActivity() == null) {
                            if (null != apiClient)
                                apiClient.cancelRequests();
                            return;
                        }

                        if (getActivity().isFinishing()) {
                            if (null != apiClient)
                                apiClient.cancelRequests();
                            return;
                        }

                        // The toast appears for any response that reaches this point, before
                        // status is checked.
                        toast("点赞成功");
                        final BookBook_comment_diggResponse bookBookCommentDiggResponse = new BookBook_comment_diggResponse(jsonObject);
                        if (bookBookCommentDiggResponse.status.equals("1")) {
                            // data.data is written into the comment's digg field, and the adapter
                            // is then notified so the row redraws.
                            commentModels.get(position).digg = bookBookCommentDiggResponse.data.data;
                            commentAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops list, like or add callbacks from touching the fragment after it is
        // destroyed.
        if (null != apiClient) {
            apiClient.cancelRequests();
        }

        mParam1 = null;
        mParam2 = null;
        mParam3 = null;
        commentModels = null;
        commentAdapter = null;
        bookBookCommentListResponse = null;
        bookBookCommentAddRequest = null;
            // haveNext goes back to its initial value.
            haveNext = true;

        System.gc();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields that inject assigned.
        ButterKnife.reset(this);
    }


    @Override
    public void callback(JSONObject jsonObject) {
        if (getActivity() == null) {
            if (null != apiClient) {
                apiClient.cancelRequests();
            }
            return;
        }

        if (getActivity().isFinishing()) {
            if (null != apiClient) {
                apiClient.cancelRequests();
            }
            return;
        }

        if(myProgressDialog.isShowing()){
            myProgressDialog.dismiss();
        }

        bookBookCommentListResponse = new BookBook_comment_listResponse(jsonObject);
        // An empty page, including one reached by load-more, hides the list, shows the empty text
        // and stops both the refresh and load-more indicators.
        if(bookBookCommentListResponse.data.list==null||bookBookCommentListResponse.data.list.size()==0){
            llEmpty.setVisibility(View.VISIBLE);
            ptrlSv.finishRefresh();
            ptrlSv.finishLoadMore();
            lvCommunity.setVisibility(View.GONE);
            llEmptyText.setText(getContext().getString(R.string.text_no_comment));
        }else{
            llEmpty.setVisibility(View.GONE);
            lvCommunity.setVisibility(View.VISIBLE);
            final PageInfoData pageInfoData = bookBookCommentListResponse.data.pageInfo;
            // The page numbers are compared as strings. For example, page "2" with totalPage "3"
            // keeps haveNext true, while page "3" of "3" sets it false and stops the refresh
            // indicator.
            if (!pageInfoData.totalPage.equals(pageInfoData.page)) {
                haveNext = true;
            }else {
                haveNext = false;
                ptrlSv.finishRefresh();
            }
            commentModels.addAll(bookBookCommentListResponse.data.list);
            //刷新适配器
            if ("1".equals(bookBookCommentListResponse.data.pageInfo.page)) {
                commentAdapter = new CommentAdapter(commentModels, getContext());
                lvCommunity.setAdapter(commentAdapter);
                ptrlSv.finishRefresh();
                Integer.valueOf(bookBookCommentListResponse.data.pageInfo.totalPage);
            } else {
                //更新适配器的数据
                commentAdapter.notifyDataSetChanged();
            }
            ptrlSv.finishLoadMore();
        }

        // The label counts loaded comments, not the server total. For example, after two full
        // pages of 10 it reads "(20)".
        tvCommentNums.setText(getContext().getResources().getString(R.string.text_user_comment)+"("+commentModels.size()+")");
        // Runs after the adapter may have been replaced above, so the like listener is attached to
        // the current adapter.
        initClick();
    }

    /**
     * 点击发送按钮
     */
    public void clickSend() {
        // Text that is empty or only whitespace is rejected with a toast, and no request is sent.
        if(TextUtils.isEmpty(etCommentContent.getText().toString().trim())){
            ToastView.showMessage(getContext(),"请输入评论内容");
            return;
        }
        myProgressDialog.show();
        bookBookCommentAddRequest = new BookBook_comment_addRequest();
        bookBookCommentAddRequest.book_id = mParam2;
        // The trimmed text is what gets posted.
        bookBookCommentAddRequest.info = etCommentContent.getText().toString().trim();
        apiClient.doBookBook_comment_add(bookBookCommentAddRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {
                // If the fragment is detached or finishing, the response is dropped without
                // touching any views.
                if (getActivity() == null) {
                    return;
                }

                if (getActivity().isFinishing()) {
                    return;
                }

                if(myProgressDialog.isShowing()){
                    myProgressDialog.dismiss();
                }
                toast("评论成功");
                etCommentContent.setText("");
                // Reloads from page 1 so that the new comment appears and the count label updates.
                refresh();
            }
        });
    }


    @Override
    public void refresh() {
        // Same reset as initRefreshData: page 1, 10 per page, with the list cleared before the
        // request.
        bookBookCommentListRequest = new BookBook_comment_listRequest();
        //添加pageParams参数
        bookBookCommentListRequest.book_id = mParam2;
        bookBookCommentListRequest.pageParams = new PageParamsData();
        bookBookCommentListRequest.pageParams.page = "1";
        bookBookCommentListRequest.pageParams.perPage = "10";
        commentModels.clear();
        commentAdapter.notifyDataSetChanged();
        apiClient.doBookBook_comment_list(bookBookCommentListRequest, this);   //向后台请求评论列表的数据
        return;
    }

    @Override
    public void loadMore() {
        if (haveNext) {
            // The next page is one past the last requested page; for example, "2" becomes a
            // request for "3".
            int page = Integer.valueOf(bookBookCommentListRequest.pageParams.page);
            //重新创建一个分页参数
            bookBookCommentListRequest.pageParams = new PageParamsData();
            bookBookCommentListRequest.book_id = mParam2;
            //添加pageParams参数
            bookBookCommentListRequest.pageParams.page = String.valueOf(page + 1);   //这里请求的页码就是当前的请求页码加一
            apiClient.doBookBook_comment_list(bookBookCommentListRequest, this);   //向后台请求评论列表的数据
        } else {
            // With no further pages, this just stops the load-more indicator.
            ptrlSv.finishLoadMore();
        }
    }

    /**
     * 点击返回按钮
     */
    public void onClick() {
        // When param3 is "1", the loaded comment count is returned as the string extra "size" with
        // result code 3.
        if(mParam3.equals("1")){
            Intent intent = new Intent();
            intent.putExtra("size",commentModels.size()+"");
            getActivity().setResult(3,intent);
        }

        // The activity finishes whether or not a result was set.
        getActivity().finish();
    }
}
