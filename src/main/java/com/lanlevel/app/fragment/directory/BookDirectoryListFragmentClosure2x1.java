package com.lanlevel.app.fragment.directory;

import android.app.Dialog;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.BookBook_user_addRequest;
import com.quanenor.api.table.Book_itemTable;

import org.json.JSONObject;

class BookDirectoryListFragmentClosure2x1 implements ApiClient.OnSuccessListener {
    final BookDirectoryListFragment fragment;
    final Dialog dialog;
    final boolean isChecked;
    final Book_itemTable bookItemTableInternet;

    BookDirectoryListFragmentClosure2x1(BookDirectoryListFragment fragment, boolean isChecked, Book_itemTable bookItemTableInternet, Dialog dialog) {
        this.fragment = fragment;
        this.isChecked = isChecked;
        this.bookItemTableInternet = bookItemTableInternet;
        this.dialog = dialog;
    }

    @Override
    public void callback(JSONObject jsonObject) {
        if (this.fragment.getActivity() == null) {
            if (this.fragment.apiClient != null) {
                this.fragment.apiClient.cancelRequests();
            }
            return;
        }
        if (this.fragment.getActivity().isFinishing()) {
            if (this.fragment.apiClient != null) {
                this.fragment.apiClient.cancelRequests();
            }

        } else {
            BookBook_user_addRequest params;
            if (this.isChecked) {
                params = new BookBook_user_addRequest();
                params.book_id = this.fragment.bookTable.id;
                params.item_id = this.bookItemTableInternet.id;
                params.is_pay = "1";
                this.fragment.apiClient.doBookBook_user_add(params, new BookDirectoryListFragmentClosure2x1x1(this));
            } else {
                params = new BookBook_user_addRequest();
                params.book_id = this.fragment.bookTable.id;
                params.item_id = this.bookItemTableInternet.id;
                params.is_pay = "0";
                this.fragment.apiClient.doBookBook_user_add(params, new BookDirectoryListFragmentClosure2x1x2(this));
            }

        }
    }
}
