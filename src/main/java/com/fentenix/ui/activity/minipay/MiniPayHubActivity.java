package com.fentenix.ui.activity.minipay;

import com.fentenix.ui.activity.normalpay.PayHubActivity;

/** 小额支付收银台 (PAY_TYPE_MARK 6) */
public class MiniPayHubActivity extends PayHubActivity {
}
