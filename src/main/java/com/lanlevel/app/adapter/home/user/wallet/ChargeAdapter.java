/*
 * Binds a list of Coin_itemTable entries to ListView rows. Each row shows a price, a coin amount,
 * a gift amount and an optional rate tag. Exactly the row whose position equals select gets the
 * selected background. setSelect only stores the index, so the caller must refresh the list before
 * getView redraws the backgrounds. Inflated rows are reused through a ChargeViewHolder kept in the
 * view's tag.
 */
package com.lanlevel.app.adapter.home.user.wallet;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanenor.api.table.Coin_itemTable;
import com.qddnovel.app.R;

import java.util.ArrayList;

/**
 * 书币 ListView Adapter
 */
public class ChargeAdapter extends BaseAdapter {
    private ArrayList<Coin_itemTable> directoryModelArrayList;

    private Context mContext;
    /**
     * Position of the highlighted row. It starts at 1, so the second row is highlighted before any
     * setSelect call. A value outside 0..getCount()-1 highlights no row.
     */
    private int select = 1;

    public ChargeAdapter(ArrayList<Coin_itemTable> directoryModelArrayList, Context mContext) {
        this.directoryModelArrayList = directoryModelArrayList;
        this.mContext = mContext;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never called for it.
        return directoryModelArrayList != null ? directoryModelArrayList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the Coin_itemTable at i, which must be in 0..getCount()-1.
        return directoryModelArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ChargeViewHolder holder = null;
        // Child views are looked up once per newly inflated row. Recycled rows hand back the same
        // holder through getTag.
        if (convertView == null) {
            holder = new ChargeViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_novel_layout_charge, null);
            holder.tvgift = (TextView) convertView.findViewById(R.id.tv_gift);
            holder.tv_coin = (TextView) convertView.findViewById(R.id.tv_coin);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.llBg = (LinearLayout) convertView.findViewById(R.id.ll_bg);
            holder.rtvtag = (TextView) convertView.findViewById(R.id.rtv_tag);
            convertView.setTag(holder);
        } else {
            holder = (ChargeViewHolder) convertView.getTag();
        }
        holder.tvPrice.setText(directoryModelArrayList.get(position).money);
        // Coin and gift text go to separate views with different suffixes: coin 100 and gift 20
        // show "100书币+" and "20书币".
        holder.tv_coin.setText(directoryModelArrayList.get(position).coin + "书币+");
        holder.tvgift.setText(directoryModelArrayList.get(position).gift + "书币");
        // Both branches set a background because a recycled row would otherwise keep the previous
        // row's highlight.
        if(select == position){
            holder.llBg.setBackgroundResource(R.drawable.bc_pay_price_item_selected);
        }else{
            holder.llBg.setBackgroundResource(R.drawable.bc_pay_price_item_unselected);
        }
        // The tag shows only when rate is non-null and non-empty. Otherwise it is set to GONE so a
        // recycled row does not show a stale tag.
        if(!TextUtils.isEmpty(directoryModelArrayList.get(position).rate)&&!directoryModelArrayList.get(position).rate.equals("")) {
            holder.rtvtag.setVisibility(View.VISIBLE);
            holder.rtvtag.setText(directoryModelArrayList.get(position).rate);
        }else {
            holder.rtvtag.setVisibility(View.GONE);
        }
        return convertView;
    }
}
