/*
 * Login screen that checks the account and password fields, sends a login request, and on success
 * saves the session and tells the rest of the app. newInstance stores a type string in the
 * arguments, and onCreate reads it back; type later decides which FinishLoginEvent is posted.
 * onClick(View) checks the input and calls initLogin, which shows a progress dialog and passes
 * this fragment as the listener, so the reply arrives in callback. callback dismisses that dialog,
 * then either shows the server's message or saves the user, token and account, posts refresh
 * events and finishes the activity. myProgressDialog and apiClient are not declared here and come
 * from BaseFrameFragment.
 */
package com.lanlevel.app.fragment.userinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.UserLoginRequest;
import com.quanenor.api.response.UserLoginResponse;
import com.qddnovel.app.R;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.event.FinishLoginEvent;
import com.lanlevel.app.event.ReFreshMyEvent;
import com.lanlevel.app.event.ReFreshShelfEvent;
import com.lanlevel.app.event.SignEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.protocol.SESSION;
import com.lanlevel.tframework.utils.MD5;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.lanlevel.tframework.utils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener {
    /**
     * Only type is kept, under ARG_PARAM1, so it survives fragment recreation.
     */
    public static UserLoginFragment newInstance(UserLoginFragment.UserLoginListener userLoginListener, String type) {
        PopActivity.gShowNavigationBar = false;
        UserLoginFragment userLoginFragment = new UserLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PARAM1, type);
        userLoginFragment.setArguments(bundle);
        return userLoginFragment;
    }

    /**
     * type stays null when the fragment was created without arguments.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM1);
        }
    }

    /**
     * Clearing the flag here too covers instances the framework recreates through this constructor
     * rather than newInstance.
     */
    public UserLoginFragment() {
        PopActivity.gShowNavigationBar = false;
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.layout_aihome_user_login, viewGroup, false);
        // Injection must happen before the lines below, which use the bound fields.
        ButterKnife.inject(this, view);
        toprightbtn.setText("");
        username.requestFocus();
        top_menu_text_title.setText(getContext().getResources().getString(R.string.aihome_login));
        // When an account was saved by an earlier successful login, it is prefilled and focus
        // moves on to the password field.
        if (!TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getLatestAccount())) {
            username.setText(SharedPrefsUtil.getInstance(getContext()).getLatestAccount());
            password.requestFocus();
        }
        return view;
    }

    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        System.gc();
    }

    /**
     * Checks stop at the first empty field: account before password, each with its own toast.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login:
                if (Utils.isEmpty(username.getText().toString())) {
                    ToastView.showMessage(getContext(), "请输入登录账号！");
                    return;
                } else if (Utils.isEmpty(password.getText().toString())) {
                    ToastView.showMessage(getContext(), "请输入登录密码！");
                    return;
                } else {
                    initLogin();
                    return;
                }
            case R.id.register:
                // Register and forgot-password both open another fragment and finish this
                // activity; forgot-password passes "reset_password" to step one of registration.
                startActivityWithFragment(UserRegisterFragment.newInstance(""));
                getActivity().finish();
                return;
            case R.id.forget_pwd:
                startActivityWithFragment(UserRegisterStep1Fragment.newInstance("reset_password"));
                getActivity().finish();
                return;
        }
    }

    /**
     * The password is sent as its MD5 hash, never as typed; the dialog shown here is dismissed in
     * callback.
     */
    private void initLogin() {
        UserLoginRequest userLoginRequest = new UserLoginRequest();
        userLoginRequest.tele = username.getText().toString();
        userLoginRequest.password = MD5.getMD5(password.getText().toString());
        myProgressDialog = new MyProgressDialog2(getContext(), getContext().getResources().getString(R.string.text_load));
        myProgressDialog.show();
        apiClient.doUserLogin(userLoginRequest, this);
    }

    public void onClick() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * The reply is handled only while the activity is present and not finishing, so a reply after
     * the user left changes nothing.
     */
    public void callback(JSONObject jsonObject) {
        if (getActivity() != null) {
            if (!getActivity().isFinishing()) {
                if (myProgressDialog.isShowing()) {
                    myProgressDialog.dismiss();
                }
                UserLoginResponse userLoginResponse = new UserLoginResponse(jsonObject);
                // Status "0" is treated as failure: the server's result text is shown and the user
                // stays on the screen.
                if ("0".equals(userLoginResponse.status)) {
                    ToastView.showMessage(getContext(), userLoginResponse.result);
                    return;
                }
                // Any status other than "0" counts as success.
                UserController.getInstance().setUserTable(userLoginResponse.data);
                // A JSONException skips the rest of the saves in this block, but the success flow
                // below still runs.
                try {
                    // The token is read from the raw data object and stored both in preferences
                    // and in the in-memory SESSION.
                    SharedPrefsUtil.getInstance(getContext()).setSession(jsonObject.getJSONObject("data").getString("token"));
                    SharedPrefsUtil.getInstance(getContext()).setLatestAccount(username.getText().toString().trim());
                    SESSION.getInstance().token = jsonObject.getJSONObject("data").getString("token");
                    SharedPrefsUtil.getInstance(getContext()).setuId(userLoginResponse.data.id);
                } catch (JSONException e) {
                }
                SharedPrefsUtil.getInstance(getContext()).setFBLogin(null);
                // Shelf, sign and "my" screens are told to refresh before the login-finished event
                // goes out.
                EventBus.getDefault().post(new ReFreshShelfEvent("OK"));
                EventBus.getDefault().post(new SignEvent("yes"));
                EventBus.getDefault().post(new ReFreshMyEvent("OK"));

                // type "1" posts FinishLoginEvent("OK", "1"); any other value, such as "0" or "",
                // posts "0".
                if (type.equals("1")) {
                    EventBus.getDefault().post(new FinishLoginEvent("OK", "1"));
                } else {
                    EventBus.getDefault().post(new FinishLoginEvent("OK", "0"));
                }


                getActivity().finish();
                return;
            }
        }
    }

    /**
     * Filled by the view injector and set to null again between onDestroyView and the next
     * onCreateView.
     */
    TextView forgetPwd;
    ImageView ivBack;
    TextView login;
    EditText password;
    TextView register;
    TextView top_menu_text_title;
    TextView toprightbtn;
    EditText username;

    public interface UserLoginListener {
    }

    /**
     * Arguments key under which newInstance stores type.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM3 = "param3";
    private String type;
}
