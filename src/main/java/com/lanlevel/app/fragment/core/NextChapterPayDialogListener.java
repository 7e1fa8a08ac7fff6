/*
 * Handles the choices made in the reader's chapter pay dialog. For action "1" it checks for a
 * stored session, then calls the pay-item API. On success it records the chapter on the user's
 * book with an is_pay value taken from the dialog checkbox. The last callback switches the reading
 * activity to that chapter, saves it through SettingManager and stores the auto-pay choice. Other
 * actions open the login screen, open the charge screen, or reload the table of contents once. All
 * shared state lives on the ReadBookActivity obtained from readListener, and the nested callbacks
 * capture that activity.
 */
package com.lanlevel.app.fragment.core;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.BookBook_user_addRequest;
import com.quanenor.api.request.BookPay_itemRequest;
import com.quanenor.api.response.BookPay_itemResponse;
import com.quanenor.api.table.Book_itemTable;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.fragment.core.manager.SettingManager;
import com.lanlevel.app.fragment.dialog.ReadPayDialog;
import com.lanlevel.app.fragment.pay.TestChargeActivity;
import com.lanlevel.app.fragment.userinfo.UserPreLoginFragment;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import org.json.JSONObject;

class NextChapterPayDialogListener implements ReadPayDialog.OnCloseListener {
    /**
     * Gives the activity at the start of each onClick; that reference is captured by every nested
     * callback below.
     */
    final ReadBookActivity.ReadListener readListener;
    /**
     * Key for the SettingManager and SharedPrefsUtil writes; the server requests use
     * activity.recommendBooks.id instead of this value.
     */
    final String bookId;

    NextChapterPayDialogListener(ReadBookActivity.ReadListener readListener, String bookId) {
        this.readListener = readListener;
        this.bookId = bookId;
    }

    /**
     * Dispatches on the action string, which must be non-null because equals is called on it.
     * isChecked matters only for action "1", where it picks the is_pay value sent to the server
     * and the auto-pay flag saved locally.
     */
    @Override
    public void onClick(final Dialog dialog, final Book_itemTable book_itemtable, String action, final boolean isChecked) {
        final ReadBookActivity activity = readListener.getActivity();
        if (action.equals("1")) {
            // A null or empty session opens the login fragment in PopActivity with request code
            // 10, and nothing is paid.
            if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(activity.getApplicationContext()).getSession())) {
                PopActivity.gCurrentFragment = UserPreLoginFragment.newInstance("1");
                Intent intent = new Intent(activity, PopActivity.class);
                activity.startActivityForResult(intent, 10);
                return;
            }
            // A null table ends action "1" after the session check without any request.
            if (book_itemtable != null) {
                // Both branches send the same pay-item request. When is_pay is empty and the box
                // is checked, the follow-up reply is handed to NextChapterAutoPayOnCallback
                // together with the dialog; every other case is handled inline.
                if (TextUtils.isEmpty(book_itemtable.is_pay)) {
                    BookPay_itemRequest payRequest = new BookPay_itemRequest();
                    payRequest.id = book_itemtable.id;
                    // The user-add call is made only from this success callback, so the chapter is
                    // recorded after the pay-item request succeeds.
                    activity.apiClient.doBookPay_item(payRequest, new ApiClient.OnSuccessListener() {

                        @Override
                        public void callback(JSONObject jsonobject) {
                            // A reply that arrives once the activity is finishing cancels the
                            // client's outstanding requests and touches no views or saved state.
                            if (activity == null || activity.isFinishing()) {
                                if (activity.apiClient != null) {
                                    activity.apiClient.cancelRequests();
                                }
                                return;
                            }
                            if (isChecked) {
                                BookBook_user_addRequest request = new BookBook_user_addRequest();
                                request.book_id = activity.recommendBooks.id;
                                request.item_id = book_itemtable.id;
                                request.is_pay = "1";
                                activity.apiClient.doBookBook_user_add(request, new NextChapterAutoPayOnCallback(activity, bookId, book_itemtable, dialog));
                            } else {
                                BookBook_user_addRequest request = new BookBook_user_addRequest();
                                request.book_id = activity.recommendBooks.id;
                                request.item_id = book_itemtable.id;
                                request.is_pay = "0";
                                // Unchecked path: is_pay "0" is sent and, on success, the chapter
                                // is opened without auto-pay.
                                activity.apiClient.doBookBook_user_add(request, new ApiClient.OnSuccessListener() {

                                    @Override
                                    public void callback(JSONObject jsonobject) {
                                        if (activity == null || activity.isFinishing()) {
                                            if (activity.apiClient != null) {
                                                activity.apiClient.cancelRequests();
                                            }
                                            return;
                                        }
                                        // Only this callback also flips the auto-pay switch icons
                                        // to the closed state.
                                        dialog.dismiss();
                                        activity.ivSwitchOpen.setVisibility(View.GONE);
                                        activity.ivSwitchClose.setVisibility(View.VISIBLE);
                                        new BookPay_itemResponse(jsonobject);
                                        activity.recommendBooks.view_book_item_id = book_itemtable.id;
                                        // parseInt throws NumberFormatException unless chapter and
                                        // max_chapter are decimal integer strings, such as "12"
                                        // and "340".
                                        activity.currentChapter = Integer.parseInt(book_itemtable.chapter);
                                        activity.maxChapter = Integer.parseInt(book_itemtable.max_chapter);
                                        activity.isJumpChapter = "1";
                                        // Both bookmark positions are reset to -1 together with
                                        // isJumpChapter "1", before showChapterRead is called last
                                        // with these activity fields.
                                        activity.bookMarkStartPosition = -1;
                                        activity.bookMarkEndPosition = -1;
                                        // From here bookItemTable is the same object as
                                        // book_itemtable, so the is_auto_pay and is_free writes
                                        // also change the table the dialog passed in.
                                        activity.bookItemTable = book_itemtable;
                                        activity.bookItemTable.is_auto_pay = "0";
                                        activity.bookItemTable.is_free = "0";
                                        activity.bookItemTable.commentNums = book_itemtable.commentNums;
                                        // The four SettingManager writes store the same table
                                        // under bookId as latest item, as item by its id, as read
                                        // item and as latest read item, all before the chapter is
                                        // shown.
                                        SettingManager.getInstance().saveLatestBookItem(bookId, activity.bookItemTable);
                                        SettingManager.getInstance().saveBookItem(bookId, activity.bookItemTable.id, activity.bookItemTable);
                                        SettingManager.getInstance().saveReadBookItem(bookId, activity.bookItemTable);
                                        SettingManager.getInstance().saveLatestReadBookItem(bookId, activity.bookItemTable);
                                        // Stores auto-pay 0 for this user and book, matching the
                                        // is_auto_pay "0" set above.
                                        SharedPrefsUtil.getInstance(activity.getApplicationContext()).setIsAutoPay(activity.userId, bookId, 0);
                                        activity.showChapterRead(activity.bookItemTable, activity.currentChapter, activity.maxChapter, null, null);
                                    }

                                });
                            }
                        }

                    });
                } else {
                    // Non-empty is_pay: the same pay-item request is sent, but both checkbox
                    // outcomes are handled inline below.
                    BookPay_itemRequest payRequest = new BookPay_itemRequest();
                    payRequest.id = book_itemtable.id;
                    activity.apiClient.doBookPay_item(payRequest, new ApiClient.OnSuccessListener() {

                        @Override
                        public void callback(JSONObject jsonobject) {
                            if (activity == null || activity.isFinishing()) {
                                if (activity.apiClient != null) {
                                    activity.apiClient.cancelRequests();
                                }
                                return;
                            }
                            if (isChecked) {
                                BookBook_user_addRequest request = new BookBook_user_addRequest();
                                request.book_id = activity.recommendBooks.id;
                                request.item_id = book_itemtable.id;
                                // is_pay "1" goes with is_auto_pay "1" and a stored auto-pay value
                                // of 1. Otherwise this callback matches the unchecked one, except
                                // that the switch icons are left unchanged.
                                request.is_pay = "1";
                                activity.apiClient.doBookBook_user_add(request, new ApiClient.OnSuccessListener() {

                                    @Override
                                    public void callback(JSONObject jsonobject) {
                                        if (activity == null || activity.isFinishing()) {
                                            if (activity.apiClient != null) {
                                                activity.apiClient.cancelRequests();
                                            }
                                            return;
                                        }
                                        dialog.dismiss();
                                        new BookPay_itemResponse(jsonobject);
                                        activity.recommendBooks.view_book_item_id = book_itemtable.id;
                                        activity.currentChapter = Integer.parseInt(book_itemtable.chapter);
                                        activity.maxChapter = Integer.parseInt(book_itemtable.max_chapter);
                                        activity.isJumpChapter = "1";
                                        activity.bookMarkStartPosition = -1;
                                        activity.bookMarkEndPosition = -1;
                                        activity.bookItemTable = book_itemtable;
                                        activity.bookItemTable.is_auto_pay = "1";
                                        activity.bookItemTable.is_free = "0";
                                        activity.bookItemTable.commentNums = book_itemtable.commentNums;
                                        SettingManager.getInstance().saveLatestBookItem(bookId, activity.bookItemTable);
                                        SettingManager.getInstance().saveBookItem(bookId, activity.bookItemTable.id, activity.bookItemTable);
                                        SettingManager.getInstance().saveReadBookItem(bookId, activity.bookItemTable);
                                        SettingManager.getInstance().saveLatestReadBookItem(bookId, activity.bookItemTable);
                                        SharedPrefsUtil.getInstance(activity.getApplicationContext()).setIsAutoPay(activity.userId, bookId, 1);
                                        activity.showChapterRead(activity.bookItemTable, activity.currentChapter, activity.maxChapter, null, null);
                                    }

                                });
                            } else {
                                // Unchecked: the same steps as the first unchecked callback, but
                                // without switching the icons.
                                BookBook_user_addRequest request = new BookBook_user_addRequest();
                                request.book_id = activity.recommendBooks.id;
                                request.item_id = book_itemtable.id;
                                request.is_pay = "0";
                                activity.apiClient.doBookBook_user_add(request, new ApiClient.OnSuccessListener() {

                                    @Override
                                    public void callback(JSONObject jsonobject) {
                                        if (activity == null || activity.isFinishing()) {
                                            if (activity.apiClient != null) {
                                                activity.apiClient.cancelRequests();
                                            }
                                            return;
                                        }
                                        dialog.dismiss();
                                        new BookPay_itemResponse(jsonobject);
                                        activity.recommendBooks.view_book_item_id = book_itemtable.id;
                                        activity.currentChapter = Integer.parseInt(book_itemtable.chapter);
                                        activity.maxChapter = Integer.parseInt(book_itemtable.max_chapter);
                                        activity.isJumpChapter = "1";
                                        activity.bookMarkStartPosition = -1;
                                        activity.bookMarkEndPosition = -1;
                                        activity.bookItemTable = book_itemtable;
                                        activity.bookItemTable.is_auto_pay = "0";
                                        activity.bookItemTable.is_free = "0";
                                        activity.bookItemTable.commentNums = book_itemtable.commentNums;
                                        SettingManager.getInstance().saveLatestBookItem(bookId, activity.bookItemTable);
                                        SettingManager.getInstance().saveBookItem(bookId, activity.bookItemTable.id, activity.bookItemTable);
                                        SettingManager.getInstance().saveReadBookItem(bookId, activity.bookItemTable);
                                        SettingManager.getInstance().saveLatestReadBookItem(bookId, activity.bookItemTable);
                                        SharedPrefsUtil.getInstance(activity.getApplicationContext()).setIsAutoPay(activity.userId, bookId, 0);
                                        activity.showChapterRead(activity.bookItemTable, activity.currentChapter, activity.maxChapter, null, null);
                                    }

                                });
                            }
                        }

                    });
                }
            }
        } else if (action.equals("2")) {
            // Action "2" opens the login screen with request code 10 whatever the session state.
            PopActivity.gCurrentFragment = UserPreLoginFragment.newInstance("1");
            Intent intent = new Intent(activity, PopActivity.class);
            activity.startActivityForResult(intent, 10);
        } else if (action.equals("3")) {
            // Action "3" keeps chapter and max chapter as raw strings in the temp fields, then
            // starts TestChargeActivity with mParam2 "1" for request code 6. Unlike action "1",
            // nothing is parsed or saved here.
            activity.tempCurrentChapter = book_itemtable.chapter;
            activity.tempMaxChapter = book_itemtable.max_chapter;
            activity.tempBookItemTable = book_itemtable;
            Intent intent = new Intent(activity, TestChargeActivity.class);
            intent.putExtra("mParam2", "1");
            activity.startActivityForResult(intent, 6);
        } else {
            // Any other action adds to alertCount. The table-of-contents reload with "_up" runs
            // only when the count goes from 0 to 1 and the current table has an id, so a second
            // such call, with the count at 2, reloads nothing.
            activity.alertCount = activity.alertCount + 1;
            if (activity.alertCount == 1 && activity.bookItemTable != null && activity.bookItemTable.id != null) {
                activity.getBookTocInfo(activity.bookItemTable.id, activity.currentChapter, activity.maxChapter, "_up", null);
            }
        }
    }

}
