package com.lanlevel.app.fragment.core;

import android.app.Dialog;
import android.content.Intent;

import com.quanenor.api.table.Book_itemTable;
import com.lanlevel.app.fragment.dialog.ChargeDialog;
import com.lanlevel.app.fragment.pay.TestChargeActivity;

class ReadBookActivityReadListenerClosure2 implements ChargeDialog.OnCloseListener {
    final ReadBookActivity.ReadListener readListener;
    final Book_itemTable bookItemTable;

    ReadBookActivityReadListenerClosure2(ReadBookActivity.ReadListener readListener, Book_itemTable book_itemtable) {
        this.readListener = readListener;
        this.bookItemTable = book_itemtable;
    }

    @Override
    public void onClick(Dialog dialog, boolean flag) {
        if (!flag) {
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
