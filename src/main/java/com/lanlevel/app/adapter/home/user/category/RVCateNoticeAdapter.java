/*
 * Binds a list of BookTable entries to category-notice rows in a RecyclerView, each showing cover,
 * author, title, abstract and a flow of tags. The list passed to the constructor is kept by
 * reference and read directly for the count and for every bind, so changes to it appear once the
 * adapter is notified. Row taps go from CateNoticeViewHolder to the optional
 * OnRecyclerViewListener set here.
 */
package com.lanlevel.app.adapter.home.user.category;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quanenor.api.table.BookTable;
import com.qddnovel.app.R;
import com.lanlevel.app.adapter.home.user.choose.BookTypeTagAdapter;
import com.lanlevel.tframework.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RVCateNoticeAdapter extends RecyclerView.Adapter {
    private static final String TAG = "RVCateNoticeAdapter";
    private Context mContext;
    private List<BookTable> mNewBooks;
    /**
     * Each bind that has tags replaces this with a new tag adapter, so it only refers to the tag
     * adapter of the last row bound.
     */
    private BookTypeTagAdapter bookTypeTagAdapter;
    /**
     * Package-visible so CateNoticeViewHolder can read it when its row is clicked. It stays null
     * until setOnRecyclerViewListener is called.
     */
    OnRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public interface OnRecyclerViewListener {
        void onItemClick(int postion);
    }

    public RVCateNoticeAdapter(List<BookTable> mNewBooks, Context context) {
        this.mNewBooks = mNewBooks;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_novel_cate_notice, null);
        return new CateNoticeViewHolder(this, mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CateNoticeViewHolder viewHolder = (CateNoticeViewHolder) holder;
        viewHolder.position = position;
        // A blank image URL clears the picture, so a recycled holder does not keep the cover of
        // the book it showed before.
        if (!TextUtils.isEmpty(mNewBooks.get(position).img)) {
            Utils.getImage(mContext, viewHolder.ivBookPic, mNewBooks.get(position).img);
        } else {
            viewHolder.ivBookPic.setImageDrawable(null);
        }
        viewHolder.tvBookAuthor.setText(mNewBooks.get(position).author);
        viewHolder.tvBookName.setText(mNewBooks.get(position).title);
        viewHolder.tvBookDesc.setText(mNewBooks.get(position).abst);
        // Tags arrive as one comma-separated string: "a" gives one chip and "a,b" gives two. Each
        // bind attaches a fresh BookTypeTagAdapter and clears the layout's options before the data
        // is added.
        if (!TextUtils.isEmpty(mNewBooks.get(position).tags) && !mNewBooks.get(position).tags.equals("") && mNewBooks.get(position).tags != null) {
            if (!mNewBooks.get(position).tags.contains(",")) {
                bookTypeTagAdapter = new BookTypeTagAdapter(mContext);
                List<String> data = new ArrayList<>();
                data.add(mNewBooks.get(position).tags);
                viewHolder.flowTagLayout.setAdapter(bookTypeTagAdapter);
                viewHolder.flowTagLayout.clearAllOption();
                bookTypeTagAdapter.clearAndAddAll(data);
            } else {
                bookTypeTagAdapter = new BookTypeTagAdapter(mContext);
                viewHolder.flowTagLayout.setAdapter(bookTypeTagAdapter);
                viewHolder.flowTagLayout.clearAllOption();
                bookTypeTagAdapter.clearAndAddAll(Arrays.asList(mNewBooks.get(position).tags.split(",")));
            }
        } else {
            // When a book has no tags, this removes the tag views left from a previous binding of
            // this holder.
            viewHolder.flowTagLayout.removeAllViews();
        }
    }

    @Override
    public int getItemCount() {
        return mNewBooks.size();
    }

}
