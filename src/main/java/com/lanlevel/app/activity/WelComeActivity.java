/*
 * Shows the welcome layout on the first run, or whenever the gallery property is set, and marks
 * the first run as complete. Otherwise it goes straight to BTCMainActivity and finishes.
 */
package com.lanlevel.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.qddnovel.app.R;
import com.lanlevel.tframework.utils.PropertiesUtil;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class WelComeActivity extends Activity {
    private List<View> guides = new ArrayList<View>();
    private ViewPager pager;
    private int curPos = 0;
    private ImageView curDot;
    private int offset;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SharedPrefsUtil.getInstance(getApplicationContext()).getIsFirstRun()||
            PropertiesUtil.getInstance().getShowGallery()) {
            setContentView(R.layout.welcomniwo);
            initView();
            // Recorded as soon as the layout is set, so later launches skip the welcome screen
            // unless the gallery property forces it.
            SharedPrefsUtil.getInstance(getApplicationContext()).setFirstRunComplete();
        } else {
            startActivity(new Intent(this, BTCMainActivity.class));
            finish();
        }
    }

    private void initView() {

    }

}
