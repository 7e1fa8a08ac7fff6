/*
 * Holds the four child views of a reading-list row so getView can skip repeated lookups.
 */
package com.lanlevel.app.adapter.home.user.read;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    ImageView ivBookPic;
    TextView tvBookName;
    TextView tvBookAuthor;
    TextView tvReadTime;
}
