/*
 * Shows a book's comment list inside a nested scroll view, with an empty-state panel, and lets the
 * user like a comment. onCreateView binds the views, then initData builds the adapter over
 * commentModels, then initClick hooks the praise callback onto that adapter. The host pushes a
 * book-detail response through initRefresh, which fills commentModels and tempCommentList and
 * posts the comment count on EventBus. A successful like writes the new count into tempCommentList
 * and copies that list back into commentModels for display. The two string arguments are passed on
 * to CommunityFragment.
 */
package com.lanlevel.app.fragment.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.BookBook_comment_diggRequest;
import com.quanenor.api.response.BookBook_comment_diggResponse;
import com.quanenor.api.response.BookDetailResponse;
import com.quanenor.api.table.Book_commentTable;
import com.qddnovel.app.R;
import com.lanlevel.app.adapter.home.user.comment.CommentAdapter;
import com.lanlevel.app.event.CommentEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.view.MyListView2;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 评论的Fragment
 */
public class BookCommentFragment extends BaseFrameFragment {
    
    @InjectView(R.id.lv_comment)
    MyListView2 lvComment;
    @InjectView(R.id.id_stickynavlayout_innerscrollview)
    NestedScrollView idStickynavlayoutInnerscrollview;
    @InjectView(R.id.ll_go_community)
    LinearLayout llGoCommunity;
    @InjectView(R.id.ll_empty_text)
    TextView llEmptyText;
    @InjectView(R.id.ll_empty)
    LinearLayout llEmpty;
    
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    
    private String mParam1;
    private String mParam2;
    
    /**
     * commentModels is the list the adapter displays, and tempCommentList holds the same entries
     * in the same order, so a position from the adapter indexes both lists.
     */
    ArrayList<Book_commentTable> commentModels;
    ArrayList<Book_commentTable> tempCommentList;
    CommentAdapter commentAdapter;
    
    
    private BookBook_comment_diggRequest bookBookCommentDiggRequest;
    
    
    /**
     * The arguments go into the bundle so they survive fragment recreation, and onCreate reads
     * them back.
     */
    public static BookCommentFragment newInstance(String param1,
                                                  String param2) {
        BookCommentFragment fragment = new BookCommentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    
    public BookCommentFragment() {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_novel_comment_fragment, container, false);
        // Views must be bound before initData, which sets the adapter on lvComment, and initClick
        // must follow initData because it registers on commentAdapter.
        ButterKnife.inject(this, view);
        
        initData();
        
        initClick();
        
        return view;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        
        // Pending requests are cancelled so that no callback runs against the lists and adapter
        // that are nulled below.
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        
        mParam1 = null;
        mParam2 = null;
        
        commentModels = null;
        tempCommentList = null;
        commentAdapter = null;
        
        bookBookCommentDiggRequest = null;
        
        System.gc();
    }
    
    @Override
    public void onResume() {
        super.onResume();
    }
    
    /**
     * Entry point for the host, which must call it only after onCreateView, because initUI uses
     * the lists and views created there.
     */
    public void initRefresh(BookDetailResponse result) {
        initUI(result);
    }
    
    /**
     * 初始化数据
     */
    private void initData() {
        
        commentModels = new ArrayList<>();
        commentAdapter = new CommentAdapter(commentModels, getContext());
        lvComment.setAdapter(commentAdapter);
        tempCommentList = new ArrayList<>();
    }
    
    /**
     * 点击的事件
     */
    private void initClick() {
        commentAdapter.setOnPaiseClickListener(new CommentAdapter.OnPaiseClickListener() {
            @Override
            public void clickOnPraise(final int position) {
                bookBookCommentDiggRequest = new BookBook_comment_diggRequest();
                // The request id comes from commentModels at the tapped position, while the
                // success handler later writes into tempCommentList at that same position.
                bookBookCommentDiggRequest.id = commentModels.get(position).id;
                apiClient.doBookBook_comment_digg(bookBookCommentDiggRequest, new ApiClient.OnSuccessListener() {
                    @Override
                    public void callback(JSONObject jsonObject) {
                        // Once the fragment is detached or its activity is finishing, any
                        // remaining requests are cancelled and the response is dropped without
                        // touching views.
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
                        BookBook_comment_diggResponse result = new BookBook_comment_diggResponse(jsonObject);
                        if (result.status.equals("1")) {
                            // The like count from the response replaces digg on that entry, then
                            // the whole display list is rebuilt from tempCommentList; for example,
                            // tapping position 2 updates the third comment and every row is
                            // redrawn.
                            tempCommentList.get(position).digg = result.data.data;
                            commentModels.clear();
                            commentModels.addAll(tempCommentList);
                            commentAdapter.notifyDataSetChanged();
                            toast("点赞成功");
                        }
                    }
                });
            }
        });
    }
    
    /**
     * 展示UI
     *
     * @param result
     */
    private void initUI(BookDetailResponse result) {
        
        // Both lists are cleared first so that a repeat refresh replaces the entries instead of
        // appending to them, and the comment count is posted on EventBus whether or not the list
        // is empty.
        commentModels.clear();
        tempCommentList.clear();
        // With zero comments the list is hidden and the empty panel shows its message; otherwise
        // both lists receive the same entries, which keeps their positions aligned.
        if (result.data.comment_list.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            llEmptyText.setText("暂无评论数据");
            lvComment.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            lvComment.setVisibility(View.VISIBLE);
            commentModels.addAll(result.data.comment_list);
            tempCommentList.addAll(result.data.comment_list);
            commentAdapter.notifyDataSetChanged();
        }
        
        //发送评论数量
        EventBus.getDefault().post(new CommentEvent(result.data.comment_count));
        
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        
        // Nulls the injected view fields through the generated injector.
        ButterKnife.reset(this);
    }
    
    @OnClick(R.id.ll_go_community)
    public void onClick() {
        // Forwards the two arguments received in newInstance, plus a fixed third argument, to a
        // new CommunityFragment.
        startActivityWithFragment(CommunityFragment.newInstance(mParam1, mParam2, "0"));
    }
}
