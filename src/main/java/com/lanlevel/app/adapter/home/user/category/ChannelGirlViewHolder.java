/*
 * View references for one cell, found once and reused while the cell is recycled.
 */
package com.lanlevel.app.adapter.home.user.category;

import android.widget.ImageView;
import android.widget.TextView;

class ChannelGirlViewHolder {
    ImageView ivBookPic;
    TextView tvBookName;
    TextView tvBookDesc;
}
