/*
 * A callback with the full selection, given as positions in ascending order.
 */
package com.lanlevel.app.view.evaluate;

import java.util.List;

public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
