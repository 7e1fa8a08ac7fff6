/*
 * Adapter for a list of search-history tags that owns its list, so getCount never sees null. Items
 * are added through onlyAddAll or replaced through clearAndAddAll, and both refresh the attached
 * view. getView shows an item as text only when it is a String.
 */
package com.lanlevel.app.adapter.home.user.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qddnovel.app.R;

import java.util.ArrayList;
import java.util.List;

public class HistorySearchAdapter<T> extends BaseAdapter {
    private final Context mContext;
    private final List<T> mDataList;
    private List<Integer> selectedPositionList;

    public HistorySearchAdapter(Context context) {
        this.mContext = context;
        mDataList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view is not reused, so a non-String
        // item shows the layout's default text.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_search_tag, null);
        TextView textView = view.findViewById(R.id.item_text);
        T item = mDataList.get(position);
        if (item instanceof String) {
            textView.setText((String) item);
        }
        return view;
    }

    /**
     * Appends the given items and refreshes the adapter.
     *
     * @param datas datas
     */
    public void onlyAddAll(List<T> datas) {
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    public void clearAndAddAll(List<T> datas) {
        mDataList.clear();
        // Clearing first and then delegating means only one notifyDataSetChanged call follows the
        // replacement.
        onlyAddAll(datas);
    }
}
