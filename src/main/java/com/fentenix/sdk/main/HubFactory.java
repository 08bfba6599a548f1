package com.fentenix.sdk.main;

import com.fentenix.interfaces.IDSDKInterface;
import com.fentenix.interfaces.PayChannelInterface;

/** 按入口类名反射创建支付渠道与账号SDK, SDK未集成时为 null */
public class HubFactory {
    private static HubFactory instance = new HubFactory();

    public static HubFactory getInstance() {
        return instance;
    }

    public PayChannelInterface creatPayChannel(String name, String entry) {
        return (PayChannelInterface) create(entry);
    }

    public IDSDKInterface creatIDInterface(String name, String entry) {
        return (IDSDKInterface) create(entry);
    }

    private Object create(String entry) {
        try {
            return Class.forName(entry).newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
