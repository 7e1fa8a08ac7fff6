/*
 * Holds the cover, name and remark views of one channel cell.
 */
package com.lanlevel.app.adapter.home.user.category;

import android.widget.ImageView;
import android.widget.TextView;

class ChannelBoyViewHolder {
    ImageView ivBookPic;
    TextView tvBookName;
    TextView tvBookDesc;
}
