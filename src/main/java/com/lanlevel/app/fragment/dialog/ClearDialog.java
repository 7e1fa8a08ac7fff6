/*
 * Asks the user to confirm a clear. Unlike the bookshelf and charge dialogs it can be closed by
 * touching outside, and it does not dismiss itself after a button tap. The listener receives the
 * dialog as its first argument, so closing it is left to the caller.
 */
package com.lanlevel.app.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qddnovel.app.R;

/**
 * 清除确认弹窗
 */
public class ClearDialog extends Dialog {
    private Context mContext;
    private OnCloseListener listener;
    TextView title;
    TextView tvTip;
    TextView cancel;
    TextView submit;

    public ClearDialog(Context context, int theme, OnCloseListener listener) {
        super(context, theme);
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clear_rbook);
        ButterKnife.inject(this);
        // An outside touch cancels the dialog without calling OnCloseListener, so the caller gets
        // no callback on that path.
        setCanceledOnTouchOutside(true);
    }

    public interface OnCloseListener {
        public void onClick(Dialog dialog, boolean confirm);
    }

    /**
     * Cancel reports confirm=true and submit reports false; the dialog stays open afterwards.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                listener.onClick(this, true);
                break;
            case R.id.submit:
                listener.onClick(this, false);
                break;
        }
    }
}
