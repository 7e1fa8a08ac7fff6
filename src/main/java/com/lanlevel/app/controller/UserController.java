/*
 * Keeps the signed-in user in one lazily created, process-wide instance, and decides readiness by
 * pairing that in-memory user with the session stored in shared preferences. signout clears both.
 * It also clears the token on SESSION, the stored latest password, the FB-login value and the
 * view-item preferences, then drops the instance so the next getInstance starts with no user.
 */
package com.lanlevel.app.controller;

import android.content.Context;
import android.text.TextUtils;

import com.quanenor.api.table.UserTable;
import com.lanlevel.tframework.TFrameworkApp;
import com.lanlevel.tframework.protocol.SESSION;
import com.lanlevel.tframework.utils.SharedPrefsUtil;
import com.lanlevel.tframework.utils.ViewItemSharedPreferencesUtil;

public class UserController {

    private UserTable userTable;
    private static UserController mInstance;

    public static UserController getInstance() {
        if (mInstance == null) {
            mInstance = new UserController(TFrameworkApp.getInstance());
        }
        return mInstance;
    }

    /**
     * The Context argument is accepted but not stored; getInstance passes the application
     * instance.
     */
    protected UserController(Context c) {

    }

    public UserTable getUser() {
        return userTable;
    }

    public void setUserTable(UserTable userTable) {
        this.userTable = userTable;
    }

    public boolean isUserReady() {
        // True only when both hold: a user has been set through setUserTable and the stored
        // session string is non-empty. A user with a null or empty session, or a session with no
        // user, gives false.
        return (userTable != null && !TextUtils.isEmpty(SharedPrefsUtil.getInstance(TFrameworkApp.getInstance()).getSession()));
    }


    public void signout() {
        userTable = null;
        // Later getInstance calls build a fresh controller with no user; code still holding this
        // instance sees a null user.
        mInstance = null;
        SharedPrefsUtil.getInstance(TFrameworkApp.getInstance()).setSession(null);
        SESSION.getInstance().token = null;
        SharedPrefsUtil.getInstance(TFrameworkApp.getInstance()).setLatestPwd(null);
        SharedPrefsUtil.getInstance(TFrameworkApp.getInstance()).setFBLogin(null);
        ViewItemSharedPreferencesUtil.getInstance().removeAll();
    }
}
