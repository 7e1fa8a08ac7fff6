/*
 * Backs a ListView of a book's chapters, showing each Book_itemTable title and, once a paid
 * threshold is set, a free or paid label. Rows recycle through a DirectoryListViewHolder kept in
 * the view tag, and a null list yields zero rows.
 */
package com.lanlevel.app.adapter.home.user.detai.directory;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanenor.api.table.Book_itemTable;
import com.qddnovel.app.R;

import java.util.ArrayList;

public class DirectoryListAdapter extends BaseAdapter {
    private ArrayList<Book_itemTable> directoryModelArrayList;
    private Context mContext;
    /**
     * Empty string means no threshold is known; until setItemStart supplies one, getView leaves
     * the price label untouched.
     */
    private String itemStart = "";

    public DirectoryListAdapter(ArrayList<Book_itemTable> directoryModelArrayList, Context context) {
        this.directoryModelArrayList = directoryModelArrayList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return directoryModelArrayList != null ? directoryModelArrayList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return directoryModelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Takes the threshold chapter number as a decimal string; it is only read on the next getView,
     * so the list must be refreshed for the new labels to appear.
     */
    public void setItemStart(String itemStart) {
        this.itemStart = itemStart;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DirectoryListViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new DirectoryListViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_detail_novel_directory, null);
            TextView tvChapterNums = (TextView) convertView.findViewById(R.id.tv_book_chapter_nums);
            viewHolder.tvChapterContent = (TextView) convertView.findViewById(R.id.tv_book_chapter_title);
            viewHolder.tvChapterPrice = (TextView) convertView.findViewById(R.id.tv_book_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DirectoryListViewHolder) convertView.getTag();
        }
        viewHolder.tvChapterContent.setText(directoryModelArrayList.get(position).title);
        // Pricing rule: a chapter with no number is free; otherwise it is paid when its number is
        // at or above itemStart. With itemStart "10", chapter "12" is paid (10 <= 12) and chapter
        // "9" is free. Both strings must parse as integers or parseInt throws
        // NumberFormatException.
        if (!itemStart.equals("")) {
            if (TextUtils.isEmpty(directoryModelArrayList.get(position).chapter)) {
                viewHolder.tvChapterPrice.setText(mContext.getResources().getString(R.string.text_free));
            } else if (Integer.parseInt(itemStart) <= Integer.parseInt(directoryModelArrayList.get(position).chapter)) {
                viewHolder.tvChapterPrice.setText(mContext.getResources().getString(R.string.text_fee));
            } else {
                viewHolder.tvChapterPrice.setText(mContext.getResources().getString(R.string.text_free));
            }

        }

        return convertView;
    }
}
