package com.lanlevel.app.adapter.home.user.wallet;

import android.widget.TextView;

/**
 * 钱包充值 ListView 的 充值记录的ViewHolder
 */
class WalletRecordViewHolder {
    // 余额-日
    TextView mDay;

    // 创建的时间
    TextView mTime;

    // 消费类型
    TextView mConsumeType;

    // 消费数量
    TextView mConsumeNum;

    // 消费内容：如书籍名
    TextView mConsumeContent;
}
