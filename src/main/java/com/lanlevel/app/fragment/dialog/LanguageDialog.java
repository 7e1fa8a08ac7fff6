/*
 * Lets the user pick simplified or traditional script. Tapping a row highlights it and records the
 * choice in fontType. Confirm saves that choice through SharedPrefsUtil and then notifies the
 * listener. Cancel stores "0" instead of keeping the earlier value. Neither button dismisses the
 * dialog, and the listener may be null.
 */
package com.lanlevel.app.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qddnovel.app.R;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

/**
 * 简繁设置弹窗
 */
public class LanguageDialog extends Dialog {
    private Context mContext;
    private OnCloseListener listener;
    RelativeLayout rlSimple;
    RelativeLayout rlTrandictonal;
    TextView tvConfirm;
    TextView tvCancel;
    TextView tvSimpleChinese;
    TextView tvSimpleTrandictonal;
    /**
     * Pending selection: "0" for the simplified row and "1" for the traditional row. It starts at
     * "0" in each new instance and never reads the stored value.
     */
    private String fontType = "0";

    public LanguageDialog(Context context, int theme, OnCloseListener listener) {
        super(context, theme);
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_diallog_lanuage_setting);
        ButterKnife.inject(this);
        setCanceledOnTouchOutside(false);
    }

    public interface OnCloseListener {
        public void onClick(Dialog dialog, boolean confirm, String type);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // The two row branches mirror each other: the chosen row gets the bg_read_now
            // background and white text, and the other row gets bg_add_bookshelf and gray text, so
            // after a tap the highlight matches fontType.
            case R.id.rl_simple:
                fontType = "0";
                tvSimpleChinese.setTextColor(mContext.getResources().getColor(
                        R.color.white));
                rlSimple.setBackgroundResource(R.drawable.bg_read_now);
                tvSimpleTrandictonal.setTextColor(mContext.getResources()
                        .getColor(R.color.actionsheet_gray));
                rlTrandictonal
                        .setBackgroundResource(R.drawable.bg_add_bookshelf);
                break;
            case R.id.rl_trandictonal:
                fontType = "1";
                tvSimpleChinese.setTextColor(mContext.getResources().getColor(
                        R.color.actionsheet_gray));
                rlSimple.setBackgroundResource(R.drawable.bg_add_bookshelf);
                tvSimpleTrandictonal.setTextColor(mContext.getResources()
                        .getColor(R.color.white));
                rlTrandictonal.setBackgroundResource(R.drawable.bg_read_now);
                break;
            // Confirm stores fontType and passes confirm=false with the same value; after tapping
            // the traditional row, for example, "1" is both saved and reported.
            case R.id.tv_confirm:
                SharedPrefsUtil.getInstance(getContext()).setLanuageType(fontType);
                if (listener != null) {
                    listener.onClick(this, false, fontType);
                }
                break;
            // Cancel saves and reports "0" whichever row is highlighted.
            case R.id.tv_cancel:
                SharedPrefsUtil.getInstance(getContext()).setLanuageType("0");
                if (listener != null) {
                    listener.onClick(this, true, "0");
                }
                break;
        }
    }
}
