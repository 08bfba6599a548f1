package com.fentenix.pay.channel;

import android.app.Activity;

import com.fentenix.interfaces.PayChannelInterface;
import com.fentenix.interfaces.bean.OrderBean;
import com.fentenix.interfaces.callback.PayCallback;
import com.fentenix.server.PayServerStandIn;

import java.util.UUID;

/**
 * Stand-in for the fentenix pay channel (a billing service, not rebuilt). It answers unpaid
 * (onPayFail with a message) unless a test's own call to payNextOrder() makes it pay: then it
 * pays the order at the pay-server stand-in and reports onPaySuccess with that order's id.
 */
public class FentenixPayChannel implements PayChannelInterface {
    private static boolean payNext;

    /** Only a test calls this: the next order this channel gets is paid. */
    public static void payNextOrder() {
        payNext = true;
    }

    public void startPay(OrderBean orderBean, PayCallback callback, Activity activity) {
        // 充值单没有交易号, 由渠道生成
        String orderId = orderBean.getTransID() != null ? orderBean.getTransID() : "C" + UUID.randomUUID();
        if (!payNext) {
            callback.onPayFail(orderId, 1, "支付未完成", null);
            return;
        }
        payNext = false;
        PayServerStandIn.pay(orderId);
        callback.onPaySuccess(orderId, null);
    }
}
