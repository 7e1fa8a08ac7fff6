/*
 * Turns subclass data into wheel row views: subclasses give the item count and the text for each
 * index. getItem builds a row or reuses one, then binds that text with the current color and size.
 * Rows are plain TextViews built in code when no layout id is given; otherwise they are inflated
 * from that layout.
 */
package com.lanlevel.app.view.iosdialog.wheel.wheelcity.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 滚轮的文字项适配器。itemResource 为 0 时每项是代码创建的 TextView；
 * 否则填充该布局，文字放进 itemTextResource（为 0 时布局本身就是 TextView）。
 */
public abstract class AbstractWheelTextAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;
    /**
     * Opaque gray in ARGB. It is applied on every bind, so a later setTextColor reaches rows as
     * they are rebound.
     */
    private int textColor = 0xFF585858;
    /**
     * Applied as sp in getItem, so it follows the user's font scale.
     */
    private int textSize = 18;

    protected AbstractWheelTextAdapter(Context context) {
        this(context, 0, 0);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * @param textSize sp
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /**
     * 第 index 项的 View
     */
    public View getItem(int index, View convertView, ViewGroup parent) {
        // A recycled convertView keeps its structure and is only rebound below.
        if (convertView == null) {
            if (itemResourceId == 0) {
                TextView text = new TextView(context);
                text.setGravity(Gravity.CENTER);
                // 8dp of vertical padding in pixels; for example, density 2.0 gives 16 px.
                int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
                text.setPadding(0, pad, 0, pad);
                text.setSingleLine();
                convertView = text;
            } else {
                convertView = inflater.inflate(itemResourceId, parent, false);
            }
        }
        // Text id 0 means the row itself is the TextView. Otherwise, a layout without that id
        // yields null and fails on the next line.
        TextView text = (TextView) (itemTextResourceId == 0 ? convertView : convertView.findViewById(itemTextResourceId));
        text.setText(getItemText(index));
        text.setTextColor(textColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        return convertView;
    }
}
