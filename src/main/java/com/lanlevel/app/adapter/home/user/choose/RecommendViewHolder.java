package com.lanlevel.app.adapter.home.user.choose;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the cover and title views of one RecommendAdapter cell.
 */
class RecommendViewHolder {

    ImageView ivBookPic;
    TextView tvBookName;

    RecommendViewHolder(RecommendAdapter adapter) {}
}
