/*
 * Shows the bookmarks of one book in a list, read from the database each time refreshMark is given
 * a book id and shown in the reverse of the order the database returns. bookMarks is the single
 * list the adapter was built with, so every update changes it in place and then notifies the
 * adapter. Tapping a row posts a BookMarkClickEvent carrying that mark's chapter and position
 * data. Deleting a row removes it from the database, posts a DeleteBookMarkClickEvent, and
 * switches between the list and the empty panel. The fragment registers with EventBus while its
 * view exists, so ModeChangeEvent can swap the night and day backgrounds.
 */
package com.lanlevel.app.fragment.directory;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qddnovel.app.R;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.event.BookMarkClickEvent;
import com.lanlevel.app.event.DeleteBookMarkClickEvent;
import com.lanlevel.app.event.ModeChangeEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.fragment.core.adapter.BookMarkListAdapter;
import com.lanlevel.app.fragment.core.bean.support.BookMark;
import com.lanlevel.app.sqlite.DBManager;
import com.lanlevel.app.view.MyListView2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.utils.CommonSharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarkListFragment extends BaseFrameFragment {

    /**
     * These six fields are filled by MarkListFragment$$ViewInjector during ButterKnife.inject and
     * nulled by ButterKnife.reset, so they hold views only between onCreateView and onDestroyView.
     */
    MyListView2 lvMark;
    RelativeLayout rlRootMark;
    TextView llEmptyText;
    TextView llEmptySubtext;
    LinearLayout llEmpty;
    ScrollView slView;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private String mParam1;
    private String mParam2;

    /**
     * The static fields on PopActivity and BackHandledFragment are shared by every instance, so
     * creating a fragment here replaces whatever values an earlier screen set. The two parameters
     * travel in the argument bundle and are read back in onCreate.
     */
    public static MarkListFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = true;
        BackHandledFragment.title="张三";
        BackHandledFragment.topRightText="";
        BackHandledFragment.titleResId=0;
        MarkListFragment fragment = new MarkListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    DBManager dbManager;
    /**
     * tempMarks holds the rows from the latest database read. bookMarks is the list handed to the
     * adapter, so refreshMark copies into it instead of assigning a new list.
     */
    ArrayList<BookMark> tempMarks;
    ArrayList<BookMark> bookMarks;
    BookMarkListAdapter bookMarkAdapter;

    public MarkListFragment() {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_novel_book_mark_fragment, container, false);
        // Must run before the lines below, because rlRootMark and lvMark stay null until inject
        // fills them.
        ButterKnife.inject(this, view);
        // Pairs with the unregister in onDestroyView, so each newly created view registers once.
        EventBus.getDefault().register(this);
        // Only the root background is set here; llEmpty gets its colour only when changeMode runs.
        if (CommonSharedPreferencesUtil.getInstance().getBoolean("isNight", false)) {
            rlRootMark.setBackgroundColor(getResources().getColor(R.color.reader_menu_bg_color));
        } else {
            rlRootMark.setBackgroundColor(getResources().getColor(R.color.white));
        }
        dbManager = new DBManager(getActivity());
        // Both lists are created before initData so the adapter is built around this exact
        // bookMarks instance.
        bookMarks = new ArrayList<>();
        tempMarks = new ArrayList<>();
        // Order matters: initData creates bookMarkAdapter, and initDelete then attaches its
        // listener to it; calling initDelete first would dereference a null adapter.
        initData();
        initClick();
        initDelete();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    private void initData() {
        bookMarkAdapter = new BookMarkListAdapter(bookMarks, getContext());
        lvMark.setAdapter(bookMarkAdapter);
    }

    private void initClick() {
        lvMark.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes bookMarks directly, which matches the rows because the adapter
                // displays that same list.
                BookMark info = bookMarks.get(position);
                if (info != null) {
                    // Sends the mark's chapter id, chapter, start and end positions, title, upId
                    // and nextId rather than the BookMark object itself.
                    EventBus.getDefault().post(new BookMarkClickEvent(info.chapterId, info.chapter, info.startPos, info.endPos,
                            info.title,info.upId,info.nextId));
                } else {
                    ToastView.showMessage(getContext(), "书签无效");
                }
            }
        });
    }

    /**
     * 删除书签
     */
    private void initDelete() {
        bookMarkAdapter.setOnDeleteMarkListener(new BookMarkListAdapter.OnDeleteMarkListener() {
            @Override
            public void deleteMark(int position) {
                if (dbManager == null) return;
                // A position past the end is ignored; for example, with 2 marks, position 2 does
                // nothing.
                if (position < bookMarks.size()) {
                    // The id is turned into a String, and the row is deleted by that id together
                    // with the mark's bookId.
                    dbManager.deleteBookMarkById(bookMarks.get(position).id + "", bookMarks.get(position).bookId);
                    // Posted before the remove, so get(position) still returns the mark being
                    // deleted.
                    EventBus.getDefault().post(new DeleteBookMarkClickEvent(bookMarks.get(position).chapterId,
                            bookMarks.get(position).chapter, bookMarks.get(position).startPos, bookMarks.get(position).endPos, bookMarks.get(position).title));
                    // Removing from the shared list and then notifying makes the adapter redraw
                    // the shortened list.
                    bookMarks.remove(position);
                    bookMarkAdapter.notifyDataSetChanged();
                    ToastView.showMessage(getContext(), "删除成功");
                    // Deleting the last mark leaves size 0, so the scroll view is hidden and the
                    // empty panel shows the no-bookmark text; otherwise the list stays visible.
                    if (bookMarks.size() == 0) {
                        slView.setVisibility(View.GONE);
                        llEmpty.setVisibility(View.VISIBLE);
                        llEmptyText.setText(getContext().getString(R.string.text_no_mark));
                    } else {
                        slView.setVisibility(View.VISIBLE);
                        llEmpty.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeMode(ModeChangeEvent event) {
        if (CommonSharedPreferencesUtil.getInstance().getBoolean("isNight", false)) {
            rlRootMark.setBackgroundColor(getResources().getColor(R.color.reader_menu_bg_color));
            llEmpty.setBackgroundColor(getResources().getColor(R.color.reader_menu_bg_color));
        } else {
            rlRootMark.setBackgroundColor(getResources().getColor(R.color.white));
            llEmpty.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Uses bookMarks and bookMarkAdapter, which exist only after onCreateView, so this must be
     * called after the view is created. A new DBManager is made on every call.
     */
    public void refreshMark(String bookId) {
        dbManager = new DBManager(getActivity());
        if (tempMarks != null) {
            tempMarks.clear();
        }
        // An empty or null bookId shows a toast and returns, leaving bookMarks and the views
        // unchanged.
        if (TextUtils.isEmpty(bookId) || bookId == null || bookId.equals("")) {
            ToastView.showMessage(getContext(), "bookId为空");
            return;
        }
        if (dbManager == null) return;
        // The result may be null or empty; both cases take the empty-panel branch below.
        tempMarks = dbManager.getBookMarkList(bookId);
        if (tempMarks != null && tempMarks.size() > 0) {
            slView.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            // Reversed in place before copying; for example, a database order of a, b, c is shown
            // as c, b, a.
            Collections.reverse(tempMarks);
            // clear plus addAll keeps the adapter's list object and swaps only its contents.
            bookMarks.clear();
            bookMarks.addAll(tempMarks);
            bookMarkAdapter.notifyDataSetChanged();
        } else {
            // Each view is checked for null, since these fields are null before inject and after
            // reset.
            if (slView != null) {
                slView.setVisibility(View.GONE);
            }
            if (llEmpty != null) {
                llEmpty.setVisibility(View.VISIBLE);
            }
            if (llEmptyText != null) {
                llEmptyText.setText(getContext().getString(R.string.text_no_mark));
            }
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // reset nulls the view fields; unregistering stops changeMode from touching them
        // afterwards, and the isRegistered check skips unregister when there is no registration.
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
