/*
 * Keeps the single cover view of a choose cell for reuse.
 */
package com.lanlevel.app.adapter.home.user.category;

import android.widget.ImageView;

class ChannelChooseViewHolder {
    ImageView ivBookPic;
}
