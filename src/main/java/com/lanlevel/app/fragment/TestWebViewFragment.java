/*
 * Shows one web page in a WebView and, whenever a page finishes loading, logs that page's cookies
 * one name and value at a time. The URL comes from the "arg_url" argument when arguments exist,
 * otherwise from the built-in default. ButterKnife injects mWebView in onCreateView and resets it
 * in onDestroyView.
 */
package com.lanlevel.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.qddnovel.app.R;

public class TestWebViewFragment extends BaseFrameFragment {
    private static final String ARG_URL        = "arg_url";
    private String              webUrl         = "http://book.test-host.example/api/test/web";
    private OnFragmentInteractionListener mListener;
    WebView mWebView;

    public TestWebViewFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When arguments exist their URL replaces the default, even if the key is missing and
        // getString yields null.
        if (getArguments() != null) {
            webUrl = getArguments().getString(ARG_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myView = inflater.inflate(R.layout.layout_webview, container, false);
        // Injection must come before initUI, which uses mWebView.
        ButterKnife.inject(this, myView);
        initUI();
        return myView;
    }

    private void initUI() {
        mWebView.loadUrl(webUrl);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new MyWebViewClient());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected mWebView so the fragment keeps no reference to the destroyed view
        // hierarchy.
        ButterKnife.reset(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load each link itself, keeping navigation inside
            // this view.
            return false;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            String CookieStr = CookieManager.getInstance().getCookie(url);
            Log.e("devtag", "Cookies = " + CookieStr);
            // Flushes the cookie store to persistent storage before the cookies are logged.
            CookieSyncManager.getInstance().sync();
            if (!TextUtils.isEmpty(CookieStr)) {
                // For a cookie string "a=1; b=x=y" the split gives "a=1" and " b=x=y". indexOf
                // finds the first '=', so the names are "a" and " b" (leading space kept) and the
                // values are "1" and "x=y".
                String[] cookies = CookieStr.split(";");
                for (int i = 0; i < cookies.length; i++) {
                    String cookie = cookies[i];
                    int pos = cookie.indexOf("=");
                    String name = cookie.substring(0, pos);
                    String value = cookie.substring(pos + 1);
                    Log.e("devtag", "cookieName = " + name);
                    Log.e("devtag", "cookieValue = " + value);
                }
            }
            super.onPageFinished(view, url);
        }
    }
}
