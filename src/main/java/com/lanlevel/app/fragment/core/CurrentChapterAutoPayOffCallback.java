/*
 * Success handler for the request that turns auto-pay off for a chapter. If the activity is still
 * open, it closes the dialog and shows the switch as off. It then makes item the activity's
 * current chapter, stores that chapter through SettingManager and SharedPrefsUtil with auto-pay
 * cleared, and redraws the chapter.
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

class CurrentChapterAutoPayOffCallback implements ApiClient.OnSuccessListener {
    /**
     * The activity whose reading fields callback overwrites; item is the chapter that becomes
     * current.
     */
    final ReadBookActivity activity;
    final Dialog dialog;
    final Book_itemTable item;

    CurrentChapterAutoPayOffCallback(ReadBookActivity activity, Dialog dialog, Book_itemTable item) {
        this.activity = activity;
        this.dialog = dialog;
        this.item = item;
    }

    /**
     * When the activity is finishing, pending requests on its client are cancelled and no reading
     * state is touched.
     */
    public void callback(JSONObject response) {
        if (this.activity == null) {
            if (this.activity.apiClient != null) {
                this.activity.apiClient.cancelRequests();
            }
        } else if (this.activity.isFinishing()) {
            if (this.activity.apiClient != null) {
                this.activity.apiClient.cancelRequests();
            }
        } else {
            this.dialog.dismiss();
            this.activity.ivSwitchOpen.setVisibility(View.GONE);
            this.activity.ivSwitchClose.setVisibility(View.VISIBLE);
            new BookPay_itemResponse(response);
            this.activity.recommendBooks.view_book_item_id = this.item.id;
            // Chapter numbers arrive as strings, so a value that is not a plain integer makes
            // parseInt throw NumberFormatException after the dialog has already been dismissed.
            this.activity.currentChapter = Integer.parseInt(this.item.chapter);
            this.activity.maxChapter = Integer.parseInt(this.item.max_chapter);
            this.activity.isJumpChapter = "1";
            // Both bookmark positions go back to -1 so that no range from the previous chapter
            // carries over.
            this.activity.bookMarkStartPosition = -1;
            this.activity.bookMarkEndPosition = -1;
            // From here on bookItemTable and item are the same object, so the two flag writes
            // below also change item.
            this.activity.bookItemTable = this.item;
            this.activity.bookItemTable.is_auto_pay = "0";
            this.activity.bookItemTable.is_free = "0";
            this.activity.bookItemTable.commentNums = this.item.commentNums;
            // The same object goes into four SettingManager slots keyed by bookId; saveBookItem
            // also keys it by the chapter's id.
            SettingManager.getInstance().saveLatestBookItem(this.activity.bookId, this.activity.bookItemTable);
            SettingManager.getInstance().saveBookItem(this.activity.bookId, this.activity.bookItemTable.id, this.activity.bookItemTable);
            SettingManager.getInstance().saveReadBookItem(this.activity.bookId, this.activity.bookItemTable);
            SettingManager.getInstance().saveLatestReadBookItem(this.activity.bookId, this.activity.bookItemTable);
            // Auto-pay 0 is stored per user and per book, matching the is_auto_pay "0" written on
            // the item above.
            SharedPrefsUtil.getInstance(this.activity.getApplicationContext()).setIsAutoPay(this.activity.userId, this.activity.bookId, 0);
            // Runs last, after the activity fields and the saved copies reflect the new chapter.
            this.activity.showChapterRead(this.activity.bookItemTable, this.activity.currentChapter, this.activity.maxChapter, null, null);
        }
    }
}
