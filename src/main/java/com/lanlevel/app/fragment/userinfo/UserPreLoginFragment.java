/*
 * Shows the pre-login choice screen and runs the Facebook login path end to end. Taps either
 * finish the screen, open the policy page, open a registration or login screen, or start a
 * Facebook read-permission login. A successful login fires a Graph "me" request, whose callback
 * fills userName, iconUrl and keyId and then calls bindThirdCallBack. That method posts a bind
 * request, then an update request, and stores each reply's user table, token, last account and
 * user id. Only the update reply dismisses the progress dialog and finishes the activity. A
 * FinishLoginEvent on the event bus can also close the screen from elsewhere.
 */
package com.lanlevel.app.fragment.userinfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.UserUpdateRequest;
import com.quanenor.api.request.User_bindCallbackRequest;
import com.quanenor.api.response.User_bindCallbackResponse;
import com.quanenor.api.response.UserUpdateResponse;
import com.quanenor.api.table.UserTable;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.qddnovel.app.R;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.event.FinishLoginEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.protocol.SESSION;
import com.lanlevel.tframework.utils.MD5;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import java.net.URLEncoder;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class UserPreLoginFragment extends BaseFrameFragment implements ApiClient.OnSuccessListener, FacebookCallback<LoginResult> {
    private static final String ARG_PARAM1 = "param1";
    /**
     * Taken from the first argument. Only null versus non-null is checked: it picks login mode "1"
     * or "0" and decides whether result code 10 is set before finishing.
     */
    String type;
    /**
     * Created in onCreateView and fed by onActivityResult, so it must exist before the Facebook
     * login activity returns its result.
     */
    CallbackManager callbackManager;
    /**
     * userName, iconUrl and keyId are written by the Graph callback in onSuccess and read by
     * bindThirdCallBack, which runs right after they are set.
     */
    private String userName;
    private String iconUrl;
    private String keyId;

    ImageView ivBack;
    LinearLayout llFacebook;
    LinearLayout llNewLogin;
    LinearLayout llOldLogin;
    TextView tvPolicy;

    /**
     * Clears PopActivity's navigation-bar flag as a side effect. Only params[0] is kept, and with
     * no params no arguments are set. Example: newInstance("x") gives type "x", while
     * newInstance() leaves type null.
     */
    public static UserPreLoginFragment newInstance(String... params) {
        PopActivity.gShowNavigationBar = false;
        UserPreLoginFragment fragment = new UserPreLoginFragment();
        if (params.length != 0) {
            Bundle bundle = new Bundle();
            bundle.putString(ARG_PARAM1, params[0]);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    public UserPreLoginFragment() {

    }

    /**
     * Required by ApiClient.OnSuccessListener. API replies are handled by the anonymous listeners
     * in bindThirdCallBack instead.
     */
    @Override
    public void callback(JSONObject result) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Retaining the instance keeps type and the Facebook fields across an activity recreate.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM1);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_user_pre_login, container, false);
        ButterKnife.inject(this, view);
        // 注册回传消息
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        callbackManager = CallbackManager.Factory.create();
        // Routes login results to this fragment's onSuccess, onCancel and onError through the
        // CallbackManager just created.
        LoginManager.getInstance().registerCallback(callbackManager, this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        System.gc();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens in onDestroy rather than onDestroyView, so events still reach the
        // fragment between view teardown and destruction.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 重要回传 关闭当前页
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishCurrent(final FinishLoginEvent event) {
        // Status "1" sets result code 10 before finishing, and any other status just finishes.
        // getStatus must not return null.
        if (event.getStatus().equals("1")) {
            getActivity().setResult(10);
        }
        getActivity().finish();
    }


    public void onRuleClicked() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/-site/about"));//指定网页的路径
        startActivity(intent); //执行动作
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.ll_facebook:
                toast("請稍後...");
                // Logging out first drops any cached Facebook session, so the login flow runs
                // again and ends in one of the registered callbacks.
                LoginManager.getInstance().logOut();
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
                break;
            case R.id.ll_new_login:
                // The new-account path passes an empty type and finishes this screen, so going
                // back from registration does not return here.
                startActivityWithFragment(UserRegisterFragment.newInstance(""));
                getActivity().finish();
                break;
            case R.id.ll_old_login:
                // Unlike the back and new-account branches, this branch leaves the pre-login
                // screen open beneath the login screen.
                if (type != null) {
                    startActivityWithFragment(UserLoginFragment.newInstance(null, "1"));
                } else {
                    startActivityWithFragment(UserLoginFragment.newInstance(null, "0"));
                }

                break;
        }
    }

    /**
     * Sends the Facebook profile to the bind endpoint and, once it replies, sends an update
     * request. Both replies are stored the same way: the user table goes to UserController, and
     * the token goes to prefs and SESSION, along with the last account and user id.
     */
    private void bindThirdCallBack() {
        toast("登錄服務器中");
        User_bindCallbackRequest request = new User_bindCallbackRequest();
        request.avatar = iconUrl;
        request.username = userName;
        request.keyid = keyId;
        request.type = "fb";
        apiClient.doUser_bindCallback(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject result) {
                // A reply can arrive after the screen has closed, so all work is skipped then.
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                User_bindCallbackResponse bindCallbackResponse = new User_bindCallbackResponse(result);
                UserController.getInstance().setUserTable(bindCallbackResponse.data);
                // getJSONObject and getString throw if data or token is missing. The catch then
                // skips the rest of this block, including last account and user id, and the flow
                // still goes on to the update request.
                try {
                    SharedPrefsUtil.getInstance(getContext()).setSession(result.getJSONObject("data").getString("token"));
                    SharedPrefsUtil.getInstance(getContext()).setLatestAccount(bindCallbackResponse.data.username);
                    SESSION.getInstance().token = result.getJSONObject("data").getString("token");
                    SharedPrefsUtil.getInstance(getContext()).setuId(bindCallbackResponse.data.id);
                } catch (JSONException e) {
                }
                // With a name, the update sends the username from the bind reply together with the
                // avatar. Otherwise it sends only the avatar.
                if (userName != null) {
                    UserUpdateRequest request = new UserUpdateRequest();
                    UserTable user = new UserTable();
                    request.user = user;
                    user.username = bindCallbackResponse.data.username;
                    user.img = iconUrl;
                    apiClient.doUserUpdate(request, new ApiClient.OnSuccessListener() {
                        @Override
                        public void callback(JSONObject result) {
                            if (getActivity() == null) {
                                return;
                            }
                            if (getActivity().isFinishing()) {
                                return;
                            }
                            // Dismisses the dialog shown in onSuccess only once the update reply
                            // is in, so it stays up across both requests.
                            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                                myProgressDialog.dismiss();
                            }
                            UserUpdateResponse updateResponse = new UserUpdateResponse(result);
                            UserController.getInstance().setUserTable(updateResponse.data);
                            try {
                                SharedPrefsUtil.getInstance(getContext()).setSession(result.getJSONObject("data").getString("token"));
                                SharedPrefsUtil.getInstance(getContext()).setLatestAccount(updateResponse.data.username);
                                SESSION.getInstance().token = result.getJSONObject("data").getString("token");
                                SharedPrefsUtil.getInstance(getContext()).setuId(updateResponse.data.id);
                            } catch (JSONException e) {
                            }
                            ToastView.showMessage(getContext(), "登录成功");
                            // Result code 10 is set only when the screen was opened with an
                            // argument, matching the old-login mode choice.
                            if (type != null) {
                                getActivity().setResult(10);
                            }
                            // Records the Facebook login in prefs just before the activity
                            // finishes.
                            SharedPrefsUtil.getInstance(getContext()).setFBLogin("1");
                            getActivity().finish();
                        }
                    });
                } else {
                    UserUpdateRequest request = new UserUpdateRequest();
                    UserTable user = new UserTable();
                    request.user = user;
                    user.img = iconUrl;
                    apiClient.doUserUpdate(request, new ApiClient.OnSuccessListener() {
                        @Override
                        public void callback(JSONObject result) {
                            if (getActivity() == null) {
                                return;
                            }
                            if (getActivity().isFinishing()) {
                                return;
                            }
                            if (myProgressDialog != null && myProgressDialog.isShowing()) {
                                myProgressDialog.dismiss();
                            }
                            UserUpdateResponse updateResponse = new UserUpdateResponse(result);
                            UserController.getInstance().setUserTable(updateResponse.data);
                            try {
                                SharedPrefsUtil.getInstance(getContext()).setSession(result.getJSONObject("data").getString("token"));
                                SharedPrefsUtil.getInstance(getContext()).setLatestAccount(updateResponse.data.username);
                                SESSION.getInstance().token = result.getJSONObject("data").getString("token");
                                SharedPrefsUtil.getInstance(getContext()).setuId(updateResponse.data.id);
                            } catch (JSONException e) {
                            }
                            ToastView.showMessage(getContext(), "登录成功");
                            if (type != null) {
                                getActivity().setResult(10);
                            }
                            SharedPrefsUtil.getInstance(getContext()).setFBLogin("1");
                            getActivity().finish();
                        }
                    });
                }

            }
        });
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        // The dialog is created lazily and reused on later logins.
        if (myProgressDialog == null) {
            myProgressDialog = new MyProgressDialog2(getActivity(), getActivity().getString(R.string.text_load));
        }
        myProgressDialog.show();
        toast("facebook授權成功");
        // The Facebook user id is later stored in keyId as its MD5 hash, and that hash is sent as
        // the bind key.
        final String openid = loginResult.getAccessToken().getUserId();
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        String name = "";
                        try {
                            // optString returns an empty string rather than null for a missing
                            // key, so name stays "" unless the reply carries a non-empty name.
                            if (object != null && object.optString("name") != null && !"".equals(object.optString("name"))) {
                                name = object.optString("name");
                            }
                            // If object is null, this line throws; the catch below then swallows
                            // it, bindThirdCallBack is never called, and the progress dialog stays
                            // open.
                            JSONObject pic = object.optJSONObject("picture");
                            if (pic != null) {
                                JSONObject data = pic.optJSONObject("data");
                                if (data != null) {
                                    // The picture URL is stored percent-encoded as UTF-8. With no
                                    // picture, iconUrl keeps whatever value it had before.
                                    iconUrl = URLEncoder.encode(data.optString("url"), "utf-8");
                                }
                            }
                            userName = name;
                            keyId = MD5.getMD5(openid);
                            bindThirdCallBack();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
        Bundle parameters = new Bundle();
        // Asks the Graph API for these fields. Only name and picture are read in the callback
        // above.
        parameters.putString("fields", "id,name,email,gender, birthday,picture");
        request.setParameters(parameters);
        request.executeAsync();
        // Clears the Facebook session once the Graph request is queued. The request was given the
        // access token explicitly when it was built.
        LoginManager.getInstance().logOut();
    }

    @Override
    public void onCancel() {
        toast("取消");
    }

    @Override
    public void onError(FacebookException e) {
        Log.e("------------->", e.toString());
        toast("失败->" + e.toString());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the CallbackManager. Without this, the Facebook login reply
        // never reaches onSuccess, onCancel or onError.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
