/*
 * Fills an adapter view with recommended books, each cell showing a cover image and title from one
 * BookTable. Cells recycle through a LikeViewHolder kept in the view tag, and a null book list
 * yields zero items.
 */
package com.lanlevel.app.adapter.home.user.detai.like;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanenor.api.table.BookTable;
import com.qddnovel.app.R;
import com.lanlevel.tframework.utils.Utils;

import java.util.ArrayList;

public class LikeAdapter extends BaseAdapter {
    private ArrayList<BookTable> mRecommendBooks;
    private Context mContext;

    public LikeAdapter(Context context, ArrayList<BookTable> recommendBooks) {
        this.mContext = context;
        this.mRecommendBooks = recommendBooks;
    }

    @Override
    public int getCount() {
        return mRecommendBooks != null ? mRecommendBooks.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Assumes a non-null list and an index below getCount.
        return mRecommendBooks.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        LikeViewHolder viewHolder = null;
        // Inflation and view lookups happen only for a new cell; recycled cells reuse the holder
        // from their tag.
        if (convertView == null) {
            viewHolder = new LikeViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_novel_choose_recommend, null);
            viewHolder.ivBookPic = (ImageView) convertView.findViewById(R.id.iv_book_pic);
            viewHolder.tvBookName = (TextView) convertView.findViewById(R.id.tv_bookname);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LikeViewHolder) convertView.getTag();
        }
        // The cover is only requested when a URL is present; with an empty one the ImageView is
        // left as it was.
        if (!TextUtils.isEmpty(mRecommendBooks.get(i).img)) {
            Utils.getImage(mContext, viewHolder.ivBookPic, mRecommendBooks.get(i).img);
        }
        viewHolder.tvBookName.setText(mRecommendBooks.get(i).title);
        return convertView;
    }
}
