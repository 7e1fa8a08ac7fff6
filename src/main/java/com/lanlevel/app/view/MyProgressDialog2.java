/*
 * Shows a modal loading dialog whose layout is built in code rather than inflated. The content is
 * a rounded, translucent-black vertical box holding a spinner with an optional white message under
 * it. The message row is hidden entirely when the text is null or empty. Touches outside the
 * dialog do not dismiss it.
 */
package com.lanlevel.app.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qddnovel.app.R;

/**
 * 加载中对话框：转圈 + 提示文字，点击外部不消失
 */
public class MyProgressDialog2 extends Dialog {

    public MyProgressDialog2(Context context, String message) {
        super(context, R.style.dialog);
        int pad = dp(context, 20);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(pad, pad, pad, pad);
        content.setMinimumWidth(dp(context, 120));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(dp(context, 8));
        content.setBackground(bg);

        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setPadding(0, dp(context, 10), 0, 0);
        text.setText(message);
        // With no message the TextView is GONE, so its top padding adds no space below the
        // spinner.
        text.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        content.addView(text);

        setContentView(content);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel: at density 2.75, 20dp gives 55.5 and
     * becomes 55.
     */
    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
