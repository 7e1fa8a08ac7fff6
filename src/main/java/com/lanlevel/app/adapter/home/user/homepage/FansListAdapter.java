/*
 * Supplies a list widget with one row per AttentionModel, using the same row layout as the
 * attention list. getCount treats a null list as empty, and getItem reads the list directly.
 * getView builds a row only when no recycled view is offered, and keeps a holder in the view tag
 * for later reuse.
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
import com.lanlevel.app.bean.AttentionModel;

import java.util.ArrayList;

public class FansListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<AttentionModel> trendModels;

    public FansListAdapter(Context mContext, ArrayList<AttentionModel> models){
        this.mContext = mContext;
        this.trendModels = models;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the widget never asks getView or getItem for a
        // position.
        if(trendModels !=null){
            return trendModels.size();
        }else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Valid only for a non-null list and a position below getCount().
        return trendModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_novel_homepage_attention ,null);
            ImageView imageview = (ImageView) convertView.findViewById(R.id.iv_user_head);
            TextView addAttentionBtn = (TextView) convertView.findViewById(R.id.tv_add_attention);
            TextView authorName = (TextView) convertView.findViewById(R.id.tv_author_name);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }


        return convertView;
    }

    class ViewHolder{

    }
}
