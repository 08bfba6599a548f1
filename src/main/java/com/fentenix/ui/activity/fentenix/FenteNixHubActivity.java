package com.fentenix.ui.activity.fentenix;

import com.fentenix.ui.activity.normalpay.PayHubActivity;

/** 分腾支付收银台 (PAY_TYPE_MARK 5) */
public class FenteNixHubActivity extends PayHubActivity {
}
