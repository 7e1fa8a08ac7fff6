/*
 * A callback for a tag tap, with the layout, the tapped view and its adapter position.
 */
package com.lanlevel.app.view.evaluate;

import android.view.View;

public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
