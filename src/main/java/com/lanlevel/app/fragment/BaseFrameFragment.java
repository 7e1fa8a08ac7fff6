/*
 * Base fragment that gives each subclass an API client, a centred toast helper and a share-book
 * helper. On every attach it builds a new ApiClient whose listener takes the base URL from the
 * "api.url" property and the token from the stored session. It sets a "lang" request parameter
 * from the saved language type. Replies pass through one shared handler: a null reply shows a
 * network-error toast, and a reply with status 0 shows its "result" text and closes
 * myProgressDialog if it is showing.
 */
package com.lanlevel.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;

import com.quanenor.api.ApiClient;
import com.quanenor.api.table.BookTable;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.utils.PropertiesUtil;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseFrameFragment extends BackHandledFragment {

    /**
     * Replaced with a new client on each attach, so a client taken before a re-attach is not the
     * current one.
     */
    public ApiClient apiClient;
    public Activity activity;
    /**
     * Closed by the shared reply handler when a status-0 reply arrives while it is showing.
     */
    public MyProgressDialog2 myProgressDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        apiClient = new ApiClient(getActivity(), new ApiClient.OnApiClientListener() {
            @Override
            public void beforeAjaxPost(JSONObject ajaxOptions, String url, boolean isLoadingDialog) {

            }

            @Override
            public void afterAjaxPost(JSONObject jsonObject, String url, boolean isHideFailMessage) {
                try {
                    // A null reply shows the network-error toast without checking whether the
                    // activity is still alive.
                    if (jsonObject == null) {
                        toast("网络错误，请检查网络设置");
                        return;
                    }
                    // getInt throws JSONException when "status" is missing or not a number; the
                    // catch below only prints it, so such a reply produces no toast.
                    if (jsonObject.getInt("status") == 0) {
                        // When the fragment has no activity, or its activity is finishing, neither
                        // the toast nor the dialog dismissal happens, so a showing dialog stays
                        // up.
                        if (getActivity() == null) {
                            return;
                        }
                        if (getActivity().isFinishing()) {
                            return;
                        }
                        toast(jsonObject.getString("result"));
                        if (myProgressDialog != null && myProgressDialog.isShowing()) {
                            myProgressDialog.dismiss();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public String getApiUrl() {
                // Read on each call, so the base URL follows the current property value.
                return PropertiesUtil.getInstance().getProperty("api.url");
            }

            @Override
            public String getToken() {
                // Read on each request, so a session saved after attach is still sent.
                return SharedPrefsUtil.getInstance(getContext()).getSession();
            }
        });
        // Language type "0" gives lang=zh-cn and "1" gives lang=zh-tw. Any other value, or an
        // empty one, leaves the map empty and no lang parameter is added.
        Map<String, String> requestParams = new HashMap<String, String>();
        if(!TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getLanuageType())){
            if(SharedPrefsUtil.getInstance(getContext()).getLanuageType().equals("0")){
                requestParams.put("lang", "zh-cn");
            }else if(SharedPrefsUtil.getInstance(getContext()).getLanuageType().equals("1")){
                requestParams.put("lang", "zh-tw");
            }
        }
        apiClient.updateRequestParams(requestParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void toast(String msg) {
        // Any exception from building or showing the toast is discarded, so calling this while
        // detached fails silently.
        try{
            ToastView toast = new ToastView(getActivity(), msg);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }catch (Exception ex){

        }

    }

    /**
     * 分享书籍（书名和作者），由用户选择分享的应用
     */
    public void shareBook(BookTable book) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // For title X and author Y the shared text is "《X》 作者：Y"; the system chooser lets the user
        // pick the receiving app.
        intent.putExtra(Intent.EXTRA_TEXT, "《" + book.title + "》 作者：" + book.author);
        startActivity(Intent.createChooser(intent, "分享"));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onBackPressed() {
        // The base answer is false for every back press; subclasses that need to consume it
        // override this.
        return false;
    }
}
