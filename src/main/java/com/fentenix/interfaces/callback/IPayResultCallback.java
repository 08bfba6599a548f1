package com.fentenix.interfaces.callback;

public interface IPayResultCallback {
    void onPayResult(int retCode, String sign, String errMsg);
}
