/*
 * Supplies tag chips to a FlowTagLayout from an internal list. Callers replace the list with
 * clearAndAddAll or extend it with onlyAddAll, and both notify observers. The sex and isUpdateBg
 * strings are read in getView, where they choose the chip's drawable and text colour and whether
 * the item background is transparent or white.
 */
package com.lanlevel.app.adapter.home.user.choose;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qddnovel.app.R;

import java.util.ArrayList;
import java.util.List;

public class BookTypeTagAdapter<T> extends BaseAdapter {

    private final Context mContext;
    /**
     * 用来存放目标数据的集合
     */
    private final List<T> mDataList;
    private List<Integer> selectedPositionList;
    /**
     * "1" gives the default chip drawable and colour selector. Any other value switches to the
     * alternate drawable and colour.
     */
    private String sex = "1";
    /**
     * Only "1" makes the item background transparent. Any other value makes it white.
     */
    private String isUpdateBg = "0";

    public BookTypeTagAdapter(Context context) {

        mContext = context;
        mDataList = new ArrayList<>();
    }

    public void setSex(String sex) {

        this.sex = sex;
    }

    public void setIsUpdateBg(String isUpdateBg) {
        this.isUpdateBg = isUpdateBg;
    }

    @Override
    public int getCount() {

        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {

        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new item view is inflated on every call and convertView is not reused, so style and
        // text are applied from scratch each time.
        View resView = LayoutInflater.from(mContext).inflate(R.layout.item_evaluate_tag, null);
        TextView tv = (TextView) resView.findViewById(R.id.item_text);
        LinearLayout ll = (LinearLayout) resView.findViewById(R.id.ll_root);
        if (!sex.equals("1")) {
            tv.setBackgroundResource(R.drawable.bg_book_type_tag_girl);
            tv.setTextColor(mContext.getResources().getColor(R.color.tag_girl_book));
        } else {
            tv.setBackgroundResource(R.drawable.bg_book_type_tag_);
            tv.setTextColor(mContext.getResources().getColor(R.color.evaluate_color_selector));
        }
        if (isUpdateBg.equals("1")) {
            ll.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        } else {
            ll.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        T item = mDataList.get(position);
        // Only String items receive text. Items of any other type keep the label as the layout
        // defines it.
        if (item instanceof String) {
            tv.setText((String) item);
        }
        return resView;
    }

    public void onlyAddAll(List<T> list) {

        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clears first, then adds and notifies through onlyAddAll, so observers see one change that
     * holds only the new list.
     */
    public void clearAndAddAll(List<T> list) {

        mDataList.clear();
        onlyAddAll(list);
    }

}
