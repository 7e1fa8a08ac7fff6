/*
 * An AppCompatTextView subclass that only forwards the two standard constructors and adds no
 * behaviour of its own.
 */
package com.lanlevel.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 以文字作图标的 TextView（如返回按钮）
 */
public class IconTextView extends AppCompatTextView {

    public IconTextView(Context context) {
        super(context);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
