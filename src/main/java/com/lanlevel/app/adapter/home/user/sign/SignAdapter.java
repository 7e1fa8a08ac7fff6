/*
 * Renders a sign-in calendar from Sign_listData entries, one cell per entry. Entries whose
 * isVisible is not "1" collapse to GONE. The rest show the day of month and a status label chosen
 * from is_sign, is_today and how that day compares with today's day of month. Cells are recycled
 * through a ViewHolder in the view tag, and each visible bind sets the day background, colour,
 * text and status background again.
 */
package com.lanlevel.app.adapter.home.user.sign;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanenor.api.data.Sign_listData;
import com.qddnovel.app.R;

import java.util.ArrayList;
import java.util.Calendar;

public class SignAdapter extends BaseAdapter {
    private ArrayList<Sign_listData> mSignModels;
    private Context mContext;

    public SignAdapter(ArrayList<Sign_listData> mSignModels, Context mContext) {
        this.mSignModels = mSignModels;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mSignModels != null ? mSignModels.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mSignModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_novel_sign_layout, null);
            mHolder.llDayBg = (LinearLayout) convertView.findViewById(R.id.ll_day_bg);
            mHolder.llRoot = (LinearLayout) convertView.findViewById(R.id.ll_root);
            mHolder.llStatusBg = (LinearLayout) convertView.findViewById(R.id.ll_sign_status_bg);
            mHolder.tvDay = (TextView) convertView.findViewById(R.id.tv_day);
            mHolder.tvStatus = (TextView) convertView.findViewById(R.id.tv_sign_status);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // isVisible, is_sign and is_today are compared with the string "1", and any other value
        // counts as false.
        if(mSignModels.get(position).isVisible.equals("1")){

            Calendar c = Calendar.getInstance();
            int today = c.get(Calendar.DATE);

            // The day string is split on hyphens and its third part is parsed as a number, so a
            // day ending in "-07" gives 7. Only the day of month is compared with today's
            // Calendar.DATE, and a match gets the highlighted circle and the bg_Main text colour.
            if(today == Integer.parseInt(mSignModels.get(position).day.split("-")[2])){
                mHolder.llDayBg.setBackgroundResource(R.drawable.bc_circle_calandar);
                mHolder.tvDay.setTextColor(mContext.getResources().getColor(R.color.bg_Main));
            }else{
                mHolder.llDayBg.setBackgroundResource(R.drawable.bc_circle_calandar_transparent);
                mHolder.tvDay.setTextColor(mContext.getResources().getColor(R.color.text_color));
            }
            mHolder.llRoot.setVisibility(View.VISIBLE);
            mHolder.tvDay.setText(mSignModels.get(position).day.split("-")[2]);
            // Signed: the label is text_sign_have, and the background is bg_novel_sign_unselected
            // for today and bg_novel_sign_selected for any other day.
            if(mSignModels.get(position).is_sign.equals("1")){
                mHolder.tvStatus.setText(mContext.getResources().getString(R.string.text_sign_have));
                if(mSignModels.get(position).is_today.equals("1")){
                    mHolder.llStatusBg.setBackgroundResource(R.drawable.bg_novel_sign_unselected);
                }else{
                    mHolder.llStatusBg.setBackgroundResource(R.drawable.bg_novel_sign_selected);
                }
            }else{
                // Unsigned today: the label shows the reward, which is the score string followed
                // by text_book_coin.
                if(mSignModels.get(position).is_today.equals("1")){
                    mHolder.tvStatus.setText(mSignModels.get(position).score + mContext.getResources().getString(R.string.text_book_coin));
                    mHolder.llStatusBg.setBackgroundResource(R.drawable.bg_novel_sign_selected);
                }else{
                    // Unsigned and not today: an earlier day of month, such as 3 when today is 10,
                    // is marked text_sign_none, while a later one shows its reward.
                    if(today > Integer.parseInt(mSignModels.get(position).day.split("-")[2])){
                        mHolder.tvStatus.setText(mContext.getResources().getString(R.string.text_sign_none));
                        mHolder.llStatusBg.setBackgroundResource(R.drawable.bg_novel_sign_selected);
                    }else{
                        mHolder.tvStatus.setText(mSignModels.get(position).score + mContext.getResources().getString(R.string.text_book_coin));
                        mHolder.llStatusBg.setBackgroundResource(R.drawable.bg_novel_sign_selected);
                    }
                }
            }
        }else{
            // Hidden cells take up no space but keep whatever content they had from recycling.
            mHolder.llRoot.setVisibility(View.GONE);
        }

        return convertView;
    }


}
