/*
 * RecyclerView adapter for a book's chapter list that highlights one chosen chapter and labels
 * chapters free or paid. Rows are BookDirectoryViewHolder instances: onBindViewHolder stores each
 * row's position in its holder, and the holder reads onRecyclerViewListener directly to report
 * clicks. Text colors depend on currentChapter and on the "isNight" flag, which is read from
 * CommonSharedPreferencesUtil on every bind, so a theme change appears once rows are rebound.
 * setCurrentChapter refreshes all rows itself, while setItemStart does not.
 */
package com.lanlevel.app.adapter.home.user.directory;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quanenor.api.table.Book_itemTable;
import com.qddnovel.app.R;
import com.lanlevel.app.adapter.home.user.choose.BookTypeTagAdapter;
import com.lanlevel.tframework.utils.CommonSharedPreferencesUtil;

import java.util.ArrayList;

/**
 * 描述： 书籍目录(全本目录)
 */

public class RVBookDirectoryAdapter extends RecyclerView.Adapter {
    private   static final  String TAG="RVBookDirectoryAdapter";
    private ArrayList<Book_itemTable> directoryModelArrayList;
    private Context mContext;
    /**
     * "0" means no paid threshold; while it holds, price labels are left alone.
     */
    private String itemStart = "0";
    private BookTypeTagAdapter bookTypeTagAdapter;
    /**
     * -1 means no chapter is highlighted; any other value is compared as text with each row's
     * chapter string.
     */
    private  int currentChapter=-1;

    /**
     * Package-visible so BookDirectoryViewHolder can read it when a row is tapped.
     */
    OnRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public RVBookDirectoryAdapter(ArrayList<Book_itemTable> directoryModelArrayList, Context context) {
        this.directoryModelArrayList = directoryModelArrayList;
        this.mContext = context;
    }

    public void setItemStart(String itemStart) {
        this.itemStart = itemStart;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_novel_directory_total, null);
        return new BookDirectoryViewHolder(this,view);
    }

    /**
     * Rebinds every row because both the previously highlighted row and the new one need their
     * colors changed.
     */
    public void  setCurrentChapter(int currentChapter){
        this.currentChapter=currentChapter;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BookDirectoryViewHolder viewHolder = ((BookDirectoryViewHolder) holder);
        // Stored so the holder's click handler reports this row's position.
        viewHolder.position = position;

            // Every branch sets both text colors, so a recycled holder never keeps the highlight
            // of the row it showed before. For example, currentChapter 7 becomes the string "7"
            // and matches only a row whose chapter is exactly "7"; "07" would not match.
            if(currentChapter!=-1){
                String index=""+this.currentChapter;
                if (index.equals(directoryModelArrayList.get(position).chapter)) {
                    // The highlighted title uses bg_Main in both modes; only the price color
                    // differs between night and day.
                    if (CommonSharedPreferencesUtil.getInstance().getBoolean("isNight", false)) {
                        viewHolder.tvChapterContent.setTextColor(mContext.getResources().getColor(R.color.bg_Main));
                        viewHolder.tvChapterPrice.setTextColor(mContext.getResources().getColor(R.color.text_color));
                    } else {
                        viewHolder.tvChapterContent.setTextColor(mContext.getResources().getColor(R.color.bg_Main));
                        viewHolder.tvChapterPrice.setTextColor(mContext.getResources().getColor(R.color.bg_Main_split));

                    }
                }else{
                    // Night mode uses bg_Main_split for the title and text_color for the price;
                    // day mode swaps the two.
                    if (CommonSharedPreferencesUtil.getInstance().getBoolean("isNight", false)) {
                        viewHolder.tvChapterContent.setTextColor(mContext.getResources().getColor(R.color.bg_Main_split));
                        viewHolder.tvChapterPrice.setTextColor(mContext.getResources().getColor(R.color.text_color));
                    } else {
                        viewHolder.tvChapterContent.setTextColor(mContext.getResources().getColor(R.color.text_color));
                        viewHolder.tvChapterPrice.setTextColor(mContext.getResources().getColor(R.color.bg_Main_split));

                    }
                }
            }else{
                if (CommonSharedPreferencesUtil.getInstance().getBoolean("isNight", false)) {
                    viewHolder.tvChapterContent.setTextColor(mContext.getResources().getColor(R.color.bg_Main_split));
                    viewHolder.tvChapterPrice.setTextColor(mContext.getResources().getColor(R.color.text_color));
                } else {
                    viewHolder.tvChapterContent.setTextColor(mContext.getResources().getColor(R.color.text_color));
                    viewHolder.tvChapterPrice.setTextColor(mContext.getResources().getColor(R.color.bg_Main_split));

                }
            }

        viewHolder.tvChapterContent.setText(directoryModelArrayList.get(position).title);
        // Pricing rule: an empty chapter or empty itemStart means free; otherwise chapters at or
        // above itemStart are paid. With itemStart "20", chapter "20" is paid and "19" is free.
        // Non-numeric strings make parseInt throw NumberFormatException.
        if (!itemStart.equals("0")) {
            /*
             * 免费章节
             * */
            if (TextUtils.isEmpty(directoryModelArrayList.get(position).chapter) || TextUtils.isEmpty(itemStart)) {
                viewHolder.tvChapterPrice.setText(mContext.getResources().getString(R.string.text_free));
            } else {
                if (Integer.parseInt(itemStart) <= Integer.parseInt(directoryModelArrayList.get(position).chapter)) {
                    viewHolder.tvChapterPrice.setText(mContext.getResources().getString(R.string.text_fee));
                } else {
                    viewHolder.tvChapterPrice.setText(mContext.getResources().getString(R.string.text_free));
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since size is called on it directly.
        return directoryModelArrayList.size();
    }



    /**
     * item点击监听
     */
    public interface OnRecyclerViewListener {
        /**
         * Receives the adapter position the tapped row had at its last bind.
         */
        void onItemClick(int position);
    }
}
