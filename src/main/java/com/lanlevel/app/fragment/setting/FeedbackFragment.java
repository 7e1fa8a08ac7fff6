/*
 * Collects feedback text and submits it as a FeedbackAddRequest, closing the host activity when
 * the server replies with status "1". newInstance writes static navigation and title fields on
 * PopActivity and BackHandledFragment before building the fragment; the submit button's clicks
 * reach onClick, which validates, sends and handles the reply.
 */
package com.lanlevel.app.fragment.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.FeedbackAddRequest;
import com.quanenor.api.response.FeedbackAddResponse;
import com.qddnovel.app.R;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.fragment.BaseFrameFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.view.ToastView;

import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedbackFragment extends BaseFrameFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Set in onCreateView and read in onClick, so submission only works once the view exists.
     */
    EditText etContent;

    /**
     * The title and navigation fields are static, written here at construction time rather than
     * when the view appears.
     */
    public static FeedbackFragment newInstance(String param1, String param2) {
        PopActivity.gShowNavigationBar = true;
        BackHandledFragment.titleResId = 0;
        BackHandledFragment.title = "意见反馈";
        BackHandledFragment.topRightText = "";
        FeedbackFragment fragment = new FeedbackFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public FeedbackFragment() {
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
        View view = inflater.inflate(R.layout.layout_feedback, container, false);
        etContent = (EditText) view.findViewById(R.id.et_content);
        // The fragment itself is the listener, so the submit button runs onClick below.
        view.findViewById(R.id.submit).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Trimmed first, so input of only whitespace is rejected just like empty input.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastView.showMessage(getContext(), "请输入反馈内容");
            return;
        }
        FeedbackAddRequest request = new FeedbackAddRequest();
        request.info = content;
        apiClient.doFeedbackAdd(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject json) {
                // The reply can arrive after the user has left; with no activity, or one already
                // finishing, nothing is shown or closed.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                FeedbackAddResponse response = new FeedbackAddResponse(json);
                // Any other status keeps the screen open with the typed text still in place.
                if (response.status.equals("1")) {
                    ToastView.showMessage(getContext(), "提交成功，感谢您的反馈！");
                    getActivity().finish();
                }
            }
        });
    }
}
