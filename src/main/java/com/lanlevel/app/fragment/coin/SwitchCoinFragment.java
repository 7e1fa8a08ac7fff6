/*
 * Lets the user type or paste a redemption code and submit it. Taps arrive through the view
 * injector: ll_right copies the clipboard text into the input, and tv_switch checks the input and
 * sends the code to the server. A successful response closes the screen. The request client and
 * progress dialog are inherited fields shared with the success callback. onDestroy cancels any
 * pending requests.
 */
package com.lanlevel.app.fragment.coin;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.BookBook_code_convertRequest;
import com.qddnovel.app.R;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.utils.SystemUtil;

import me.drakeet.support.toast.ToastCompat;

import org.json.JSONObject;

public class SwitchCoinFragment extends BaseFrameFragment {


    /**
     * These fields are assigned by the injector in onCreateView and cleared in onDestroyView.
     * Outside that span they are null.
     */
    EditText etSwitchCode;
    LinearLayout llContent;
    LinearLayout llRight;
    TextView tvSwitch;
    TextView topMenuTextTitle;
    ImageView ivBack;


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private static final int READ_PHONE_STATE = 1;

    public SwitchCoinFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SwitchCoinFragment.
     */
    public static SwitchCoinFragment newInstance(String param1, String param2) {
        // Creating the fragment clears a static flag on PopActivity. That shared state changes
        // even if this fragment is never shown.
        PopActivity.gShowNavigationBar = false;
        SwitchCoinFragment fragment = new SwitchCoinFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the empty constructor is used directly. In that case both
        // params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_novel_switch_coin_fragment, container, false);
        // Injection has to come before the next line, because topMenuTextTitle is null until it
        // runs.
        ButterKnife.inject(this, view);


        topMenuTextTitle.setText(getActivity().getString(R.string.text_switch_coin));

        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A request still pending could otherwise call back into a destroyed fragment.
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
        mParam1 = null;
        mParam2 = null;
        System.gc();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_right:
                pasteToResult();
                break;
            case R.id.tv_switch:
                // The check uses the trimmed text, so input of "  " counts as empty and only shows
                // the prompt.
                if (TextUtils.isEmpty(etSwitchCode.getText().toString().trim())) {
                    toast("请输入兑换码");
                    return;
                }
                initSwitch();
                break;
        }
    }

    /**
     * The manager is fetched lazily on the first paste and reused after that.
     */
    private ClipboardManager mClipboard = null;

    private void pasteToResult() {
        if (mClipboard == null) {
            mClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        }

        // With no clip present, the input keeps its current text.
        if (!mClipboard.hasPrimaryClip()) {
            ToastCompat.makeText(getActivity(), "粘贴板暂无内容", Toast.LENGTH_SHORT).show();

            return;
        }
        ClipData clipData = mClipboard.getPrimaryClip();
        String paste_string = "";
        int count = clipData.getItemCount();
        // The text of all clip items is joined with no separator. For example, items "AB" and "12"
        // give "AB12", which replaces the input.
        for (int i = 0; i < count; i++) {
            ClipData.Item item = clipData.getItemAt(i);
            CharSequence str = item.coerceToText(getActivity());
            Log.i("cliptag", "item : " + i + ": " + str);
            paste_string += str;
        }
        etSwitchCode.setText(paste_string + "");
    }

    private void initSwitch() {
        // The dialog goes into the inherited field so that the success callback can dismiss it.
        myProgressDialog = new MyProgressDialog2(getActivity(), getActivity().getString(R.string.text_load));
        myProgressDialog.show();
        BookBook_code_convertRequest request = new BookBook_code_convertRequest();
        // The code is sent trimmed, the same way it was validated.
        request.code = etSwitchCode.getText().toString().trim();
        request.imei = SystemUtil.getIMEI(getActivity());
        apiClient.doBookBook_code_convert(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject response) {
                // The response may arrive after the fragment has detached or its activity has
                // started finishing. In those cases it cancels the remaining requests and returns
                // without touching the dialog.
                if (getActivity() == null) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                }
                if (getActivity().isFinishing()) {
                    if (apiClient != null) {
                        apiClient.cancelRequests();
                    }
                    return;
                }
                if (myProgressDialog != null && myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                ToastView.showMessage(getContext(),"兑换成功");
                // On success the screen closes, rather than clearing the input for another code.
                getActivity().finish();
            }
        });
    }

    /**
     * This overload is the back icon's handler.
     */
    public void onViewClicked() {
        getActivity().finish();
    }
}
