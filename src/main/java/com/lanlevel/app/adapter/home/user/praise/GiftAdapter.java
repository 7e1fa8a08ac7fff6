/*
 * Backs a list widget with one row per PraiseTable entry, inflating the gift row layout. A null
 * list gives zero rows, and getItem reads the list directly. Each row is inflated only when no
 * recycled view is passed in, with a holder stored in its tag for reuse.
 */
package com.lanlevel.app.adapter.home.user.praise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qddnovel.app.R;
import com.lanlevel.app.bean.PraiseTable;

import java.util.ArrayList;

public class GiftAdapter extends BaseAdapter {

    private ArrayList<PraiseTable> commentModels;
    private Context mContext;

    /**
     * Unlike the homepage adapters, this one takes the list before the context; both are kept as
     * given.
     */
    public GiftAdapter(ArrayList<PraiseTable> models, Context mContext) {
        this.commentModels = models;
        this.mContext = mContext;
    }


    @Override
    public int getCount() {
        if(commentModels !=null){
            return commentModels.size();
        }else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Requires a non-null list and a position below getCount().
        return commentModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_novel_gift ,null);
            ImageView praiseUserImage = (ImageView) convertView.findViewById(R.id.iv_praise);
            TextView giftName = (TextView) convertView.findViewById(R.id.tv_gift_name);
            TextView giftCount = (TextView) convertView.findViewById(R.id.tv_gift_nums);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }


        return convertView;
    }

    class ViewHolder{

    }
}
