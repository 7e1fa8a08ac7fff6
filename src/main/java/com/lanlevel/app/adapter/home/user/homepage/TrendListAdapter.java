/*
 * Backs a list widget with one row per TrendModel, inflating the trend row layout. One flag, fixed
 * at construction, decides whether every row shows its bottom divider view. Rows are inflated only
 * when no recycled view is given. The holder kept in the view tag carries the divider reference,
 * so reuse skips the lookup.
 */
package com.lanlevel.app.adapter.home.user.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qddnovel.app.R;
import com.lanlevel.app.bean.TrendModel;

import java.util.ArrayList;

public class TrendListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<TrendModel> trendModels;
    /**
     * Applies to all rows alike; there is no way to change it after construction.
     */
    private boolean isShowLine;

    public TrendListAdapter(Context mContext, ArrayList<TrendModel> models, boolean isShowLine){
        this.mContext = mContext;
        this.trendModels = models;
        this.isShowLine = isShowLine;
    }

    @Override
    public int getCount() {
        if(trendModels !=null){
            return trendModels.size();
        }else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return trendModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_novel_homepage_trend ,null);
            ImageView imageview = (ImageView) convertView.findViewById(R.id.iv_user_head);
            TextView username = (TextView) convertView.findViewById(R.id.tv_user_name);
            TextView type = (TextView) convertView.findViewById(R.id.tv_comment_book);
            TextView time = (TextView) convertView.findViewById(R.id.tv_trend_time);
            TextView content = (TextView) convertView.findViewById(R.id.tv_trend_content);
            ImageView bookIv = (ImageView) convertView.findViewById(R.id.iv_book_pic);
            TextView bookName = (TextView) convertView.findViewById(R.id.tv_book_title);
            TextView authorName = (TextView) convertView.findViewById(R.id.tv_book_author);
            // The divider is kept in the holder because it is the one view touched on every call.
            viewHolder.viewBottom = convertView.findViewById(R.id.view_bottom);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Visibility is set on every call, for new and reused rows alike; GONE also removes the
        // divider's space from the layout, unlike INVISIBLE.
        if(isShowLine){
            viewHolder.viewBottom.setVisibility(View.VISIBLE);
        }else{
            viewHolder.viewBottom.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder{
        View viewBottom;
    }
}
