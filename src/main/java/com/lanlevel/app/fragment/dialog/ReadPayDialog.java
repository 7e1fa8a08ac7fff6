/*
 * Shows a dialog with a chapter's price, the user's coin balance and a subscribe button, and
 * reports the user's choice to an OnCloseListener. onCreate inflates the layout, binds the views
 * and fills them through initData, which picks one of three branches from the login state; only
 * the logged-in branch fetches the user from the server first. Each click passes the chapter item,
 * a string event code and the auto-subscribe flag to the listener. The isSubscribe flag blocks
 * closing and repeat subscribing once a subscribe has started. initRefresh recomputes
 * isMoneyEnough and the button text after the balance changes.
 */
package com.lanlevel.app.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanenor.api.ApiClient;
import com.quanenor.api.request.UserGetRequest;
import com.quanenor.api.response.UserGetResponse;
import com.quanenor.api.table.Book_itemTable;
import com.quanenor.api.table.UserTable;
import com.qddnovel.app.R;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.view.MyProgressDialog2;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import org.json.JSONObject;

public class ReadPayDialog extends Dialog {
    ImageView ivClose;
    TextView tvPrice;
    TextView tvChapterPrice;
    TextView tvMyRest;
    TextView tvUserRest;
    ImageView ivNextChecked;
    ImageView ivNextUnchecked;
    TextView tvNextNo;
    RelativeLayout rlCenter;
    TextView tvSubsrcibeChapter;
    TextView tvTip;
    private OnCloseListener listener;
    /**
     * Starts true and is flipped by the two toggle icons, then sent as the last listener argument.
     */
    private boolean isChecked = true;

    public ApiClient apiClient;
    Context mContext;

    private Book_itemTable bookItemTable;
    /**
     * Starts true, so the branches of initData that do no balance check leave subscribing enabled.
     */
    boolean isMoneyEnough = true;
    /**
     * Set to true only when a paid subscribe starts, and nothing in this class sets it back to
     * false after that.
     */
    private boolean isSubscribe = false;
    String bookName;

    /**
     * The context supplies string resources and hosts the progress dialog. The listener must be
     * non-null, because cliskClose calls it without a check.
     */
    public ReadPayDialog(ApiClient apiClient, Context context, int themeResId, Book_itemTable item, String bookName, OnCloseListener listener) {
        super(context, themeResId);
        this.apiClient = apiClient;
        this.mContext = context;
        this.listener = listener;
        this.bookItemTable = item;
        this.isSubscribe = false ;
        this.bookName=bookName;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_read_pay);
        ButterKnife.inject(this);
        setCanceledOnTouchOutside(false);

        // Runs after ButterKnife.inject, because initData writes to the bound view fields.
        initData(bookItemTable);

    }


    private void initData(final Book_itemTable item) {
        ivNextChecked.setVisibility(View.VISIBLE);
        ivNextUnchecked.setVisibility(View.GONE);

        // When the user is not ready, the local item values are shown directly and the subscribe
        // text is used without a balance check.
        if (!UserController.getInstance().isUserReady()) {
            //未登录状态下
            tvSubsrcibeChapter.setText(mContext.getResources().getString(R.string.text_subscribe));
            tvChapterPrice.setText(item.item_coin + mContext.getResources().getString(R.string.text_book_coin));
            tvUserRest.setText(item.user_coin + mContext.getResources().getString(R.string.text_book_coin));
            if (!TextUtils.isEmpty(item.title) && item.title != null && !item.equals("")) {
                tvTip.setText(item.title);
            } else {
                tvTip.setText(bookName );
            }
        } else if (UserController.getInstance().getUser() != null) {
            //已登录
            // 所有的状态都要根据小说余额去显示文字
            final MyProgressDialog2 progressDialog = new MyProgressDialog2(mContext, mContext.getResources().getString(R.string.text_load));
            progressDialog.show();
            UserGetRequest request = new UserGetRequest();
            // The callback arrives later, after this method has returned.
            apiClient.doUserGet(request, new ApiClient.OnSuccessListener() {
                @Override
                public void callback(JSONObject data) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // If the dialog was closed while the request ran, its views are left alone.
                    if (!ReadPayDialog.this.isShowing()) return;
                    UserGetResponse response = new UserGetResponse(data);
                    // The fetched user is stored in the shared controller, so the getUser calls
                    // below and elsewhere read the fresh balance.
                    UserController.getInstance().setUserTable(response.data);
                    if (TextUtils.isEmpty(UserController.getInstance().getUser().score) || UserController.getInstance().getUser().score.equals("")) {
                        // An empty score is written back as "0" so the parseInt below can read it.
                        UserController.getInstance().getUser().score = "0";
                    }
                    if (TextUtils.isEmpty(item.item_coin) || item.item_coin.equals("")) {
                        item.item_coin = "0";
                    }
                    // Both values must parse as ints, or NumberFormatException is thrown. For
                    // example, score "50" and item_coin "30" mark money as enough, while score
                    // "10" marks it as not enough.
                    if (Integer.parseInt(UserController.getInstance().getUser().score) >= Integer.parseInt(item.item_coin)) {
                        //余额够状态改为订阅
                        isMoneyEnough = true;
                        tvSubsrcibeChapter.setText(mContext.getResources().getString(R.string.text_subscribe));
                    } else {
                        isMoneyEnough = false;
                        tvSubsrcibeChapter.setText(mContext.getResources().getString(R.string.text_charge_subscribe));
                    }
                    tvChapterPrice.setText(item.item_coin + mContext.getResources().getString(R.string.text_book_coin));
                    if (TextUtils.isEmpty(response.data.score)) {
                        tvUserRest.setText("0" + mContext.getResources().getString(R.string.text_book_coin));
                    } else {
                        tvUserRest.setText(response.data.score + mContext.getResources().getString(R.string.text_book_coin));
                    }
                    if (!TextUtils.isEmpty(item.title) && item.title != null && !item.equals("")) {
                        tvTip.setText(item.title);
                    } else {
                        tvTip.setText(bookName);
                    }
                }
            });
        } else {

            // Reached when the controller says the user is ready but holds no user. An is_pay of
            // "1" shows the subscribe text, any other non-empty value shows the charge text, and
            // an empty value shows the subscribe text.
            if(!TextUtils.isEmpty(item.is_pay)&&!item.is_pay.equals("")){
                if(item.is_pay.equals("1")){
                    tvSubsrcibeChapter.setText(mContext.getResources().getString(R.string.text_subscribe));
                }else{
                    tvSubsrcibeChapter.setText(mContext.getResources().getString(R.string.text_charge_subscribe));
                }

            }else{
                tvSubsrcibeChapter.setText(mContext.getResources().getString(R.string.text_subscribe));
            }

            tvChapterPrice.setText(item.item_coin + mContext.getResources().getString(R.string.text_book_coin));
            tvUserRest.setText(item.user_coin + mContext.getResources().getString(R.string.text_book_coin));
            if (!TextUtils.isEmpty(item.title) && item.title != null && !item.equals("")) {
                tvTip.setText(item.title);
            } else {
                tvTip.setText(bookName);
            }
        }

    }

    /**
     * 刷新余额
     */
    public void initRefresh(UserTable user) {
        // Returns early when the user, the item or its coin value is null. An empty score or coin
        // is replaced by "0" on the passed objects.
        if (user == null) return;
        if (user == null||bookItemTable==null||bookItemTable.item_coin ==null) return;
        if (TextUtils.isEmpty(user.score) || user.score.equals("")) {
            user.score = "0";
        }
        if (TextUtils.isEmpty(bookItemTable.item_coin)|| bookItemTable.item_coin.equals("")) bookItemTable.item_coin = "0";
        tvUserRest.setText(user.score + mContext.getResources().getString(R.string.text_book_coin));
        // For example, score "10" against item_coin "30" sets isMoneyEnough to false and shows the
        // charge-and-subscribe text.
        if (Integer.parseInt(user.score) < Integer.parseInt(bookItemTable.item_coin)) {
            isMoneyEnough = false;

            tvSubsrcibeChapter.setText(mContext.getResources().getString(R.string.text_charge_subscribe));
        } else {
            isMoneyEnough = true;
            tvSubsrcibeChapter.setText(mContext.getResources().getString(R.string.text_subscribe));
        }

    }

    /**
     * Reports event "0" and dismisses the dialog, unless a subscribe is in progress, in which case
     * it only shows a toast.
     */
    public void cliskClose() {
        if (!isSubscribe) {
            listener.onClick(this, bookItemTable, "0", isChecked);
            dismiss();
            isSubscribe = false;
        } else {
            ToastView.showMessage(getContext(), "正在订阅，请勿关闭");
        }
    }

    /**
     * Clears the auto-subscribe flag and shows the unchecked icon.
     */
    public void cliskSelected() {
        isChecked = false;
        ivNextUnchecked.setVisibility(View.VISIBLE);
        ivNextChecked.setVisibility(View.GONE);
    }

    /**
     * Sets the auto-subscribe flag and shows the checked icon again.
     */
    public void cliskUnselected() {
        isChecked = true;
        ivNextChecked.setVisibility(View.VISIBLE);
        ivNextUnchecked.setVisibility(View.GONE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_subsrcibe_chapter:
                if (!isSubscribe) {
                    if (listener != null) {
                        // Login is judged here by the stored session string, not by the
                        // UserController check used in initData. A missing session sends event
                        // "2".
                        if (TextUtils.isEmpty(SharedPrefsUtil.getInstance(mContext).getSession())) {
                                       /*未登录的时候 */
                            tvSubsrcibeChapter.setText("订阅章节");
                            listener.onClick(this, bookItemTable, "2", isChecked);
                        } else {
                            // 登录的时候根据余额进行订阅
                            if (bookItemTable == null || bookItemTable.is_pay == null) return;
                            if (isMoneyEnough) {
                                // The flag is set before the listener is called, so a second tap
                                // gets the toast instead of a second event "1".
                                this.isSubscribe = true;
                                tvSubsrcibeChapter.setText("正在订阅...");
                                //金额够订阅
                                bookItemTable.is_pay = "1";
                                listener.onClick(this, bookItemTable, "1", isChecked);
                            } else {
                                //金额不够订阅
                                bookItemTable.is_pay = "0";
                                // Event "3" is sent when the balance is too low. isSubscribe stays
                                // false, so the dialog can still be closed or tapped again.
                                listener.onClick(this, bookItemTable, "3", isChecked);
                            }

                        }
                    }
                } else {
                    ToastView.showMessage(getContext(), "执行订阅中，请稍后");
                }


        }
    }

    /**
     * eventDesc is "0" from close, "1" for a subscribe with enough coins, "2" when there is no
     * session, and "3" for too few coins. isCanSubscribe carries the toggle state.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, Book_itemTable item, String eventDesc, boolean isCanSubscribe);
    }

}
