/*
 * Lists bookmarks using rows built in code rather than from a layout: a column with the chapter
 * title, page text and time, plus a delete label on the right. The delete label only reports the
 * row position to OnDeleteMarkListener; removing the bookmark from the list and refreshing the
 * adapter are left to that listener.
 */
package com.lanlevel.app.fragment.core.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qddnovel.app.R;
import com.lanlevel.app.fragment.core.bean.support.BookMark;
import com.lanlevel.tframework.utils.ScreenUtils;

import java.util.List;

/**
 * 书签列表：章节标题、书签处的文字、添加时间和删除按钮
 */
public class BookMarkListAdapter extends BaseAdapter {

    /**
     * The list is held by reference, so changes the caller makes to it show up after
     * notifyDataSetChanged.
     */
    private List<BookMark> marks;
    private Context mContext;
    private OnDeleteMarkListener onDeleteMarkListener;

    public BookMarkListAdapter(List<BookMark> marks, Context context) {
        this.marks = marks;
        this.mContext = context;
    }

    public void setOnDeleteMarkListener(OnDeleteMarkListener onDeleteMarkListener) {
        this.onDeleteMarkListener = onDeleteMarkListener;
    }

    @Override
    public int getCount() {
        return marks.size();
    }

    @Override
    public BookMark getItem(int position) {
        return marks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when a bookmark before it is deleted.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is built only when no recycled view is offered, and its ViewHolder is stored as
        // the row's tag so that reused rows skip the building.
        if (convertView == null) {
            holder = new ViewHolder();
            int padding = ScreenUtils.dpToPxInt(12);
            LinearLayout item = new LinearLayout(mContext);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(padding, padding, padding, padding);
            LinearLayout texts = new LinearLayout(mContext);
            texts.setOrientation(LinearLayout.VERTICAL);
            holder.tvTitle = newText(texts, R.color.bg_Main_split);
            holder.tvDesc = newText(texts, R.color.bg_Main_split);
            holder.tvTime = newText(texts, R.color.bg_Main_split);
            // Width 0 with weight 1 lets the text column take all the space the delete label
            // leaves, and the single-line texts are cut rather than pushing the label off the row.
            item.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            holder.tvDelete = newText(item, R.color.bg_Main);
            holder.tvDelete.setText("删除");
            // The right padding is 0 because the row itself already adds 12 dp on that side.
            holder.tvDelete.setPadding(padding, padding, 0, padding);
            item.setTag(holder);
            convertView = item;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BookMark mark = marks.get(position);
        holder.tvTitle.setText(mark.title);
        holder.tvDesc.setText(mark.desc);
        holder.tvTime.setText(mark.time);
        // The listener is replaced on every bind because a recycled row may now show a different
        // position; keeping the old listener would report the wrong bookmark.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteMarkListener != null) {
                    onDeleteMarkListener.deleteMark(position);
                }
            }
        });
        return convertView;
    }

    private TextView newText(LinearLayout parent, int colorRes) {
        TextView textView = new TextView(mContext);
        textView.setTextColor(ContextCompat.getColor(mContext, colorRes));
        textView.setSingleLine(true);
        parent.addView(textView);
        return textView;
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvDesc;
        TextView tvTime;
        TextView tvDelete;
    }

    public interface OnDeleteMarkListener {
        void deleteMark(int position);
    }
}
