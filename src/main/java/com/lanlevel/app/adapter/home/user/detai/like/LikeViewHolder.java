/*
 * Keeps the cover and title views of one recommended-book cell for LikeAdapter.
 */
package com.lanlevel.app.adapter.home.user.detai.like;

import android.widget.ImageView;
import android.widget.TextView;

class LikeViewHolder{
    ImageView ivBookPic;//书封面
    TextView tvBookName;//书名

}
