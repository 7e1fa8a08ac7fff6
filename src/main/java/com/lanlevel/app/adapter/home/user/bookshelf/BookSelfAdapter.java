/*
 * Binds a list of BookTable entries to bookshelf cells, and reuses recycled cells through a
 * BookSelfViewHolder stored as the view's tag. The last position is never drawn as a book but as
 * the add tile, so the list handed in is expected to end with a placeholder entry. A selection
 * mode, set by setShowChecked, shows a checkbox on every book whose type is not "2". A
 * BookSelfCheckListener attached on each bind copies that box's state back into the book's
 * isChecked field. Reading progress comes from SettingManager's latest record for the book when it
 * parses, otherwise from the book's per string.
 */
package com.lanlevel.app.adapter.home.user.bookshelf;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanenor.api.table.BookTable;
import com.qddnovel.app.R;
import com.lanlevel.app.fragment.core.manager.SettingManager;
import com.lanlevel.tframework.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 书架adpater
 */
public class BookSelfAdapter extends BaseAdapter {
    /**
     * Package-private so BookSelfCheckListener can write isChecked back into it; the adapter keeps
     * the caller's list reference, so edits to that list show after notifyDataSetChanged.
     */
    ArrayList<BookTable> mBooks;
    private Context mContext;
    /**
     * Read only inside getView; setShowChecked does not refresh, so rows already on screen change
     * only after the caller calls notifyDataSetChanged.
     */
    private boolean isShowChecked = false;
    private DecimalFormat decimalFormat = new DecimalFormat("#0.00");

    public BookSelfAdapter(ArrayList<BookTable> books, Context context) {
        mBooks = books;
        mContext = context;
    }

    public void setShowChecked(boolean isShowChecked) {
        this.isShowChecked = isShowChecked;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row; getItem and getView
        // index mBooks directly and rely on this.
        if (mBooks != null) {
            return mBooks.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mBooks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it shifts when books are inserted or removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookSelfViewHolder holder;
        View view;
        // Inflate and look up views only for a new cell; a recycled convertView already carries
        // its holder as the tag set below.
        if (convertView == null) {
            holder = new BookSelfViewHolder();
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_layout_novel_bookshelf, null);
            holder.ivBookPic = (ImageView) view
                    .findViewById(R.id.iv_book_pic);
            holder.tvBookName = (TextView) view.findViewById(R.id.tv_bookname);
            holder.tvBookTag = (TextView) view.findViewById(R.id.tv_book_tag);
            holder.tvBookProgress = (TextView) view
                    .findViewById(R.id.tv_bookprogress);
            holder.llBook = (LinearLayout) view.findViewById(R.id.ll_book);
            holder.llAdd = (LinearLayout) view.findViewById(R.id.ll_add);
            holder.cbChoice = (CheckBox) view.findViewById(R.id.cb_choice);
            view.setTag(holder);
        } else {
            holder = (BookSelfViewHolder) convertView.getTag();
            view = convertView;
        }

        // In selection mode, book rows get a checkbox and the add tile is hidden but keeps its
        // space, because it is INVISIBLE rather than GONE.
        if (isShowChecked) {
            //最后一个
            if (position == mBooks.size() - 1) {
                // The trailing placeholder is never bound as a book; with 5 entries, position 4 is
                // this tile and positions 0 to 3 are books.
                holder.llBook.setVisibility(View.GONE);
                holder.llAdd.setVisibility(View.INVISIBLE);

            } else {
                holder.llBook.setVisibility(View.VISIBLE);
                holder.llAdd.setVisibility(View.GONE);
                holder.tvBookName.setText(mBooks.get(position).title);
                // Books of type "2" show the recommend label; equals is called on type, so every
                // book row needs a non-null type.
                if (mBooks.get(position).type.equals("2")) {
                    holder.tvBookTag.setText(mContext.getResources().getString(
                            R.string.text_recommends));
                    holder.tvBookTag.setVisibility(View.VISIBLE);
                } else {
                    holder.tvBookTag.setVisibility(View.GONE);
                }
                // Clear the image when there is no URL so a recycled cell does not keep the
                // previous book's cover.
                if (!TextUtils.isEmpty(mBooks.get(position).img)) {
                    Utils.loadImage(holder.ivBookPic, mBooks.get(position).img);
                } else {
                    holder.ivBookPic.setImageDrawable(null);
                }
                // Set on every bind because the cell may be recycled.
                holder.tvBookName.setTextColor(mContext.getResources().getColor(
                        R.color.text_color));
                // Taken when per has text; per is then the fallback shown if no usable latest
                // record exists.
                if (!TextUtils.isEmpty(mBooks.get(position).per) && !mBooks.get(position).per.equals("") && mBooks.get(position).per != null) {
                    try {
                        // The latest reading record for this id takes priority over per; its
                        // chapter and max_chapter strings are parsed as ints, and any exception,
                        // such as a NumberFormatException on "abc", falls to the catch, which
                        // shows per instead.
                        if (SettingManager.getInstance().getLatestBookItem(mBooks.get(position).id) != null) {
                            String per = Utils.getPercent(Integer.parseInt(SettingManager.getInstance().getLatestBookItem(mBooks.get(position).id).chapter),Integer.parseInt(SettingManager.getInstance().getLatestBookItem(mBooks.get(position).id).max_chapter));
                            holder.tvBookProgress.setText(mContext.getResources().getString(R.string.text_read_to)
                                    + per);
                        } else {
                            holder.tvBookProgress.setText(mContext.getResources().getString(R.string.text_read_to) + mBooks.get(position).per);
                        }
                    } catch (Exception e) {
                        holder.tvBookProgress.setText(mContext.getResources().getString(R.string.text_read_to) + mBooks.get(position).per);
                    }

                } else {
                    // Same lookup without a stored per: with no latest record, or numbers that
                    // fail to parse, the text ends in 0%.
                    try {
                        if (SettingManager.getInstance().getLatestBookItem(mBooks.get(position).id) != null) {
                            String per = Utils.getPercent(Integer.parseInt(SettingManager.getInstance().getLatestBookItem(mBooks.get(position).id).chapter),Integer.parseInt(SettingManager.getInstance().getLatestBookItem(mBooks.get(position).id).max_chapter));
                            holder.tvBookProgress.setText(mContext.getResources().getString(R.string.text_read_to)
                                    + per);
                        } else {
                            holder.tvBookProgress.setText(mContext.getResources().getString(R.string.text_read_to) + "0%");
                        }
                    } catch (Exception e) {
                        holder.tvBookProgress.setText(mContext.getResources().getString(R.string.text_read_to) + "0%");
                    }

                }
                // Only books not of type "2" can be ticked; the box is restored from isChecked
                // because a recycled CheckBox still holds the previous row's state.
                if (!mBooks.get(position).type.equals("2")) {
                    holder.cbChoice.setVisibility(View.VISIBLE);
                    holder.cbChoice.setChecked(mBooks.get(position).isChecked);
                } else {
                    holder.cbChoice.setVisibility(View.GONE);
                }

            }

        } else {
            // Outside selection mode the trailing add tile is visible and every book row hides its
            // checkbox.
            if (position == mBooks.size() - 1) {
                holder.llBook.setVisibility(View.GONE);
                holder.llAdd.setVisibility(View.VISIBLE);
            } else {
                holder.llBook.setVisibility(View.VISIBLE);
                holder.llAdd.setVisibility(View.GONE);

                // Same binding as the selection branch, in a slightly different order; progress
                // follows the same per and latest-record rules.
                if (mBooks.get(position).type.equals("2")) {
                    holder.tvBookTag.setText(mContext.getResources().getString(
                            R.string.text_recommends));
                    holder.tvBookTag.setVisibility(View.VISIBLE);
                } else {
                    holder.tvBookTag.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(mBooks.get(position).img)) {
                    Utils.loadImage(holder.ivBookPic, mBooks.get(position).img);
                } else {
                    holder.ivBookPic.setImageDrawable(null);
                }
                holder.tvBookName.setText(mBooks.get(position).title);
                holder.tvBookName.setTextColor(mContext.getResources().getColor(
                        R.color.text_color));
                if (!TextUtils.isEmpty(mBooks.get(position).per) && !mBooks.get(position).per.equals("") && mBooks.get(position).per != null) {
                    try {
                        if (SettingManager.getInstance().getLatestBookItem(mBooks.get(position).id) != null) {
                            String per = Utils.getPercent(Integer.parseInt(SettingManager.getInstance().getLatestBookItem(mBooks.get(position).id).chapter),Integer.parseInt(SettingManager.getInstance().getLatestBookItem(mBooks.get(position).id).max_chapter));
                            holder.tvBookProgress.setText(mContext.getResources().getString(R.string.text_read_to)
                                    + per);
                        } else {
                            holder.tvBookProgress.setText(mContext.getResources().getString(R.string.text_read_to) + mBooks.get(position).per);
                        }
                    } catch (Exception e) {
                        holder.tvBookProgress.setText(mContext.getResources().getString(R.string.text_read_to) + mBooks.get(position).per);
                    }

                } else {
                    try {
                        if (SettingManager.getInstance().getLatestBookItem(mBooks.get(position).id) != null) {
                            String per = Utils.getPercent(Integer.parseInt(SettingManager.getInstance().getLatestBookItem(mBooks.get(position).id).chapter),Integer.parseInt(SettingManager.getInstance().getLatestBookItem(mBooks.get(position).id).max_chapter));
                            holder.tvBookProgress.setText(mContext.getResources().getString(R.string.text_read_to)
                                    + per);
                        } else {
                            holder.tvBookProgress.setText(mContext.getResources().getString(R.string.text_read_to) + "0%");
                        }
                    } catch (Exception e) {
                        holder.tvBookProgress.setText(mContext.getResources().getString(R.string.text_read_to) + "0%");
                    }

                }
                holder.cbChoice.setVisibility(View.GONE);
            }
        }

        // A new listener is attached on each bind so its captured position matches the row this
        // recycled cell now shows.
        holder.cbChoice
                .setOnClickListener(new BookSelfCheckListener(this, position, holder));


        return view;
    }


}
