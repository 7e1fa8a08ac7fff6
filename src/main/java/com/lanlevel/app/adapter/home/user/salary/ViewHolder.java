/*
 * Caches the title, description, button container and button label of a salary row.
 */
package com.lanlevel.app.adapter.home.user.salary;

import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
    TextView tvBookName;
    TextView tvTaskDesc;
    LinearLayout llGet;
    TextView tvGet;
}
