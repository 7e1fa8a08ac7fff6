/*
 * Hosts the reward dialog as a bottom panel. The activity shows the dialog when it is created,
 * stretches the dialog window to full width along the bottom edge, and finishes itself whenever
 * the dialog is dismissed. A tap on the reward button shows a toast. The close callback is empty
 * because the dismiss listener already handles closing.
 */
package com.lanlevel.app.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.qddnovel.app.R;
import com.lanlevel.app.view.ToastView;

public class DialogActivity extends Activity {
    PraiseDialog praiseDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        praiseDialog = new PraiseDialog(this, R.style.dialog, new PraiseDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
            }
        });
        // The window is resized after show(), once the dialog's onCreate has set its content;
        // setAttributes then applies the changed params.
        praiseDialog.show();
        Window dialogWindow = praiseDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        // Clearing the decor view's padding lets the MATCH_PARENT width reach both screen edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(lp);
        // Every way the dialog closes ends here and finishes the activity: the close icon, an
        // outside touch, and the reward button.
        praiseDialog
            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    DialogActivity.this.finish();
                }
            });
        praiseDialog.setOnPraiseClickListener(new PraiseDialog.OnPraiseClickListener() {
            @Override
            public void onClick(int position) {
                ToastView.showMessage(getApplicationContext(), "打赏");
            }
        });

    }
}
