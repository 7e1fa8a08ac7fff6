/*
 * Base Activity for the reader screens that fixes the setup order in onCreate and offers helpers
 * for view visibility, the full-screen flag and one lazily created loading dialog.
 */
package com.lanlevel.app.fragment.core.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qddnovel.app.R;
import com.lanlevel.app.view.MyProgressDialog2;

/**
 * 阅读界面的基类：getLayoutId -> 注入控件 -> initToolBar -> initDatas -> configViews
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    // 状态栏颜色，在 getLayoutId() 中设置
    protected int statusBarColor = 0;
    private MyProgressDialog2 dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // getLayoutId has already run at this point, which is why subclasses set statusBarColor
        // there; 0 means keep the theme's color, so a fully transparent black cannot be chosen.
        if (statusBarColor != 0) {
            getWindow().setStatusBarColor(statusBarColor);
        }
        mContext = this;
        // Injection must follow setContentView so that the annotated views exist; the three init
        // hooks then run in this order with the views already bound.
        ButterKnife.inject(this);
        initToolBar();
        initDatas();
        configViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the Activity.
        dismissDialog();
    }

    public abstract int getLayoutId();

    public abstract void initToolBar();

    public abstract void initDatas();

    public abstract void configViews();

    protected void gone(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    protected void visible(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    protected boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    protected void showStatusBar() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected void hideStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void showDialog() {
        if (dialog == null) {
            dialog = new MyProgressDialog2(this, getString(R.string.text_load));
        }
        dialog.show();
    }

    public void hideDialog() {
        if (dialog != null) {
            // hide keeps the instance for the next showDialog, while dismissDialog drops it, so a
            // later showDialog builds a new one.
            dialog.hide();
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
