/*
 * Feeds a ListView of book comments: each row shows the commenter's avatar, name, time, text and
 * like count from one Book_commentTable. A tap on the row's like area reports the row position to
 * whatever OnPaiseClickListener was registered. Rows are recycled through a CommentViewHolder
 * stored in the view's tag, so findViewById runs only when a row is first inflated.
 */
package com.lanlevel.app.adapter.home.user.comment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanenor.api.table.Book_commentTable;
import com.qddnovel.app.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.lanlevel.tframework.utils.Utils;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied; a null list makes getCount return 0, so nothing is drawn.
     */
    private ArrayList<Book_commentTable> commentModels;
    private Context mContext;

    public CommentAdapter(ArrayList<Book_commentTable> commentModels, Context context) {
        this.commentModels = commentModels;
        mContext = context;
    }

    @Override
    public int getCount() {
        return commentModels != null ? commentModels.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Assumes a non-null list and an index below getCount.
        return commentModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommentViewHolder viewHolder = null;
        // Only a fresh row needs inflating and view lookups; a recycled convertView already
        // carries its holder in the tag.
        if (convertView == null) {
            viewHolder = new CommentViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_novel_detail_comment, null);
            viewHolder.ivUserHead = (CircleImageView) convertView.findViewById(R.id.iv_user_head);
            viewHolder.tvUserName = (TextView) convertView.findViewById(R.id.tv_comment_username);
            viewHolder.tvCommentTime = (TextView) convertView.findViewById(R.id.tv_comment_time);
            viewHolder.tvZanNums = (TextView) convertView.findViewById(R.id.tv_zan_nums);
            viewHolder.llZan = (LinearLayout) convertView.findViewById(R.id.ll_zan);
            viewHolder.tvCommentContent=(TextView)convertView.findViewById(R.id.tv_comment_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommentViewHolder) convertView.getTag();
        }
        viewHolder.tvUserName.setText(commentModels.get(position).uname);
        viewHolder.tvCommentTime.setText(commentModels.get(position).add_time_text);
        viewHolder.tvCommentContent.setText(commentModels.get(position).info);
        // An empty avatar URL clears the image, otherwise a recycled row would keep the previous
        // commenter's picture.
        if (!TextUtils.isEmpty(commentModels.get(position).uimg)) {
            Utils.getImage(mContext, viewHolder.ivUserHead, commentModels.get(position).uimg);
        } else {
            viewHolder.ivUserHead.setImageDrawable(null);
        }
        viewHolder.tvZanNums.setText(commentModels.get(position).digg);
        // A new listener is attached on every bind so the captured position always matches the row
        // currently shown.
        viewHolder.llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPaiseClickListener != null) {
                    onPaiseClickListener.clickOnPraise(position);
                }
            }
        });
        return convertView;
    }


    /**
     * Package-visible; while null, like taps are ignored.
     */
    OnPaiseClickListener onPaiseClickListener;

    public void setOnPaiseClickListener(OnPaiseClickListener onPaiseClickListener) {
        this.onPaiseClickListener = onPaiseClickListener;
    }

    public interface OnPaiseClickListener {
        void clickOnPraise(int pos);
    }
}
