/*
 * Runs a password change screen. newInstance writes static navigation and title values read by
 * PopActivity and BackHandledFragment, and packs two string arguments that onCreate reads back.
 * onCreateView inflates the layout and binds the three inputs through the injector, so they are
 * null until then. sureClick is triggered by the confirm button. It checks length and match,
 * hashes both passwords with MD5, and sends them with the current user's tele value through the
 * inherited apiClient. The callback closes the activity on status "1" or shows the server's
 * message.
 */
package com.lanlevel.app.fragment.userinfo;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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

public class PwdUpdateFragment extends BaseFrameFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    EditText old_pwd;
    EditText new_pwd;
    EditText again;
    private String mParam1;
    private String mParam2;
    private String mShowIn;
    private boolean hadIntercept;


    /**
     * The statics are shared by every screen, so they are set just before this fragment is built;
     * a later newInstance of another screen overwrites them.
     */
    public static PwdUpdateFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = true;
        BackHandledFragment.titleResId = 0;
        BackHandledFragment.title = "修改密码";
        BackHandledFragment.topRightText = "";
        PwdUpdateFragment fragment = new PwdUpdateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public PwdUpdateFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Overwritten on every sureClick with the latest text from the new-password field.
     */
    String newPassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_password_update, container, false);
        ButterKnife.inject(this, view);
        // Puts the cursor in the old-password field so entry starts there.
        old_pwd.requestFocus();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    public boolean onBackPressed() {
        // Returns false for every back press, so this fragment never claims it.
        return false;
    }

    public void sureClick() {
        String oldPwd = old_pwd.getText().toString();
        newPassword = new_pwd.getText().toString();
        String again = this.again.getText().toString();
        // Lengths are counted in chars and must lie in 6..20 inclusive for both passwords. A
        // 5-char old password or a 21-char new one shows the length toast and sends nothing. The
        // repeat field is not length-checked; the equality test below covers it.
        if (oldPwd.length() < 6 || oldPwd.length() > 20 ||
                newPassword.length() < 6 || newPassword.length() > 20) {
            ToastView.showMessage(getContext(), "请输入6-20位有效密码！");
            return;
        }
        // Exact, case-sensitive comparison with no trimming, so "abc123" and "abc123 " count as
        // different.
        if (!newPassword.equals(again)) {
            ToastView.showMessage(getContext(), "两次密码不一致！");
            return;
        }
        UserResetPasswordRequest request = new UserResetPasswordRequest();
        // Needs a logged-in user; a null from getUser() would throw here before any request is
        // sent.
        request.tele = UserController.getInstance().getUser().tele;
        // Both passwords go out as MD5.getMD5 results, never as typed.
        request.oldpassword = MD5.getMD5(oldPwd);
        request.newpassword = MD5.getMD5(newPassword);
        request.type = "2";
        apiClient.doUserResetPassword(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject json) {
                // The response can arrive after the fragment is detached or while the activity is
                // finishing. Both checks drop it then, so getContext and finish are never called
                // on a gone host.
                if (getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing()) {
                    return;
                }
                UserResetPasswordResponse response = new UserResetPasswordResponse(json);
                // Only status "1" counts as success. Any other value shows the server's result
                // text and keeps the screen open for another try.
                if (response.status.equals("1")) {
                    ToastView.showMessage(getContext(), "操作成功！");
                    getActivity().finish();
                } else {
                    ToastView.showMessage(getContext(), response.result);
                }
            }
        });
    }
}
