/*
 * Handles a successful book_user_add sent with auto-pay switched on. It closes the purchase
 * dialog, shows the auto-pay switch as open, moves the activity to the purchased chapter, saves
 * that item through SettingManager and the auto-pay flag through SharedPrefsUtil, and then renders
 * the chapter. Unlike handlers keyed by activity.bookId, the book id used for every save comes
 * from the constructor. When the activity is finishing, it only cancels pending API requests.
 */
package com.lanlevel.app.fragment.core;

import android.app.Dialog;
import android.view.View;

import com.quanenor.api.ApiClient;
import com.quanenor.api.response.BookPay_itemResponse;
import com.quanenor.api.table.Book_itemTable;
import com.lanlevel.app.fragment.core.manager.SettingManager;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import org.json.JSONObject;

class NextChapterAutoPayOnCallback implements ApiClient.OnSuccessListener {
    final ReadBookActivity activity;
    final String bookId;
    final Book_itemTable bookItemTable;
    final Dialog dialog;

    NextChapterAutoPayOnCallback(ReadBookActivity activity, String bookId, Book_itemTable bookItemTable, Dialog dialog) {
        super();
        this.activity = activity;
        this.bookId = bookId;
        this.bookItemTable = bookItemTable;
        this.dialog = dialog;
    }

    public void callback(JSONObject response) {
        if(this.activity == null) {
            if(this.activity.apiClient != null) {
                this.activity.apiClient.cancelRequests();
            }

        }
        else if(this.activity.isFinishing()) {
            // A finishing activity gets no view or state changes; its outstanding requests are
            // simply cancelled.
            if(this.activity.apiClient != null) {
                this.activity.apiClient.cancelRequests();
            }

        }
        else {
            this.dialog.dismiss();
            this.activity.ivSwitchOpen.setVisibility(View.VISIBLE);
            this.activity.ivSwitchClose.setVisibility(View.GONE);
            new BookPay_itemResponse(response);
            this.activity.recommendBooks.view_book_item_id = this.bookItemTable.id;
            // Both chapter fields go through Integer.parseInt, so non-numeric strings throw here,
            // before any state is saved.
            this.activity.currentChapter = Integer.parseInt(this.bookItemTable.chapter);
            this.activity.maxChapter = Integer.parseInt(this.bookItemTable.max_chapter);
            this.activity.isJumpChapter = "1";
            this.activity.bookMarkStartPosition = -1;
            this.activity.bookMarkEndPosition = -1;
            // The activity now shares this callback's item object, so setting is_auto_pay "1" and
            // is_free "0" also changes the object passed in.
            this.activity.bookItemTable = this.bookItemTable;
            this.activity.bookItemTable.is_auto_pay = "1";
            this.activity.bookItemTable.is_free = "0";
            this.activity.bookItemTable.commentNums = this.bookItemTable.commentNums;
            // The four saves, all keyed by the constructor's bookId, store the updated item as
            // latest, by item id, as read, and as latest read.
            SettingManager.getInstance().saveLatestBookItem(this.bookId, this.activity.bookItemTable);
            SettingManager.getInstance().saveBookItem(this.bookId, this.activity.bookItemTable.id, this.activity.bookItemTable);
            SettingManager.getInstance().saveReadBookItem(this.bookId, this.activity.bookItemTable);
            SettingManager.getInstance().saveLatestReadBookItem(this.bookId, this.activity.bookItemTable);
            // The stored auto-pay flag is 1 for this user and book, matching the switch icons set
            // above.
            SharedPrefsUtil.getInstance(this.activity.getApplicationContext()).setIsAutoPay(this.activity.userId, this.bookId, 1);
            // Rendering must follow the assignments above because it reads the new current
            // chapter, max chapter and item.
            this.activity.showChapterRead(this.activity.bookItemTable, this.activity.currentChapter, this.activity.maxChapter, null, null);
        }
    }
}
