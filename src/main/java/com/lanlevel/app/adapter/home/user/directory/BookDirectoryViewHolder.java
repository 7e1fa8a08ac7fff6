/*
 * RecyclerView holder for one chapter row of RVBookDirectoryAdapter; it keeps the title and price
 * views and routes taps on the row's root layout to the adapter's listener.
 */
package com.lanlevel.app.adapter.home.user.directory;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qddnovel.app.R;

class BookDirectoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView tvChapterContent;
    TextView tvChapterPrice;
    /**
     * Set by onBindViewHolder on every bind, so a click reports the position of the data currently
     * shown, not where the holder was first created.
     */
    public int position;
    public View rootView;
    final RVBookDirectoryAdapter adapter;
    public BookDirectoryViewHolder(RVBookDirectoryAdapter adapter,View itemView) {
        super(itemView);
        this.adapter=adapter;
        rootView=itemView.findViewById(R.id.ll_root_view);
        TextView tvChapterNums = (TextView) itemView.findViewById(R.id.tv_book_chapter_nums);
        tvChapterContent = (TextView) itemView.findViewById(R.id.tv_book_chapter_title);
        tvChapterPrice = (TextView) itemView.findViewById(R.id.tv_book_price);
        rootView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Read at click time, so a listener set after binding still gets clicks; with none set the
        // tap is ignored.
        if (this.adapter.onRecyclerViewListener!= null) {
            this.adapter.onRecyclerViewListener.onItemClick(this.position);
        }
    }
}
