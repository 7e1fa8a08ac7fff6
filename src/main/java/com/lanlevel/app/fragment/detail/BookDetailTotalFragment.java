/*
 * Shows one book's detail screen. Each time it resumes it shows a loading dialog and asks the API
 * for the book whose id is the second argument. When that response has status "1", the header
 * views are filled and the same response object is handed to the two pager pages, details and
 * comments. That response is kept as shared state: the bookshelf toggle, reading, sharing and the
 * collapsed-toolbar title all read it, and the toggle writes its is_favs field back. Event bus
 * subscriptions, registered in onCreateView and removed in onDestroyView, update the comment tab's
 * count and can close the hosting activity.
 */
package com.lanlevel.app.fragment.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.BookBatch_delete_favsRequest;
import com.quanenor.api.request.BookDetailRequest;
import com.quanenor.api.request.BookFavsRequest;
import com.quanenor.api.response.BookBatch_delete_favsResponse;
import com.quanenor.api.response.BookDetailResponse;
import com.quanenor.api.response.BookFavsResponse;
import com.quanenor.api.table.Book_itemTable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.qddnovel.app.R;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.activity.StartActivity;
import com.lanlevel.app.adapter.home.user.choose.BookTypeTagAdapter;
import com.lanlevel.app.adapter.home.user.detai.DetailPagerAdapter;
import com.lanlevel.app.event.CommentEvent;
import com.lanlevel.app.event.DetailFinishEvent;
import com.lanlevel.app.event.FinishEvent;
import com.lanlevel.app.event.ReFreshShelfEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.core.ReadBookActivity;
import com.lanlevel.app.fragment.core.manager.SettingManager;
import com.lanlevel.app.fragment.userinfo.UserPreLoginFragment;
import com.lanlevel.app.view.CustomViewPager;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.app.view.evaluate.FlowTagLayout;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.lanlevel.tframework.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The fragment is itself the API listener for the detail request sent in initRequest. The two
 * bookshelf requests in update use their own anonymous listeners, so they never reach callback
 * here.
 */
public class BookDetailTotalFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener {
    /**
     * Argument keys. param1 goes only to the comment page. param2 is the book id, used for the
     * detail request, the add-to-shelf request and both child pages. param3 is stored as isRead.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final int READ_PHONE_STATE = 1;




    private String mParam1;
    private String mParam2;
    /**
     * Compared only with string literals. "-1" makes the back button open StartActivity before
     * finishing. "1" makes readNow post a FinishEvent and then finish the activity after the
     * reader starts.
     */
    private String isRead;

    /**
     * Order matters here: index 0 is the detail page and index 1 the comment page. This matches
     * the two tabs created in onCreateView and the tab index 1 that onEvent retitles.
     */
    private List<BaseFrameFragment> fragmentList;
    DetailPagerAdapter detailPagerAdapter;

    private BookDetailRequest bookDetailRequest;

    /**
     * Replaced on every detail callback. update rewrites its is_favs field after a successful
     * toggle, so it stays in step with the button text.
     */
    private BookDetailResponse bookDetailResponse;
    private BookFavsRequest bookFavsRequest;
    BookTypeTagAdapter bookTypeTagAdapter;
    @InjectView(R.id.toolbar_title)
    TextView topMenuTextTitle;
    @InjectView(R.id.view_bt)
    View viewBt;
    @InjectView(R.id.productDetailTopLayout)
    RelativeLayout productDetailTopLayout;
    @InjectView(R.id.cotainer)
    RelativeLayout cotainer;
    @InjectView(R.id.viewpager)
    CustomViewPager viewpager;
    @InjectView(R.id.tablayout)
    TabLayout tablayout;
    @InjectView(R.id.idAppbarlayout)
    AppBarLayout idAppbarlayout;
    @InjectView(R.id.scrollview)
    CoordinatorLayout scrollview;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.iv_share)
    ImageView ivShare;
    @InjectView(R.id.iv_book_pic)
    ImageView ivBookPic;
    @InjectView(R.id.iv_zu)
    ImageView ivZu;
    @InjectView(R.id.user_score_re)
    LinearLayout userScroreRe;
    @InjectView(R.id.tv_book_name)
    TextView tvBookName;
    @InjectView(R.id.tv_book_author)
    TextView tvBookAuthor;
    @InjectView(R.id.tv_book_words)
    TextView tvBookWords;
    @InjectView(R.id.tv_book_state)
    TextView tvBookState;
    @InjectView(R.id.tv_book_zhu)
    TextView tvBookZhu;
    @InjectView(R.id.tv_add_bookshelf)
    TextView tvAddBookshelf;
    @InjectView(R.id.tv_read_now)
    TextView tvReadNow;
    @InjectView(R.id.tv_pageviews)
    TextView tvPageviews;
    @InjectView(R.id.iv_circle)
    ImageView ivCircle;
    @InjectView(R.id.iv_circle_gray)
    ImageView ivCircleGray;
    @InjectView(R.id.ll_state)
    LinearLayout llState;
    @InjectView(R.id.collapsingToolBarTestCtl)
    CollapsingToolbarLayout collapsingToolBarTestCtl;
    @InjectView(R.id.ftl_book_tag)
    FlowTagLayout ftlBookTag;
    @InjectView(R.id.rl_root)
    LinearLayout rlRoot;
    @InjectView(R.id.tv_toprightbtn)
    TextView toprightbtn;
    @InjectView(R.id.view_top)
    View viewTop;

    /**
     * Both child pages are created once per fragment instance and survive a view rebuild because
     * of the null check in onCreateView. They are cleared only in onDestroy.
     */
    BookDetailFragment bookDetailFragment;
    BookCommentFragment bookCommentFragment;

    Bitmap bitmap = null;
    /**
     * Has a side effect: it clears PopActivity.gShowNavigationBar before the fragment exists. The
     * three strings travel in the arguments bundle, which is how the framework restores them when
     * it recreates the fragment.
     */
    public static BookDetailTotalFragment newInstance(String param1, String param2, String param3) {
        PopActivity.gShowNavigationBar = false;
        BookDetailTotalFragment fragment = new BookDetailTotalFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    public BookDetailTotalFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, mParam1, mParam2 and isRead all stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            isRead = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.layout_novel_detail_book_fragment, container,
                false);
        // Injection must run before any injected view is touched below. The EventBus registration
        // here pairs with the guarded unregister in onDestroyView.
        ButterKnife.inject(this, rootView);
        EventBus.getDefault().register(this);
        topMenuTextTitle.setText(getContext().getResources().getString(R.string.text_book_detail));
        toprightbtn.setVisibility(View.GONE);

        bookTypeTagAdapter = new BookTypeTagAdapter<>(getContext());
        fragmentList = new ArrayList<>();
        // Because of this check, a recreated view reuses the existing child fragments. The list
        // and adapter, however, are rebuilt every time.
        if (bookDetailFragment == null) {
            bookDetailFragment = BookDetailFragment.newInstance("", mParam2);
            bookCommentFragment = BookCommentFragment.newInstance(mParam1, mParam2);
        }
        fragmentList.add(bookDetailFragment);
        fragmentList.add(bookCommentFragment);
        detailPagerAdapter = new DetailPagerAdapter(getChildFragmentManager(), fragmentList);

        viewpager.setAdapter(detailPagerAdapter);

        // setupWithViewPager rebuilds the tabs from the pager adapter, which replaces the two tabs
        // added here. That is why both titles are set again on tabs 0 and 1 afterwards.
        tablayout.addTab(tablayout.newTab().setText(getContext().getResources().getString(R.string.text_detail)));
        tablayout.addTab(tablayout.newTab().setText(getContext().getResources().getString(R.string.text_comment)));
        tablayout.setupWithViewPager(viewpager);
        tablayout.getTabAt(0).setText(getContext().getResources().getString(R.string.text_detail));
        tablayout.getTabAt(1).setText(getContext().getResources().getString(R.string.text_comment));
        initTouch();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any dialog still showing from an earlier resume is dismissed before a new one is made,
        // so only one dialog is kept at a time. The new dialog is shown only while the activity is
        // not finishing. The request then runs on every resume, so coming back to this screen
        // fetches the book again.
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
            myProgressDialog = null;
        }
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        if (!activity.isFinishing()) {
            myProgressDialog.show();
        }
        initRequest();
    }

    /**
     * 网络请求
     */
    private void initRequest() {
        // The book id argument identifies the request, and the answer arrives in callback. isRead
        // is passed down to the detail page each time a request is sent.
        bookDetailRequest = new BookDetailRequest();
        bookDetailRequest.id = mParam2;
        apiClient.doBookDetail(bookDetailRequest, BookDetailTotalFragment.this);
        bookDetailFragment.setIsRead(isRead);

    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.reset sets the injected views back to null, which is why listeners below
        // check views before use. Unregistering is guarded because registration happens only when
        // a view was created.
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        System.gc();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled so no callback arrives for a fragment that is gone. The
        // fields are then dropped.
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        mParam1 = null;
        mParam2 = null;
        fragmentList = null;
        detailPagerAdapter = null;
        bookDetailRequest = null;
        bookDetailResponse = null;
        bookFavsRequest = null;
        bookTypeTagAdapter = null;
        bookDetailFragment = null;
        bookCommentFragment = null;
        System.gc();
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        // A "-1" isRead value sends the user to StartActivity first. Any other value, including
        // null, just finishes the activity.
        if ("-1".equals(isRead)) {
         StartActivity.startActivity(activity);
          activity.finish();
        } else {
            activity.finish();
        }
    }

    /**
     * 收到事件时关闭书籍详情页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(DetailFinishEvent event) {
        // Any DetailFinishEvent, delivered on the main thread, finishes the hosting activity.
        activity.finish();
    }

    /**
     * 更新 书籍收藏内容
     */
    public void update() {
        // Without a session, the login page opens and nothing else happens. Otherwise the button's
        // current text decides the direction: if it equals the "have joined" string the book is
        // removed, else it is added.
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
            startActivityWithFragment(UserPreLoginFragment.newInstance());
            return;
        }
        //判断是否是已加入
        if (tvAddBookshelf.getText().toString().trim().equals(getContext().getResources().getString(R.string.text_have_join))) {
            myProgressDialog.show();
            BookBatch_delete_favsRequest bookBatch_delete_favsRequest = new BookBatch_delete_favsRequest();
            // The removal request is sent only when the loaded response carries a non-null info
            // id. In that case the book id comes from the server data, not from the argument.
            if (bookDetailResponse != null && bookDetailResponse.data != null && bookDetailResponse.data.info != null)
                if (bookDetailResponse.data.info.id != null) {
                    bookBatch_delete_favsRequest.ids = bookDetailResponse.data.info.id;
                    apiClient.doBookBatch_delete_favs(bookBatch_delete_favsRequest, new ApiClient.OnSuccessListener() {
                        @Override
                        public void callback(JSONObject jsonObject) {
                            // If the activity is gone or finishing, outstanding requests are
                            // cancelled and the method returns before any view or dialog is
                            // touched.
                            if (activity == null) {
                                if (apiClient != null) {
                                    apiClient.cancelRequests();
                                }
                                return;
                            }
                            if (activity.isFinishing()) {
                                if (apiClient != null) {
                                    apiClient.cancelRequests();
                                }
                                return;
                            }
                            //加载框消失
                            if (myProgressDialog.isShowing()) {
                                myProgressDialog.dismiss();
                            }
                            BookBatch_delete_favsResponse bookBatch_delete_favsResponse = new BookBatch_delete_favsResponse(jsonObject);
                            // Only status "1" counts as success. It posts a shelf refresh, flips
                            // the button back to "join" and records is_favs "0". Any other status
                            // leaves the button as it was.
                            if (bookBatch_delete_favsResponse.status.equals("1")) {
                                EventBus.getDefault().post(new ReFreshShelfEvent("OK"));
                                tvAddBookshelf.setText(getContext().getResources().getString(R.string.text_join));
                                bookDetailResponse.data.info.is_favs = "0";
                            }

                        }
                    });
                }
            return;
        }
        //加载框
        myProgressDialog.show();
        // Adding uses the book id argument directly, so it does not need a loaded response to
        // build the request.
        bookFavsRequest = new BookFavsRequest();
        bookFavsRequest.book_id = mParam2;
        apiClient.doBookFavs(bookFavsRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {
                if (getActivity() == null) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                }
                // Same guard as the removal callback, but it reads getActivity() instead of the
                // stored activity field.
                if (getActivity().isFinishing()) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                }
                //加载框消失
                if (myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                BookFavsResponse bookFavsResponse = new BookFavsResponse(jsonObject);
                //通知收藏的内容更新
                if (bookFavsResponse.status.equals("1")) {
                    ToastView.showMessage(getContext(), "加入书架成功");
                    EventBus.getDefault().post(new ReFreshShelfEvent("OK"));
                    tvAddBookshelf.setText(getContext().getResources().getString(R.string.text_have_join));
                    bookDetailResponse.data.info.is_favs = "1";
                }

            }
        });
    }

    /**
     * Applies the same activity guard as the bookshelf callbacks, then dismisses the loading
     * dialog. Only status "1" reaches initUI. Any other status stores the response but leaves the
     * views showing whatever they had before.
     */
    @Override
    public void callback(JSONObject jsonObject) {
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
        if (myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        bookDetailResponse = new BookDetailResponse(jsonObject);
        if (bookDetailResponse != null && bookDetailResponse.status.equals("1")) {
            initUI(bookDetailResponse, bitmap);
        }

    }

    /**
     * The cover loads only when img is non-empty. Any exception from the image loader is
     * swallowed, so the text fields below are still filled.
     */
    private void initUI(final BookDetailResponse bookDetailResponse, final Bitmap bitmap) {
        if (!TextUtils.isEmpty(bookDetailResponse.data.info.img) && !bookDetailResponse.data.info.img.equals("")) {
            if (bookDetailResponse.data.info.img != null && ivBookPic != null && !TextUtils.isEmpty(bookDetailResponse.data.info.img)) {
                try {
                    Utils.getImage(getContext(), ivBookPic, bookDetailResponse.data.info.img);
                } catch (Exception e) {
                }
            }

        }

        tvBookName.setText(bookDetailResponse.data.info.title);
        tvBookAuthor.setText(bookDetailResponse.data.info.author);
        // The word count is shown with a suffix, so "120000" is displayed as "120000字".
        tvBookWords.setText(bookDetailResponse.data.info.words + "字");
        // This text is what update later compares to decide between adding and removing, so both
        // must use the same string resources.
        if (bookDetailResponse.data.info.is_favs.equals("1")) {
            tvAddBookshelf.setText(getContext().getResources().getString(R.string.text_have_join));
        } else {
            tvAddBookshelf.setText(getContext().getResources().getString(R.string.text_join));
        }


        // An is_end value of "1" shows the finished label. Any other value shows the in-progress
        // label.
        if (bookDetailResponse.data.info.is_end.equals("1")) {
            tvBookState.setText(getContext().getResources().getString(R.string.text_finish));
        } else {
            tvBookState.setText(getContext().getResources().getString(R.string.text_load_in));
        }

        tvPageviews.setText(bookDetailResponse.data.info.hits + getContext().getResources().getString(R.string.text_click_times));

        // Tags are filled only when the string is non-empty. With no comma the whole string
        // becomes one tag. Otherwise it is split, for example "a,b,c" gives three tags, "a,b,"
        // gives two because split drops trailing empties, and "a,,b" keeps an empty middle tag.
        if (!TextUtils.isEmpty(bookDetailResponse.data.info.tags) && !bookDetailResponse.data.info.tags.equals("")
                && bookDetailResponse.data.info.tags != null) {
            if (!bookDetailResponse.data.info.tags.contains(",")) {
                List<String> list = new ArrayList<>();
                list.add(bookDetailResponse.data.info.tags);
                // The adapter is attached, old selections are cleared and the background flag is
                // set before the items are replaced.
                ftlBookTag.setAdapter(bookTypeTagAdapter);
                ftlBookTag.clearAllOption();
                bookTypeTagAdapter.setIsUpdateBg("1");
                bookTypeTagAdapter.clearAndAddAll(list);
            } else {
                ftlBookTag.setAdapter(bookTypeTagAdapter);
                ftlBookTag.clearAllOption();
                bookTypeTagAdapter.setIsUpdateBg("1");
                bookTypeTagAdapter.clearAndAddAll(Arrays.asList(bookDetailResponse.data.info.tags.split(",")));

            }
        }
        // The read button is enabled and coloured only when the server supplies a chapter id to
        // open. Otherwise it is greyed out and disabled.
        if (!TextUtils.isEmpty(bookDetailResponse.data.info.view_book_item_id) && !bookDetailResponse.data.info.view_book_item_id.equals("")
                && bookDetailResponse.data.info.view_book_item_id != null) {
            tvReadNow.setBackgroundResource(R.drawable.bg_read_now);
            tvReadNow.setEnabled(true);
        } else {
            tvReadNow.setBackgroundResource(R.drawable.bg_read_now_gray);
            tvReadNow.setEnabled(false);
        }

        // A sex value of "1" picks the first header background. Any other value picks the second.
        if (bookDetailResponse.data.info.sex.equals("1")) {
            collapsingToolBarTestCtl.setBackgroundResource(R.drawable.icon_bg_detail_boy);
        } else {
            collapsingToolBarTestCtl.setBackgroundResource(R.drawable.icon_bg_detail_sex);
        }
        viewBt.setVisibility(View.GONE);
        //刷新书籍详情和评论界面
        if (bookDetailResponse != null) {
            // Both child pages receive the same response object rather than copies, so later
            // changes such as is_favs are visible to them.
            bookDetailFragment.initRefresh(bookDetailResponse);
            bookCommentFragment.initRefresh(bookDetailResponse);
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentEvent commentEvent) {
        // A message of "0" shows the plain comment title. Any other value is appended in
        // parentheses, so "12" yields the title followed by "(12)". Index 1 is the comment tab.
        if (commentEvent.getMsg().equals("0")) {
            tablayout.getTabAt(1).setText(getContext().getResources().getString(R.string.text_comment));
        } else {
            tablayout.getTabAt(1).setText(getContext().getResources().getString(R.string.text_comment) + "(" + commentEvent.getMsg() + ")");
        }
    }


    private float mPosX;
    private float mPosY;
    private float mCurPosX;
    private float mCurPosY;


    private State mCurrentState = State.IDLE;

    /**
     * verticalOffset is 0 when fully expanded and grows negative as the bar collapses. With a
     * total scroll range of 300, an offset of -120 gives 120 < 300, so the expanded branch hides
     * viewTop and shows the generic title. An offset of -300 reaches the collapsed branch, which
     * shows viewTop and the book title.
     */
    private void initTouch() {
        idAppbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0 || Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange()) {   //展开状态

                    // Views are null-checked because the listener can still fire after
                    // ButterKnife.reset has cleared them.
                    if (viewTop != null) {
                        viewTop.setVisibility(View.GONE);
                    }
                    if (topMenuTextTitle != null) {
                        topMenuTextTitle.setText(getContext().getResources().getString(R.string.text_book_detail));

                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {  //折叠状态
                    if (viewTop != null) {
                        viewTop.setVisibility(View.VISIBLE);
                    }
                    // Until a response with data.info exists, the collapsed bar shows the generic
                    // detail title. Once one exists, a blank book title shows as empty text.
                    if (bookDetailResponse == null) {
                        topMenuTextTitle.setText(getContext().getResources().getString(R.string.text_book_detail));
                    } else {

                        if (bookDetailResponse.data == null) {
                            topMenuTextTitle.setText(getContext().getResources().getString(R.string.text_book_detail));
                        } else {

                            if (bookDetailResponse.data.info == null) {
                                topMenuTextTitle.setText(getContext().getResources().getString(R.string.text_book_detail));
                            } else {

                                if (bookDetailResponse.data != null) {
                                    if (bookDetailResponse.data.info != null) {
                                        if (!TextUtils.isEmpty(bookDetailResponse.data.info.title) && !bookDetailResponse.data.info.title.equals("")
                                                && bookDetailResponse.data.info.title != null) {
                                            topMenuTextTitle.setText(bookDetailResponse.data.info.title);
                                        } else {
                                            topMenuTextTitle.setText("");
                                        }
                                    } else {
                                        topMenuTextTitle.setText("");
                                    }
                                } else {
                                    topMenuTextTitle.setText("");
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 阅读
     */
    public void readNow() {
        // Returns silently until a response with info has loaded. For isRead "1", the FinishEvent
        // is posted before the reader is launched.
        if (bookDetailResponse == null) {
            return;
        }
        if (bookDetailResponse.data == null) {
            return;
        }
        if (bookDetailResponse.data.info == null) {
            return;
        }
        //isRead 为 1 时发送结束事件
        if (isRead.equals("1")) {
            EventBus.getDefault().post(new FinishEvent("OK"));
        }
        //判断是否登录
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
            //没登录
            //判断本地是否有没有上次读的内容
            if (SettingManager.getInstance().getReadBookItem(bookDetailResponse.data.info.id) != null) {
                // The lookup is keyed by the server book id from the response, not by the
                // argument, and it runs a second time here to get the item.
                Book_itemTable readBookItem = SettingManager.getInstance().getReadBookItem(bookDetailResponse.data.info.id);
                bookDetailResponse.data.info.view_book_item_id = readBookItem.id;
                ReadBookActivity.startActivity(activity, bookDetailResponse.data.info, bookDetailResponse.data.info.isFromSD,"0",-1,-1);
                //isRead 为 1 时关闭当前页面
                if (isRead.equals("1")) {
                    activity.finish();
                }
            } else {
                ReadBookActivity.startActivity(activity, bookDetailResponse.data.info, bookDetailResponse.data.info.isFromSD,"0",-1,-1);
                //isRead 为 1 时关闭当前页面
                if (isRead.equals("1")) {
                    activity.finish();
                }
            }
        } else {//已经登录
            if (SettingManager.getInstance().getReadBookItem(bookDetailResponse.data.info.id) != null) {
                //上次看完内容的id
                Book_itemTable readBookItem = SettingManager.getInstance().getReadBookItem(bookDetailResponse.data.info.id);
                bookDetailResponse.data.info.view_book_item_id = readBookItem.id;
                ReadBookActivity.startActivity(activity, bookDetailResponse.data.info, bookDetailResponse.data.info.isFromSD,"0",-1,-1);
                //isRead 为 1 时关闭当前页面
                if (isRead.equals("1")) {
                    activity.finish();
                }
            } else {
                ReadBookActivity.startActivity(activity, bookDetailResponse.data.info, bookDetailResponse.data.info.isFromSD,"0",-1,-1);
                //isRead 为 1 时关闭当前页面
                if (isRead.equals("1")) {
                    activity.finish();
                }
            }

        }
    }

    /**
     * Without a session, the login page opens. Otherwise sharing happens only once a detail
     * response has loaded, and a tap before that does nothing.
     */
    public void clickShare() {
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
            startActivityWithFragment(UserPreLoginFragment.newInstance());
        } else if (bookDetailResponse != null) {
            shareBook(bookDetailResponse.data.info);
        }
    }



    /**
     * Names three toolbar positions: fully expanded, fully collapsed and in between. mCurrentState
     * starts at IDLE.
     */
    public enum State {
        /**
         * 展开
         */
        EXPANDED,
        /**
         * 折叠
         */
        COLLAPSED,
        /**
         * 中间状态
         */
        IDLE
    }
}
