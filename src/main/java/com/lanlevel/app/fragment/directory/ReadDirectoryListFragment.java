/*
 * Shows a book's chapter directory inside the reader and reports which chapter the user picks.
 * onCreate reads the arguments. onCreateView then injects the views, parses the chapter-list JSON
 * with Gson and builds the adapter in initData before initClick attaches the item listener;
 * initClick depends on that adapter. refresh(chapter, list, start) reloads the directory from a
 * per-book cache or from the server and repeats that listener setup. The sort toggle either asks
 * the server again with a new order or reverses the loaded list in place. EventBus keeps the
 * highlighted chapter in step with playback and switches between day and night backgrounds.
 */
package com.lanlevel.app.fragment.directory;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.data.PageParamsData;
import com.quanenor.api.request.BookItem_listRequest;
import com.quanenor.api.response.BookItem_listResponse;
import com.quanenor.api.table.Book_itemTable;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qddnovel.app.R;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.adapter.home.user.directory.RVBookDirectoryAdapter;
import com.lanlevel.app.common.WrapContentLinearLayoutManager;
import com.lanlevel.app.event.DirectoryClickEvent;
import com.lanlevel.app.event.ModeChangeEvent;
import com.lanlevel.app.event.ReadListenEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.tframework.utils.CommonSharedPreferencesUtil;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 阅读器目录
 */
public class ReadDirectoryListFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener {
    /**
     * Argument keys in order: chapter-list JSON, book id, current chapter, start chapter and last
     * chapter.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    private String bookId;
    /**
     * Every reload clears and refills this list in place and never replaces it, so it stays the
     * same object that initData passed to the adapter.
     */
    ArrayList<Book_itemTable> chaptersList;
    RVBookDirectoryAdapter mTocListAdapter;
    BookItem_listRequest bookItemListRequest;
    /**
     * Stays null until a server response or a cached copy is loaded. Item clicks and the local
     * reverse in onClick do nothing while it is null.
     */
    BookItem_listResponse bookItemListResponse;
    RecyclerView rvDirectory;
    RelativeLayout rlRootDirectory;
    RelativeLayout rlBottom;
    TextView tvChapterLoading;
    TextView tvChapterSort;
    TextView llEmptyText;
    TextView llEmptySubtext;
    LinearLayout llEmpty;
    private int lastChapter;
    private int currentChapter;
    private int startChapter;
    private String mChapterList;
    /**
     * Sent as pageParams.order by refresh(). onClick switches it between "asc" and "desc".
     */
    private String order = "asc";
    private boolean isFirst = true;
    private boolean haveNext = true;
    View viewBottom;

    /**
     * Also clears the static PopActivity.gShowNavigationBar flag. lastChapter arrives as a string
     * and is parsed here, so a non-numeric value throws NumberFormatException before the fragment
     * exists.
     */
    public static ReadDirectoryListFragment newInstance(String chapterList, String bookId, int currentChapter, int startChapter,String lastChapter) {
        PopActivity.gShowNavigationBar = false;
        ReadDirectoryListFragment fragment = new ReadDirectoryListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, chapterList);
        args.putString(ARG_PARAM2, bookId);
        args.putInt(ARG_PARAM3, currentChapter);
        args.putInt(ARG_PARAM4, startChapter);
        args.putInt(ARG_PARAM5, Integer.parseInt(lastChapter));
        fragment.setArguments(args);
        return fragment;
    }

    public ReadDirectoryListFragment() {
        // Required empty public constructor
    }

    public void bottomClick(){

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, the strings stay null and the chapter numbers stay 0.
        if (getArguments() != null) {
            mChapterList = getArguments().getString(ARG_PARAM1);
            bookId = getArguments().getString(ARG_PARAM2);
            currentChapter = getArguments().getInt(ARG_PARAM3);
            startChapter = getArguments().getInt(ARG_PARAM4);
            lastChapter = getArguments().getInt(ARG_PARAM5);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        myView = inflater.inflate(R.layout.layout_novel_book_directory_fragment, container, false);
        ButterKnife.inject(this, myView);
        // The empty view stays hidden until callback gets a response with no chapters.
        llEmpty.setVisibility(View.GONE);
        tvChapterSort.setText("倒序");
        EventBus.getDefault().register(this);
        // The stored night flag picks the background drawable for the root and the bottom bar.
        // changeMode repeats this choice at runtime.
        boolean isNight = CommonSharedPreferencesUtil.getInstance().getBoolean("isNight", false);
        if (isNight) {
            rlRootDirectory.setBackgroundResource(R.drawable.bc_night_directory_list);
            rlBottom.setBackgroundResource(R.drawable.bc_night_directory_list);
        } else {
            rlRootDirectory.setBackgroundResource(R.drawable.bc_day_directory_list);
            rlBottom.setBackgroundResource(R.drawable.bc_day_directory_list);
        }

        // Must run before initData so the adapter is built over the parsed list.
        chaptersList = new Gson().fromJson(this.mChapterList,
                new TypeToken<ArrayList<Book_itemTable>>() {
                }.getType());
        initData();
        initClick();
        return myView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    private void initData() {
        rvDirectory.setHasFixedSize(true);
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getContext());
        rvDirectory.setLayoutManager(manager);
        this.mTocListAdapter = new RVBookDirectoryAdapter(chaptersList, getContext());
        // The first highlight uses startChapter, not currentChapter. Later reloads and events
        // highlight currentChapter.
        mTocListAdapter.setCurrentChapter(startChapter);
        rvDirectory.setAdapter(mTocListAdapter);
    }

    private void initClick() {
        // Replaces any earlier listener. It is set again after every reload, and the handler reads
        // the current list and response when a tap happens.
        mTocListAdapter.setOnRecyclerViewListener(new RVBookDirectoryAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(int position) {
                if (bookItemListResponse == null) return;
                // The chapter number is stored as a string on the item and parsed here.
                currentChapter = Integer.parseInt(chaptersList.get(position).chapter);
                mTocListAdapter.setCurrentChapter(currentChapter);
                // Compares the tapped chapter with the response's item_start. For example,
                // item_start "20" and chapter "25" post "1", while chapter "12" posts "0".
                if (Integer.parseInt(bookItemListResponse.data.item_start) <= Integer.parseInt(chaptersList.get(position).chapter)) {
                    EventBus.getDefault().post(new DirectoryClickEvent(chaptersList.get(position).id, currentChapter, "OK", false,"1"));
                } else {
                    EventBus.getDefault().post(new DirectoryClickEvent(chaptersList.get(position).id, currentChapter, "OK", false,"0"));
                }
            }
        });
    }

    /**
     * The list parameter is not read. The directory always comes from the cache or the server.
     */
    public void refresh(final int chapter,List<Book_itemTable> list,final int startChapters) {
        this.currentChapter = chapter;
        startChapter = startChapters;
        // Returns early with no activity or a finishing one. The chapter values above are still
        // stored.
        if (getActivity() == null) {
            return;
        }
        if (getActivity().isFinishing()) {
            return;
        }
        // With no cached directory for this book, a progress dialog blocks the screen until the
        // server answers.
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getDirectoryCache(bookId))) {
            myProgressDialog = new MyProgressDialog2(getActivity(), "加载中");
            myProgressDialog.show();
            bookItemListRequest = new BookItem_listRequest();
            bookItemListRequest.id = bookId;
            bookItemListRequest.pageParams = new PageParamsData();
            apiClient.doBookItem_list(bookItemListRequest, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject jsonObject) {
                    // A response that arrives after the fragment has left its activity cancels the
                    // remaining requests and changes no views.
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
                    bookItemListResponse = new BookItem_listResponse(jsonObject);
                    if (bookItemListResponse.data.list.size() != 0) {
                        isFirst = false;
                    } else {
                        isFirst = true;
                    }
                    // last_chapter is parsed as an int here. A non-numeric value throws before the
                    // list is updated.
                    lastChapter = Integer.parseInt(bookItemListResponse.data.last_chapter);
                    chaptersList.clear();
                    chaptersList.addAll(bookItemListResponse.data.list);
                    mTocListAdapter.setItemStart(bookItemListResponse.data.item_start);
                    tvChapterSort.setText("倒序");
                    // Restores the values passed to refresh. Any readListen update that arrived
                    // while the request was pending is overwritten.
                    currentChapter = chapter;
                    startChapter = startChapters;
                    mTocListAdapter.setCurrentChapter(currentChapter);
                    // Scrolls so the current chapter sits a little below the top. For example,
                    // chapter 10 scrolls to position 8.
                    rvDirectory.scrollToPosition(currentChapter-2);
                    initClick();
                    if (chaptersList.size() != 0) {
                        tvChapterLoading.setText("已连载至" + lastChapter + "章");
                    } else {
                        tvChapterLoading.setText("已连载至0章");
                    }
                }
            });
        } else {
            // When a cached directory exists, it is shown at once with no dialog.
            bookItemListResponse = new Gson().fromJson(SharedPrefsUtil.getInstance(getContext()).getDirectoryCache(bookId), BookItem_listResponse.class);
            chaptersList.clear();
            chaptersList.addAll(bookItemListResponse.data.list);
            mTocListAdapter.setItemStart(bookItemListResponse.data.item_start);
            mTocListAdapter.setCurrentChapter(currentChapter);
            rvDirectory.scrollToPosition(currentChapter-2);
            initClick();
            if (chaptersList.size() != 0) {
                // lastChapter here still comes from the arguments or the previous response,
                // because the cache path does not update it.
                tvChapterLoading.setText("已连载至" + lastChapter + "章");
            } else {
                tvChapterLoading.setText("已连载至0章");
            }

            // A fresh server request goes out even after the cached copy is shown, and its
            // response replaces what the cache put on screen.
            bookItemListRequest = new BookItem_listRequest();
            bookItemListRequest.id = bookId;
            bookItemListRequest.pageParams = new PageParamsData();
            apiClient.doBookItem_list(bookItemListRequest, new ApiClient.OnSuccessListener() {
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
                    // Checked for null because this path creates no dialog. Only an earlier load
                    // could have left one.
                    if (myProgressDialog != null && myProgressDialog.isShowing()) {
                        myProgressDialog.dismiss();
                    }
                    bookItemListResponse = new BookItem_listResponse(jsonObject);
                    if (bookItemListResponse.data.list.size() != 0) {
                        isFirst = false;
                    } else {
                        isFirst = true;
                    }
                    lastChapter = Integer.parseInt(bookItemListResponse.data.last_chapter);
                    chaptersList.clear();
                    chaptersList.addAll(bookItemListResponse.data.list);
                    mTocListAdapter.setItemStart(bookItemListResponse.data.item_start);
                    tvChapterSort.setText("倒序");
                    currentChapter = chapter;
                    startChapter = startChapters;
                    mTocListAdapter.setCurrentChapter(currentChapter);
                    rvDirectory.scrollToPosition(currentChapter - 2);
                    initClick();
                    if (chaptersList.size() != 0) {
                        tvChapterLoading.setText("已连载至" + lastChapter + "章");
                    } else {
                        tvChapterLoading.setText("已连载至0章");
                    }
                }
            });
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void readListen(ReadListenEvent event) {
        // The event message carries the chapter number as a string.
        currentChapter = Integer.parseInt(event.getMsg());
        mTocListAdapter.setCurrentChapter(Integer.parseInt(event.getMsg()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeMode(ModeChangeEvent event) {
        boolean isNight = CommonSharedPreferencesUtil.getInstance().getBoolean("isNight", false);
        if (isNight) {
            rlRootDirectory.setBackgroundResource(R.drawable.bc_night_directory_list);
            rlBottom.setBackgroundResource(R.drawable.bc_night_directory_list);
            // Only runtime mode changes recolour viewBottom. onCreateView leaves it as it was
            // inflated.
            viewBottom.setBackgroundColor(getResources().getColor(R.color.reader_menu_bg_color));
        } else {
            rlRootDirectory.setBackgroundResource(R.drawable.bc_day_directory_list);
            rlBottom.setBackgroundResource(R.drawable.bc_day_directory_list);
            viewBottom.setBackgroundColor(getResources().getColor(R.color.white));
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view fields are null after this, so later code must not touch them.
        ButterKnife.reset(this);
        // 注销EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests that are still pending so their callbacks do not run for a dead
        // fragment.
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        System.gc();
    }

    public void onClick() {
        // The label and the order switch together. A label of "正序" becomes "倒序" with "asc", and
        // any other label becomes "正序" with "desc".
        if (tvChapterSort.getText().toString().trim().equals("正序")) {
            tvChapterSort.setText("倒序");
            order = "asc";
        } else {
            tvChapterSort.setText("正序");
            order = "desc";
        }
        // With no cache, the server is asked again with the new order. With a cache, the list
        // already on screen is reversed locally.
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getDirectoryCache(bookId))) {
            refresh();
        } else {
            if (bookItemListResponse == null) {
                return;
            }
            if (bookItemListResponse.data == null) {
                return;
            }
            // Reverses the shared list in place. For example, chapters 1,2,3 become 3,2,1 with no
            // network call.
            Collections.reverse(chaptersList);
            mTocListAdapter.setItemStart(bookItemListResponse.data.item_start);
            mTocListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Empties the list and redraws before the request, so the directory stays blank while loading.
     * The response goes to this fragment's callback.
     */
    public void refresh() {
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        bookItemListRequest = new BookItem_listRequest();
        bookItemListRequest.id = bookId;
        bookItemListRequest.pageParams = new PageParamsData();
        bookItemListRequest.pageParams.order = order;
        chaptersList.clear();
        mTocListAdapter.notifyDataSetChanged();
        apiClient.doBookItem_list(bookItemListRequest, this);
    }

    /**
     * Handles responses for requests made by refresh(). Unlike the refresh(chapter, list, start)
     * path, it neither scrolls nor changes the highlighted chapter.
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
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
        bookItemListResponse = new BookItem_listResponse(jsonObject);
        // An empty or missing list shows the empty view and hides the bottom bar. The chapter list
        // keeps whatever it held before, which is empty after refresh() cleared it.
        if (bookItemListResponse.data.list != null && bookItemListResponse.data.list.size() != 0) {
            llEmpty.setVisibility(View.GONE);
            rlBottom.setVisibility(View.VISIBLE);
            rvDirectory.setVisibility(View.VISIBLE);
            chaptersList.clear();
            chaptersList.addAll(bookItemListResponse.data.list);
            mTocListAdapter.setItemStart(bookItemListResponse.data.item_start);
            mTocListAdapter.notifyDataSetChanged();

        } else {
            llEmpty.setVisibility(View.VISIBLE);
            llEmptyText.setText(getContext().getResources().getString(R.string.text_no_mark));
            rlBottom.setVisibility(View.GONE);
        }
        // Shows the server's last_chapter string as it is, with no parse. The empty case therefore
        // shows the server value rather than 0.
        tvChapterLoading.setText("已连载至" + bookItemListResponse.data.last_chapter + "章");

        // Reattaches the item listener so taps read the new response's item_start.
        initClick();
    }

}
