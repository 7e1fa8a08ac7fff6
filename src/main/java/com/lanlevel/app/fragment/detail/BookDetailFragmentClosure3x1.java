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
    final BookDetailFragment$3 listener;

    BookDetailFragmentClosure3x1(BookDetailFragment$3 listener, boolean isChecked, Book_itemTable bookItemTableDirectory, Dialog dialog) {
        this.listener = listener;
        this.isChecked = isChecked;
        this.bookItemTableDirectory = bookItemTableDirectory;
        this.dialog = dialog;
    }

    @Override
    public void callback(JSONObject object) {
        if (listener.fragment.getActivity() == null) {
            if (listener.fragment.apiClient != null) {
                listener.fragment.apiClient.cancelRequests();
            }
        } else if (listener.fragment.getActivity().isFinishing()) {
            if (listener.fragment.apiClient != null) {
                listener.fragment.apiClient.cancelRequests();
            }
        } else if (isChecked) {
            BookBook_user_addRequest request = new BookBook_user_addRequest();
            request.book_id = listener.fragment.bookDetailResponse.data.info.id;
            request.item_id = bookItemTableDirectory.id;
            request.is_pay = "1";
            listener.fragment.apiClient.doBookBook_user_add(request, new BookDetailFragmentClosure3x1x1(this));
        } else {
            BookBook_user_addRequest request = new BookBook_user_addRequest();
            request.book_id = listener.fragment.bookDetailResponse.data.info.id;
            request.item_id = bookItemTableDirectory.id;
            request.is_pay = "0";
            listener.fragment.apiClient.doBookBook_user_add(request, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject object) {
                    if (listener.fragment.getActivity().isFinishing()) {
                        if (listener.fragment.apiClient != null) {
                            listener.fragment.apiClient.cancelRequests();
                        }
                    } else {
                        dialog.dismiss();
                        listener.fragment.bookDetailResponse.data.info.view_book_item_id = bookItemTableDirectory.id;
                        ReadBookActivity.startActivity(listener.fragment.activity, listener.fragment.bookDetailResponse.data.info, listener.fragment.bookDetailResponse.data.info.isFromSD, "1", -1, -1);
                        if (listener.fragment.isRead.equals("1")) {
                            EventBus.getDefault().post(new DetailFinishEvent("OK"));
                            listener.fragment.getActivity().finish();
                        }
                    }
                }
            });
        }
    }
}
