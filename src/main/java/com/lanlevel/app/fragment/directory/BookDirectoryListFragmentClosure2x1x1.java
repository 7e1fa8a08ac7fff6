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
        if (outer.fragment.getActivity() == null || outer.fragment.getActivity().isFinishing()) {
            if (outer.fragment.apiClient != null)
                outer.fragment.apiClient.cancelRequests();
            return;
        }
        outer.dialog.dismiss();
        outer.fragment.bookTable.view_book_item_id = outer.bookItemTableInternet.id;
        ReadBookActivity.startActivity(outer.fragment.activity, outer.fragment.bookTable, outer.fragment.bookTable.isFromSD, "1", -1, -1);
        if (outer.fragment.isRead.equals("1")) {
            EventBus.getDefault().post(new DetailFinishEvent("OK"));
            outer.fragment.getActivity().finish();
        }
    }
}
