/*
 * Lists coin packages from the server, lets the user pick one in a grid and buys it through an
 * in-app purchase: the server first creates an order, BillingStub runs the store purchase with the
 * package's keyid and the order's iap_result, and the purchase data and signature go back to the
 * server for verification. The result code starts at 7 and becomes 6 only after the server accepts
 * that notification. When mParam2 is "1" the activity closes after a cancelled purchase or after
 * the balance refresh that follows a verified one.
 */
package com.lanlevel.app.fragment.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.billing.BillingStub;
import com.quanenor.api.ApiClient;
import com.quanenor.api.request.CoinHandleInAppPayNotifyRequest;
import com.quanenor.api.request.CoinPayRequest;
import com.quanenor.api.request.UserCoin_itemRequest;
import com.quanenor.api.request.UserGetRequest;
import com.quanenor.api.response.CoinPayResponse;
import com.quanenor.api.response.UserCoin_itemResponse;
import com.quanenor.api.response.UserGetResponse;
import com.quanenor.api.table.Coin_itemTable;
import com.qddnovel.app.R;
import com.lanlevel.app.adapter.home.user.wallet.ChargeAdapter;
import com.lanlevel.app.controller.UserController;
import com.lanlevel.app.view.ToastView;
import com.lanlevel.tframework.utils.PropertiesUtil;
import com.lanlevel.tframework.utils.SharedPrefsUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书币充值（Google Play内购）
 * 阅读页以requestCode 6打开（mParam2为"1"），充值成功返回6，未充值返回7
 */
public class TestChargeActivity extends FragmentActivity implements View.OnClickListener {

    ApiClient apiClient;
    TextView tvBalance;
    GridView gvCharge;
    ChargeAdapter chargeAdapter;
    /**
     * Shared with chargeAdapter; it stays empty until the coin-package request returns.
     */
    ArrayList<Coin_itemTable> coinItems = new ArrayList<Coin_itemTable>();
    private String mParam2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        mParam2 = getIntent().getStringExtra("mParam2");
        // Default result, so leaving by back or after a cancel reports 7 unless a verified
        // purchase has already set 6.
        setResult(7);
        tvBalance = (TextView) findViewById(R.id.tv_balance);
        gvCharge = (GridView) findViewById(R.id.gv_charge);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_pay).setOnClickListener(this);
        chargeAdapter = new ChargeAdapter(coinItems, this);
        gvCharge.setAdapter(chargeAdapter);
        // The selection lives in the adapter; the pay button reads it back with getSelect.
        gvCharge.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                chargeAdapter.setSelect(position);
                chargeAdapter.notifyDataSetChanged();
            }
        });
        // This listener applies to every request made with apiClient: nothing happens before a
        // request, and failures are toasted afterwards.
        apiClient = new ApiClient(this, new ApiClient.OnApiClientListener() {
            @Override
            public void beforeAjaxPost(JSONObject ajaxOptions, String url, boolean isLoadingDialog) {
            }

            @Override
            public void afterAjaxPost(JSONObject jsonObject, String url, boolean isHideFailMessage) {
                try {
                    // A null reply is treated as a network failure.
                    if (jsonObject == null) {
                        ToastView.showMessage(getApplicationContext(), "网络错误，请检查网络设置");
                        return;
                    }
                    // Status 0 shows the server's result text; other statuses pass silently here.
                    if (jsonObject.getInt("status") == 0) {
                        ToastView.showMessage(getApplicationContext(), jsonObject.getString("result"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public String getApiUrl() {
                return PropertiesUtil.getInstance().getProperty("api.url");
            }

            @Override
            public String getToken() {
                // Each request is authorised with the session saved in shared preferences.
                return SharedPrefsUtil.getInstance(getApplicationContext()).getSession();
            }
        });
        //充值套餐
        apiClient.doUserCoin_item(new UserCoin_itemRequest(), new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject json) {
                UserCoin_itemResponse response = new UserCoin_itemResponse(json);
                // The first balance shown is the package reply's point field; after a purchase,
                // refreshBalance shows the user's score field instead.
                tvBalance.setText(response.data.point);
                // Each successful reply appends to the list the adapter shares, so
                // notifyDataSetChanged shows the new packages.
                coinItems.addAll(response.data.coin_item_list);
                chargeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_pay:
                // The adapter's selected position indexes coinItems, so the packages must have
                // loaded and the selection must be a valid index.
                pay(coinItems.get(chargeAdapter.getSelect()));
                break;
        }
    }

    /**
     * 下单后调起内购，再把购买结果交给服务器校验
     */
    private void pay(final Coin_itemTable item) {
        CoinPayRequest request = new CoinPayRequest();
        request.id = item.id;
        request.pays = "google";
        apiClient.doCoinPay(request, new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject json) {
                CoinPayResponse response = new CoinPayResponse(json);
                // The iap_result from the server order drives the store purchase and is echoed
                // back unchanged in the verification request.
                BillingStub.purchase(item.keyid, response.data.iap_result, new BillingStub.OnPurchaseListener() {
                    @Override
                    public void onPurchaseFinished(boolean paid, String purchaseData, String signature) {
                        if (paid) {
                            CoinHandleInAppPayNotifyRequest notifyRequest = new CoinHandleInAppPayNotifyRequest();
                            notifyRequest.iap_data = purchaseData;
                            notifyRequest.iap_result = response.data.iap_result;
                            notifyRequest.iap_signature = signature;
                            apiClient.doCoinHandleInAppPayNotify(notifyRequest, new ApiClient.OnSuccessListener() {
                                @Override
                                public void callback(JSONObject json) {
                                    ToastView.showMessage(getApplicationContext(), "充值成功");
                                    // Set before the refresh so the caller sees 6 even if the
                                    // refresh reply never arrives.
                                    setResult(6);
                                    refreshBalance();
                                }
                            });
                        } else {
                            // A cancel leaves the result code as it was.
                            ToastView.showMessage(getApplicationContext(), "充值已取消");
                            if ("1".equals(mParam2)) {
                                finish();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 刷新书币余额
     */
    private void refreshBalance() {
        apiClient.doUserGet(UserGetRequest.getInstance(), new ApiClient.OnSuccessListener() {
            @Override
            public void callback(JSONObject json) {
                UserGetResponse response = new UserGetResponse(json);
                // The shared user record is updated so the new score is visible beyond this
                // screen.
                UserController.getInstance().setUserTable(response.data);
                tvBalance.setText(response.data.score);
                if ("1".equals(mParam2)) {
                    finish();
                }
            }
        });
    }
}
