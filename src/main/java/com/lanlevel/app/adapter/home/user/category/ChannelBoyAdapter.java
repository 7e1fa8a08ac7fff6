/*
 * Binds Book_cateTable entries to cells from item_novel_catagory_channel, each showing a cover, a
 * name and the remark text. Cells are recycled through a ChannelBoyViewHolder kept as the view's
 * tag, so every field is overwritten on each bind.
 */
package com.lanlevel.app.adapter.home.user.category;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanenor.api.table.Book_cateTable;
import com.qddnovel.app.R;
import com.lanlevel.tframework.utils.Utils;

import java.util.ArrayList;

/**
 * 男频 adapter
 */
public class ChannelBoyAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<Book_cateTable> mRecommendBooks;


    /**
     * Keeps the caller's list itself; a null list is allowed and reads as empty in getCount.
     */
    public ChannelBoyAdapter(Context context, ArrayList<Book_cateTable> books) {
        mContext = context;
        mRecommendBooks = books;
    }

    @Override
    public int getCount() {
        if (mRecommendBooks != null) {
            return mRecommendBooks.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mRecommendBooks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelBoyViewHolder holder;
        View view;
        // Look up the three views once per inflated cell; recycled cells reuse them from the tag.
        if (convertView == null) {
            holder = new ChannelBoyViewHolder();
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_novel_catagory_channel, null);
            holder.ivBookPic = (ImageView) view
                    .findViewById(R.id.iv_book_pic);
            holder.tvBookName = (TextView) view.findViewById(R.id.tv_book_name);
            holder.tvBookDesc = (TextView) view.findViewById(R.id.tv_book_desc);
            view.setTag(holder);

        } else {
            holder = (ChannelBoyViewHolder) convertView.getTag();
            view = convertView;
        }

        // With no img URL the cover is cleared so a reused cell does not show another entry's
        // image; otherwise Utils.getImage loads it.
        if (!TextUtils.isEmpty(mRecommendBooks.get(position).img)) {
            Utils.getImage(mContext, holder.ivBookPic, mRecommendBooks
                    .get(position).img);
        } else {
            holder.ivBookPic.setImageDrawable(null);
        }
        // Name and remark are set unconditionally, which also overwrites text left from the cell's
        // previous entry.
        holder.tvBookName.setText(mRecommendBooks.get(position).name);
        holder.tvBookDesc.setText(mRecommendBooks.get(position).remark);

        return view;
    }


}
