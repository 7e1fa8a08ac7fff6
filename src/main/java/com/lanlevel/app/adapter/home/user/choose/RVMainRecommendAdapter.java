/*
 * Binds BookTable entries to main-recommend rows in a RecyclerView, showing title, HTML-rendered
 * abstract, read count, cover and a tag flow. The list is held by reference and read for the count
 * and on every bind. Row taps reach the optional OnRecyclerViewListener through
 * MainRecommendViewHolder, which reads the package-visible field directly.
 */
package com.lanlevel.app.adapter.home.user.choose;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quanenor.api.table.BookTable;
import com.qddnovel.app.R;
import com.lanlevel.tframework.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RVMainRecommendAdapter extends RecyclerView.Adapter {
    private static final String TAG = "RVMainRecommendAdapter";
    private Context mContext;
    private List<BookTable> mNewBooks;
    /**
     * Replaced on each bind that has tags, so it only refers to the tag adapter of the last row
     * bound.
     */
    private BookTypeTagAdapter bookTypeTagAdapter;
    OnRecyclerViewListener onRecyclerViewListener;
    /**
     * Passed to every tag adapter this class creates. Nothing in this class changes it, so those
     * tag adapters get "1".
     */
    private String sex = "1";

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public interface OnRecyclerViewListener {
        void onItemClick(int postion);

    }

    public RVMainRecommendAdapter(List<BookTable> mNewBooks, Context context) {
        this.mNewBooks = mNewBooks;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_novel_choose_main_recommend, null);
        return new MainRecommendViewHolder(this, mView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MainRecommendViewHolder viewHolder = (MainRecommendViewHolder) holder;
        viewHolder.position = position;
        viewHolder.tvBookName.setText(mNewBooks.get(position).title);
        // The abstract is parsed as HTML, so markup such as <b> is rendered rather than shown as
        // literal text.
        viewHolder.tvBookDesc.setText(Html.fromHtml(mNewBooks.get(position).abst));
        viewHolder.tvBookReadNums.setText(mNewBooks.get(position).hits);
        // A blank cover URL clears the image, so a recycled row shows no earlier cover.
        if (!TextUtils.isEmpty(mNewBooks.get(position).img)) {
            Utils.getImage(mContext, viewHolder.ivBookPic, mNewBooks.get(position).img);
        } else {
            viewHolder.ivBookPic.setImageDrawable(null);
        }
        // The tag string is comma-separated: a string without commas becomes a single chip, while
        // "x,y,z" becomes three chips. Each bind builds a new tag adapter carrying this adapter's
        // sex value, attaches it and clears the layout's options before adding the data.
        if (!TextUtils.isEmpty(mNewBooks.get(position).tags) && !mNewBooks.get(position).tags.equals("") && mNewBooks.get(position).tags != null) {
            if (!mNewBooks.get(position).tags.contains(",")) {
                bookTypeTagAdapter = new BookTypeTagAdapter(mContext);
                bookTypeTagAdapter.setSex(sex);
                List<String> data = new ArrayList<>();
                data.add(mNewBooks.get(position).tags);
                viewHolder.flowTagLayout.setAdapter(bookTypeTagAdapter);
                viewHolder.flowTagLayout.clearAllOption();
                bookTypeTagAdapter.clearAndAddAll(data);
            } else {
                bookTypeTagAdapter = new BookTypeTagAdapter(mContext);
                bookTypeTagAdapter.setSex(sex);
                List<String> data = new ArrayList<>();
                // split runs again on every pass but yields the same array each time, so data
                // receives each comma-separated part in order.
                for (int i = 0; i < mNewBooks.get(position).tags.split(",").length; i++) {
                    data.add(mNewBooks.get(position).tags.split(",")[i]);
                }
                viewHolder.flowTagLayout.setAdapter(bookTypeTagAdapter);
                viewHolder.flowTagLayout.clearAllOption();
                bookTypeTagAdapter.clearAndAddAll(data);
            }
        } else {
            // A row without tags drops the tag views left from a previous binding.
            viewHolder.flowTagLayout.removeAllViews();
        }
    }

    @Override
    public int getItemCount() {
        return mNewBooks.size();
    }
}
