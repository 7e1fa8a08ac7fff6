/*
 * Sets up process-wide state when the app starts. After the base class's setup it stores itself as
 * the static instance and initializes the image loader, the Facebook SDK and app-event logging. It
 * then requests a Firebase instance-ID token in the background, initializes app utilities and
 * opens three named preference stores. Last it applies the stored day/night theme, which must come
 * after initPrefs, because CommonSharedPreferencesUtil returns nothing usable until its init has
 * run.
 */
package com.lanlevel.tframework;

import android.app.Activity;
import android.content.Context;
import android.os.StrictMode;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.qddnovel.app.R;
import com.androidquery.util.AQUtility;
import com.lanlevel.tframework.utils.AppUtils;
import com.lanlevel.tframework.utils.CommonSharedPreferencesUtil;
import com.lanlevel.tframework.utils.LogUtils;
import com.lanlevel.tframework.utils.SharedPreferencesUtil;
import com.lanlevel.tframework.utils.UILUtil;
import com.lanlevel.tframework.utils.ViewItemSharedPreferencesUtil;

import java.util.LinkedList;
import java.util.List;

public class BtcApp extends TFrameworkApp {
	/**
	 * This field is separate from the base class's private static instance. Both are assigned this
	 * same object during onCreate.
	 */
	private static BtcApp instance;
	protected List<Activity> activities  = new LinkedList<Activity>();

	public BtcApp() {
	}

	@Override
    public void onCreate() {
	    // The base class runs first, so the crash-log directory and the uncaught-exception handler
	    // exist before any SDK setup here.
	    super.onCreate();

        instance = this;

        //debug=true 在开发测试阶段可以使用，上线之前要改正完全debug=false
        AQUtility.setDebug(false);

        UILUtil.getInstance().init();

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        doFireBase();
        AppUtils.init(this);
        // Must stay before initNightMode, which reads through
        // CommonSharedPreferencesUtil.getInstance().
        initPrefs();
        initNightMode();

        StrictMode.VmPolicy.Builder vmPolicyBuilder = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
            vmPolicyBuilder = new StrictMode.VmPolicy.Builder();
        }
        StrictMode.setVmPolicy(vmPolicyBuilder.build());
        vmPolicyBuilder.detectFileUriExposure();
    }

	protected void initPrefs() {
        // File names are derived from the package name, so a package "a.b" gives "a.b_preference",
        // "a.b_common_preference" and "a.b_viewitem_preference".
        SharedPreferencesUtil.init(getApplicationContext(), getPackageName()+"_preference", Context.MODE_MULTI_PROCESS);
        CommonSharedPreferencesUtil.init(getApplicationContext(), getPackageName()+"_common_preference", Context.MODE_MULTI_PROCESS);
        ViewItemSharedPreferencesUtil.init(getApplicationContext(), getPackageName()+"_viewitem_preference", Context.MODE_MULTI_PROCESS);
    }

    protected void initNightMode() {
	    // With no stored "isNight" value the default is false, so the app starts in day mode.
	    boolean isNightMode = CommonSharedPreferencesUtil.getInstance().getBoolean("isNight", false);
	    LogUtils.d("isNight="+isNightMode);
	    if (isNightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }  else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }
    
    public void doFireBase () {
		 // The listener runs later, when the asynchronous token request completes, not during
		 // onCreate.
		 FirebaseInstanceId.getInstance().getInstanceId()
         .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
			 @Override
			 public void onComplete(@NonNull Task<InstanceIdResult> task) {
				 // A failed request ends silently, with no retry and no logging.
				 if (!task.isSuccessful()) {
					 return;
				 }
				 // Get new Instance ID token
				 String token = task.getResult().getToken();
				 String msg = getString(R.string.msg_token_fmt, token);
			 }
		 });
    }

}
