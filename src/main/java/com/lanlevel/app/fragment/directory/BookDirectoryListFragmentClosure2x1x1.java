package com.lanlevel.app.fragment.directory;

import com.quanenor.api.ApiClient;
import com.lanlevel.app.event.DetailFinishEvent;
import com.lanlevel.app.fragment.core.ReadBookActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class BookDirectoryListFragmentClosure2x1x1 implements ApiClient.OnSuccessListener {
    final BookDirectoryListFragmentClosure2x1 outer;

    BookDirectoryListFragmentClosure2x1x1(BookDirectoryListFragmentClosure2x1 outer) {
        this.outer = outer;
    }

    @Override
    public void callback(JSONObject object) {
        if (outer.closeListener.fragment.getActivity().isFinishing()) {
            if (outer.closeListener.fragment.apiClient != null)
                outer.closeListener.fragment.apiClient.cancelRequests();
            return;
        }
        outer.dialog.dismiss();
        outer.closeListener.fragment.bookTable.view_book_item_id = outer.closeListener.bookItemTable.id;
        ReadBookActivity.startActivity(outer.closeListener.fragment.activity, outer.closeListener.fragment.bookTable, outer.closeListener.fragment.bookTable.isFromSD, "1", -1, -1);
        if (outer.closeListener.fragment.isRead.equals("1")) {
            EventBus.getDefault().post(new DetailFinishEvent("OK"));
            outer.closeListener.fragment.getActivity().finish();
        }
    }
}
