/*
 * Shows a bookmark list with the same layout and adapter as MarkListFragment, but nothing in this
 * file adds to bookMarks, which starts empty in onCreateView. Tapping a row posts a
 * PayBookMarkClickEvent carrying the whole BookMark. Deleting a row removes it from the database
 * and from the shared list, then notifies the adapter, with no switch to an empty panel. EventBus
 * registration lasts from onCreateView to onDestroyView and lets ModeChangeEvent swap the night
 * and day backgrounds.
 */
package com.lanlevel.app.fragment.directory;

import android.content.Context;
import android.os.Bundle;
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
import com.lanlevel.app.event.ModeChangeEvent;
import com.lanlevel.app.event.PayBookMarkClickEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.core.adapter.BookMarkListAdapter;
import com.lanlevel.app.fragment.core.bean.support.BookMark;
import com.lanlevel.app.sqlite.DBManager;
import com.lanlevel.app.view.MyListView2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.utils.CommonSharedPreferencesUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayMarkListFragment extends BaseFrameFragment {

    /**
     * Filled by PayMarkListFragment$$ViewInjector during inject and nulled by reset, so these
     * fields hold views only while the fragment's view exists.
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
    BookMarkListAdapter bookMarkAdapter;
    DBManager dbManager;

    public PayMarkListFragment() {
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

    /**
     * Created in onCreateView and passed to the adapter, so changes to this list are what the rows
     * display after notifyDataSetChanged.
     */
    ArrayList<BookMark> bookMarks;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_novel_book_mark_fragment, container, false);
        // Must run before the lines below, because rlRootMark and lvMark stay null until inject
        // fills them.
        ButterKnife.inject(this, view);
        // Pairs with the unregister in onDestroyView, so each newly created view registers once.
        EventBus.getDefault().register(this);
        if (CommonSharedPreferencesUtil.getInstance().getBoolean("isNight", false)) {
            rlRootMark.setBackgroundColor(getResources().getColor(R.color.reader_menu_bg_color));
        } else {
            rlRootMark.setBackgroundColor(getResources().getColor(R.color.white));
        }
        dbManager = new DBManager(getActivity());
        // Created before initData so the adapter wraps this exact list.
        bookMarks = new ArrayList<>();
        initData();
        initClick();
        // initDelete attaches its listener to the adapter made in initData, so it must come after
        // initData.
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
                    EventBus.getDefault().post(new PayBookMarkClickEvent(info));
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
                // The database row is deleted before the list entry is removed, while
                // get(position) still returns that mark.
                dbManager.deleteBookMarkById(bookMarks.get(position).id + "", bookMarks.get(position).bookId);
                bookMarks.remove(position);
                // Notifying after the remove makes the adapter redraw the shortened shared list.
                bookMarkAdapter.notifyDataSetChanged();
                ToastView.showMessage(getContext(), "删除成功");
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
