package com.lanlevel.app.fragment.read;

import com.quanenor.api.ApiClient;
import com.lanlevel.app.fragment.core.ReadBookActivity;

import org.json.JSONObject;

class ReadListFragment$3$2 implements ApiClient.OnSuccessListener {
    final ReadListFragment$3 clickListener;
    final int position;

    ReadListFragment$3$2(ReadListFragment$3 clickListener, int position) {
        this.clickListener = clickListener;
        this.position = position;
    }

    @Override
    public void callback(JSONObject json) {
        if (this.clickListener.this$0.getActivity() == null) {
            if (this.clickListener.this$0.apiClient != null) {
                this.clickListener.this$0.apiClient.cancelRequests();
            }
        } else if (this.clickListener.this$0.getActivity().isFinishing()) {
            if (this.clickListener.this$0.apiClient != null) {
                this.clickListener.this$0.apiClient.cancelRequests();
            }
        } else {
            if (this.clickListener.this$0.myProgressDialog.isShowing()) {
                this.clickListener.this$0.myProgressDialog.dismiss();
            }
            ReadBookActivity.startActivity(this.clickListener.this$0.activity, this.clickListener.this$0.readModelArrayList.get(this.position), this.clickListener.this$0.readModelArrayList.get(this.position).isFromSD, "0", -1, -1);
        }
    }
}
