/*
 * Shows a titled web page with a loading progress bar and a back button. newInstance packs title,
 * URL and an origin value into arguments, and onCreate reads them back. onCreateView injects the
 * views and initUI loads the URL, adding the stored session as a "token" header when one exists.
 * The web client hides the progress bar when loading ends, and the chrome client feeds it
 * progress. The back button closes the host activity, first opening StartActivity when the origin
 * value is "-1".
 */
package com.lanlevel.app.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qddnovel.app.R;
import com.lanlevel.app.activity.PopActivity;
import com.lanlevel.app.activity.StartActivity;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import java.util.HashMap;
import java.util.Map;

public class WebViewFragment extends BaseFrameFragment {
    private static final String ARG_URL = "arg_url";
    private String webUrl = "";
    /**
     * Sent only with the load made in initUI; holds a "token" entry only when a session is stored.
     */
    private Map<String, String> extraHeaders = new HashMap<>();


    private static final String ARG_TITLE = "param2";
    private static final String ARG_FROM = "param3";
    private String mTitle;
    private String mFrom;
    private OnFragmentInteractionListener mListener;
    WebView mWebView;
    TextView tvTitle;
    ImageView ivBack;
    ProgressBar mProgressBar;

    public WebViewFragment() {
    }

    public static WebViewFragment newInstance(String title,String webUrl, String from) {
        // Each call sets the static PopActivity.gShowNavigationBar flag to false, even if the
        // fragment is never shown.
        PopActivity.gShowNavigationBar = false;
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, webUrl);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_FROM, from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments webUrl stays "" and title and origin stay null; a missing key also
        // yields null from getString.
        if (getArguments() != null) {
            webUrl = getArguments().getString(ARG_URL);
            mTitle = getArguments().getString(ARG_TITLE);
            mFrom = getArguments().getString(ARG_FROM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.layout_webview, container, false);
        ButterKnife.inject(this, myView);
        initUI();
        return myView;
    }

    private void initUI() {
        // Depends on injection having run, since every view used here is bound by ButterKnife.
        tvTitle.setText(mTitle);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        // An empty or missing session leaves the header map empty, so the page loads without a
        // token header.
        if (!TextUtils.isEmpty(SharedPrefsUtil.getInstance(getContext()).getSession())) {
            extraHeaders.put("token", SharedPrefsUtil.getInstance(getContext()).getSession());
        }
        mWebView.loadUrl(webUrl, extraHeaders);
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links containing "/item/index?id=" are swallowed: returning true without loading
            // keeps the current page, so ".../item/index?id=42" is not followed.
            if (url != null && url.contains("/item/index?id=")) {
                String orderId = url.split("id=")[1];
                return true;
            }
            // Every other link is loaded into this same view by hand. This load passes no header
            // map, so the token header goes only with the first load.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // mProgressBar is null after ButterKnife.reset, so callbacks that arrive after the
            // view is destroyed skip the bar.
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (mProgressBar != null) {
                // Hides the bar once a page ends; onPageStarted shows it again for the next page.
                mProgressBar.setVisibility(View.GONE);
            }
            super.onPageFinished(view, url);
        }
    }

    /**
     * The JavaScript alert, confirm and prompt overrides defer to the default behaviour; only
     * progress changes are acted on here.
     */
    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mProgressBar != null) {
                // The WebView reports progress from 0 to 100, which is passed straight to the bar.
                mProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views, which the progress null checks above rely on.
        ButterKnife.reset(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
    }

    public void onClick() {
        // The constant-first comparison makes a null origin take the else branch and only close
        // the host activity.
        if("-1".equals(mFrom)){
            StartActivity.startActivity(activity);
            getActivity().finish();
        }else {
            getActivity().finish();
        }
    }
}
