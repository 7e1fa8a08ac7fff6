/*
 * Lets a signed-in user change their password. The fragment checks the typed old password against
 * the cached user's stored hash. It then requires two matching 8-character new passwords and sends
 * the MD5 of the new one, with the mobile number from the arguments, to the reset API. On success
 * it updates the cached hash and closes the activity. A link instead restarts the flow at register
 * step 1 in reset mode.
 */
package com.lanlevel.app.fragment.userinfo;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.UserResetPasswordRequest;
import com.quanenor.api.response.UserResetPasswordResponse;
import com.qddnovel.app.R;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.utils.MD5;

import org.json.JSONObject;

public class UserRestPswFragment extends BaseFrameFragment {

    EditText mOldPassword;
    EditText mPassword;
    EditText mConfirmedPassword;
    TextView mForgetPassword;

    private OnFragmentInteractionListener mListener;
    private static final String ARG_MOBILE = "mobile";
    private String mMobile;

    TextView mTitle;

    private boolean hadIntercept;

    /**
     * mobile is stored in the arguments and later sent as the request's tele field.
     */
    public static UserRestPswFragment newInstance(String mobile) {
        PopActivity.gShowNavigationBar = false;
        BackHandledFragment.topRightText = "";

        UserRestPswFragment fragment = new UserRestPswFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MOBILE, mobile);
        fragment.setArguments(args);
        return fragment;
    }

    public UserRestPswFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMobile = getArguments().getString(ARG_MOBILE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_user_resetpsw, container, false);
        ButterKnife.inject(this, v);
        mTitle.setText("重设密码");
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        System.gc();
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
     * Checks run in a fixed order: old password first, then length, then equality. A wrong old
     * password is reported even when the new fields are also invalid.
     */
    public void onNext() {
        // The stored password is compared as an MD5 hash, so the typed text is hashed before
        // comparison.
        if (!UserController.getInstance().getUser().password.equals(MD5.getMD5(mOldPassword.getText().toString()))) {
            ToastView.showMessage(getContext(), "旧密码输入错误");
            return;
        }
        // Both fields must be exactly 8 characters; 7 or 9 characters show the 8-digit prompt. Two
        // 8-character entries that differ pass this check and fail the equality check below.
        if (mPassword.length() == 8 && mConfirmedPassword.length() == 8) {
            final String password = mPassword.getText().toString();
            String confirmedPassword = mConfirmedPassword.getText().toString();
            if (!password.equals(confirmedPassword)) {
                ToastView.showMessage(getContext(), "您前后两次输入的密码不一致，请重新输入");
                return;
            }
            UserResetPasswordRequest request = new UserResetPasswordRequest();
            request.tele = mMobile;
            request.newpassword = MD5.getMD5(password);
            apiClient.doUserResetPassword(request, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject jsonObject) {
                    UserResetPasswordResponse response = new UserResetPasswordResponse(jsonObject);
                    if (response.status.equals("1")) {
                        ToastView.showMessage(getContext(), "操作成功！");
                        // The cached hash is replaced with the new one, so a later old-password
                        // check in this session compares against the new password.
                        UserController.getInstance().getUser().password = MD5.getMD5(password);
                        getActivity().finish();
                    } else {
                        // Any status other than "1" shows the server's result text and keeps the
                        // screen open.
                        ToastView.showMessage(getContext(), response.result);
                    }
                }
            });
        } else {
            ToastView.showMessage(getContext(), "请输入8位密码，再进行操作～");
        }
    }

    /**
     * Opens step 1 with "reset_password" in a new activity, then finishes this one, so back does
     * not return here.
     */
    void forgetPwd() {
        startActivityWithFragment(UserRegisterStep1Fragment.newInstance("reset_password"));
        getActivity().finish();
    }

    public void onBack() {
        getActivity().finish();
    }

    public interface OnFragmentInteractionListener {
    }
}
