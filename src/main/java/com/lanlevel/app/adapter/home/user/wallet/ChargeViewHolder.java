/*
 * Holds the child views of one charge row so ChargeAdapter looks them up once per inflated row.
 */
package com.lanlevel.app.adapter.home.user.wallet;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 书币 ListView ViewHolder
 */
class ChargeViewHolder {
    TextView tv_coin;
    TextView tvgift;
    TextView tvPrice;
    LinearLayout llBg;
    TextView rtvtag;
}
