/*
 * Hosts the app's main screen and decides at startup which of three states it shows: a
 * service-stopped notice, a forced-update panel, or the normal fragment content. onCreate binds
 * the views and builds the ApiClient with a language parameter taken from stored preferences. It
 * then runs a one-time preference wipe and an optional update dialog driven by launch extras, and
 * asks the server for public settings. That callback either shows the stopped notice or reveals
 * the content, runs first-run language handling and fills the update panel. Every language change,
 * whether from the first-run dialog or a LanguageEvent, ends by finishing the activity and
 * starting a new instance so the new locale is used. Back presses follow a press-twice-to-exit
 * rule that ends the whole process.
 */
package com.lanlevel.app.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.PublicSettingsRequest;
import com.quanenor.api.request.UserUpdateRequest;
import com.quanenor.api.response.PublicSettingsResponse;
import com.quanenor.api.table.UserTable;
import com.qddnovel.app.R;
import com.lanlevel.app.event.LanguageEvent;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.fragment.dialog.LanguageDialog;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.protocol.SESSION;
import com.lanlevel.tframework.tinterface.BackHandledInterface;
import com.lanlevel.tframework.utils.NotificationsUtils;
import com.lanlevel.tframework.utils.SharedPreferencesUtil;
import com.lanlevel.tframework.utils.PropertiesUtil;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.lanlevel.tframework.utils.Utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import me.drakeet.support.toast.ToastCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BTCMainActivity extends FragmentActivity implements BackHandledInterface, View.OnClickListener {

    private static final int GET_MSG_NOTIFY = 0x01;
    /**
     * Holds either an http(s) URL or a bare package name, taken from up_download_url. jumpToMarket
     * treats the empty default as nothing to open.
     */
    private String _updatePageName = "";
    /**
     * Values the update panel's copy buttons put on the clipboard. _updatePassword stays empty
     * unless the settings data contains up_password.
     */
    private String _updateUser = "";
    private String _updatePassword = "";

    /**
     * Update dialog built in UpdateDialog, kept in a field so its button listeners can dismiss it.
     */
    Dialog dialog;
    // Views are bound by BTCMainActivity$$ViewInjector
    TextView llEmptyText;
    LinearLayout llEmpty;
    LinearLayout llhandleupdate;
    RelativeLayout rlContentMain;
    FrameLayout fragmentContainer;
    TextView topMenuTextTitle;
    ImageView ivBack;
    LinearLayout llContentNo;
    LinearLayout ll_content_no2;
    /**
     * Created in initApiClient before any request in onCreate. The listener passed there toasts
     * failures for every request made through this client.
     */
    ApiClient apiClient;
    /**
     * Fragment that registered through setSelectedFragment to see back presses first. It is null
     * when none has registered.
     */
    private BackHandledFragment mBackHandedFragment;
    LanguageDialog languageDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.inject, because the injector looks up the
        // bound ids in this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tf_main);
        ButterKnife.inject(this);
        // The client has to exist before doPublicSettings is called below.
        initApiClient();

        // One-time wipe guarded by its own stored flag, so later launches skip it.
        clearSpData();

        showUpdateDialog();

        // Registered so onEvent receives LanguageEvent. onDestroy unregisters.
        EventBus.getDefault().register(this);

        PublicSettingsRequest publicSettingsRequest = new PublicSettingsRequest();

        apiClient.doPublicSettings(publicSettingsRequest, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject jsonObject) {
                PublicSettingsResponse response =new PublicSettingsResponse(jsonObject);
                // Both flags must equal the string "1" to block the app. In that case the content
                // and the fragment container stay hidden and only the empty-state message appears.
                // No first-run, language or update handling runs on that path.
                if(response.data.app_outer_website_on.equals("1") && response.data.is_china.equals("1"))
                {
                    topMenuTextTitle.setText("App已停止服务");
                    ivBack.setVisibility(View.GONE);
                    llContentNo.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.VISIBLE);
                    rlContentMain.setVisibility(View.GONE);
                    fragmentContainer.setVisibility(View.GONE);
                    llEmptyText.setText("App已停止服务");
                }
                else
                {
                    llContentNo.setVisibility(View.GONE);

                    fragmentContainer.setVisibility(View.VISIBLE);
                    rlContentMain.setVisibility(View.VISIBLE);

                    // Runs only when the app is not blocked. It handles the first-run language
                    // prompt or applies the stored locale, starts the network service and handles
                    // launch push content.
                    isAllowChina();

                    handleUpdate(jsonObject.optJSONObject("data"));
                }
            }
        });

    }

    /**
     * Turns the settings data into the forced-update panel when update equals 1. optInt returns 0
     * for a missing or non-numeric update, so the normal content stays visible. The panel replaces
     * the main content and hides the back button. Each text view is filled from its key, or hidden
     * when the key is absent.
     */
    private void handleUpdate(JSONObject data) {
        if (data.optInt("update") == 1) {
            ivBack.setVisibility(View.GONE);
            rlContentMain.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.GONE);
            ll_content_no2.setVisibility(View.VISIBLE);
            llhandleupdate.setVisibility(View.VISIBLE);

            //up_download_url
            _updatePageName = data.optString("up_download_url");
            // up_user is stored even when absent, in which case optString gives an empty string.
            _updateUser = data.optString("up_user");



            setViewText(data, "up_txt", R.id.ll_handle_update_text);
            setViewText(data, "up_user", R.id.ll_handle_update_user);
            setViewText(data, "up_password", R.id.ll_handle_update_password);
            setViewText(data, "up_download", R.id.update_download);
            setViewText(data, "up_close", R.id.update_close);

            // Without up_password, the user copy button and the row holding the password view are
            // hidden, and the facebookaccount view is shown instead.
            if (!data.has("up_password")) {
                setViewVisibility(R.id.ll_handle_update_user_copy, View.GONE);
                setViewParentVisibility(R.id.ll_handle_update_password, View.GONE);
                setViewVisibility(R.id.ll_handle_update_facebookaccount, View.VISIBLE);

            } else
            {
                _updatePassword = data.optString("up_password");
            }


            if (data.has("up_subtxt")) {
                String subTxt = data.optString("up_subtxt");
                // Pieces split on a literal pipe fill the description rows in order; for example
                // "A|B|C" fills rows 0 to 2. Pieces past the fifth are ignored by setSubTxt.
                // String.split drops trailing empty pieces, so "A|B||" gives only two.
                String[] subTxtArr = subTxt.split("\\|");
                for (int i = 0; i < subTxtArr.length; i++) {
                    setSubTxt(i, subTxtArr[i]);
                }

            }


        }
    }

    /**
     * Maps a piece's index to one of five fixed description rows, 0 through 4. Any other index
     * does nothing.
     */
    private void setSubTxt(int position, String txt) {
        switch (position) {
            case 0:
                setTxtToChild(R.id.ll_handle_update_desc1_0, 1, txt);
                break;
            case 1:
                setTxtToChild(R.id.ll_handle_update_desc1_1, 1, txt);
                break;
            case 2:
                setTxtToChild(R.id.ll_handle_update_desc1_2, 1, txt);
                break;
            case 3:
                setTxtToChild(R.id.ll_handle_update_desc1_3, 1, txt);
                break;
            case 4:
                setTxtToChild(R.id.ll_handle_update_desc1_4, 1, txt);
                break;
        }
    }

    /**
     * Makes the row visible and writes the text into its child at the given index, which setSubTxt
     * always passes as 1. An empty piece still shows the row but keeps the text the layout already
     * has. The casts assume the row is a LinearLayout and the child a TextView.
     */
    private void setTxtToChild(int id, int position, String txt) {
        LinearLayout myView = (LinearLayout) ll_content_no2.findViewById(id);
        if (myView != null) {
            myView.setVisibility(View.VISIBLE);
            TextView child = (TextView) myView.getChildAt(position);
            if (child != null && txt.length() > 0) child.setText(txt);
        }
    }

    /**
     * Searches only inside ll_content_no2, so an id outside the update panel is not found and the
     * call does nothing.
     */
    private void setViewVisibility(int id, int visibility) {
        View myView = ll_content_no2.findViewById(id);
        if (myView != null) myView.setVisibility(visibility);

    }

    /**
     * Changes the visibility of the layout containing the ll_handle_update_password view, so
     * everything in that row is shown or hidden together.
     */
    private void setViewParentVisibility(int id, int visibility) {
        LinearLayout passwordRow = (LinearLayout) ll_content_no2.findViewById(R.id.ll_handle_update_password).getParent();
        if (passwordRow != null) passwordRow.setVisibility(visibility);

    }

    /**
     * A key present in data sets the text, even when its value is empty. A missing key hides the
     * view instead of leaving the layout's default text.
     */
    private void setViewText(JSONObject data, String name, int id) {
        TextView myView = (TextView) ll_content_no2.findViewById(id);
        if (data.has(name)) {
            myView.setText(data.optString(name));
        } else {
            myView.setVisibility(View.GONE);
        }
    }


    /**
     * Bound to the user copy button by the injector. It copies the stored up_user value as an
     * unlabelled plain-text clip and confirms with a toast.
     */
    public void updateUserCopy() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, _updateUser);
        clipboard.setPrimaryClip(clip);
        toast("復製成功");
    }

    /**
     * Same as updateUserCopy but copies _updatePassword, which is empty when the data had no
     * up_password.
     */
    public void updatePasswordCopy() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, _updatePassword);
        clipboard.setPrimaryClip(clip);
        toast("復製成功");
    }

    public void updateDownLoad() {
        jumpToMarket();
    }

    /**
     * Hides the update panel and restores the main content. The back button hidden in handleUpdate
     * is not shown again here.
     */
    public void updateClose() {
        ll_content_no2.setVisibility(View.GONE);
        fragmentContainer.setVisibility(View.VISIBLE);
        rlContentMain.setVisibility(View.VISIBLE);

    }

    private void jumpToMarket() {

        //空白返回
        if (_updatePageName.isEmpty()) return;


        // indexOf(...) == 0 is a prefix test. A value with the scheme anywhere else is treated as
        // a package name.
        Boolean isHttp = _updatePageName.indexOf("http://") == 0 || _updatePageName.indexOf("https://") == 0;

        Intent browseIntent = new Intent(Intent.ACTION_VIEW);
        browseIntent.setData(Uri.parse("market://details?id=" + _updatePageName));

        //先跳google play
        if (isHttp || browseIntent.resolveActivity(getPackageManager()) == null) {

            //再跳網頁
            if (isHttp) browseIntent.setData(Uri.parse(_updatePageName));
            else browseIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + _updatePageName));

            if (browseIntent.resolveActivity(getPackageManager()) != null) startActivity(browseIntent);

        } else {

            startActivity(browseIntent);
        }

    }

    /**
     * Runs only after the server lets the app run. An empty first-run value marks the first
     * launch: it warns if notifications are off, then shows the language dialog. On later launches
     * a stored language type is applied to the resources' configuration. In both cases it then
     * starts the network-state service and passes any CustomContent launch extra to pushIntent.
     */
    private void isAllowChina() {
        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(BTCMainActivity.this).getFirstRun())) {
            //第一次进入
            if (!NotificationsUtils.isNotificationEnabled(BTCMainActivity.this)) {
                ToastCompat.makeText(BTCMainActivity.this, "请在手机设置中对" + getResources().getString(R.string.app_name) + "允许打开通知栏权限", Toast.LENGTH_SHORT).show();
            }
            // Both dialog outcomes mark the first run as done before anything else, so the dialog
            // is not offered again. Both end by restarting the activity so the views reload.
            languageDialog = new LanguageDialog(BTCMainActivity.this, R.style.dialog, new LanguageDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm, String data) {
                    // Cancel restarts at once without sending anything to the server.
                    if (!confirm) {
                        dialog.dismiss();
                        SharedPrefsUtil.getInstance(BTCMainActivity.this).setFirstRun("1");
                        finish();
                        Intent intent = new Intent(BTCMainActivity.this, BTCMainActivity.class);
                        startActivity(intent);
                    } else {
                        dialog.dismiss();
                        SharedPrefsUtil.getInstance(BTCMainActivity.this).setFirstRun("1");
                        //修改用户语言
                        UserUpdateRequest userUpdateRequest = new UserUpdateRequest();
                        userUpdateRequest.user = new UserTable();
                        // Type "0" maps to zh-cn and "1" to zh-tw. Any other stored type leaves
                        // lang unset on the request.
                        if (SharedPrefsUtil.getInstance(BTCMainActivity.this).getLanuageType().equals("0")) {
                            userUpdateRequest.user.lang = "zh-cn";
                        } else if (SharedPrefsUtil.getInstance(BTCMainActivity.this).getLanuageType().equals("1")) {
                            userUpdateRequest.user.lang = "zh-tw";
                        }
                        // The restart happens inside the success callback, after the language
                        // update has been sent.
                        apiClient.doUserUpdate(userUpdateRequest, new ApiClient.OnSuccessListener() {
                            @Override
                            public void callback(JSONObject jsonObject) {
                                finish();
                                Intent intent = new Intent(BTCMainActivity.this, BTCMainActivity.class);
                                startActivity(intent);
                            }
                        });

                    }
                }
            });
            languageDialog.show();
        } else {
            // "0" selects simplified Chinese, "1" traditional Chinese and any other non-empty type
            // English. An empty type leaves the current locale untouched.
            if(!TextUtils.isEmpty(SharedPrefsUtil.getInstance(BTCMainActivity.this).getLanuageType())) {
                Resources resources = getResources();//获得res资源对象
                Configuration config = resources.getConfiguration();//获得设置对象
                DisplayMetrics dm = resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
                if (SharedPrefsUtil.getInstance(BTCMainActivity.this).getLanuageType().equals("0")) {
                    config.locale = Locale.SIMPLIFIED_CHINESE; //简体中文
                } else if (SharedPrefsUtil.getInstance(BTCMainActivity.this).getLanuageType().equals("1")) {
                    config.locale = Locale.TRADITIONAL_CHINESE; //繁体中文
                } else {
                    config.locale = Locale.ENGLISH; //英文
                }
                resources.updateConfiguration(config, dm);
            }

        }
        // The service is addressed by action and limited to this app's package with setPackage.
        // onBackPressed stops it with an identical intent.
        Intent network = new Intent();
        network.setAction("com.Framework.NetworkStateService");
        network.setPackage(this.getPackageName());
        this.startService(network);

        // Handles push content delivered with the launch intent. Pushes arriving while the
        // activity runs come through onNewIntent instead.
        Intent launchIntent = this.getIntent();
        String customContent = launchIntent.getStringExtra("CustomContent");
        if (customContent != null){
            pushIntent(launchIntent.getStringExtra("CustomContent"));
        }

    }

    /**
     * Builds the shared client. Its listener supplies the base URL from the api.url property and
     * the session token. After each post it toasts a network error for a null response, or the
     * response's result text when status is 0. It then sets a default lang parameter from the
     * stored language type; for example "1" gives lang=zh-tw, while an empty or other type adds
     * none.
     */
    private void initApiClient() {
        apiClient = new ApiClient(this, new ApiClient.OnApiClientListener() {
            @Override public String getApiUrl() {
                return PropertiesUtil.getInstance().getProperty("api.url");
            }

            @Override public String getToken() {
                return SESSION.getInstance().token;
            }

            @Override public void beforeAjaxPost(JSONObject jsonData, String url, boolean isShowToast) {

            }

            @Override public void afterAjaxPost(JSONObject jsonData, String url, boolean isShowToast) {
                try {

                    if (jsonData==null)
                    {
                        toast("网络错误，请检查网络设置");
                        return;
                    }

                    // A missing status or result key throws JSONException, which is only logged.
                    if(jsonData.getInt("status") == 0                    ) {
                        toast(jsonData.getString("result"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(SharedPrefsUtil.getInstance(BTCMainActivity.this).getLanuageType())){
            if (SharedPrefsUtil.getInstance(BTCMainActivity.this).getLanuageType().equals("0")) {
                params.put("lang", "zh-cn");
            } else if (SharedPrefsUtil.getInstance(BTCMainActivity.this).getLanuageType().equals("1")) {
                params.put("lang", "zh-tw");
            }
        }

        apiClient.updateRequestParams(params);
    }

    /**
     * Any exception while building or showing the toast is swallowed, so a failed toast never
     * interrupts the caller.
     */
    protected void toast(String text) {
        try {
            ToastView toast = new ToastView(BTCMainActivity.this, text);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {

        }
    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent so later getIntent calls see this one.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        String action = intent.getAction();
        // RESPONSE intents take no action. Only PUSHCLICK passes its CustomContent extra on.
        if ("bccsclient.action.RESPONSE".equals(action)) {

        } else if ("bccsclient.action.PUSHCLICK".equals(action)) {
            //点击推送过来的，处理推送消息、跳转
            pushIntent(intent.getStringExtra("CustomContent"));
        }
    }

    @Override protected void onStart() {
        super.onStart();
    }



    @Override protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the back key to onBackPressed and returns true so the system does not also handle
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // 捕捉返回键
            onBackPressed();
            return  true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onPause() {
        super.onPause();

    }




    @Override public void setSelectedFragment(BackHandledFragment selectedFragment) {
        // Called by a fragment that wants back presses before the activity handles them.
        this.mBackHandedFragment = selectedFragment;
    }

    /**
     * True during the three seconds after a first back press. A second press inside that window
     * exits.
     */
    private boolean isExit = false;



    /**
     * Any message resets isExit. The only one sent is the delayed message from onBackPressed.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    @Override
    public void onBackPressed()
    {

        // The first press shows the again_exit toast and schedules isExit to reset 3000 ms later.
        // A second press within that window first offers the press to the selected fragment, then
        // either pops a back-stack entry or runs the default back action. Whatever that outcome,
        // it then stops the network service, finishes, hides the toast and ends the process with
        // System.exit(0).
        if (isExit==false){
            isExit = true;
            String text=getBaseContext().getResources().getString(R.string.again_exit);
            // Uses the application context, whereas toast() passes the activity.
            ToastView toast = new ToastView(getApplicationContext(),text );
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            handler.sendEmptyMessageDelayed(0,3000);
        }
        else{
            if (mBackHandedFragment == null || !mBackHandedFragment.onBackPressed()) {

                // The default back action runs only when the back stack is empty and the activity
                // is not already finishing. Otherwise one entry is popped.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0 && !isFinishing()){
                    super.onBackPressed();



                }  else {
                    getSupportFragmentManager().popBackStack();
                }
            }
            Intent network = new Intent();
            network.setAction("com.Framework.NetworkStateService");
            network.setPackage(this.getPackageName());
            stopService(network);
            finish();
            ToastView.hide();

            System.exit(0);

        }




    }


    @Override public void onClick(View view) {

    }


    /**
     * Delivered on the main thread because the subscription uses ThreadMode.MAIN. It applies the
     * stored language the same way isAllowChina does, then restarts the activity even when no type
     * is stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LanguageEvent event) {
        if(!TextUtils.isEmpty(SharedPrefsUtil.getInstance(BTCMainActivity.this).getLanuageType())) {
            Resources resources = getResources();//获得res资源对象
            Configuration config = resources.getConfiguration();//获得设置对象
            DisplayMetrics dm = resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
            if (SharedPrefsUtil.getInstance(BTCMainActivity.this).getLanuageType().equals("0")) {
                config.locale = Locale.SIMPLIFIED_CHINESE; //简体中文
            } else if (SharedPrefsUtil.getInstance(BTCMainActivity.this).getLanuageType().equals("1")) {
                config.locale = Locale.TRADITIONAL_CHINESE; //繁体中文
            } else {
                config.locale = Locale.ENGLISH; //英文
            }
            resources.updateConfiguration(config, dm);
        }
        // Finishing and starting a new instance rebuilds the screen with resources in the new
        // locale.
        finish();
        Intent intent = new Intent(BTCMainActivity.this, BTCMainActivity.class);
        startActivity(intent);
    }

    public void pushIntent(String googlePlayPushBody) {

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, pairing with the register call in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Wipes the SharedPreferencesUtil store once. The SharedPrefsUtil flag is checked first and
     * set after the wipe, so later launches skip it. When getAll returns null, removeAll is
     * skipped but the flag is still set.
     */
    public void clearSpData() {
        if(!SharedPrefsUtil.getInstance(BTCMainActivity.this).getIsFirstRunClear()) {
            if (SharedPreferencesUtil.getInstance().getAll() != null) {
                SharedPreferencesUtil.getInstance().removeAll();
            }
            SharedPrefsUtil.getInstance(BTCMainActivity.this).setFirstRunClear();
        }
    }

    private void showUpdateDialog() {
        String version =  Utils.getAppVersionName(BTCMainActivity.this);
        String update_url = getIntent().getStringExtra("update_url");
        String package_name =  getIntent().getStringExtra("package_name");
        String update_msg =  getIntent().getStringExtra("update_msg");
        String version_new =  getIntent().getStringExtra("version");
        // The dialog appears only when showUpdate is true, the four extras are non-empty and
        // version differs from the installed version name. For example, installed 1.2.0 with
        // version 1.3.0 shows it, while 1.2.0 does not. The test is inequality only, so any
        // different version string triggers it.
        if(getIntent().getBooleanExtra("showUpdate",false) && update_url != null && update_url.length() > 0
                && package_name != null && package_name.length() > 0
                && version_new != null && version_new.length() > 0
                && update_msg != null && update_msg.length() > 0
                && !version_new.equals(version)
        )
        {
            UpdateDialog(update_msg,package_name);
        }
    }

    private void UpdateDialog(String update,String PackageName)
    {
        // Shows the dialog, then sets its window to the full screen width and content height,
        // centred. Cancel only dismisses; submit opens the store for PackageName before
        // dismissing.
        dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.dialog_update);
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        TextView tv_tip = dialog.findViewById(R.id.tv_tip);
        TextView cancel = dialog.findViewById(R.id.cancel);
        TextView submit = dialog.findViewById(R.id.submit);

        tv_tip.setText(update);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToStore(PackageName);
                dialog.dismiss();
            }
        });
    }
    private void goToStore(String pkg) {
        try {
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
            startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }
}
