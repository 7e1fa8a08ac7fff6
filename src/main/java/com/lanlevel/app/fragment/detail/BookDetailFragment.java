/*
 * Shows a book's description, latest chapter, a short chapter directory and a grid of liked books,
 * and routes taps to the reader, a login screen or a chapter-purchase dialog. onCreateView binds
 * the views and builds the two adapters, but content only appears once the host passes a
 * BookDetailResponse to initRefresh, which stores it and fills the views through initUI. Every
 * click path reads that stored response. Directory taps and the latest-chapter row compare the
 * book's item_start with a chapter number, ask for a session when the chapter is at or past it,
 * and may open ReadPayDialog. Confirming that dialog chains ChapterBoughtCallback and, when its
 * flag is set, OpenChapterWithAutoPayCallback before the reader starts. onDestroy cancels pending
 * requests and drops the response and the lists.
 */
package com.lanlevel.app.fragment.detail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.BookDetailData;
import com.quanenor.api.request.BookBook_user_addRequest;
import com.quanenor.api.request.BookItem_infoRequest;
import com.quanenor.api.request.BookPay_itemRequest;
import com.quanenor.api.response.BookDetailResponse;
import com.quanenor.api.response.BookItem_infoResponse;
import com.quanenor.api.table.BookTable;
import com.quanenor.api.table.Book_itemTable;
import com.qddnovel.app.R;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.detai.directory.DirectoryListAdapter;
import com.lanlevel.app.adapter.home.user.detai.like.LikeAdapter;
import com.lanlevel.app.event.DetailFinishEvent;
import com.lanlevel.app.event.FinishEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.core.ReadBookActivity;
import com.lanlevel.app.fragment.dialog.ReadPayDialog;
import com.lanlevel.app.fragment.directory.BookDirectoryListFragment;
import com.lanlevel.app.fragment.userinfo.UserPreLoginFragment;
import com.lanlevel.app.view.MyGridView;
import com.lanlevel.app.view.MyListView2;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 小说详情
 */
public class BookDetailFragment extends BaseFrameFragment {
    /**
     * These fields are bound by the generated injector in onCreateView and nulled again in
     * onDestroyView. They are usable only while the view exists, and initUI and the click handlers
     * rely on that.
     */
    TextView tvBookDesc;//简介
    MyListView2 lvDirectory;//目录
    TextView tvLookDirectory;//查看更多*章
    MyGridView gvLike;//喜欢
    NestedScrollView idStickynavlayoutInnerscrollview;
    TextView tvBookChapterLatest;//最新章节号
    TextView tvBookChapterNums;//最新章节名
    TextView tvBookChapterTitle;//章节名
    TextView tvBookTime;//更新时间
    TextView tvMoreBook;//大家喜欢*
    RelativeLayout rlLatest;
    View viewLv;//x线
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    ReadPayDialog readPayDialog;
    private String mParam1;
    private String mParam2;

    /**
     * Both strings go into the argument bundle so they survive re-creation of the fragment.
     * onCreate reads them back, and mParam2 is later handed to the directory list screen.
     */
    public static BookDetailFragment newInstance(String param1, String param2) {
        BookDetailFragment fragment = new BookDetailFragment();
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
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_novel_detail_fragment, container, false);
        ButterKnife.inject(this, view);
        // initData must run before initClick and before any initRefresh call, because initUI
        // refills the lists that back the adapters created there.
        initData();
        initClick();
        return view;
    }

    /**
     * Holds the last response given by the host. It is null until initRefresh supplies one and
     * null again after onDestroy. Every click path reads book info from it.
     */
    BookDetailResponse bookDetailResponse;

    /**
     * Call this only after onCreateView, because initUI writes straight into the bound views and
     * adapters. A null argument still replaces the stored response but leaves the views as they
     * were.
     */
    public void initRefresh(BookDetailResponse bookDetailResponse) {
        this.bookDetailResponse = bookDetailResponse;
        if (bookDetailResponse != null) {
            initUI();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Each text view is either set from info or blanked, so text from an earlier response does not
     * linger. The two lists, by contrast, are replaced only when the new list is non-empty.
     */
    private void initUI() {
        if (bookDetailResponse == null) return;
        BookDetailData data = bookDetailResponse.data;
        if (data == null) return;
        BookTable info = data.info;
        if (info == null) return;
        if (bookDetailResponse != null && data != null && info != null && !TextUtils.isEmpty(info.abst)) {
            tvBookDesc.setText(bookDetailResponse.data.info.abst);//简介
        } else {
            tvBookDesc.setText("");
        }
        String last_title;
        if (!TextUtils.isEmpty(bookDetailResponse.data.info.last_title) && !bookDetailResponse.data.info.last_title.equals("") && (last_title = bookDetailResponse.data.info.last_title) != null) {
            tvBookChapterNums.setText(last_title);
        } else {
            tvBookChapterNums.setText("");
        }
        tvBookChapterTitle.setText("");
        String update_time;
        if (!TextUtils.isEmpty(bookDetailResponse.data.info.update_time) && !bookDetailResponse.data.info.update_time.equals("") && (update_time = bookDetailResponse.data.info.update_time) != null) {
            tvBookTime.setText(update_time);
        } else {
            tvBookTime.setText("");
        }
        // A non-empty view_book_item_id shows the latest-chapter row, the more-chapters link and
        // the divider, and rewrites the chapter name and update time. Otherwise all three views
        // are hidden.
        if (!TextUtils.isEmpty(bookDetailResponse.data.info.view_book_item_id) && !bookDetailResponse.data.info.view_book_item_id.equals("") && bookDetailResponse.data.info.view_book_item_id != null) {
            rlLatest.setVisibility(View.VISIBLE);
            tvLookDirectory.setVisibility(View.VISIBLE);
            viewLv.setVisibility(View.VISIBLE);
            tvBookChapterNums.setText(bookDetailResponse.data.info.last_title);
            tvBookChapterTitle.setText("");
            tvBookTime.setText(bookDetailResponse.data.info.update_time);
        } else {
            rlLatest.setVisibility(View.GONE);
            tvLookDirectory.setVisibility(View.GONE);
            viewLv.setVisibility(View.GONE);
        }
        ArrayList<Book_itemTable> book_item;
        if ((book_item = bookDetailResponse.data.book_item) == null || book_item.size() == 0)
            ;//目录循环
        else {
            // The list is cleared and refilled in place rather than swapped, because the adapter
            // was built in initData around this exact ArrayList instance.
            directoryModelArrayList.clear();
            directoryModelArrayList.addAll(bookDetailResponse.data.book_item);
            directoryListAdapter.setItemStart(bookDetailResponse.data.info.item_start);
            directoryListAdapter.notifyDataSetChanged();
        }
        ArrayList<BookTable> like_list;
        if ((like_list = bookDetailResponse.data.like_list) == null || like_list.size() == 0) ;//大家喜欢循环
        else {
            // Refilled in place for the same reason: likeAdapter holds this list instance.
            likeModelArrayList.clear();
            likeModelArrayList.addAll(bookDetailResponse.data.like_list);
            likeAdapter.notifyDataSetChanged();
        }
        String tips;
        if (!TextUtils.isEmpty(bookDetailResponse.data.info.tips) && !bookDetailResponse.data.info.tips.equals("") && (tips = bookDetailResponse.data.info.tips) != null)
            tvMoreBook.setText(tips);
        else tvMoreBook.setText("");
    }

    DirectoryListAdapter directoryListAdapter;
    LikeAdapter likeAdapter;
    ArrayList<Book_itemTable> directoryModelArrayList;
    ArrayList<BookTable> likeModelArrayList;

    /**
     * Each adapter wraps a list that initUI later mutates. Assigning a new list to either field
     * would cut it off from its adapter.
     */
    private void initData() {
        directoryModelArrayList = new ArrayList<>();
        directoryListAdapter = new DirectoryListAdapter(directoryModelArrayList, getContext());
        lvDirectory.setAdapter(directoryListAdapter);

        likeModelArrayList = new ArrayList<>();
        likeAdapter = new LikeAdapter(getContext(), likeModelArrayList);
        gvLike.setAdapter(likeAdapter);
    }

    /**
     * Only the value "1" has an effect: after a chapter opens, the host activity is finished. On
     * the purchase paths a DetailFinishEvent is posted first.
     */
    String isRead = "0";
    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    private void initClick() {
        lvDirectory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A FinishEvent is posted on every directory tap, before the chapter check and
                // even when parsing then fails.
                EventBus.getDefault().post(new FinishEvent("OK"));
                try {
                    // Example: with item_start "20", tapping chapter "25" (20 <= 25) leads to
                    // login or the pay dialog, while chapter "5" opens the reader directly at that
                    // item. Any exception in this block, including a non-numeric item_start or
                    // chapter, ends in the toast below.
                    if (Integer.parseInt(bookDetailResponse.data.info.item_start) <= Integer.parseInt(directoryModelArrayList.get(position).chapter)) {
                        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
                            UserPreLoginFragment fragment = UserPreLoginFragment.newInstance();
                            startActivityWithFragment(fragment);
                        } else {
                            if (bookDetailResponse == null) return;
                            BookDetailData data = bookDetailResponse.data;
                            if (data == null) return;
                            BookTable info = data.info;
                            if (info == null) return;
                            initPay(directoryModelArrayList.get(position));
                        }
                    } else {
                        // The reader learns which chapter to open from view_book_item_id on the
                        // shared info object. Overwriting it here also changes the stored
                        // response.
                        bookDetailResponse.data.info.view_book_item_id = directoryModelArrayList.get(position).id;
                        ReadBookActivity.startActivity(activity, bookDetailResponse.data.info, bookDetailResponse.data.info.isFromSD, "1", -1, -1);
                        if (isRead.equals("1")) {
                            getActivity().finish();
                        }
                    }
                } catch (Exception e) {
                    ToastView.showMessage(getContext(), "itemStart不是数字类型");
                }
            }
        });

        gvLike.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BookDetailTotalFragment fragment = BookDetailTotalFragment.newInstance(likeModelArrayList.get(position).title, likeModelArrayList.get(position).id, "0");
                startActivityWithFragment(fragment);
            }
        });
    }


    /**
     * Keeps at most one pay dialog: an open one is dismissed and replaced before the new one is
     * built for this chapter and the book's title.
     */
    private void initPay(Book_itemTable bookItemTable) {
        if (readPayDialog != null && readPayDialog.isShowing()) {
            readPayDialog.dismiss();
            readPayDialog = null;
        }
        readPayDialog = new ReadPayDialog(apiClient, getActivity(), R.style.dialog, bookItemTable, bookDetailResponse.data
                .info.title, new ReadPayDialog.OnCloseListener() {
            @Override
            public void onClick(final Dialog dialog, final Book_itemTable bookItemTable, String type, final boolean isRefreshUserInfo) {
                // Only type "1" is acted on. The session is checked again when the user confirms;
                // if it is empty, login opens through PopActivity. Otherwise the purchase request
                // for this item is sent, and the dialog and the isRefreshUserInfo flag go to
                // ChapterBoughtCallback.
                if (type.equals("1")) {
                    if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
                        PopActivity.gCurrentFragment = UserPreLoginFragment.newInstance();
                        Intent intent = new Intent(getContext(), PopActivity.class);
                        startActivity(intent);
                    } else {
                        BookPay_itemRequest request = new BookPay_itemRequest();
                        request.id = bookItemTable.id;
                        apiClient.doBookPay_item(request, new ChapterBoughtCallback(BookDetailFragment.this, isRefreshUserInfo, bookItemTable, dialog));
                    }
                }
            }
        });
        readPayDialog.show();
    }

    /**
     * Each guard returns silently while no response has arrived, so taps before initRefresh do
     * nothing.
     */
    public void onClick() {
        if (bookDetailResponse == null) return;
        BookDetailData data = bookDetailResponse.data;
        if (data == null) return;
        BookTable info = data.info;
        if (info == null) return;
        startActivityWithFragment(BookDirectoryListFragment.newInstance(info.title, mParam2, info, isRead));
    }

    /**
     * Unlike directory taps, this path compares item_start with the book's book_chapter rather
     * than a tapped chapter. Both outcomes fetch item info for last_item_id; the comparison only
     * decides whether a session is required first. Example: item_start "10" with book_chapter "12"
     * needs a login, while book_chapter "8" goes straight to the request.
     */
    public void clickLatestToc() {
        if (bookDetailResponse == null) return;
        BookDetailData data = bookDetailResponse.data;
        if (data == null) return;
        BookTable info = data.info;
        if (info == null) return;
        int itemStart, bookChapter;
        try {
            itemStart = Integer.parseInt(bookDetailResponse.data.info.item_start);
            bookChapter = Integer.parseInt(bookDetailResponse.data.info.book_chapter);
        } catch (NumberFormatException e) {
            ToastView.showMessage(getContext(), "itemStart不是数字类型");
            return;
        }
        if (itemStart <= bookChapter) {
            if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
                startActivityWithFragment(UserPreLoginFragment.newInstance());
            } else {
                myProgressDialog = new MyProgressDialog2(getContext(), getContext().getString(R.string.text_load));
                myProgressDialog.show();
                BookItem_infoRequest request = new BookItem_infoRequest();
                request.id = bookDetailResponse.data.info.last_item_id;
                // If the activity is gone or finishing, pending requests on the client are
                // cancelled and the response is ignored.
                apiClient.doBookItem_info(request, new ApiClient.OnSuccessListener() {
                    @Override
                    public void callback(JSONObject json) {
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
                        if (myProgressDialog != null && myProgressDialog.isShowing()) {
                            myProgressDialog.dismiss();
                        }
                        BookItem_infoResponse response = new BookItem_infoResponse(json);
                        // An item status of "1" opens the pay dialog for the fetched item. Any
                        // other value, including an empty one, opens the reader at the latest
                        // item.
                        if (!TextUtils.isEmpty(response.data.info.is_free) && !response.data.info.is_free.equals("")) {
                            if (response.data.info.is_free.equals("1")) {
                                initPay(response.data.info);
                            } else {
                                bookDetailResponse.data.info.view_book_item_id = bookDetailResponse.data.info.last_item_id;
                                ReadBookActivity.startActivity(activity, bookDetailResponse.data.info, bookDetailResponse.data.info.isFromSD, "1", -1, -1);
                            }
                        } else {
                            bookDetailResponse.data.info.view_book_item_id = bookDetailResponse.data.info.last_item_id;
                            ReadBookActivity.startActivity(activity, bookDetailResponse.data.info, bookDetailResponse.data.info.isFromSD, "1", -1, -1);
                        }
                    }
                });
            }
        } else {
            // This is the same request and handling as the branch above, reached without the
            // session check.
            myProgressDialog = new MyProgressDialog2(getContext(), getContext().getString(R.string.text_load));
            myProgressDialog.show();
            BookItem_infoRequest request = new BookItem_infoRequest();
            request.id = bookDetailResponse.data.info.last_item_id;
            apiClient.doBookItem_info(request, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject json) {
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
                    if (myProgressDialog != null && myProgressDialog.isShowing()) {
                        myProgressDialog.dismiss();
                    }
                    BookItem_infoResponse response = new BookItem_infoResponse(json);
                    if (!TextUtils.isEmpty(response.data.info.is_free) && !response.data.info.is_free.equals("")) {
                        if (response.data.info.is_free.equals("1")) {
                            initPay(response.data.info);
                        } else {
                            bookDetailResponse.data.info.view_book_item_id = bookDetailResponse.data.info.last_item_id;
                            ReadBookActivity.startActivity(activity, bookDetailResponse.data.info, bookDetailResponse.data.info.isFromSD, "1", -1, -1);
                        }
                    } else {
                        bookDetailResponse.data.info.view_book_item_id = bookDetailResponse.data.info.last_item_id;
                        ReadBookActivity.startActivity(activity, bookDetailResponse.data.info, bookDetailResponse.data.info.isFromSD, "1", -1, -1);
                    }
                }
            });

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels pending requests before the fields their callbacks read are nulled below.
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        if (readPayDialog != null && readPayDialog.isShowing()) {
            readPayDialog.dismiss();
            readPayDialog = null;
        }

        mParam1 = null;
        mParam2 = null;
        directoryModelArrayList = null;
        directoryListAdapter = null;
        likeModelArrayList = null;
        likeAdapter = null;
        bookDetailResponse = null;
        System.gc();
    }

    /**
     * Runs when the purchase request for one chapter succeeds, holding the fragment through an
     * explicit field. If the activity is gone or finishing, it only cancels requests. Otherwise it
     * sends a book-user add request for this book and chapter, with is_pay "1" when isChecked is
     * set and "0" when it is not. isChecked carries the isRefreshUserInfo flag from the dialog.
     */
    static class ChapterBoughtCallback implements ApiClient.OnSuccessListener {
        final boolean isChecked;
        final Book_itemTable bookItemTable;
        final Dialog dialog;
        final BookDetailFragment fragment;

        ChapterBoughtCallback(BookDetailFragment fragment, boolean isChecked, Book_itemTable bookItemTable, Dialog dialog) {
            this.fragment = fragment;
            this.isChecked = isChecked;
            this.bookItemTable = bookItemTable;
            this.dialog = dialog;
        }

        @Override
        public void callback(JSONObject object) {
            if (fragment.getActivity() == null) {
                if (fragment.apiClient != null) {
                    fragment.apiClient.cancelRequests();
                }
            } else if (fragment.getActivity().isFinishing()) {
                if (fragment.apiClient != null) {
                    fragment.apiClient.cancelRequests();
                }
            } else if (isChecked) {
                BookBook_user_addRequest request = new BookBook_user_addRequest();
                request.book_id = fragment.bookDetailResponse.data.info.id;
                request.item_id = bookItemTable.id;
                request.is_pay = "1";
                fragment.apiClient.doBookBook_user_add(request, new OpenChapterWithAutoPayCallback(this));
            } else {
                BookBook_user_addRequest request = new BookBook_user_addRequest();
                request.book_id = fragment.bookDetailResponse.data.info.id;
                request.item_id = bookItemTable.id;
                request.is_pay = "0";
                // For the is_pay "0" request: on success, this dismisses the purchase dialog and
                // opens the reader at the bought chapter. The steps match
                // OpenChapterWithAutoPayCallback, written inline here.
                fragment.apiClient.doBookBook_user_add(request, new ApiClient.OnSuccessListener() {
                    @Override
                    public void callback(JSONObject object) {
                        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                            if (fragment.apiClient != null) {
                                fragment.apiClient.cancelRequests();
                            }
                        } else {
                            dialog.dismiss();
                            fragment.bookDetailResponse.data.info.view_book_item_id = bookItemTable.id;
                            ReadBookActivity.startActivity(fragment.activity, fragment.bookDetailResponse.data.info, fragment.bookDetailResponse.data.info.isFromSD, "1", -1, -1);
                            if (fragment.isRead.equals("1")) {
                                EventBus.getDefault().post(new DetailFinishEvent("OK"));
                                fragment.getActivity().finish();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Success handler for the is_pay "1" request. It reaches the fragment, the dialog and the
     * chapter through the ChapterBoughtCallback that created it.
     */
    static class OpenChapterWithAutoPayCallback implements ApiClient.OnSuccessListener {
        final ChapterBoughtCallback outer;

        OpenChapterWithAutoPayCallback(ChapterBoughtCallback outer) {
            this.outer = outer;
        }

        @Override
        public void callback(JSONObject json) {
            if (outer.fragment.getActivity() == null || outer.fragment.getActivity().isFinishing()) {
                if (outer.fragment.apiClient != null) {
                    outer.fragment.apiClient.cancelRequests();
                }
                return;
            }
            outer.dialog.dismiss();
            //解锁成功后打开该章节阅读
            outer.fragment.bookDetailResponse.data.info.view_book_item_id = outer.bookItemTable.id;
            ReadBookActivity.startActivity(outer.fragment.activity, outer.fragment.bookDetailResponse.data.info, outer.fragment.bookDetailResponse.data.info.isFromSD, "1", -1, -1);
            // As on the is_pay "0" path, DetailFinishEvent is posted before finishing. The
            // directory path that opens a chapter directly finishes without posting it.
            if (outer.fragment.isRead.equals("1")) {
                EventBus.getDefault().post(new DetailFinishEvent("OK"));
                outer.fragment.getActivity().finish();
            }
        }
    }
}
