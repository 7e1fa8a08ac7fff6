/*
 * Feeds an AdapterView with book cells that show a cover and a title from the BookTable list given
 * at construction, which is kept by reference. Views are recycled through convertView, with a
 * HotViewHolder stored as each view's tag so that child lookups happen once per inflated view.
 */
package com.lanlevel.app.adapter.home.user.choose;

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

public class HotAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<BookTable> mRecommendBooks;

    public HotAdapter(Context context, ArrayList<BookTable> mRecommendBooks) {
        this.mContext = context;
        this.mRecommendBooks = mRecommendBooks;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget draws no cells.
        return mRecommendBooks != null ? mRecommendBooks.size() : 0;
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
        HotViewHolder holder = null;
        // Only a freshly inflated view gets a new holder and tag. A recycled view already carries
        // the holder set in this branch.
        if (convertView == null) {
            holder = new HotViewHolder(this);
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_novel_choose_recommend, null);
            holder.ivBookPic = (ImageView) convertView.findViewById(R.id.iv_book_pic);
            holder.tvBookName = (TextView) convertView.findViewById(R.id.tv_bookname);
            convertView.setTag(holder);
        } else {
            holder = (HotViewHolder) convertView.getTag();
        }
        holder.tvBookName.setText(mRecommendBooks.get(position).title);
        // An empty image URL clears the cover, so a recycled cell does not show the previous
        // book's picture.
        if (!TextUtils.isEmpty(mRecommendBooks.get(position).img)) {
            Utils.getImage(mContext, holder.ivBookPic, mRecommendBooks.get(position).img);
        } else {
            holder.ivBookPic.setImageDrawable(null);
        }
        return convertView;
    }
}
