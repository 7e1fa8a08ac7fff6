/*
 * Shows a reward panel with a gift list; an outside touch closes it. onCreate sets the layout,
 * binds the views, and then fills the list with five empty PraiseTable entries through
 * GiftAdapter. The reward button reports position 0 to OnPraiseClickListener and dismisses. The
 * close icon reports confirm=true to OnCloseListener and dismisses. The praise listener can be set
 * before or after show, because it is read at tap time.
 */
package com.lanlevel.app.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qddnovel.app.R;
import com.lanlevel.app.adapter.home.user.praise.GiftAdapter;
import com.lanlevel.app.bean.PraiseTable;
import com.lanlevel.app.view.MyListView2;

import java.util.ArrayList;

/**
 * 打赏弹窗
 */
public class PraiseDialog extends Dialog {
    private Context mContext;
    private OnCloseListener listener;
    ImageView ivClose;
    MyListView2 lvGift;
    TextView tvLeavingText;
    TextView tvPraise;
    LinearLayout llPop;

    /**
     * This can be called at any time, since the reward button's handler reads the field when
     * tapped; passing null makes that button do nothing.
     */
    public void setOnPraiseClickListener(OnPraiseClickListener onPraiseClickListener) {
        this.onPraiseClickListener = onPraiseClickListener;
    }

    OnPraiseClickListener onPraiseClickListener;
    GiftAdapter giftAdapter;
    ArrayList<PraiseTable> praiseTables;

    public PraiseDialog(Context context, int theme, OnCloseListener listener) {
        super(context, theme);
        this.mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_novel_popup_praise_list);
        ButterKnife.inject(this);
        setCanceledOnTouchOutside(true);
        initData();
    }

    /**
     * This must run after ButterKnife.inject, because lvGift and tvPraise stay null until then.
     */
    private void initData() {
        praiseTables = new ArrayList<PraiseTable>();
        // Five default-constructed entries give the list five rows; nothing here fills in their
        // contents.
        for (int i = 0; i < 5; i++) {
            PraiseTable praiseTable = new PraiseTable();
            praiseTables.add(praiseTable);
        }
        giftAdapter = new GiftAdapter(praiseTables, getContext());
        lvGift.setAdapter(giftAdapter);
        tvPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a praise listener the tap is ignored and the dialog stays open.
                if (onPraiseClickListener != null) {
                    // The position is fixed at 0, so the listener is not told which gift row was
                    // chosen.
                    onPraiseClickListener.onClick(0);
                    dismiss();
                }
            }
        });
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    /**
     * This is the close icon's handler; the listener must be non-null, since it is called
     * unguarded before dismiss.
     */
    public void onClick() {
        listener.onClick(this, true);
        dismiss();
    }

    /**
     * The interface is package-private, so only code in this package can name it and supply a
     * listener.
     */
    interface OnPraiseClickListener {
        void onClick(int position);
    }
}
