/*
 * Lets the user pick simplified or traditional script and apply it. onCreateView wires both rows
 * and both buttons to this fragment's onClick. It then calls onClick itself with the row matching
 * mParam2, so the highlight starts on the current language. Tapping a row only updates fontType
 * and the colours. Confirm saves fontType to shared prefs, then either posts a LanguageEvent and
 * closes at once (no ready user) or first sends a user update and does so in the request's
 * callback. Cancel closes without saving.
 */
package com.lanlevel.app.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.UserUpdateRequest;
import com.quanenor.api.table.UserTable;
import com.qddnovel.app.R;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.event.LanguageEvent;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 简繁设置，与LanguageDialog相同
 */
public class LaunageSettingFragment extends BaseFrameFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    RelativeLayout rlSimple;
    RelativeLayout rlTrandictonal;
    TextView tvSimpleChinese;
    TextView tvSimpleTrandictonal;
    /**
     * "0" selects the simplified row and "1" the traditional row; onCreateView replaces this
     * default through onClick before any tap.
     */
    private String fontType = "0";

    public static LaunageSettingFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = true;
        BackHandledFragment.titleResId = 0;
        BackHandledFragment.title = "简繁设置";
        BackHandledFragment.topRightText = "";
        LaunageSettingFragment fragment = new LaunageSettingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public LaunageSettingFragment() {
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_diallog_lanuage_setting, container, false);
        rlSimple = (RelativeLayout) view.findViewById(R.id.rl_simple);
        rlTrandictonal = (RelativeLayout) view.findViewById(R.id.rl_trandictonal);
        tvSimpleChinese = (TextView) view.findViewById(R.id.tv_simple_chinese);
        tvSimpleTrandictonal = (TextView) view.findViewById(R.id.tv_simple_trandictonal);
        rlSimple.setOnClickListener(this);
        rlTrandictonal.setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        //当前语言
        onClick("zh-tw".equals(mParam2) ? rlTrandictonal : rlSimple);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Rows, confirm and cancel all share this handler, told apart by view id.
        switch (view.getId()) {
            case R.id.rl_simple:
                fontType = "0";
                // The selected row gets white text on bg_read_now, and the other row gets gray
                // text on bg_add_bookshelf; the traditional branch mirrors this.
                tvSimpleChinese.setTextColor(getResources().getColor(R.color.white));
                rlSimple.setBackgroundResource(R.drawable.bg_read_now);
                tvSimpleTrandictonal.setTextColor(getResources().getColor(R.color.actionsheet_gray));
                rlTrandictonal.setBackgroundResource(R.drawable.bg_add_bookshelf);
                break;
            case R.id.rl_trandictonal:
                fontType = "1";
                tvSimpleChinese.setTextColor(getResources().getColor(R.color.actionsheet_gray));
                rlSimple.setBackgroundResource(R.drawable.bg_add_bookshelf);
                tvSimpleTrandictonal.setTextColor(getResources().getColor(R.color.white));
                rlTrandictonal.setBackgroundResource(R.drawable.bg_read_now);
                break;
            case R.id.tv_confirm:
                // The preference is written before any request, so it is stored whether or not the
                // server update later answers.
                SharedPrefsUtil.getInstance(getContext()).setLanuageType(fontType);
                // Users who are not ready skip the server update entirely.
                if (!UserController.getInstance().isUserReady()) {
                    changeLanguage();
                    return;
                }
                //修改用户语言
                UserUpdateRequest userUpdateRequest = new UserUpdateRequest();
                userUpdateRequest.user = new UserTable();
                // Maps fontType to the language code sent: "0" becomes "zh-cn", any other value
                // becomes "zh-tw".
                userUpdateRequest.user.lang = fontType.equals("0") ? "zh-cn" : "zh-tw";
                apiClient.doUserUpdate(userUpdateRequest, new ApiClient.OnSuccessListener() {
                    @Override
                    public void callback(JSONObject json) {
                        // The event and the finish run from the callback, so they wait for the
                        // request to answer.
                        changeLanguage();
                    }
                });
                break;
            case R.id.tv_cancel:
                // Cancel drops the tapped choice: fontType is not saved and no event is posted.
                getActivity().finish();
                break;
        }
    }

    private void changeLanguage() {
        EventBus.getDefault().post(new LanguageEvent(fontType));
        // The callback can arrive after the fragment is detached, when getActivity() returns null;
        // the event is still posted.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
