package com.lanlevel.app.fragment.core;

import android.view.View;

import com.quanenor.api.ApiClient;
import com.quanenor.api.response.BookPay_itemResponse;
import com.lanlevel.app.fragment.core.manager.SettingManager;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import org.json.JSONObject;

class ReadBookActivityClosure2x2x1x1 implements ApiClient.OnSuccessListener {
    final ReadBookActivity$2$2$1 parent;

    ReadBookActivityClosure2x2x1x1(ReadBookActivity$2$2$1 parent) {
        this.parent = parent;
    }

    public void callback(JSONObject response) {
        if (this.parent.this$2.this$1.this$0 == null) {
            if (this.parent.this$2.this$1.this$0.apiClient != null) {
                this.parent.this$2.this$1.this$0.apiClient.cancelRequests();
            }
        } else if (this.parent.this$2.this$1.this$0.isFinishing()) {
            if (this.parent.this$2.this$1.this$0.apiClient != null) {
                this.parent.this$2.this$1.this$0.apiClient.cancelRequests();
            }
        } else {
            this.parent.val$dialog.dismiss();
            this.parent.this$2.this$1.this$0.ivSwitchOpen.setVisibility(View.VISIBLE);
            this.parent.this$2.this$1.this$0.ivSwitchClose.setVisibility(View.GONE);
            new BookPay_itemResponse(response);
            this.parent.this$2.this$1.this$0.recommendBooks.view_book_item_id = this.parent.val$bookItemTableInternet.id;
            this.parent.this$2.this$1.this$0.currentChapter = Integer.parseInt(this.parent.val$bookItemTableInternet.chapter);
            this.parent.this$2.this$1.this$0.maxChapter = Integer.parseInt(this.parent.val$bookItemTableInternet.max_chapter);
            this.parent.this$2.this$1.this$0.isJumpChapter = "1";
            this.parent.this$2.this$1.this$0.bookMarkStartPosition = -1;
            this.parent.this$2.this$1.this$0.bookMarkEndPosition = -1;
            this.parent.this$2.this$1.this$0.bookItemTable = this.parent.val$bookItemTableInternet;
            this.parent.this$2.this$1.this$0.bookItemTable.is_auto_pay = "1";
            this.parent.this$2.this$1.this$0.bookItemTable.is_free = "0";
            this.parent.this$2.this$1.this$0.bookItemTable.commentNums = this.parent.val$bookItemTableInternet.commentNums;
            SettingManager.getInstance().saveLatestBookItem(this.parent.this$2.this$1.this$0.bookId, this.parent.this$2.this$1.this$0.bookItemTable);
            SettingManager.getInstance().saveBookItem(this.parent.this$2.this$1.this$0.bookId, this.parent.this$2.this$1.this$0.bookItemTable.id, this.parent.this$2.this$1.this$0.bookItemTable);
            SettingManager.getInstance().saveReadBookItem(this.parent.this$2.this$1.this$0.bookId, this.parent.this$2.this$1.this$0.bookItemTable);
            SettingManager.getInstance().saveLatestReadBookItem(this.parent.this$2.this$1.this$0.bookId, this.parent.this$2.this$1.this$0.bookItemTable);
            SharedPrefsUtil.getInstance(this.parent.this$2.this$1.this$0.getApplicationContext()).setIsAutoPay(this.parent.this$2.this$1.this$0.userId, this.parent.this$2.this$1.this$0.bookId, 1);
            this.parent.this$2.this$1.this$0.showChapterRead(this.parent.this$2.this$1.this$0.bookItemTable, this.parent.this$2.this$1.this$0.currentChapter, this.parent.this$2.this$1.this$0.maxChapter, null, null);
        }
    }
}
