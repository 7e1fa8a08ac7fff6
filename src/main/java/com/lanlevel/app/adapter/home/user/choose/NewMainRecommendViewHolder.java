package com.lanlevel.app.adapter.home.user.choose;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the cover and title views of one NewMainRecommendAdapter cell.
 */
class NewMainRecommendViewHolder {

    ImageView ivBookPic;
    TextView tvBookName;

    NewMainRecommendViewHolder(NewMainRecommendAdapter adapter) {}
}
