/*
 * Stores user, session, first-run and search-history values in the private "userInfo" preferences
 * file, through a singleton bound to the Context first passed to getInstance. Every read and write
 * fetches the preferences again from that Context. Every setter builds a fresh Editor and commits
 * it synchronously, so the next read sees the write. Search history is kept as a JSON array
 * string, newest first, capped at twenty entries. The auto-pay flag is reported only while a
 * session token is stored.
 */
package com.lanlevel.tframework.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SharedPrefsUtil {
    /**
     * Name of the private preferences file that holds every key below.
     */
    private static final String PREF_NAME = "userInfo";
    private static final String USER_NAME = "userName";
    private static final String ACCOUNT = "account";
    private static final String USER_ID = "uId";
    private static final String SESSION_TOKEN = "token";
    private static final String IS_FIRST_CHAPTER = "firstChapter";
    private static final String JUMP_TYPE = "jumpType";
    private static final String LANUAGE_TYPE = "lanuageType";
    private static final String LATEST_PWD = "latestPwd";
    private static final String LATEST_PASSWORD = "latestPsw";
    private static final String SHOW_DIALOG = "showDialog";
    private static final String SHOW_CALLED_DIALOG = "showCalledDialog";
    private static final String JSON_DIRECTORY = "directoryJson";
    private static final String READ_TIP_INFO = "readTipInfo";
    private static final String REGISTER_TEL = "registerTel";
    private static final String REGISTER_URL = "registerUrl";
    private static final String CALL_DATE = "callDate";
    private static final String SEARCH_HISTROY = "searchHistory";//搜索页面的历史
    private static final String IS_FIRST_RUN = "isFirstRun";
    private static final String CENTER_CLICK_FIRST = "centerclickfirst";
    private static final String FIRST_RUN = "firstRun";
    private static final String LATEST_ACCOUNT = "latestAccount";
    private static final String FIRST_RUNCLEAR = "firstRunClear";
    private static final String LOGIN_TYPE = "loginType";
    private static final String FIRST_ENTER_BOOK = "firstBook";
    private static final String FROM_ACCOUNT = "fromAccount";
    private static final String LOGIN_FB_ACCOUNT = "fbAccount";
    private static final String LOGIN_FB_AVATAR = "fbAvatar";
    private static final String SHARE_URL = "shareUrl";
    private static final String SHARE_CONTENT = "shareContent";
    private static final String SHARE_TITLE = "shareTitle";
    private static final String SHARE_ICON_URL = "shareIconUrl";
    private static final String BITMAP_JSON = "bitmapJson";
    private static final String CHANNEL_NAME = "channelName";


    private static SharedPrefsUtil instance;
    /**
     * Upper bound on stored search keywords; addSearchHistory drops the oldest entry when the list
     * already has this many.
     */
    private static int MAX_SEARCH_HISTORY_COUNT = 20;
    /**
     * Kept for the singleton's lifetime; later getInstance calls ignore their context argument.
     */
    private Context mContext;

    /**
     * @return instance
     */
    public static synchronized SharedPrefsUtil getInstance(Context context) {
        // Only the first caller's Context is stored. synchronized makes the null check and the
        // creation atomic across threads.
        if (instance == null) {
            instance = new SharedPrefsUtil(context);
        }
        return instance;
    }

    private SharedPrefsUtil(Context context) {
        mContext = context;
    }


    //是否第一次运行App
    public boolean getIsFirstRun() {
        // Defaults to true, so a fresh install reads as a first run until setFirstRunComplete
        // stores false.
        return getSharedPreferences().getBoolean(IS_FIRST_RUN, true);
    }

    //标记第一次运行App完成
    public void setFirstRunComplete() {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        editor.putBoolean(IS_FIRST_RUN, false);
        // commit writes synchronously on the calling thread, and its success result is ignored.
        editor.commit();
    }

    //是否登录
    public void setSession(String session) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        editor.putString(SESSION_TOKEN, session);
        editor.commit();
    }

    public String getSession() {
        // Null means no token is stored; getIsAutoPay relies on this to treat the user as logged
        // out.
        return getSharedPreferences().getString(SESSION_TOKEN, null);
    }

    //FirstRun
    public void setFirstRun(String fRun) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        editor.putString(FIRST_RUN, fRun);
        editor.commit();
    }

    public String getFirstRun() {
        return getSharedPreferences().getString(FIRST_RUN, null);
    }

    //设置最后一次登陆帐号
    public void setLatestAccount(String lAcccount) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        editor.putString(LATEST_ACCOUNT, lAcccount);
        editor.commit();
    }

    public String getLatestAccount() {
        return getSharedPreferences().getString(LATEST_ACCOUNT, null);
    }

    //最后一次的登陆密码
    public void setLatestPwd(String lPassword) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        editor.putString(LATEST_PWD, lPassword);
        editor.commit();
    }

    //设置语言类型
    public void setLanuageType(String lType) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        editor.putString(LANUAGE_TYPE, lType);
        editor.commit();
    }

    //获得语言类型
    public String getLanuageType() {
        return getSharedPreferences().getString(LANUAGE_TYPE, null);
    }

    //目录缓存
    public String getDirectoryCache(String bookId) {
        // The book id itself is the key, with no prefix, so it shares one namespace with the fixed
        // keys of this file.
        return getSharedPreferences().getString(bookId, null);
    }

    //获得注册页面
    public String getRegisterUrl() {
        return getSharedPreferences().getString(REGISTER_URL, null);
    }

    //设置自动购买状态
    public void setIsAutoPay(String bookId, String userId, int isAutoPay) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        // The key is bookId and userId joined by a dash, for example "42-7", so the flag is kept
        // per book per user.
        editor.putInt(bookId + "-" + userId, isAutoPay);
        editor.commit();
    }

    //获得自动购买状态
    public int getIsAutoPay(String bookId, String userId) {
        // TextUtils.isEmpty treats null and "" alike, so without a non-empty token the result is 0
        // whatever was saved. With a token, a missing key also gives 0.
        if (TextUtils.isEmpty(getSession())) {
            return 0;
        } else {
            return getSharedPreferences().getInt(bookId + "-" + userId, 0);
        }
    }

    //设置最后一次登陆的密码
    public void setLatestPassword(String latesPwd) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        editor.putString(LATEST_PASSWORD, latesPwd);
        editor.commit();
    }

    /**
     * 添加搜索记录
     *
     * @param keyword
     */
    public void addSearchHistory(String keyword) {
        // Null or empty keywords are ignored and leave the stored history unchanged.
        if (keyword == null || keyword.length() < 1) {
            return;
        }

        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        // Works on a fresh list parsed from storage; changes reach storage only through the
        // putString below.
        List<String> historyList = getSearchHistory();

        // The keyword is already the newest entry, so nothing is reordered and the write is
        // skipped.
        if (historyList.indexOf(keyword) == 0) {
            return;
        }
        // A keyword found further down moves to the front, so duplicates never build up and the
        // size stays the same.
        if (historyList.indexOf(keyword) > 0) {
            historyList.remove(keyword);
        } else {
            // A new keyword on a full list evicts the oldest entry. With 20 stored, index 19 is
            // removed before the insert, keeping the size at 20.
            if (historyList.size() == MAX_SEARCH_HISTORY_COUNT) {
                historyList.remove(MAX_SEARCH_HISTORY_COUNT - 1);
            }
        }

        // Index 0 is the newest entry; the list is written back as JSON text such as ["b","a"].
        historyList.add(0, keyword);
        editor.putString(SEARCH_HISTROY, new JSONArray(historyList).toString());
        editor.commit();
    }

    /**
     * 获取全部的搜索记录
     *
     * @return
     */
    public List<String> getSearchHistory() {
        // A missing key defaults to the empty array text, so the first call yields an empty list.
        String json = getSharedPreferences().getString(SEARCH_HISTROY, "[]");
        JSONArray jsonArray;
        try {
            // Malformed stored text is logged and treated as an empty history instead of being
            // thrown to the caller.
            jsonArray = new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonArray = new JSONArray();
        }

        List<String> list = new ArrayList<>(jsonArray.length());
        for (int i = 0, count = jsonArray.length(); i < count; i++) {
            // optString yields a String for each index, turning non-string elements into text.
            list.add(jsonArray.optString(i));
        }
        return list;
    }

    /**
     * 清空全部的搜索记录
     */
    public void clearSearchHistory() {
        String json = getSharedPreferences().getString(SEARCH_HISTROY, "[]");
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonArray = new JSONArray();
        }

        List<String> list = new ArrayList<>(jsonArray.length());
        for (int i = 0, count = jsonArray.length(); i < count; i++) {
            list.add(jsonArray.optString(i));
        }
        list.clear();
        // Writes an empty JSON array under the search key, so later reads return an empty list.
        addHistory(list);
    }

    /**
     * Overwrites the whole stored history with the given list in its order, with no dedupe and no
     * twenty-entry cap.
     */
    public void addHistory(List<String> list) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        editor.putString(SEARCH_HISTROY, new JSONArray(list).toString());
        editor.commit();
    }


    //设置跳转类型
    public void setJumpType(String jump) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        editor.putString(JUMP_TYPE, jump);
        editor.commit();
    }

    //获取跳转类型
    public String getJumpType() {
        return getSharedPreferences().getString(JUMP_TYPE, null);
    }

    //access application preferences
    private SharedPreferences getSharedPreferences() {
        // Looked up on each call rather than cached; the platform returns the same
        // SharedPreferences object for a given name within the process.
        return mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    //access shared preferences editor
    private SharedPreferences.Editor getSharedPreferencesEditor() {
        // Each call makes a new Editor, so separate setters never share pending edits.
        return getSharedPreferences().edit();
    }

    //设置uid
    public void setuId(String uUid) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        editor.putString(USER_ID, uUid);
        editor.commit();
    }

    //获取uid
    public String getuId() {
        // Returns "-1" when no user id has been stored.
        return getSharedPreferences().getString(USER_ID, "-1");
    }

    public void setFirstRunClear() {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        editor.putBoolean(FIRST_RUNCLEAR, true);
        editor.commit();
    }

    public boolean getIsFirstRunClear() {
        // Stays false until setFirstRunClear stores true; nothing in this class sets it back.
        return getSharedPreferences().getBoolean(FIRST_RUNCLEAR, false);
    }

    //记录阅读页提示信息
    public void setReadFirst(String readT) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        editor.putString(READ_TIP_INFO, readT);
        editor.commit();
    }

    //获取阅读页提示信息
    public String getReadFirst() {
        return getSharedPreferences().getString(READ_TIP_INFO, null);
    }

    //设置中央栏的首次点击标记
    public void setCenterClickFirst(String centerClickFirst) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        editor.putString(CENTER_CLICK_FIRST, centerClickFirst);
        editor.commit();
    }

    //获取中央栏的首次点击标记
    public String getCenterClickFirst() {
        return getSharedPreferences().getString(CENTER_CLICK_FIRST, null);
    }

    // 登录类型
    public void setFBLogin(String loginType) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        editor.putString(LOGIN_TYPE, loginType);
        editor.commit();
    }

    public void setFirstEnterBook(String value) {
        SharedPreferences.Editor editor = getSharedPreferencesEditor();
        editor.putString(FIRST_ENTER_BOOK, value);
        editor.commit();
    }

    public String getFirstEnterBook(){
        return getSharedPreferences().getString(FIRST_ENTER_BOOK, null);
    }
}
