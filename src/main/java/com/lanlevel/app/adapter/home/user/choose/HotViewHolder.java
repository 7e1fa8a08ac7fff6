package com.lanlevel.app.adapter.home.user.choose;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the cover and title views of one HotAdapter cell.
 */
class HotViewHolder {

    ImageView ivBookPic;
    TextView tvBookName;

    HotViewHolder(HotAdapter adapter) {}
}
