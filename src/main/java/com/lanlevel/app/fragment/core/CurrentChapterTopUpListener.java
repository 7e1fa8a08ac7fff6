/*
 * When the charge dialog is dismissed with closed false, takes a snapshot of the current chapter
 * and opens TestChargeActivity for a result with request code 6.
 */
package com.lanlevel.app.fragment.core;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;

import com.lanlevel.app.fragment.dialog.ChargeDialog;
import com.lanlevel.app.fragment.pay.TestChargeActivity;

class CurrentChapterTopUpListener implements ChargeDialog.OnCloseListener {
    final ReadBookActivity activity;

    CurrentChapterTopUpListener(ReadBookActivity activity) {
        this.activity = activity;
    }

    public void onClick(Dialog dialog, boolean closed) {
        if (!closed) {
            Log.e("chargeDialog", "chargeDialog4");
            // The temp fields hold the chapter as it stood before the top-up screen opens;
            // tempBookItemTable references the same object, not a copy.
            this.activity.tempCurrentChapter = this.activity.bookItemTable.chapter;
            this.activity.tempMaxChapter = this.activity.bookItemTable.max_chapter;
            this.activity.tempBookItemTable = this.activity.bookItemTable;
            Intent intent = new Intent(this.activity, TestChargeActivity.class);
            intent.putExtra("mParam2", "1");
            // Code 6 is what the activity's result handling must match to recognise this return.
            this.activity.startActivityForResult(intent, 6);
        }
    }
}
