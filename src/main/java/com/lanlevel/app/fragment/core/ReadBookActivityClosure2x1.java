package com.lanlevel.app.fragment.core;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;

import com.lanlevel.app.fragment.dialog.ChargeDialog$OnCloseListener;
import com.lanlevel.app.fragment.pay.TestChargeActivity;

class ReadBookActivityClosure2x1 implements ChargeDialog$OnCloseListener {
    final ReadBookActivity$2 parent;

    ReadBookActivityClosure2x1(ReadBookActivity$2 parent) {
        this.parent = parent;
    }

    public void onClick(Dialog dialog, boolean isConfirm) {
        if (!isConfirm) {
            Log.e("chargeDialog", "chargeDialog4");
            Intent intent2 = new Intent(this.parent.this$0, TestChargeActivity.class);
            intent2.putExtra("mParam2", "1");
            this.parent.this$0.startActivityForResult(intent2, 6);
        }
    }
}
