/*
 * Reacts to the button chosen in the reading activity's chapter-purchase dialog, where the type
 * string picks the branch. Buying a chapter chains two requests: pay for the item, then
 * book_user_add, whose is_pay flag follows the auto-pay checkbox. The success handler for that
 * second request either comes from CurrentChapterAutoPayOnCallback or
 * CurrentChapterAutoPayOffCallback or is written inline. The inline handlers move the activity to
 * the bought chapter, persist it, and redraw the page. All state lives in fields of the shared
 * ReadBookActivity, and the inline callbacks do nothing but cancel requests once that activity is
 * finishing.
 */
package com.lanlevel.app.fragment.core;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.BookBook_user_addRequest;
import com.quanenor.api.request.BookPay_itemRequest;
import com.quanenor.api.response.BookPay_itemResponse;
import com.quanenor.api.table.Book_itemTable;
import com.qddnovel.app.R;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.fragment.core.manager.SettingManager;
import com.lanlevel.app.fragment.dialog.ChargeDialog;
import com.lanlevel.app.fragment.dialog.ReadPayDialog;
import com.lanlevel.app.fragment.pay.TestChargeActivity;
import com.lanlevel.app.fragment.userinfo.UserPreLoginFragment;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import org.json.JSONObject;

class CurrentChapterPayDialogListener implements ReadPayDialog.OnCloseListener {
    final ReadBookActivity activity;

    CurrentChapterPayDialogListener(ReadBookActivity activity) {
        super();
        this.activity = activity;
    }

    // type "1": pay for the chapter, "2": log in, "3": recharge, anything else: dialog closed
    public void onClick(final Dialog dialog, final Book_itemTable bookItemTableInternet, String type, final boolean isChecked) {
        Log.e("右---", "readPayDialog" + 4);
        // type must be non-null, since equals is called on it directly.
        if(type.equals("1")) {
            // Resetting the dismissal counter means the next plain close counts as the first again
            // and can trigger the table-of-contents reload below.
            this.activity.alertCount = 0;
            Log.e("右---", "readPayDialog" + 5);
            // An empty stored session means no logged-in user, so the login screen opens with
            // request code 10 instead of paying, the same as type "2".
            if(TextUtils.isEmpty(SharedPrefsUtil.getInstance(this.activity.getApplicationContext()).getSession())) {
                PopActivity.gCurrentFragment = UserPreLoginFragment.newInstance("1");
                Intent intent = new Intent(this.activity, PopActivity.class);
                this.activity.startActivityForResult(intent, 10);
            }
            else if(bookItemTableInternet != null) {
                // A null item does nothing. For a non-null item, is_pay picks the path: empty or
                // "1" sends a pay request, and any other value opens the recharge prompt.
                if(TextUtils.isEmpty(bookItemTableInternet.is_pay)) {
                    BookPay_itemRequest request = new BookPay_itemRequest();
                    request.id = bookItemTableInternet.id;
                    // On pay success, book_user_add is sent with is_pay "1" when the checkbox was
                    // ticked and "0" otherwise. The follow-up work is delegated to the two named
                    // callback classes.
                    this.activity.apiClient.doBookPay_item(request, new ApiClient.OnSuccessListener() {
                        public void callback(JSONObject response) {
                            if(activity == null) {
                                if(activity.apiClient != null) {
                                    activity.apiClient.cancelRequests();
                                }

                            }
                            else if(activity.isFinishing()) {
                                // Once the activity is finishing, only pending requests are
                                // cancelled and no further request is chained.
                                if(activity.apiClient != null) {
                                    activity.apiClient.cancelRequests();
                                }

                            }
                            else {
                                // isChecked and the other captured parameters are final so the
                                // anonymous listeners can read them after onClick returns.
                                if(isChecked) {
                                    BookBook_user_addRequest addRequest = new BookBook_user_addRequest();
                                    // recommendBooks must already be set on the activity, or
                                    // building the request fails.
                                    addRequest.book_id = activity.recommendBooks.id;
                                    addRequest.item_id = bookItemTableInternet.id;
                                    addRequest.is_pay = "1";
                                    activity.apiClient.doBookBook_user_add(addRequest, new CurrentChapterAutoPayOnCallback(activity, dialog, bookItemTableInternet));
                                }
                                else {
                                    BookBook_user_addRequest addRequest = new BookBook_user_addRequest();
                                    addRequest.book_id = activity.recommendBooks.id;
                                    addRequest.item_id = bookItemTableInternet.id;
                                    addRequest.is_pay = "0";
                                    activity.apiClient.doBookBook_user_add(addRequest, new CurrentChapterAutoPayOffCallback(activity, dialog, bookItemTableInternet));
                                }
                            }
                        }
                    });
                }
                else if(!bookItemTableInternet.is_pay.equals("1")) {
                    // A ChargeDialog that is still showing is dismissed before the field is
                    // overwritten, so two prompts never stack and the old one is not left on
                    // screen unreferenced.
                    if((this.activity.chargeDialog != null) && (this.activity.chargeDialog.isShowing())) {
                        this.activity.chargeDialog.dismiss();
                    }

                    this.activity.chargeDialog = new ChargeDialog(this.activity, R.style.dialog, new ChargeDialog.OnCloseListener() {
                        public void onClick(Dialog chargeDialog, boolean closed) {
                            // closed == false means the user chose to recharge. That opens
                            // TestChargeActivity with mParam2 "1" and request code 6, like type
                            // "3", but without storing the temp chapter fields first.
                            if(!closed) {
                                Log.e("chargeDialog", "chargeDialog" + 3);
                                Intent intent = new Intent(activity, TestChargeActivity.class);
                                intent.putExtra("mParam2", "1");
                                activity.startActivityForResult(intent, 6);
                            }
                        }
                    });
                    this.activity.chargeDialog.show();
                }
                else {
                    BookPay_itemRequest request = new BookPay_itemRequest();
                    request.id = bookItemTableInternet.id;
                    // This is the same pay-then-add chain as above, but both book_user_add success
                    // handlers are written inline here.
                    this.activity.apiClient.doBookPay_item(request, new ApiClient.OnSuccessListener() {
                        public void callback(JSONObject response) {
                            if(activity == null) {
                                if(activity.apiClient != null) {
                                    activity.apiClient.cancelRequests();
                                }

                            }
                            else if(activity.isFinishing()) {
                                if(activity.apiClient != null) {
                                    activity.apiClient.cancelRequests();
                                }

                            }
                            else if(isChecked) {
                                BookBook_user_addRequest addRequest = new BookBook_user_addRequest();
                                addRequest.book_id = activity.recommendBooks.id;
                                addRequest.item_id = bookItemTableInternet.id;
                                addRequest.is_pay = "1";
                                activity.apiClient.doBookBook_user_add(addRequest, new ApiClient.OnSuccessListener() {
                                    public void callback(JSONObject response) {
                                        if(activity == null) {
                                            if(activity.apiClient != null) {
                                                activity.apiClient.cancelRequests();
                                            }

                                        }
                                        else if(activity.isFinishing()) {
                                            if(activity.apiClient != null) {
                                                activity.apiClient.cancelRequests();
                                            }

                                        }
                                        else {
                                            // dialog is the purchase dialog handed to onClick,
                                            // closed only once both requests have succeeded.
                                            dialog.dismiss();
                                            // The visible switch icon is set to match the auto-pay
                                            // choice just sent: open for ticked, closed for
                                            // unticked.
                                            activity.ivSwitchOpen.setVisibility(View.VISIBLE);
                                            activity.ivSwitchClose.setVisibility(View.GONE);
                                            new BookPay_itemResponse(response);
                                            activity.recommendBooks.view_book_item_id = bookItemTableInternet.id;
                                            // Integer.parseInt throws NumberFormatException if
                                            // chapter or max_chapter is not a plain integer; for
                                            // example, "12" becomes 12.
                                            activity.currentChapter = Integer.parseInt(bookItemTableInternet.chapter);
                                            activity.maxChapter = Integer.parseInt(bookItemTableInternet.max_chapter);
                                            activity.isJumpChapter = "1";
                                            // The jump flag and both bookmark positions get the
                                            // same values that NextChapterAutoPayOnCallback sets
                                            // after a purchase.
                                            activity.bookMarkStartPosition = -1;
                                            activity.bookMarkEndPosition = -1;
                                            // The activity field now refers to the same object as
                                            // bookItemTableInternet, so the flag writes below
                                            // change that object too.
                                            activity.bookItemTable = bookItemTableInternet;
                                            activity.bookItemTable.is_auto_pay = "1";
                                            activity.bookItemTable.is_free = "0";
                                            activity.bookItemTable.commentNums = bookItemTableInternet.commentNums;
                                            // The item is saved under bookId four ways: latest, by
                                            // item id, as read, and as latest read. These saves
                                            // must follow the field updates so the stored copy
                                            // carries is_auto_pay and is_free.
                                            SettingManager.getInstance().saveLatestBookItem(activity.bookId, activity.bookItemTable);
                                            SettingManager.getInstance().saveBookItem(activity.bookId, activity.bookItemTable.id, activity.bookItemTable);
                                            SettingManager.getInstance().saveReadBookItem(activity.bookId, activity.bookItemTable);
                                            SettingManager.getInstance().saveLatestReadBookItem(activity.bookId, activity.bookItemTable);
                                            // The auto-pay choice is stored per user and book as 1
                                            // here, and as 0 in the unticked branch.
                                            SharedPrefsUtil.getInstance(activity.getApplicationContext()).setIsAutoPay(activity.userId, activity.bookId, 1);
                                            // Rendering comes last because showChapterRead reads
                                            // the chapter numbers and item just assigned.
                                            activity.showChapterRead(activity.bookItemTable, activity.currentChapter, activity.maxChapter, null, null);
                                        }
                                    }
                                });
                            }
                            else {
                                BookBook_user_addRequest addRequest = new BookBook_user_addRequest();
                                addRequest.book_id = activity.recommendBooks.id;
                                addRequest.item_id = bookItemTableInternet.id;
                                addRequest.is_pay = "0";
                                activity.apiClient.doBookBook_user_add(addRequest, new ApiClient.OnSuccessListener() {
                                    public void callback(JSONObject response) {
                                        if(activity == null) {
                                            if(activity.apiClient != null) {
                                                activity.apiClient.cancelRequests();
                                            }

                                        }
                                        else if(activity.isFinishing()) {
                                            if(activity.apiClient != null) {
                                                activity.apiClient.cancelRequests();
                                            }

                                        }
                                        else {
                                            dialog.dismiss();
                                            // This mirrors the ticked branch except for reversed
                                            // switch icons, is_auto_pay "0" and a stored auto-pay
                                            // flag of 0.
                                            activity.ivSwitchOpen.setVisibility(View.GONE);
                                            activity.ivSwitchClose.setVisibility(View.VISIBLE);
                                            new BookPay_itemResponse(response);
                                            activity.recommendBooks.view_book_item_id = bookItemTableInternet.id;
                                            activity.currentChapter = Integer.parseInt(bookItemTableInternet.chapter);
                                            activity.maxChapter = Integer.parseInt(bookItemTableInternet.max_chapter);
                                            activity.isJumpChapter = "1";
                                            activity.bookMarkStartPosition = -1;
                                            activity.bookMarkEndPosition = -1;
                                            activity.bookItemTable = bookItemTableInternet;
                                            activity.bookItemTable.is_auto_pay = "0";
                                            activity.bookItemTable.is_free = "0";
                                            activity.bookItemTable.commentNums = bookItemTableInternet.commentNums;
                                            SettingManager.getInstance().saveLatestBookItem(activity.bookId, activity.bookItemTable);
                                            SettingManager.getInstance().saveBookItem(activity.bookId, activity.bookItemTable.id, activity.bookItemTable);
                                            SettingManager.getInstance().saveReadBookItem(activity.bookId, activity.bookItemTable);
                                            SettingManager.getInstance().saveLatestReadBookItem(activity.bookId, activity.bookItemTable);
                                            SharedPrefsUtil.getInstance(activity.getApplicationContext()).setIsAutoPay(activity.userId, activity.bookId, 0);
                                            activity.showChapterRead(activity.bookItemTable, activity.currentChapter, activity.maxChapter, null, null);
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }
        }
        else if(type.equals("2")) {
            // Type "2" opens the login screen in PopActivity under request code 10 without
            // touching any chapter state.
            PopActivity.gCurrentFragment = UserPreLoginFragment.newInstance("1");
            Intent intent = new Intent(this.activity, PopActivity.class);
            this.activity.startActivityForResult(intent, 10);
        }
        else if(type.equals("3")) {
            // Type "3" dereferences the item, so it must be non-null here. The chapter, max
            // chapter and item are parked in temp fields on the activity before the recharge
            // screen opens with request code 6.
            this.activity.tempCurrentChapter = bookItemTableInternet.chapter;
            this.activity.tempMaxChapter = bookItemTableInternet.max_chapter;
            this.activity.tempBookItemTable = bookItemTableInternet;
            Intent intent = new Intent(this.activity, TestChargeActivity.class);
            intent.putExtra("mParam2", "1");
            this.activity.startActivityForResult(intent, 6);
        }
        else {
            // Any other type counts as a close. Only the first close since the last type "1" tap
            // reloads the table of contents ("_up"), and only if the current item has an id. For
            // example, three closes give counts 1, 2 and 3, and only the first reloads.
            this.activity.alertCount++;
            if((this.activity.alertCount == 1) && (this.activity.bookItemTable != null) && (this.activity.bookItemTable.id != null)) {
                this.activity.getBookTocInfo(this.activity.bookItemTable.id, this.activity.currentChapter, this.activity.maxChapter, "_up", null);
            }
        }
    }
}
