/*
 * ApiClient turns each typed request object into a JSON POST to a fixed endpoint path on a base
 * URL supplied by the OnApiClientListener. Every doX pair works the same way: the two-argument
 * form passes a null fail listener to the three-argument form. That form serializes the request
 * with toString() and hands it to httpPost. httpPost packs the full URL, token, parsed body,
 * listeners and progress flag into a RequestCallback, records a new RequestTask in requestTasks,
 * attaches the callback and executes it. cancelRequests cancels and forgets every task recorded so
 * far.
 */
package com.quanenor.api;

import android.app.Activity;

import com.quanenor.api.request.BookBatch_delete_favsRequest;
import com.quanenor.api.request.BookBook_code_convertRequest;
import com.quanenor.api.request.BookBook_comment_addRequest;
import com.quanenor.api.request.BookBook_comment_diggRequest;
import com.quanenor.api.request.BookBook_comment_listRequest;
import com.quanenor.api.request.BookBook_user_addRequest;
import com.quanenor.api.request.BookCate_listRequest;
import com.quanenor.api.request.BookClear_read_listRequest;
import com.quanenor.api.request.BookDetailRequest;
import com.quanenor.api.request.BookFavsRequest;
import com.quanenor.api.request.BookFavs_listsRequest;
import com.quanenor.api.request.BookItem_infoRequest;
import com.quanenor.api.request.BookItem_listRequest;
import com.quanenor.api.request.BookListsRequest;
import com.quanenor.api.request.BookMore_listRequest;
import com.quanenor.api.request.BookPay_itemRequest;
import com.quanenor.api.request.BookRank_listRequest;
import com.quanenor.api.request.BookRead_listRequest;
import com.quanenor.api.request.CoinHandleInAppPayNotifyRequest;
import com.quanenor.api.request.CoinPayRequest;
import com.quanenor.api.request.FeedbackAddRequest;
import com.quanenor.api.request.IndexGetRequest;
import com.quanenor.api.request.MessageListsRequest;
import com.quanenor.api.request.PublicSettingsRequest;
import com.quanenor.api.request.UserAvatarRequest;
import com.quanenor.api.request.UserCoin_itemRequest;
import com.quanenor.api.request.UserGetRequest;
import com.quanenor.api.request.UserLoginRequest;
import com.quanenor.api.request.UserRecharge_listRequest;
import com.quanenor.api.request.UserRegisterRequest;
import com.quanenor.api.request.UserResetPasswordRequest;
import com.quanenor.api.request.UserUpdateRequest;
import com.quanenor.api.request.User_bindCallbackRequest;
import com.quanenor.api.request.User_salaryListsRequest;
import com.quanenor.api.request.User_salary_logsAddRequest;
import com.quanenor.api.request.User_signAddRequest;
import com.quanenor.api.request.User_signListsRequest;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * http请求
 */
public class ApiClient {

  Activity context;
  /**
   * Defaults to true. httpPost reads it once per request and copies it into that request's
   * callback, so changing it affects only posts made afterwards, not tasks already started.
   */
  protected boolean showProgress = true;
  protected BufferedInputStream bis = null;
  protected ByteArrayOutputStream baos = null;
  protected String encoding = "UTF-8";
  protected Map<String, String> extraRequestParams;
  protected OnApiClientListener apiClientListener;
  /**
   * Stays null until the first httpPost creates it. Each task started by httpPost is appended
   * here, and the list is emptied only when cancelRequests runs.
   */
  ArrayList<RequestTask> requestTasks;

  /**
   * The listener must be non-null before any request is made, because httpPost calls getApiUrl and
   * getToken on it and would otherwise throw a NullPointerException before any task is created.
   * The task list is not built here but lazily on the first post.
   */
  public ApiClient(Activity context, OnApiClientListener apiClientListener) {
    this.context = context;
    this.apiClientListener = apiClientListener;
  }

  /**
   * Stores the caller's map by reference, not a copy, so later changes the caller makes to that
   * map are visible through this field. Passing null clears the stored parameters.
   */
  public void updateRequestParams(Map<String, String> extraRequestParams) {
    this.extraRequestParams = extraRequestParams;
  }

  /**
   * Shared path for every endpoint method. url is a path relative to the listener's base URL, and
   * json is the request's string form. Either listener may be null. A task is created and started
   * on every call, even when json does not parse.
   */
  private void httpPost(final String url, final String json, final ApiClient.OnSuccessListener onSuccessListener, final ApiClient.OnFailListener onFailListener) {
    ApiClient.RequestCallback requestCallback = new ApiClient.RequestCallback();
    // The base URL and the path are joined by plain concatenation, with no separator handling. A
    // base of B gives B/book/detail, and a base of B/ gives B//book/detail. The base is read on
    // every call, so a changed base URL applies to the next request.
    requestCallback.url = this.apiClientListener.getApiUrl() + url;
    // The token is fetched per request rather than cached, so a token obtained after login is used
    // by every later post without rebuilding the client.
    requestCallback.token = this.apiClientListener.getToken();
    // Parsing here means malformed request text becomes an empty JSON object instead of an
    // exception. The request is still sent in that case.
    requestCallback.requestData = this.toJSONObject(json);
    // Substituting no-op listeners means both listener fields of the callback are non-null once
    // httpPost has filled it. Whatever reads the callback can invoke them without checking for
    // null.
    if (onSuccessListener == null) {
      requestCallback.onSuccessListener = new ApiClient.OnSuccessListener() {
        public void callback(JSONObject json) {
        }
      };
    } else {
      requestCallback.onSuccessListener = onSuccessListener;
    }

    if (onFailListener == null) {
      requestCallback.onFailListener = new ApiClient.OnFailListener() {
        public void callback(JSONObject json) {
        }
      };
    } else {
      requestCallback.onFailListener = onFailListener;
    }

    // Copied by value at this point, so later toggles of the client's flag do not reach this
    // request.
    requestCallback.showProgress = this.showProgress;
    // The task is given this client itself, which gives it access to the client's fields and
    // listener.
    RequestTask task = new RequestTask(this);
    if (this.requestTasks == null) {
      this.requestTasks = new ArrayList<>();
    }

    // The task is recorded before it starts, so a cancelRequests call made at any point afterwards
    // includes it.
    this.requestTasks.add(task);
    // The callback is attached before execute() so the task has its URL, token, body and listeners
    // when it runs. Swapping these two calls would start the task without them.
    task.setCallback(requestCallback);
    task.execute();
  }

  /**
   * With no request ever made, the list is null and nothing happens. Otherwise cancel(true) is
   * called on every recorded task, including ones that have already completed, and then the list
   * is emptied. Posts made afterwards start a new, empty record.
   */
  public void cancelRequests() {
    if (this.requestTasks != null) {
      Iterator<RequestTask> it = this.requestTasks.iterator();

      while (it.hasNext()) {
        it.next().cancel(true);
      }
      this.requestTasks.clear();
    }

  }

  /**
   * Any exception thrown while parsing is caught, including for null or malformed input, and an
   * empty JSONObject is returned instead. For example, text such as "abc" yields {} and never
   * throws. The result is therefore never null.
   */
  final JSONObject toJSONObject(String obj) {
    JSONObject json = null;

    try {
      json = new JSONObject(obj);
    } catch (Exception e) {
      json = new JSONObject();
    }

    return json;
  }

  /**
   * Convenience overload: a null fail listener is passed on, and httpPost turns it into a no-op.
   * Every other two-argument doX method below follows this same pattern.
   */
  public void doBookBatch_delete_favs(BookBatch_delete_favsRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doBookBatch_delete_favs(request, onSuccessListener, null);
  }

  /**
   * The request must be non-null: calling toString() on null throws a NullPointerException here,
   * before httpPost runs or any task is recorded. The same holds for every three-argument doX
   * method.
   */
  public void doBookBatch_delete_favs(BookBatch_delete_favsRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/book/batch_delete_favs", request.toString(), onSuccessListener, onFailListener);
  }

  public void doBookBook_code_convert(BookBook_code_convertRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doBookBook_code_convert(request, onSuccessListener, null);
  }

  public void doBookBook_code_convert(BookBook_code_convertRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/book/book_code_convert", request.toString(), onSuccessListener, onFailListener);
  }

  public void doBookBook_comment_add(BookBook_comment_addRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doBookBook_comment_add(request, onSuccessListener, null);
  }

  public void doBookBook_comment_add(BookBook_comment_addRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/book/book_comment_add", request.toString(), onSuccessListener, onFailListener);
  }

  public void doBookBook_comment_digg(BookBook_comment_diggRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doBookBook_comment_digg(request, onSuccessListener, null);
  }

  public void doBookBook_comment_digg(BookBook_comment_diggRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/book/book_comment_digg", request.toString(), onSuccessListener, onFailListener);
  }

  public void doBookBook_comment_list(BookBook_comment_listRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doBookBook_comment_list(request, onSuccessListener, null);
  }

  public void doBookBook_comment_list(BookBook_comment_listRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/book/book_comment_list", request.toString(), onSuccessListener, onFailListener);
  }

  public void doBookBook_user_add(BookBook_user_addRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doBookBook_user_add(request, onSuccessListener, null);
  }

  public void doBookBook_user_add(BookBook_user_addRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/book/book_user_add", request.toString(), onSuccessListener, onFailListener);
  }

  public void doBookCate_list(BookCate_listRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doBookCate_list(request, onSuccessListener, null);
  }

  public void doBookCate_list(BookCate_listRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/book/cate_list", request.toString(), onSuccessListener, onFailListener);
  }

  public void doBookClear_read_list(BookClear_read_listRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doBookClear_read_list(request, onSuccessListener, null);
  }

  public void doBookClear_read_list(BookClear_read_listRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/book/clear_read_list", request.toString(), onSuccessListener, onFailListener);
  }

  public void doBookDetail(BookDetailRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doBookDetail(request, onSuccessListener, null);
  }

  public void doBookDetail(BookDetailRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/book/detail", request.toString(), onSuccessListener, onFailListener);
  }

  public void doBookFavs(BookFavsRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doBookFavs(request, onSuccessListener, null);
  }

  public void doBookFavs(BookFavsRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/book/favs", request.toString(), onSuccessListener, onFailListener);
  }

  public void doBookFavs_lists(BookFavs_listsRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doBookFavs_lists(request, onSuccessListener, null);
  }

  public void doBookFavs_lists(BookFavs_listsRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/book/favs_lists", request.toString(), onSuccessListener, onFailListener);
  }

  public void doBookItem_info(BookItem_infoRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doBookItem_info(request, onSuccessListener, null);
  }

  public void doBookItem_info(BookItem_infoRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/book/item_info", request.toString(), onSuccessListener, onFailListener);
  }

  public void doBookItem_list(BookItem_listRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doBookItem_list(request, onSuccessListener, null);
  }

  public void doBookItem_list(BookItem_listRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/book/item_list", request.toString(), onSuccessListener, onFailListener);
  }

  public void doBookLists(BookListsRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doBookLists(request, onSuccessListener, null);
  }

  public void doBookLists(BookListsRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/book/lists", request.toString(), onSuccessListener, onFailListener);
  }

  public void doBookMore_list(BookMore_listRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doBookMore_list(request, onSuccessListener, null);
  }

  public void doBookMore_list(BookMore_listRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/book/more_list", request.toString(), onSuccessListener, onFailListener);
  }

  /**
   * Posts to /book/pay_item. Like every endpoint here, the outcome arrives only through the
   * listeners, because the method returns before the task finishes.
   */
  public void doBookPay_item(BookPay_itemRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doBookPay_item(request, onSuccessListener, null);
  }

  public void doBookPay_item(BookPay_itemRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/book/pay_item", request.toString(), onSuccessListener, onFailListener);
  }

  public void doBookRank_list(BookRank_listRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doBookRank_list(request, onSuccessListener, null);
  }

  public void doBookRank_list(BookRank_listRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/book/rank_list", request.toString(), onSuccessListener, onFailListener);
  }

  public void doBookRead_list(BookRead_listRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doBookRead_list(request, onSuccessListener, null);
  }

  public void doBookRead_list(BookRead_listRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/book/read_list", request.toString(), onSuccessListener, onFailListener);
  }

  /**
   * The path segment keeps camelCase, /coin/handleInAppPayNotify, unlike the snake_case book
   * paths, so the path string must match the server route exactly as written.
   */
  public void doCoinHandleInAppPayNotify(CoinHandleInAppPayNotifyRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doCoinHandleInAppPayNotify(request, onSuccessListener, null);
  }

  public void doCoinHandleInAppPayNotify(CoinHandleInAppPayNotifyRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/coin/handleInAppPayNotify", request.toString(), onSuccessListener, onFailListener);
  }

  public void doCoinPay(CoinPayRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doCoinPay(request, onSuccessListener, null);
  }

  public void doCoinPay(CoinPayRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/coin/pay", request.toString(), onSuccessListener, onFailListener);
  }

  public void doFeedbackAdd(FeedbackAddRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doFeedbackAdd(request, onSuccessListener, null);
  }

  public void doFeedbackAdd(FeedbackAddRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/feedback/add", request.toString(), onSuccessListener, onFailListener);
  }

  public void doIndexGet(IndexGetRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doIndexGet(request, onSuccessListener, null);
  }

  /**
   * The method name says Get, but the path is /index/getNew, so the name and the endpoint segment
   * do not match.
   */
  public void doIndexGet(IndexGetRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/index/getNew", request.toString(), onSuccessListener, onFailListener);
  }

  public void doMessageLists(MessageListsRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doMessageLists(request, onSuccessListener, null);
  }

  public void doMessageLists(MessageListsRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/message/lists", request.toString(), onSuccessListener, onFailListener);
  }

  public void doPublicSettings(PublicSettingsRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doPublicSettings(request, onSuccessListener, null);
  }

  public void doPublicSettings(PublicSettingsRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/public/settings", request.toString(), onSuccessListener, onFailListener);
  }

  public void doUserAvatar(UserAvatarRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doUserAvatar(request, onSuccessListener, null);
  }

  public void doUserAvatar(UserAvatarRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/user/avatar", request.toString(), onSuccessListener, onFailListener);
  }

  public void doUserCoin_item(UserCoin_itemRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doUserCoin_item(request, onSuccessListener, null);
  }

  public void doUserCoin_item(UserCoin_itemRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/user/coin_item", request.toString(), onSuccessListener, onFailListener);
  }

  public void doUserGet(UserGetRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doUserGet(request, onSuccessListener, null);
  }

  public void doUserGet(UserGetRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/user/get", request.toString(), onSuccessListener, onFailListener);
  }

  /**
   * Posts to /user/login. The token sent with this request is whatever getToken returns at this
   * moment, which may be null or stale before login.
   */
  public void doUserLogin(UserLoginRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doUserLogin(request, onSuccessListener, null);
  }

  public void doUserLogin(UserLoginRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/user/login", request.toString(), onSuccessListener, onFailListener);
  }

  public void doUserRecharge_list(UserRecharge_listRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doUserRecharge_list(request, onSuccessListener, null);
  }

  public void doUserRecharge_list(UserRecharge_listRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/user/recharge_list", request.toString(), onSuccessListener, onFailListener);
  }

  public void doUserRegister(UserRegisterRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doUserRegister(request, onSuccessListener, null);
  }

  public void doUserRegister(UserRegisterRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/user/register", request.toString(), onSuccessListener, onFailListener);
  }

  public void doUserResetPassword(UserResetPasswordRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doUserResetPassword(request, onSuccessListener, null);
  }

  public void doUserResetPassword(UserResetPasswordRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/user/resetPassword", request.toString(), onSuccessListener, onFailListener);
  }

  public void doUserUpdate(UserUpdateRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doUserUpdate(request, onSuccessListener, null);
  }

  public void doUserUpdate(UserUpdateRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/user/update", request.toString(), onSuccessListener, onFailListener);
  }

  public void doUser_bindCallback(User_bindCallbackRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doUser_bindCallback(request, onSuccessListener, null);
  }

  /**
   * The method name says bindCallback, but the path is /user_bind/callbacknew, so the path does
   * not follow the method name.
   */
  public void doUser_bindCallback(User_bindCallbackRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/user_bind/callbacknew", request.toString(), onSuccessListener, onFailListener);
  }

  public void doUser_salaryLists(User_salaryListsRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doUser_salaryLists(request, onSuccessListener, null);
  }

  public void doUser_salaryLists(User_salaryListsRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/user_salary/lists", request.toString(), onSuccessListener, onFailListener);
  }

  public void doUser_salary_logsAdd(User_salary_logsAddRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doUser_salary_logsAdd(request, onSuccessListener, null);
  }

  public void doUser_salary_logsAdd(User_salary_logsAddRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/user_salary_logs/add", request.toString(), onSuccessListener, onFailListener);
  }

  public void doUser_signAdd(User_signAddRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doUser_signAdd(request, onSuccessListener, null);
  }

  public void doUser_signAdd(User_signAddRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/user_sign/add", request.toString(), onSuccessListener, onFailListener);
  }

  public void doUser_signLists(User_signListsRequest request, ApiClient.OnSuccessListener onSuccessListener) {
    this.doUser_signLists(request, onSuccessListener, null);
  }

  public void doUser_signLists(User_signListsRequest request, ApiClient.OnSuccessListener onSuccessListener, ApiClient.OnFailListener onFailListener) {
    this.httpPost("/user_sign/lists", request.toString(), onSuccessListener, onFailListener);
  }

  /**
   * Receives a JSONObject. Its shape matches OnSuccessListener, but it is kept as a separate type
   * so the two callbacks cannot be passed in each other's place.
   */
  public interface OnFailListener {
    void callback(JSONObject json);
  }

  /**
   * When no listener is given, httpPost installs a no-op implementation, so this callback field on
   * a request is never null.
   */
  public interface OnSuccessListener {
    void callback(JSONObject json);
  }

  /**
   * The client's source of per-request settings. getApiUrl and getToken are called once per
   * httpPost, in that order.
   */
  public interface OnApiClientListener {
    String getApiUrl();

    String getToken();

    /**
     * Hook taking the request data, the URL and the progress flag. Its counterpart afterAjaxPost
     * takes the same three values.
     */
    void beforeAjaxPost(JSONObject data, String url, boolean showProgress);

    void afterAjaxPost(JSONObject data, String url, boolean showProgress);
  }

  /**
   * A non-static inner class, so each instance holds a reference to the ApiClient that created it.
   * httpPost fills every field except responseData, which it leaves null.
   */
  public class RequestCallback {
    public String url;
    public String token;
    public ApiClient.OnSuccessListener onSuccessListener;
    public ApiClient.OnFailListener onFailListener;
    public boolean showProgress;
    public JSONObject requestData;
    /**
     * Not set by httpPost, so it stays null until something else assigns it.
     */
    public JSONObject responseData;
  }
}
