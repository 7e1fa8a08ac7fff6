package com.lanlevel.app.fragment.detail;

import android.app.Dialog;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.BookBook_user_addRequest;
import com.quanenor.api.table.Book_itemTable;
import com.lanlevel.app.event.DetailFinishEvent;
import com.lanlevel.app.fragment.core.ReadBookActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class BookDetailFragmentClosure3x1 implements ApiClient.OnSuccessListener {
    final boolean isChecked;
    final Book_itemTable bookItemTableDirectory;
    final Dialog dialog;
    final BookDetailFragment fragment;

    BookDetailFragmentClosure3x1(BookDetailFragment fragment, boolean isChecked, Book_itemTable bookItemTableDirectory, Dialog dialog) {
        this.fragment = fragment;
        this.isChecked = isChecked;
        this.bookItemTableDirectory = bookItemTableDirectory;
        this.dialog = dialog;
    }

    @Override
    public void callback(JSONObject object) {
        if (fragment.getActivity() == null) {
            if (fragment.apiClient != null) {
                fragment.apiClient.cancelRequests();
            }
        } else if (fragment.getActivity().isFinishing()) {
            if (fragment.apiClient != null) {
                fragment.apiClient.cancelRequests();
            }
        } else if (isChecked) {
            BookBook_user_addRequest request = new BookBook_user_addRequest();
            request.book_id = fragment.bookDetailResponse.data.info.id;
            request.item_id = bookItemTableDirectory.id;
            request.is_pay = "1";
            fragment.apiClient.doBookBook_user_add(request, new BookDetailFragmentClosure3x1x1(this));
        } else {
            BookBook_user_addRequest request = new BookBook_user_addRequest();
            request.book_id = fragment.bookDetailResponse.data.info.id;
            request.item_id = bookItemTableDirectory.id;
            request.is_pay = "0";
            fragment.apiClient.doBookBook_user_add(request, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject object) {
                    if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                        if (fragment.apiClient != null) {
                            fragment.apiClient.cancelRequests();
                        }
                    } else {
                        dialog.dismiss();
                        fragment.bookDetailResponse.data.info.view_book_item_id = bookItemTableDirectory.id;
                        ReadBookActivity.startActivity(fragment.activity, fragment.bookDetailResponse.data.info, fragment.bookDetailResponse.data.info.isFromSD, "1", -1, -1);
                        if (fragment.isRead.equals("1")) {
                            EventBus.getDefault().post(new DetailFinishEvent("OK"));
                            fragment.getActivity().finish();
                        }
                    }
                }
            });
        }
    }
}
