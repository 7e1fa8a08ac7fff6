/*
 * Reacts to the charge dialog's choice. When closed is false, it copies the given table's chapter
 * data into the reading activity's temp fields and starts TestChargeActivity for request code 6.
 * This is the same hand-off as action "3" of the pay dialog.
 */
package com.lanlevel.app.fragment.core;

import android.app.Dialog;
import android.content.Intent;

import com.quanenor.api.table.Book_itemTable;
import com.lanlevel.app.fragment.dialog.ChargeDialog;
import com.lanlevel.app.fragment.pay.TestChargeActivity;

class NextChapterTopUpListener implements ChargeDialog.OnCloseListener {
    final ReadBookActivity.ReadListener readListener;
    final Book_itemTable bookItemTable;

    NextChapterTopUpListener(ReadBookActivity.ReadListener readListener, Book_itemTable bookItemTable) {
        this.readListener = readListener;
        this.bookItemTable = bookItemTable;
    }

    @Override
    public void onClick(Dialog dialog, boolean closed) {
        // A true closed flag does nothing at all.
        if (!closed) {
            ReadBookActivity activity = readListener.getActivity();
            activity.tempCurrentChapter = bookItemTable.chapter;
            activity.tempMaxChapter = bookItemTable.max_chapter;
            activity.tempBookItemTable = bookItemTable;
            Intent intent = new Intent(activity, TestChargeActivity.class);
            intent.putExtra("mParam2", "1");
            activity.startActivityForResult(intent, 6);
        }
    }

}
