/*
 * Caches the day circle, day text, status label, status background and root of a sign-in cell.
 */
package com.lanlevel.app.adapter.home.user.sign;

import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
    LinearLayout llDayBg;
    LinearLayout llStatusBg;
    TextView tvDay;
    TextView tvStatus;
    LinearLayout llRoot;
}
