/*
 * Binds a list of BookTable records to list rows, one row per record, showing cover, title, author
 * and last_time. getView reuses a recycled row through the ViewHolder stored in its tag, so the
 * findViewById lookups run once per inflated row. The list is held by reference, so callers change
 * it in place and then notify the adapter.
 */
package com.lanlevel.app.adapter.home.user.read;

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

public class ReadListAdapter extends BaseAdapter {
    /**
     * May be null, in which case getCount reports zero rows and the list asks for no items.
     */
    private ArrayList<BookTable> directoryModelArrayList;
    private Context mContext;

    public ReadListAdapter(ArrayList<BookTable> directoryModelArrayList, Context mContext) {
        this.directoryModelArrayList = directoryModelArrayList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return directoryModelArrayList != null?directoryModelArrayList.size():0;
    }

    @Override
    public Object getItem(int position) {
        return directoryModelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when records are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // Only a new row is inflated and has its child views looked up; a recycled row brings its
        // holder back through getTag.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_novel_read_list_, null);
            mHolder.ivBookPic = (ImageView) convertView.findViewById(R.id.iv_book_pic);
            mHolder.tvBookName = (TextView) convertView.findViewById(R.id.tv_book_name);
            mHolder.tvBookAuthor = (TextView) convertView.findViewById(R.id.tv_book_author);
            mHolder.tvReadTime = (TextView) convertView.findViewById(R.id.tv_read_time);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // The cover is requested only when img is non-empty; otherwise the image view is left as
        // it is.
        if (!TextUtils.isEmpty(directoryModelArrayList.get(position).img)){
            Utils.getImage(mContext, mHolder.ivBookPic, directoryModelArrayList.get(position).img);
        }
        mHolder.tvBookName.setText(directoryModelArrayList.get(position).title);
        mHolder.tvBookAuthor.setText(directoryModelArrayList.get(position).author);
        mHolder.tvReadTime.setText(directoryModelArrayList.get(position).last_time);

        return convertView;
    }


}
