/*
 * Wheel text adapter over a fixed array: the count is the array's length, and each row shows
 * element.toString(), so a null element fails when bound.
 */
package com.lanlevel.app.view.iosdialog.wheel.wheelcity.adapters;

import android.content.Context;

/**
 * 数组项的滚轮适配器
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return items[index].toString();
    }
}
