/*
 * Shows a charge prompt that ignores outside touches and closes after reporting which control was
 * tapped: the submit view reports confirm=false and the close icon reports confirm=true. Both
 * paths call the listener before dismiss, so the listener must be non-null and sees the dialog
 * still showing.
 */
package com.lanlevel.app.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qddnovel.app.R;

public class ChargeDialog extends Dialog {
    private Context mContext;
    private OnCloseListener listener;
    ImageView llEmptyIcon;
    TextView tvTip;
    TextView submit;
    ImageView ivClose;

    public ChargeDialog(Context context, int theme, OnCloseListener listener) {
        super(context, theme);
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_charge);
        ButterKnife.inject(this);
        setCanceledOnTouchOutside(false);
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    /**
     * Runs for the submit view, as wired by the injector.
     */
    public void onClick() {
        listener.onClick(this, false);
        dismiss();
    }

    public void cliskClose() {
        listener.onClick(this, true);
        dismiss();
    }
}
