/*
 * Caches the six child views of one comment row so CommentAdapter can rebind a recycled row
 * without repeating findViewById lookups.
 */
package com.lanlevel.app.adapter.home.user.comment;

import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

class CommentViewHolder{
    CircleImageView ivUserHead;//用户头像
    TextView tvUserName;//用户名
    TextView tvCommentTime;//评论时间
    TextView tvZanNums;//点赞数
    LinearLayout llZan;//点赞
    TextView tvCommentContent;//评论内容
}
