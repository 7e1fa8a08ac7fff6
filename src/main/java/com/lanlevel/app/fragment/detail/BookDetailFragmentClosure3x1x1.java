package com.lanlevel.app.fragment.detail;

import com.quanenor.api.ApiClient;
import com.lanlevel.app.event.DetailFinishEvent;
import com.lanlevel.app.fragment.core.ReadBookActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class BookDetailFragmentClosure3x1x1 implements ApiClient.OnSuccessListener {
    final BookDetailFragmentClosure3x1 closure;

    BookDetailFragmentClosure3x1x1(BookDetailFragmentClosure3x1 closure) {
        this.closure = closure;
    }

    @Override
    public void callback(JSONObject json) {
        if (closure.fragment.getActivity() == null || closure.fragment.getActivity().isFinishing()) {
            if (closure.fragment.apiClient != null) {
                closure.fragment.apiClient.cancelRequests();
            }
            return;
        }
        closure.dialog.dismiss();
        //解锁成功后打开该章节阅读
        closure.fragment.bookDetailResponse.data.info.view_book_item_id = closure.bookItemTableDirectory.id;
        ReadBookActivity.startActivity(closure.fragment.activity, closure.fragment.bookDetailResponse.data.info, closure.fragment.bookDetailResponse.data.info.isFromSD, "1", -1, -1);
        if (closure.fragment.isRead.equals("1")) {
            EventBus.getDefault().post(new DetailFinishEvent("OK"));
            closure.fragment.getActivity().finish();
        }
    }
}
