/*
 * Caches one bookshelf cell's views, found once by findViewById and kept as the cell's tag for
 * reuse.
 */
package com.lanlevel.app.adapter.home.user.bookshelf;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class BookSelfViewHolder {
    ImageView ivBookPic;
    TextView tvBookName;
    TextView tvBookProgress;
    TextView tvBookTag;
    CheckBox cbChoice;
    LinearLayout llBook;
    LinearLayout llAdd;
}
