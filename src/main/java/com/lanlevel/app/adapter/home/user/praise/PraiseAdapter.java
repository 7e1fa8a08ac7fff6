/*
 * Shows one row per PraiseModel, filling the user name, identity and praise count text views from
 * the model at each position. Rows are inflated once. The holder stored in the view tag keeps the
 * three text views, so reused rows skip the lookups.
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
import com.lanlevel.app.bean.PraiseModel;

import java.util.ArrayList;

public class PraiseAdapter extends BaseAdapter {

    private ArrayList<PraiseModel> commentModels;
    private Context mContext;

    /**
     * Keeps the list by reference, not as a copy.
     */
    public PraiseAdapter(ArrayList<PraiseModel> models, Context mContext) {
        this.commentModels = models;
        this.mContext = mContext;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for rows.
        if(commentModels !=null){
            return commentModels.size();
        }else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Needs a non-null list and a position under getCount().
        return commentModels.get(position);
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_novel_detail_praise ,null);
            ImageView praiseUserImage = (ImageView) convertView.findViewById(R.id.iv_praise);
            viewHolder.tvUserName = (TextView) convertView.findViewById(R.id.tv_praise_username);
            viewHolder.tvUserIdentify = (TextView) convertView.findViewById(R.id.tv_user_identify);
            viewHolder.tvPraiseNums = (TextView) convertView.findViewById(R.id.tv_praise_nums);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Fields are written on every bind, new or reused, so a recycled row carries no text from
        // the item it showed before.
        PraiseModel model = commentModels.get(position);
        viewHolder.tvUserName.setText(model.username);
        viewHolder.tvUserIdentify.setText(model.userIdentify);
        viewHolder.tvPraiseNums.setText(model.praiseNums);


        return convertView;
    }

    class ViewHolder{
        TextView tvUserName;
        TextView tvUserIdentify;
        TextView tvPraiseNums;
    }
}
