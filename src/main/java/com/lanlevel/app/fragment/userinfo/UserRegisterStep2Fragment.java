/*
 * Runs the second registration screen: it takes an account name and a password typed twice,
 * validates them locally, and sends a registration request. On a success status it stores the
 * account, session token and user id, then opens step three with the type it was given.
 * newInstance also writes static title state, and the arguments are read in onCreate. The fragment
 * is registered with EventBus in onCreateView and unregistered in onDestroy, and in between a
 * FinishLoginEvent closes its activity.
 */
package com.lanlevel.app.fragment.userinfo;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.UserRegisterRequest;
import com.quanenor.api.response.UserRegisterResponse;
import com.qddnovel.app.R;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.event.FinishLoginEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.protocol.SESSION;
import com.lanlevel.tframework.utils.MD5;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.lanlevel.tframework.utils.Utils;

import me.drakeet.support.toast.ToastCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class UserRegisterStep2Fragment extends BaseFrameFragment {

    private static final String ARG_TYPE = "type";
    private static final String ARG_MOBILE = "mobile";
    private static final String ARG_SEX = "sex";
    private String type;
    private String mMobile;
    private String sex;

    public UserRegisterStep2Fragment() {
    }

    /**
     * @return A new instance of fragment UserRegisterStep2Fragment.
     */

    public static UserRegisterStep2Fragment newInstance(String mobile, String sex, String type) {
        // The static title state is written when the instance is built, not when it is created by
        // the framework.
        BackHandledFragment.titleResId = R.string.title_fragment_user_register_step2;
        BackHandledFragment.topRightText = "";

        UserRegisterStep2Fragment fragment = new UserRegisterStep2Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_MOBILE, mobile);
        args.putString(ARG_SEX, sex);
        args.putString(ARG_TYPE, type);

        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMobile = getArguments().getString(ARG_MOBILE);
            sex = getArguments().getString(ARG_SEX);
            type = getArguments().getString(ARG_TYPE);
        }
        // Set outside the arguments check, so it applies even when the fragment has no arguments.
        PopActivity.gShowNavigationBar = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_user_register2, container, false);
        ButterKnife.inject(this, v);
        // onCreateView can run again for the same instance while the registration lasts until
        // onDestroy, and EventBus throws when one subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        top_menu_text_title.setText(getContext().getResources().getString(R.string.title_fragment_user_register_step1));
        mUserName.requestFocus();
        return v;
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
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Set in onNext and read by initRegister, so initRegister must only run after onNext has
     * stored it.
     */
    String password;
    private boolean hadIntercept;
    @Override
    public boolean onBackPressed() {
        return false;
    }

    public interface OnFragmentInteractionListener {
    }

    public void onNext() {

        // Both entries must be 6 to 20 characters inclusive, so a 5-character password or a
        // 21-character confirmation stops here before the two are compared.
        if (mPassword.length() < 6 ||
                mPassword.length() > 20 ||
                mConfirmedPassword.length() < 6 ||
                mConfirmedPassword.length() > 20 ) {
            ToastView.showMessage(getContext(), "请输入6-20位密码，再进行操作～" );
            return;
        }

        password = mPassword.getText().toString();
        String passwordNext = mConfirmedPassword.getText().toString();
        String email = mUserName.getText().toString();
        // The two passwords are compared as raw strings, so a difference in case or spacing counts
        // as a mismatch.
        if (!(password.equals(passwordNext))) {

            ToastView.showMessage(getContext(), "您前后两次输入的密码不一致，请重新输入"  );
            return;
        }
        // The name is trimmed first, so a name made only of spaces is rejected as empty.
        if (TextUtils.isEmpty(mUserName.getText().toString().trim())) {
            ToastCompat.makeText(getActivity(), "请输入会员昵称！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only names containing "@" are checked as email addresses, and every other non-empty name
        // passes on.
        if (mUserName.getText().toString().trim().contains("@")) {
            if (!TextUtils.isEmpty(mUserName.getText().toString().trim())
                    && !Utils.isEmail(mUserName.getText().toString())) {
                ToastCompat.makeText(getActivity(), "请输入合法的电子邮箱！", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        initRegister();
    }

    private void initRegister() {
        UserRegisterRequest registerRequest = new UserRegisterRequest();
        if (mUserName.getText().toString().trim().contains("@")) {
            registerRequest.email = mUserName.getText().toString().trim();
            registerRequest.username = mUserName.getText().toString().trim();
        } else {
            registerRequest.tele = mUserName.getText().toString().trim();
            registerRequest.username = mUserName.getText().toString().trim();
        }
        // The password is sent as its MD5 digest, not as the plain text.
        registerRequest.password = MD5.getMD5(password);
        registerRequest.sex = sex;

        apiClient.doUserRegister(registerRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject resp) {
                // The reply can arrive after the fragment has left its activity or while the
                // activity is closing, so the handler stops before touching any context.
                if (getActivity() == null) {
                    return;
                } else if (getActivity().isFinishing()) {
                    return;
                }
                UserRegisterResponse registerResponse = new UserRegisterResponse(
                        resp);
                // A status of "1" means success. Any other status shows the server's result text
                // and stays on this screen.
                if (registerResponse.status.equals("1")) {
                    UserController.getInstance().setUserTable(
                            registerResponse.data);
                    // All of these values come from data.token and the parsed data. If reading the
                    // token throws, the rest of this block, including setuId, is skipped, but step
                    // three still opens.
                    try {
                        SharedPrefsUtil.getInstance(getContext())
                                .setLatestAccount(mUserName.getText().toString().trim());
                        SharedPrefsUtil.getInstance(getContext()).setSession(resp.getJSONObject("data").getString("token"));
                        SESSION.getInstance().token = resp.getJSONObject("data").getString("token");
                        SharedPrefsUtil.getInstance(getContext())
                                .setuId(registerResponse.data.id);

                    } catch (JSONException e) {
                    }

                    SharedPrefsUtil.getInstance(getContext()).setFBLogin(null);
                    // The type received in the arguments is passed on unchanged to step three.
                    UserRegisterStep3Fragment step3Fragment = UserRegisterStep3Fragment
                            .newInstance("", type);
                    startActivityWithFragment(step3Fragment);
                } else {
                    ToastView.showMessage(getContext(), registerResponse.result);
                }
            }

        });
    }

    public void backbtnClick() {
        getActivity().finish();

    }

    private OnFragmentInteractionListener mListener;

    /**
     * Runs on the main thread for every FinishLoginEvent posted between register and unregister,
     * and finishes the host activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishCurrent(FinishLoginEvent event) {
        getActivity().finish();

    }

    private  static final String TAG = UserRegisterStep2Fragment.class.getSimpleName();

    /**
     * These fields are filled by the view injector and set back to null in onDestroyView.
     */
    EditText mUserName;
    EditText mPassword;

    EditText mConfirmedPassword;

    TextView top_menu_text_title;

}
