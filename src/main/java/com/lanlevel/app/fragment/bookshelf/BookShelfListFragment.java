/*
 * Shows the bookshelf as a grid: on creation it inflates a header card for the last-read book,
 * binds mBooks to BookSelfAdapter and requests the shelf list, whose response refills mBooks and
 * appends a trailing add-book entry. In browse mode a tap sends a BookItem_info request and then
 * opens ReadBookActivity, or posts AddBookEvent for the trailing entry; in edit mode a tap toggles
 * the row's isChecked flag. EventBus events drive select-all, batch delete, share and refresh. The
 * isEdit flag, the isChecked flags on mBooks and the placeholder kept at the last index are the
 * state these paths share. The fragment registers on EventBus in onCreateView and unregisters in
 * onDestroyView.
 */
package com.lanlevel.app.fragment.bookshelf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.BookBatch_delete_favsRequest;
import com.quanenor.api.request.BookFavs_listsRequest;
import com.quanenor.api.request.BookItem_infoRequest;
import com.quanenor.api.response.BookBatch_delete_favsResponse;
import com.quanenor.api.response.BookFavs_listsResponse;
import com.quanenor.api.response.BookItem_infoResponse;
import com.quanenor.api.table.BookTable;
import com.qddnovel.app.R;
import com.lanlevel.app.adapter.home.user.bookshelf.BookSelfAdapter;
import com.lanlevel.app.event.AddBookEvent;
import com.lanlevel.app.event.CheckedAllEvent;
import com.lanlevel.app.event.DeleteEvent;
import com.lanlevel.app.event.EditEvent;
import com.lanlevel.app.event.ReFreshShelfEvent;
import com.lanlevel.app.event.ShareEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.core.ReadBookActivity;
import com.lanlevel.app.fragment.core.manager.SettingManager;
import com.lanlevel.app.fragment.read.ReadListFragment;
import com.lanlevel.app.fragment.search.SearchFragment;
import com.lanlevel.app.fragment.userinfo.UserPreLoginFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.TFrameworkApp;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.lanlevel.tframework.utils.Utils;
import com.lanlevel.tframework.utils.ViewItemSharedPreferencesUtil;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class BookShelfListFragment extends BaseFrameFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final int READ_PHONE_STATE = 1;


    /***
     * 书架请求
     */
    private BookFavs_listsRequest bookFavsListsRequest;
    private BookFavs_listsResponse bookFavsListsResponse;
    private BookBatch_delete_favsRequest bookBatchDeleteFavsRequest;


    @InjectView(R.id.backbtn)
    ImageView backbtn;
    @InjectView(R.id.iv_search_right)
    ImageView ivSearchRight;
    @InjectView(R.id.iv_search)
    ImageView ivSearch;
    @InjectView(R.id.toprightbtn)
    TextView toprightbtn;


    /**
     * Rows backing the adapter; after a load it holds the shelf books followed by one placeholder
     * entry for adding a book, so the last index is never a real book. The adapter is built on
     * this same list object, so changes show after notifyDataSetChanged.
     */
    ArrayList<BookTable> mBooks;

    private String mParam1;
    private String mParam2;


    @InjectView(R.id.gv_bookshelf)
    GridViewWithHeaderAndFooter gvBookshelf;
    @InjectView(R.id.tv_sex_boy)
    TextView tvSexBoy;
    @InjectView(R.id.tv_sex_girl)
    TextView tvSexGirl;
    BookSelfAdapter bookSelfAdapter;
    /**
     * Index of the last tapped grid item; initUI scrolls back to it after each reload.
     */
    private int position = 0;

    private ImageView headBookImg;
    private TextView headBookTitle;
    private TextView headBookPer;
    private TextView headContinue;
    private RelativeLayout lastRead;
    /**
     * view_book_item_id of the last-read book from the latest list response; the header's
     * continue-reading tap requests this id. It stays empty until a response carries a last-read
     * book.
     */
    private String latestViewBookId = "";
    /**
     * True in browse mode, where taps open books; false while the shelf is in edit mode, where
     * taps toggle isChecked instead. onRightClick toggles it and back sets it to true.
     */
    private boolean isEdit = true;

    View headView;
    String selecteStr = "";
    String selecteId = "";

    /**
     * Last-read book from the latest list response, or null; it must be non-null, together with a
     * non-empty session, for the header to be visible.
     */
    BookTable mLastReadBook;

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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_novel_bookshelf_fragment, container, false);
        //ButterKnife注解view
        ButterKnife.inject(this, view);

        // Guarded because onCreateView can run again on the same fragment instance, and EventBus
        // throws when a subscriber is registered twice.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // initData must run first: it creates mBooks and the adapter and inflates headView, which
        // the response handler and the click listeners use.
        initData();
        initRequest();
        initClick();

        return view;
    }

    @Override
    public void onResume() {
        // Recomputed on every resume so the header follows the current session; it shows only with
        // both a last-read book and a non-empty session.
        if(mLastReadBook == null || TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession()))
            headView.setVisibility(View.GONE);
        else
            headView.setVisibility(View.VISIBLE);
        super.onResume();
    }

    private void initRequest() {
        myProgressDialog = new MyProgressDialog2(getContext(), "");
        // The loading dialog appears only when the first-run preference is non-empty; otherwise
        // the request runs without it.
        if(!TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getFirstRun()))
            myProgressDialog.show();
        // 获取书架书籍列表
        bookFavsListsRequest = new BookFavs_listsRequest();
        apiClient.doBookFavs_lists(bookFavsListsRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject object) {
                // The dialog is dismissed before the lifecycle checks, so it is closed even when
                // the response is then dropped.
                if (myProgressDialog != null && myProgressDialog.isShowing())
                    myProgressDialog.dismiss();
                // When the fragment is detached, its activity is finishing or its view is gone,
                // pending requests are cancelled and the response is dropped, because initUI would
                // touch views that no longer exist.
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

                bookFavsListsResponse = new BookFavs_listsResponse(object);
                // Only status "1" updates the shelf; any other status leaves the current list as
                // it was.
                if (bookFavsListsResponse.status.equals("1")) {
                    initUI(bookFavsListsResponse);
                    ViewItemSharedPreferencesUtil.getInstance().removeAll();
                }
            }
        });
    }

    /**
     * Rebuilds the list in place: clear then addAll keeps the same ArrayList the adapter holds.
     * Example: a response with 3 books yields 4 rows, the fourth being the add-book placeholder.
     */
    private void initUI(BookFavs_listsResponse bookFavsListsResponse) {
        this.mBooks.clear();
        this.mBooks.addAll(bookFavsListsResponse.data.list);
        this.mLastReadBook = bookFavsListsResponse.data.lastRead;
        ivSearchRight.setVisibility(View.VISIBLE);
        backbtn.setVisibility(View.GONE);
        toprightbtn.setVisibility(View.GONE);
        if(mLastReadBook == null || TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
            headView.setVisibility(View.GONE);
        }else {
            headView.setVisibility(View.VISIBLE);

            headBookTitle.setText(bookFavsListsResponse.data.lastRead.title);
            headBookPer.setText("已读：" + bookFavsListsResponse.data.lastRead.per);
            headContinue.setText(getResources().getString(R.string.text_goon_read));
            String imag = bookFavsListsResponse.data.lastRead.img;
            if (imag != null&& imag.length() > 0) {
                Utils.getImage(getActivity(), headBookImg, bookFavsListsResponse.data.lastRead.img);
            }
            latestViewBookId = bookFavsListsResponse.data.lastRead.view_book_item_id;
        }

        // The edit button and left search icon show only when at least one book has a type other
        // than "2", since only such books can be selected in edit mode; otherwise the right-hand
        // search icon is shown.
        if(isCanEdit(bookFavsListsResponse.data.list)) {
            toprightbtn.setVisibility(View.VISIBLE);
            ivSearch.setVisibility(View.VISIBLE);
            ivSearchRight.setVisibility(View.GONE);
        }else {
            toprightbtn.setVisibility(View.GONE);
            ivSearch.setVisibility(View.GONE);
            ivSearchRight.setVisibility(View.VISIBLE);
        }

        // The placeholder is appended after isCanEdit runs and must stay at the last index,
        // because the click handler and the getChecked helpers treat the final index as this
        // entry.
        ArrayList<BookTable> addBooks = new ArrayList<>();
        BookTable addBookItem = new BookTable();
        addBookItem.title = getContext().getResources().getString(R.string.text_add_book);
        addBooks.add(addBookItem);
        this.mBooks.addAll(addBooks);
        bookSelfAdapter.notifyDataSetChanged();
        // Scrolls back to the last tapped item so a reload doesn't jump to the top.
        gvBookshelf.setSelection(this.position);
    }

    /**
     * Returns true as soon as one book has a type other than "2"; an empty list gives false.
     */
    private boolean isCanEdit(ArrayList<BookTable> list) {
        for (int i = 0; i < list.size(); i++) {
            if(!list.get(i).type.equals("2"))
                return true;
        }
        return false;
    }

    private void initData() {

        SharedPrefsUtil.getInstance(TFrameworkApp.getInstance()).setLatestPwd(null);
        SharedPrefsUtil.getInstance(TFrameworkApp.getInstance()).setLatestPassword(null);

        // Header with the last-read book card; its child views are cached in fields so initUI can
        // fill them on each response.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_bookshelf_headview, null);
        lastRead = headView.findViewById(R.id.rl_today_read);
        headBookImg = headView.findViewById(R.id.tuijian_book_bg);
        headBookTitle = headView.findViewById(R.id.tv_top_left);
        headBookPer = headView.findViewById(R.id.tv_top_middle);
        headContinue = headView.findViewById(R.id.tv_goon);
        gvBookshelf.addHeaderView(headView);
        // No response has arrived yet, so the initial visibility depends on the session alone.
        if(TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession()))
            headView.setVisibility(View.GONE);
        else
            headView.setVisibility(View.VISIBLE);


        mBooks = new ArrayList<>();
        bookSelfAdapter = new BookSelfAdapter(mBooks, getContext());
        gvBookshelf.setAdapter(bookSelfAdapter);
    }

    private void initClick() {
        // The continue-reading card opens the book whose item id the last response stored in
        // latestViewBookId.
        lastRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击继续阅读
                doRead(latestViewBookId);
            }
        });
        gvBookshelf.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // Stored before any early return so the next reload scrolls back to this item.
                position = i;
                // In edit mode a tap on the last, add-book entry does nothing.
                if (i == mBooks.size() - 1) {
                    if(!isEdit) return;
                }
                if (i == mBooks.size() - 1) {
                    // 最后一项为添加书籍
                    EventBus.getDefault().post(new AddBookEvent("OK"));
                } else {
                    // In edit mode a tap only flips the row's check flag and redraws; nothing is
                    // requested.
                    if(!isEdit) {
                        if(mBooks.get(i).isChecked) {
                            mBooks.get(i).isChecked = false;
                        }else {
                            mBooks.get(i).isChecked = true;
                        }
                        bookSelfAdapter.notifyDataSetChanged();
                    }else{
                        // Books without a reading item id can't be opened; a toast is shown
                        // instead.
                        if(TextUtils.isEmpty(mBooks.get(i).view_book_item_id) || mBooks.get(i).view_book_item_id.equals("") || mBooks.get(i).view_book_item_id == null) {
                            ToastView.showMessage(getContext(), getContext().getString(R.string.text_no_content));
                            return;
                        }
                        // Both branches request the same item info and differ only in the
                        // callback: OpenShelfBookCallback also sets the row's is_favs to "1"
                        // before opening it.
                        if(!mBooks.get(i).type.equals("2")) {
                            // 跳转到阅读
                            myProgressDialog.show();
                            final BookItem_infoRequest bookItemInfoRequest = new BookItem_infoRequest();
                            // Prefers the item id SettingManager has stored for this book's id
                            // over the list's view_book_item_id.
                            if(SettingManager.getInstance().getBookReadItem(mBooks.get(i).id) != null) {
                                bookItemInfoRequest.id = SettingManager.getInstance().getBookReadItem(mBooks.get(i).id);
                            }else {
                                bookItemInfoRequest.id = mBooks.get(i).view_book_item_id;
                            }
                            // The callback is given the fragment and the tapped index; the index
                            // is looked up in mBooks when the response arrives, not when the tap
                            // happens.
                            apiClient.doBookItem_info(bookItemInfoRequest, new OpenShelfBookCallback(BookShelfListFragment.this, i));

                        }else {
                            // 跳转到阅读

                            myProgressDialog.show();
                            final BookItem_infoRequest bookItemInfoRequest = new BookItem_infoRequest();
                            if(SettingManager.getInstance().getBookReadItem(mBooks.get(i).id) != null) {
                                bookItemInfoRequest.id = SettingManager.getInstance().getBookReadItem(mBooks.get(i).id);
                            }else {
                                bookItemInfoRequest.id = mBooks.get(i).view_book_item_id;
                            }
                            apiClient.doBookItem_info(bookItemInfoRequest, new OpenRecommendedBookCallback(BookShelfListFragment.this, i));

                        }

                    }
                }
            }
        });
    }

    /**
     * Opens the last-read book from the header card. The intent carries mLastReadBook rather than
     * a list row, with isFromSD 0; request code 100 is the one onActivityResult handles.
     */
    private void doRead(String id) {
        myProgressDialog.show();
        final BookItem_infoRequest bookItemInfoRequest = new BookItem_infoRequest();
        bookItemInfoRequest.id = id;
        apiClient.doBookItem_info(bookItemInfoRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject returnObject) {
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
                if (myProgressDialog != null && myProgressDialog.isShowing())
                    myProgressDialog.dismiss();
                new BookItem_infoResponse(returnObject);
                Intent bookReadIntent = new Intent(getActivity(), ReadBookActivity.class);
                bookReadIntent.putExtra("recommendBooksBean", mLastReadBook);
                bookReadIntent.putExtra("isFromSD", 0);
                bookReadIntent.putExtra("type", "0");
                bookReadIntent.putExtra("bookStartPosition", -1);
                bookReadIntent.putExtra("bookEndPosition", -1);
                startActivityForResult(bookReadIntent, 100);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting injections nulls the view fields, and unregistering stops EventBus delivering
        // events whose handlers would reach those views.
        ButterKnife.reset(this);
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.iv_search)
    public void onClick() {
        this.clickSearch();
    }

    /**
     * Toggles edit mode. Entering it shows backbtn, hides the header and left search, switches the
     * label, turns on the adapter's checkboxes and posts EditEvent "1" to other subscribers;
     * leaving reverses each step and posts "0".
     */
    @OnClick(R.id.toprightbtn)
    public void onRightClick() {
        if(isEdit) {
            backbtn.setVisibility(View.VISIBLE);
            ivSearch.setVisibility(View.GONE);
            EventBus.getDefault().post(new EditEvent("1"));
            toprightbtn.setText("完成");
            bookSelfAdapter.setShowChecked(true);
            isEdit = false;
            headView.setVisibility(View.GONE);
        }else {
            backbtn.setVisibility(View.GONE);
            ivSearch.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new EditEvent("0"));
            toprightbtn.setText("编辑");
            bookSelfAdapter.setShowChecked(false);
            isEdit = true;
            headView.setVisibility(View.VISIBLE);
        }
        // Checks are cleared on both transitions, so each edit session starts with nothing
        // selected.
        clearCheckedAll();
        bookSelfAdapter.notifyDataSetChanged();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CheckedAllEvent event) {
        // Message "1" checks every row; any other message clears all checks.
        if (event.getMsg().equals("1")) {
            checkedAll();
        } else {
            clearCheckedAll();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteEvent event) {
        // selectedObj is captured now, so the same objects are removed when the delete response
        // arrives even if checks change in the meantime.
        List<String> selectItems = getCheckedPosition();
        List<BookTable> selectedObj = getCheckedObj();
        if (selectItems.size() == 0) {
            ToastView.showMessage(getContext(), "请选择一项您要删除的项");
            return;
        }
        selecteStr = "";
        for (int i = 0; i < selectItems.size(); i++) {
            selecteStr = selecteStr + selectItems.get(i) + ",";
        }
        // Joins ids with a trailing comma: checked ids "12" and "34" give "12,34,", and the
        // substring below drops the last comma to send "12,34".
        List<String> ids = getCheckedIds();
        selecteId = "";
        for (int i = 0; i < ids.size(); i++) {
            selecteId = selecteId + ids.get(i) + ",";
        }

        // A new dialog replaces the shared myProgressDialog; the delete callback dismisses this
        // one.
        myProgressDialog = new MyProgressDialog2(getContext(),"删除中");
        myProgressDialog.show();
        bookBatchDeleteFavsRequest = new BookBatch_delete_favsRequest();
        // The empty selection returned earlier, so selecteId holds at least one id and ends in a
        // comma here.
        bookBatchDeleteFavsRequest.ids = selecteId.substring(0, selecteId.length() - 1);
        apiClient.doBookBatch_delete_favs(bookBatchDeleteFavsRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject returnObject) {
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
                BookBatch_delete_favsResponse bookBatchDeleteFavsResponse = new BookBatch_delete_favsResponse(returnObject);
                if (bookBatchDeleteFavsResponse.status.equals("1")) {
                    // removeAll matches by equals against the captured rows; the placeholder is
                    // never among them, so it stays last.
                    mBooks.removeAll(selectedObj);
                    bookSelfAdapter.notifyDataSetChanged();
                    toast("删除成功");
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareEvent event) {
        // Sharing needs exactly one checked book: none or several only show a toast.
        List<String> selectItems = getCheckedPosition();
        if (selectItems.size() == 0) {
            ToastView.showMessage(getContext(), "请选择一项您要分享的项");
            return;
        }
        if (selectItems.size() > 1) {
            ToastView.showMessage(getContext(), "不可多项分享");
            return;
        }
        // getCheckedObj applies the same filter as getCheckedPosition, so it holds exactly one
        // book here.
        shareBook(getCheckedObj().get(0));
    }

    List<String> selectedPositions;
    List<String> selectedIds;
    List<BookTable> selectedObj;

    /**
     * Marks every row, including the add-book placeholder; the getChecked helpers stop before the
     * last index, so the placeholder is never counted.
     */
    private void checkedAll() {
        for (int i = 0; i < mBooks.size(); i++) {
            mBooks.get(i).isChecked = true;
        }
        bookSelfAdapter.notifyDataSetChanged();
    }

    private void clearCheckedAll() {
        for (int i = 0; i < mBooks.size(); i++) {
            mBooks.get(i).isChecked = false;
        }
        bookSelfAdapter.notifyDataSetChanged();
    }

    /**
     * Scans every row but the last and keeps checked ones whose type is not "2", returning their
     * indices as strings. Example: rows [A checked, B checked with type "2", C, add-book] give
     * ["0"].
     */
    private List<String> getCheckedPosition() {
        selectedPositions = new ArrayList<String>();
        selectedPositions.clear();
        for (int i = 0; i < mBooks.size() - 1; i++) {
            if (mBooks.get(i).isChecked && !mBooks.get(i).type.equals("2")) {
                selectedPositions.add(i + "");
            }
        }
        return selectedPositions;
    }

    /**
     * Same filter as getCheckedPosition but returns the rows themselves; the three helpers must
     * keep the same filter because the delete handler combines their results.
     */
    private List<BookTable> getCheckedObj() {
        selectedObj = new ArrayList<>();
        selectedObj.clear();
        for (int i = 0; i < mBooks.size() - 1; i++) {
            if (mBooks.get(i).isChecked && !mBooks.get(i).type.equals("2")) {
                selectedObj.add(mBooks.get(i));
            }
        }
        return selectedObj;
    }

    /**
     * Same filter again, returning the rows' id values for the batch delete request.
     */
    private List<String> getCheckedIds() {
        selectedIds = new ArrayList<>();
        selectedIds.clear();
        for (int i = 0; i < mBooks.size() - 1; i++) {
            if (mBooks.get(i).isChecked && !mBooks.get(i).type.equals("2")) {
                selectedIds.add(mBooks.get(i).id);
            }
        }
        return selectedIds;
    }

    /**
     * Always returns to browse mode, repeating the leaving branch of onRightClick whatever the
     * current mode.
     */
    public void back() {
        backbtn.setVisibility(View.GONE);
        ivSearch.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new EditEvent("0"));
        toprightbtn.setText("编辑");
        bookSelfAdapter.setShowChecked(false);
        headView.setVisibility(View.VISIBLE);
        isEdit = true;
        clearCheckedAll();
        bookSelfAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests still pending through apiClient, then drops the request and response
        // references.
        if (apiClient != null)
            apiClient.cancelRequests();

        this.mParam1 = null;
        this.mParam2 = null;

        this.bookFavsListsRequest = null;
        this.bookFavsListsResponse = null;
        this.bookBatchDeleteFavsRequest = null;

        System.gc();


    }

    /**
     * Without a session the login entry screen opens instead of the reading list.
     */
    public void clickReadList(){
        if(TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession()))
            startActivityWithFragment(UserPreLoginFragment.newInstance());
        else
            startActivityWithFragment(ReadListFragment.newInstance("",""));
    }

    public void clickSearch() {
        startActivityWithFragment(SearchFragment.newInstance("",""));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 comes from the reader launches; the grid is redrawn on any result code.
        if(requestCode == 100 ) {
            if(resultCode == Activity.RESULT_OK) {
                bookSelfAdapter.notifyDataSetChanged();
            }else {
                bookSelfAdapter.notifyDataSetChanged();
            }
        }
    }


    public void refresh() {
        // Does nothing while the fragment is detached.
        if(getActivity() == null) return;
        bookSelfAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBtcEvent(ReFreshShelfEvent refreshEvent) {
        // Re-runs the full shelf request, which rebuilds mBooks through initUI on a "1" status.
        initRequest();
    }

    /**
     * Static callback holding the fragment explicitly; it runs the same lifecycle checks as the
     * inline callbacks, then opens the tapped shelf row in ReadBookActivity.
     */
    private static class OpenShelfBookCallback implements ApiClient.OnSuccessListener {
        final BookShelfListFragment fragment;
        final int position;

        OpenShelfBookCallback(BookShelfListFragment fragment, int position) {
            this.fragment = fragment;
            this.position = position;
        }

        public void callback(JSONObject response) {
            if(this.fragment.getActivity() == null) {
                if(this.fragment.apiClient != null) {
                    this.fragment.apiClient.cancelRequests();
                }

            } else if(this.fragment.getActivity().isFinishing()) {
                if(this.fragment.apiClient != null) {
                    this.fragment.apiClient.cancelRequests();
                }

            } else {
                MyProgressDialog2 progressDialog = this.fragment.myProgressDialog;
                if(progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                new BookItem_infoResponse(response);
                // Sets is_favs on the row before the row is put into the intent, so the reader
                // receives the updated value.
                this.fragment.mBooks.get(this.position).is_favs = "1";
                Intent intent = new Intent(this.fragment.getActivity(), ReadBookActivity.class);
                intent.putExtra("recommendBooksBean", this.fragment.mBooks.get(this.position));
                intent.putExtra("isFromSD", this.fragment.mBooks.get(this.position).isFromSD);
                intent.putExtra("type", "0");
                intent.putExtra("bookStartPosition", -1);
                intent.putExtra("bookEndPosition", -1);
                this.fragment.startActivityForResult(intent, 100);
                // Overrides the transition of the activity start just requested: no enter
                // animation and in_from_right as the exit animation.
                this.fragment.activity.overridePendingTransition(0, R.anim.in_from_right);
            }

        }
    }

    /**
     * Same flow as OpenShelfBookCallback but leaves is_favs unchanged; used for rows whose type is
     * "2".
     */
    private static class OpenRecommendedBookCallback implements ApiClient.OnSuccessListener {
        final BookShelfListFragment fragment;
        final int position;

        OpenRecommendedBookCallback(BookShelfListFragment fragment, int position) {
            this.fragment = fragment;
            this.position = position;
        }

        public void callback(JSONObject response) {
            if(this.fragment.getActivity() == null) {
                if(this.fragment.apiClient != null) {
                    this.fragment.apiClient.cancelRequests();
                }

            } else if(this.fragment.getActivity().isFinishing()) {
                if(this.fragment.apiClient != null) {
                    this.fragment.apiClient.cancelRequests();
                }

            } else {
                MyProgressDialog2 progressDialog = this.fragment.myProgressDialog;
                if(progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                new BookItem_infoResponse(response);
                Intent intent = new Intent(this.fragment.getActivity(), ReadBookActivity.class);
                intent.putExtra("recommendBooksBean", this.fragment.mBooks.get(this.position));
                intent.putExtra("isFromSD", this.fragment.mBooks.get(this.position).isFromSD);
                intent.putExtra("type", "0");
                intent.putExtra("bookStartPosition", -1);
                intent.putExtra("bookEndPosition", -1);
                this.fragment.startActivityForResult(intent, 100);
                this.fragment.activity.overridePendingTransition(0, R.anim.in_from_right);
            }

        }
    }
}
