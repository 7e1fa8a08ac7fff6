package com.lanlevel.app.fragment.bookshelf;

import android.content.Intent;

import com.quanenor.api.ApiClient;
import com.quanenor.api.response.BookItem_infoResponse;
import com.qddnovel.app.R;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.core.ReadBookActivity;
import com.lanlevel.app.view.MyProgressDialog2;

import org.json.JSONObject;

class BookShelfListFragmentClosure3x1 implements ApiClient.OnSuccessListener {
    final BookShelfListFragment fragment;
    final int position;

    BookShelfListFragmentClosure3x1(BookShelfListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    public void callback(JSONObject response) {
        if(this.fragment.getActivity() == null) {
            if(this.fragment.apiClient != null) {
                this.fragment.apiClient.cancelRequests();
            }

        } else if(this.fragment.getActivity().isFinishing()) {
            if(this.fragment.apiClient != null) {
                this.fragment.apiClient.cancelRequests();
            }

        } else {
            MyProgressDialog2 progressDialog = ((BaseFrameFragment) this.fragment).myProgressDialog;
            if(progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            new BookItem_infoResponse(response);
            this.fragment.mBooks.get(this.position).is_favs = "1";
            Intent intent = new Intent(this.fragment.getActivity(), ReadBookActivity.class);
            intent.putExtra("recommendBooksBean", this.fragment.mBooks.get(this.position));
            intent.putExtra("isFromSD", this.fragment.mBooks.get(this.position).isFromSD);
            intent.putExtra("type", "0");
            intent.putExtra("bookStartPosition", -1);
            intent.putExtra("bookEndPosition", -1);
            this.fragment.startActivityForResult(intent, 100);
            this.fragment.activity.overridePendingTransition(0, R.anim.in_from_right);
        }

    }
}
