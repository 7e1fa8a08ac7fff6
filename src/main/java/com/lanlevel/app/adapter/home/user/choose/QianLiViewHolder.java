package com.lanlevel.app.adapter.home.user.choose;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the cover and title views of one QianLiAdapter cell.
 */
class QianLiViewHolder {

    ImageView ivBookPic;
    TextView tvBookName;

    QianLiViewHolder(QianLiAdapter adapter) {}
}
