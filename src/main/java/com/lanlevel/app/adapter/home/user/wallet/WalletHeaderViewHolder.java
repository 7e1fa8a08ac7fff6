/*
 * Holds the header row's balance and payment-method text views for WalletAdapter.
 */
package com.lanlevel.app.adapter.home.user.wallet;

import android.widget.TextView;

/**
 * 钱包充值 ListView 的头部HeaderViewHolder
 */
class WalletHeaderViewHolder {
    TextView tvZfMethod;
    TextView mJiFenNum;
}
