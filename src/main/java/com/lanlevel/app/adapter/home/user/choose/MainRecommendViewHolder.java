/*
 * Holds the views of one main-recommend book row, including its read count and tag flow. A tap on
 * the row root goes to RVMainRecommendAdapter's optional listener, with the position stored at
 * bind time.
 */
package com.lanlevel.app.adapter.home.user.choose;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qddnovel.app.R;
import com.lanlevel.app.view.evaluate.FlowTagLayout;

class MainRecommendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public View rootView;
    ImageView ivBookPic;
    TextView tvBookName;
    TextView tvBookReadNums;
    TextView tvBookDesc;
    FlowTagLayout flowTagLayout;
    /**
     * RVMainRecommendAdapter.onBindViewHolder writes this each time the holder is bound, and
     * onClick reports it as it stands.
     */
    public int position;
    final RVMainRecommendAdapter adapter;

    public MainRecommendViewHolder(RVMainRecommendAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        rootView = view.findViewById(R.id.ll_root_main_recommend);
        ivBookPic = (ImageView) view.findViewById(R.id.iv_book_pic);
        tvBookName = (TextView) view.findViewById(R.id.tv_book_title);
        tvBookReadNums = (TextView) view.findViewById(R.id.tv_book_read_nums);
        tvBookDesc = (TextView) view.findViewById(R.id.tv_book_desc);
        flowTagLayout = (FlowTagLayout) view.findViewById(R.id.fl_book_tag);
        rootView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, the tap does nothing.
        if (adapter.onRecyclerViewListener != null) {
            adapter.onRecyclerViewListener.onItemClick(position);
        }
    }
}
