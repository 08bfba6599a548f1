package com.fentenix.interfaces.network.protocol.request;

import com.fentenix.interfaces.Cryptor.AesKeyCryptor;

public class PaypwdCheckReq {
    public String PayPwd;

    public PaypwdCheckReq(String payPwd) {
        PayPwd = AesKeyCryptor.encodePwd(payPwd);
    }
}
