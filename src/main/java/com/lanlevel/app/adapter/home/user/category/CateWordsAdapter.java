/*
 * Presents entries of an internal list as text tags inflated from item_cate_tag. The list starts
 * empty and is filled only by appending via onlyAddAll.
 */
package com.lanlevel.app.adapter.home.user.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qddnovel.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类 字数
 */
public class CateWordsAdapter<T> extends BaseAdapter {
    private final Context mContext;
    private final List<T> mDataList;
    private List<Integer> selectedPositionList;

    public CateWordsAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<T>();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // No view recycling: convertView is ignored and each row is inflated anew.
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.item_cate_tag, null);
        TextView itemText = (TextView) view.findViewById(R.id.item_text);
        T dataT = mDataList.get(position);
        // A non-String entry still takes a row, but its text is left as the layout defines it.
        if (dataT instanceof String) {
            itemText.setText((String) dataT);
        }
        return view;
    }

    /**
     * Existing entries stay and the new ones go after them, followed by a refresh.
     */
    public void onlyAddAll(List<T> datas) {
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

}
