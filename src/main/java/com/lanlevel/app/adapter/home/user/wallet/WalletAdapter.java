/*
 * Feeds a wallet ListView whose row 0 is a header and whose other rows are CoinTable records. The
 * header shows a balance string and the available payment methods. Each record row shows its date,
 * time, type label, signed amount and optional title. Positions are offset by one for the header:
 * row p shows mTList.get(p - 1), and getCount adds one row. A null or empty list gives a single
 * header row. The two view types use separate layouts and holders. Every getView call attaches the
 * recharge click listener to the header layout last captured in mRechargeOnLine.
 */
package com.lanlevel.app.adapter.home.user.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanenor.api.table.CoinTable;
import com.qddnovel.app.R;
import com.lanlevel.app.fragment.pay.TestChargeActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 钱包充值 ListView Adapter
 */
public class WalletAdapter extends BaseAdapter {
    private List<CoinTable> mTList;
    /**
     * Recharge layout of the most recently inflated header. It is assigned only when a header is
     * inflated, not when one is recycled.
     */
    RelativeLayout mRechargeOnLine;
    /**
     * 余额
     */
    private String mScore;
    /**
     * 充值方式
     */
    private String payType = "1";

    /**
     * 充值余额
     */
    private String money;

    /**
     * "1" lists two payment methods and any other value lists Google pay only. The change shows
     * the next time the header is bound.
     */
    public void setPayType(String payType) {
        this.payType = payType;

    }

    Context mContext;

    /**
     * money is the balance text shown in the header row. mList supplies the record rows.
     */
    public WalletAdapter(Context mContext, List<CoinTable> mList, String money) {
        this.mContext = mContext;
        this.mTList = mList;
        this.money = money;
    }

    @Override
    public int getItemViewType(int position) {
        Log.e("--getItemViewType", position + "");
        // Type 0 is the header at position 0 and type 1 is every record row. Both values must stay
        // below getViewTypeCount() for the ListView's recycler.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        // With no records only the header row exists, so one view type is reported.
        if (mTList == null || mTList.size() <= 0) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getCount() {
        if (mTList != null && mTList.size() > 0) {
            Log.e("===", "===");
            // One extra row for the header: three records give four rows.
            return mTList.size() + 1;
        } else {
            return 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; getView reads records straight from mTList.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Minute of the record currently being bound. It keeps the last bound record's value between
     * calls.
     */
    int minute = 0;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);

        WalletHeaderViewHolder viewHolder1 = null;

        WalletRecordViewHolder viewHolder2 = null;

        // Because getItemViewType separates the types, a recycled convertView always matches the
        // type's layout, so its tag can be cast to that type's holder.
        if (convertView == null) {
            if (type == 0) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_integral_header_xlistview, null);
                viewHolder1 = new WalletHeaderViewHolder();
                viewHolder1.mJiFenNum = (TextView) convertView.findViewById(R.id.tv_my_restmoney);
                viewHolder1.tvZfMethod = (TextView) convertView.findViewById(R.id.tv_zfb_wx_yhk);
                mRechargeOnLine = (RelativeLayout) convertView.findViewById(R.id.rl_balance_recharge);
                convertView.setTag(viewHolder1);
            } else if (type == 1) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_balance_of_payments, null);
                viewHolder2 = new WalletRecordViewHolder();
                viewHolder2.mDay = (TextView) convertView.findViewById(R.id.tv_balance_day);
                viewHolder2.mTime = (TextView) convertView.findViewById(R.id.tv_balance_time);
                viewHolder2.mConsumeType = (TextView) convertView.findViewById(R.id.tv_balance_type);
                viewHolder2.mConsumeNum = (TextView) convertView.findViewById(R.id.tv_balance_num);
                viewHolder2.mConsumeContent = (TextView) convertView.findViewById(R.id.tv_balance_content);
                convertView.setTag(viewHolder2);
            }
        } else {
            if (type == 0) {
                viewHolder1 = (WalletHeaderViewHolder) convertView.getTag();
            } else if (type == 1) {
                viewHolder2 = (WalletRecordViewHolder) convertView.getTag();
            }
        }

        if (type == 0) {
            // Shows the money string passed to the constructor.
            viewHolder1.mJiFenNum.setText(money);
            if (payType.equals("1")) {
                viewHolder1.tvZfMethod.setText("Google pay、支付宝");
            } else {
                viewHolder1.tvZfMethod.setText("Google pay");
            }
        } else if (type == 1) {
            Date date = null;
            try {
                // Parses add_time with the pattern yyyy-MM-dd HH:mm:ss in the default time zone. A
                // ParseException only prints a stack trace and leaves date null.
                date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(mTList.get(position - 1).add_time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // An unparseable time blanks both fields so a recycled row does not keep the previous
            // record's text.
            if (date == null) {
                viewHolder2.mTime.setText("");
                viewHolder2.mDay.setText("");
            } else {
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                int mYears = c.get(Calendar.YEAR);
                int mMonths = c.get(Calendar.MONTH) + 1;//月份从0开始算，所以+1
                int mDays = c.get(Calendar.DAY_OF_MONTH);
                int mHours = c.get(Calendar.HOUR_OF_DAY);
                minute = c.get(Calendar.MINUTE);
                // Only the minute is zero-padded: 14:05 shows "14:05" and 9:30 shows "9:30".
                if (minute < 10) {
                    viewHolder2.mTime.setText(mHours + ":0" + minute);
                } else {
                    viewHolder2.mTime.setText(mHours + ":" + minute);
                }

                // Month and day are zero-padded independently. March 7 gives "03-07", March 15
                // gives "03-15" and November 5 gives "11-05".
                if (mMonths < 10 && mDays >= 10) {
                    viewHolder2.mDay.setText("0" + mMonths + "-" + mDays);
                } else if (mMonths >= 10 && mDays >= 10) {
                    viewHolder2.mDay.setText(mMonths + "-" + mDays);
                } else if (mMonths >= 10 && mDays < 10) {
                    viewHolder2.mDay.setText(mMonths + "-0" + mDays);
                } else {
                    viewHolder2.mDay.setText("0" + mMonths + "-0" + mDays);
                }
            }
            // Types "1" and "2" prefix the amount with "+", while "3" and any other value prefix
            // it with "-". Only type "2" uses the orange background. Type "3" with money "50"
            // shows "-50".
            if (mTList.get(position - 1).type.equals("1")) {   //消费类型  1充值  2奖励  3消费 其他是手动
                viewHolder2.mConsumeType.setText("充值");
                viewHolder2.mConsumeType.setTextColor(Color.WHITE);
                viewHolder2.mConsumeType.setBackgroundResource(R.drawable.ts_round_green);
                viewHolder2.mConsumeNum.setText("+" + mTList.get(position - 1).money);
            } else if (mTList.get(position - 1).type.equals("2")) {
                viewHolder2.mConsumeType.setTextColor(Color.WHITE);
                viewHolder2.mConsumeType.setBackgroundResource(R.drawable.ts_round_orange);
                viewHolder2.mConsumeType.setText("奖励");
                viewHolder2.mConsumeNum.setText("+" + mTList.get(position - 1).money);
            } else if (mTList.get(position - 1).type.equals("3")) {
                viewHolder2.mConsumeType.setText("消费");
                viewHolder2.mConsumeType.setTextColor(Color.WHITE);
                viewHolder2.mConsumeType.setBackgroundResource(R.drawable.ts_round_green);
                viewHolder2.mConsumeNum.setText("-" + mTList.get(position - 1).money);
            } else {
                viewHolder2.mConsumeType.setText("手动处理");
                viewHolder2.mConsumeType.setTextColor(Color.WHITE);
                viewHolder2.mConsumeType.setBackgroundResource(R.drawable.ts_round_green);
                viewHolder2.mConsumeNum.setText("-" + mTList.get(position - 1).money);
            }
            // A blank title hides the content view; otherwise it is made visible again, since a
            // recycled row may have hidden it.
            if (TextUtils.isEmpty(mTList.get(position - 1).title)) {
                viewHolder2.mConsumeContent.setVisibility(View.GONE);
            } else {
                viewHolder2.mConsumeContent.setVisibility(View.VISIBLE);
                viewHolder2.mConsumeContent.setText(mTList.get(position - 1).title);
            }
        }
        /**
         * 去充值页面
         */
        mRechargeOnLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts TestChargeActivity from the adapter's context with an empty "mParam2"
                // extra.
                Intent intent = new Intent(mContext, TestChargeActivity.class);
                intent.putExtra("mParam2", "");
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
