/*
 * Builds an alert entirely in code. builder() creates a rounded white card holding a hidden title,
 * a content slot, a thin rule and a 45dp button row, and wraps it in a Dialog. Every setter
 * touches views made there, so builder() must run first. Each button is a TextView taking an equal
 * share of the row; it runs its listener and then dismisses the dialog.
 */
package com.lanlevel.app.view.iosdialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qddnovel.app.R;

/**
 * iOS 风格的提示框：new MyAlertDialog(ctx).builder() 后设置标题、内容 View 和按钮，再 show()。
 * 按钮先执行自己的监听，再关闭对话框。
 */
public class MyAlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private FrameLayout viewContainer;
    private LinearLayout buttons;

    public MyAlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Each call rebuilds the card and the Dialog, so anything set earlier is dropped.
     */
    public MyAlertDialog builder() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setCornerRadius(dp(10));
        layout.setBackground(bg);

        txtTitle = new TextView(context);
        txtTitle.setGravity(Gravity.CENTER);
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        txtTitle.setTextColor(0xFF333333);
        txtTitle.setPadding(dp(15), dp(15), dp(15), dp(10));
        // Stays GONE, taking no space, until setTitle is called.
        txtTitle.setVisibility(View.GONE);
        layout.addView(txtTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        viewContainer = new FrameLayout(context);
        layout.addView(viewContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(0xFFDDDDDD);
        layout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        buttons = new LinearLayout(context);
        layout.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(45)));

        dialog = new Dialog(context, R.style.dialog);
        // Card width is 85% of the screen width; for example, 1080 px gives 918 px.
        dialog.setContentView(layout, new ViewGroup.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public MyAlertDialog setTitle(String title) {
        txtTitle.setText(title);
        txtTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public MyAlertDialog setView(View view) {
        // Only one content view at a time: a second call replaces the first.
        viewContainer.removeAllViews();
        viewContainer.addView(view);
        return this;
    }

    public MyAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        // Index 0 always puts the negative button at the far left.
        addButton(text, 0xFF888888, listener, 0);
        return this;
    }

    public MyAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        // Appends at the current end, so the positive button lands to the right of anything
        // already there.
        addButton(text, 0xFF037BFF, listener, buttons.getChildCount());
        return this;
    }

    public void show() {
        dialog.show();
    }

    /** 取消在左，确定在右，中间一条分隔线 */
    private void addButton(String text, int color, final View.OnClickListener listener, int index) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs while the dialog is still showing; dismiss follows.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        // Divider only between buttons. Positive first goes to 0; a later negative puts the
        // divider at 0, then itself at 0, giving negative, divider, positive. Negative first, then
        // positive (index 1), gives the same order.
        if (buttons.getChildCount() > 0) {
            View divider = new View(context);
            divider.setBackgroundColor(0xFFDDDDDD);
            buttons.addView(divider, index == 0 ? 0 : index, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            index = index == 0 ? 0 : index + 1;
        }
        // Width 0 with weight 1 splits the row equally among buttons, while dividers keep 1 px.
        buttons.addView(button, index, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel; for example, 10dp at density 1.5 gives 15.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
