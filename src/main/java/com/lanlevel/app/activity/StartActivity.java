/*
 * Launch activity that restores a saved session token, sets up an ApiClient with a language
 * parameter, starts downloading a JSON configuration file, and then routes to the next screen.
 * With a showType extra of 1 or 2 it opens a book-detail or web-view fragment in PopActivity.
 * Otherwise it goes to BTCMainActivity: directly when no session is saved, or after a user request
 * succeeds. Update data parsed from the downloaded file reaches BTCMainActivity as extras only if
 * the download callback has filled versionData before the switch. initApiClient must run before
 * initializeApp because initLogin uses apiClient.
 */
package com.lanlevel.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.UserGetRequest;
import com.quanenor.api.response.UserGetResponse;
import com.lanlevel.app.common.CommonUtil;
import com.lanlevel.app.common.ConfigurationUtils;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.fragment.WebViewFragment;
import com.lanlevel.app.fragment.base.BackHandledFragment;
import com.lanlevel.app.fragment.detail.BookDetailTotalFragment;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.protocol.SESSION;
import com.lanlevel.tframework.utils.PropertiesUtil;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartActivity extends Activity{
    private boolean mIsAppReady;
    protected ApiClient apiClient;
    private String title="";
    private String bookId="";
    private String url="";
    /**
     * -1 means no showType extra was given; 1 and 2 select a fragment in initLogin, and any other
     * value opens nothing.
     */
    private int showType=-1;

    /**
     * Holds one entry of the update_version array from the configuration JSON; only the first
     * entry is forwarded to the next screen.
     */
    public class UpdateVersion{
        private   String update_msg="";
        private  String version="";
        private  String package_name="";
        private  String update_url="";
        private  boolean  showUpdate=false;
        public UpdateVersion(String  update_msg,String version,String package_name,String update_url,boolean showUpdate){
            this.update_msg=update_msg;
            this.version=version;
            this.package_name=package_name;
            this.update_url=update_url;
            this.showUpdate=showUpdate;
        }

        public String getUpdate_msg() {
            return update_msg;
        }

        public String getVersion() {
            return version;
        }

        public String getPackage_name() {
            return package_name;
        }

        public String getUpdate_url() {
            return update_url;
        }

        public boolean isShowUpdate() {
            return showUpdate;
        }
    }

    private List<UpdateVersion> versionData=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initApiClient();
        initializeApp();

        mIsAppReady = false;
    }

    private void initializeApp() {
        String token= SharedPrefsUtil.getInstance(getApplicationContext()).getSession();


        // The saved token is copied into the SESSION singleton so that the client's getToken
        // returns it on requests.
        if(token!=null && SESSION.getInstance()!=null)
            SESSION.getInstance().token = token;
        else
            mIsAppReady = true;



        // getStringExtra returns null for a missing extra, which replaces the empty-string
        // defaults of these fields.
        title=getIntent().getStringExtra("title");
        bookId=getIntent().getStringExtra("bookId");
        url=getIntent().getStringExtra("url");
        showType= getIntent().getIntExtra("showType",-1);

        dowloadJsonConfig();

        initLogin();
    }

    private void initLogin(){
        // For showType 1 the fragment gets title and bookId, and for 2 it gets title and url; both
        // pass "-1" as the third argument, and this activity is not finished on this path.
        if(showType!=-1){
            switch (showType){
                case 1:{
                    BookDetailTotalFragment frag= BookDetailTotalFragment.newInstance(title,bookId,"-1");
                    startActivityWithFragment(getApplicationContext(),frag);
                }
                    break;
                case 2:{
                    WebViewFragment frag= WebViewFragment.newInstance(title,url,"-1");
                    startActivityWithFragment(getApplicationContext(),frag);
                }
                    break;
            }

        }else {

            // A null or empty session goes on after a one-second delay; a saved session first
            // fetches the user record and stores it in UserController before moving on.
            if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext()).getSession())) {
                skipActivityLogin(1);
            } else {
                UserGetRequest request = new UserGetRequest();

                apiClient.doUserGet(request, new ApiClient.OnSuccessListener() {

                    @Override
                    public void callback(JSONObject data) {
                        UserGetResponse rsp = new UserGetResponse(data);

                        UserController.getInstance().setUserTable(rsp.data);
                        skipActivity(1);
                    }
                });
            }
        }

    }

    protected void toast(String message)
    {
        ToastView toast = new ToastView(this, message);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    public static void startActivity(Context ctx)
    {
        Intent i = new Intent(ctx, StartActivity.class);

        ctx.startActivity(i);
    }

    private static final int REQUEST_PERMISSION = 0;

    /**
     * Copies the first versionData entry, when present, into the intent so BTCMainActivity
     * receives the update fields, then finishes so that Back does not return here.
     */
    private void skipActivity(int delayMilliSecond) {
        Intent intent = new Intent(this, BTCMainActivity.class);

        if(versionData!=null && versionData.size()>0) {
            intent.putExtra("update_msg", versionData.get(0).getUpdate_msg());
            intent.putExtra("version", versionData.get(0).getVersion());
            intent.putExtra("package_name", versionData.get(0).getPackage_name());
            intent.putExtra("update_url", versionData.get(0).getUpdate_url());
            intent.putExtra("showUpdate", versionData.get(0).isShowUpdate());
        }

        startActivity(intent);
        finish();
    }

    private void skipActivityLogin(int delaySeconds) {
        // The delay is given in seconds and multiplied by 1000 for postDelayed, so the 1 passed
        // from initLogin gives a 1000 ms wait; the Handler posts to the looper of the calling
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(StartActivity.this, BTCMainActivity.class);

                if(versionData!=null && versionData.size()>0) {
                    intent.putExtra("update_msg", versionData.get(0).getUpdate_msg());
                    intent.putExtra("version", versionData.get(0).getVersion());
                    intent.putExtra("package_name", versionData.get(0).getPackage_name());
                    intent.putExtra("update_url", versionData.get(0).getUpdate_url());
                    intent.putExtra("showUpdate", versionData.get(0).isShowUpdate());
                }

                startActivity(intent);
                finish();
            }
        }, delaySeconds * 1000);

    }

    private void initApiClient() {
        apiClient = new ApiClient(this, new ApiClient.OnApiClientListener() {

            public String getApiUrl() {
                // The API base URL is read from the properties on each call rather than cached.
                return PropertiesUtil.getInstance().getProperty("api.url");
            }

            public String getToken() {
                return SESSION.getInstance().token;
            }

            public void beforeAjaxPost(JSONObject data, String errorMsg, boolean hideMessageBox) {

            }

            // A null response shows a fixed network-error toast, and a status of 0 shows the
            // server's result text as a toast; any other status shows nothing. A missing status or
            // result key throws JSONException, which is only printed.
            public void afterAjaxPost(JSONObject data, String errorMsg, boolean hideMessageBox) {

                try {
                    if (data == null) {
                        toast("网络错误，请检查网络设置");
                        return;
                    }
                    int status = data.getInt("status");
                    if (status == 0) {
                        String msg = data.getString("result");
                        toast(msg);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

        Map<String, String> params = new HashMap<>();

        // Maps the stored language type to the lang parameter: unset gives zh-tw, "0" gives zh-cn,
        // "1" gives zh-tw, and any other value adds no lang entry, so the map stays empty.
        if(TextUtils.isEmpty(SharedPrefsUtil.getInstance(getApplicationContext()).getLanuageType()))
            params.put("lang", "zh-tw");
        else if(SharedPrefsUtil.getInstance(getApplicationContext()).getLanuageType().equals("0"))
            params.put("lang", "zh-cn");
        else if(SharedPrefsUtil.getInstance(getApplicationContext()).getLanuageType().equals("1"))
            params.put("lang", "zh-tw");

        this.apiClient.updateRequestParams(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void startActivityWithFragment(Context context, BackHandledFragment fragment) {
        // The fragment is passed through the static field instead of the intent, and PopActivity
        // reads it in onCreate.
        PopActivity.gCurrentFragment = fragment;
        startActivity(new Intent(context.getApplicationContext(), PopActivity.class));
    }



    private void dowloadJsonConfig(){
        // When the download task finishes, the callback reads json.txt through CommonUtil and
        // parses it into versionData.
        new ConfigurationUtils.DownloadFileTask(this, new ConfigurationUtils.CallbackFile() {
            @Override
            public void downloadFileFinish() {
                String sContent=readFile("json.txt");
                setUpdateData(sContent);
            }
        }).execute();
    }

    private void setUpdateData(String jsonStr) {
        try {
            // A missing update_version array or a missing field in any entry throws JSONException,
            // which is only printed; entries parsed before the failing one stay in versionData and
            // the rest are skipped.
            JSONObject jsonObj = new JSONObject(jsonStr);

            JSONArray arr=jsonObj.getJSONArray("update_version");
            int len=arr.length();
            for(int i=0;i< len;i++){
                JSONObject item=arr.getJSONObject(i);
                UpdateVersion update=new UpdateVersion(item.getString("update_msg"),item.getString("version"),
                                                       item.getString("package_name"),item.getString("update_url"),
                                                       item.getBoolean("showUpdate"));
                versionData.add(update);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    public String readFile(String fileName) {
        return CommonUtil.getConfigTxt(getApplicationContext(), fileName);
    }
}
