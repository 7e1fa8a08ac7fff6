/*
 * Shows short toasts through ToastCompat, with at most one tracked at a time. The static sCurrent
 * is shared across all instances: show cancels whatever it points to, then records and shows its
 * own toast. The static hide can be called from anywhere to cancel the current toast.
 */
package com.lanlevel.app.view;

import android.content.Context;
import android.widget.Toast;

import me.drakeet.support.toast.ToastCompat;

/**
 * 应用的 Toast：同一时间只显示一个，新的替换旧的
 */
public class ToastView {

    private static ToastCompat sCurrent;
    private final ToastCompat mToast;

    public ToastView(Context context, String text) {
        mToast = ToastCompat.makeText(context, text, Toast.LENGTH_SHORT);
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        mToast.setGravity(gravity, xOffset, yOffset);
    }

    public void show() {
        // Cancelling first makes the new toast replace the previous one immediately instead of
        // queueing behind it.
        hide();
        sCurrent = mToast;
        mToast.show();
    }

    public static void showMessage(Context context, String text) {
        new ToastView(context, text).show();
    }

    public static void hide() {
        if (sCurrent != null) {
            // Cancels the wrapped toast returned by getBaseToast, then clears the reference so a
            // second hide does nothing.
            sCurrent.getBaseToast().cancel();
            sCurrent = null;
        }
    }
}
