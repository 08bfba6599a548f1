package com.fentenix.interfaces.network.protocol.request;

public class UnBindingAccountReq {
    public int AccountID;

    public UnBindingAccountReq(int accountId) {
        AccountID = accountId;
    }
}
