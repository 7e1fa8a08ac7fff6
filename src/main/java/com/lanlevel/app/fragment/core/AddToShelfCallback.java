/*
 * Handles a successful add-to-shelf reply for the reading screen. It closes the progress and shelf
 * dialogs, shows a confirmation toast, posts a shelf-refresh event and finishes the reading
 * activity with RESULT_OK. If the activity is already finishing, it only cancels the activity's
 * pending API requests and touches no views.
 */
package com.lanlevel.app.fragment.core;

import android.app.Activity;

import com.quanenor.api.ApiClient;
import com.quanenor.api.response.BookFavsResponse;
import com.lanlevel.app.event.ReFreshShelfEvent;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

class AddToShelfCallback implements ApiClient.OnSuccessListener {
    final ReadBookActivity activity;
    final MyProgressDialog2 myProgressDialog;

    AddToShelfCallback(ReadBookActivity activity, MyProgressDialog2 myProgressDialog) {
        super();
        this.activity = activity;
        this.myProgressDialog = myProgressDialog;
    }

    public void callback(JSONObject response) {
        if(this.activity == null) {
            if(this.activity.apiClient != null) {
                this.activity.apiClient.cancelRequests();
            }

        }
        else if(this.activity.isFinishing()) {
            // A finishing activity has no live dialogs to close, so outstanding requests are
            // dropped instead.
            if(this.activity.apiClient != null) {
                this.activity.apiClient.cancelRequests();
            }

        }
        else {
            if(this.myProgressDialog.isShowing()) {
                this.myProgressDialog.dismiss();
            }

            if(this.activity.bookShelfDialog.isShowing()) {
                this.activity.bookShelfDialog.dismiss();
            }

            ToastView.showMessage(this.activity.getApplicationContext(), "加入书架成功");
            // The event goes on the default EventBus before finish(), so subscribers registered
            // there can reload the shelf.
            EventBus.getDefault().post(new ReFreshShelfEvent("OK"));
            new BookFavsResponse(response);
            // The result is set before finish() so a caller that started this activity for a
            // result sees success.
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        }
    }
}
