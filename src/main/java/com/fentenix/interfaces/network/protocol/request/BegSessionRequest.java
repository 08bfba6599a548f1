package com.fentenix.interfaces.network.protocol.request;

import com.fentenix.interfaces.authentactor.AccountBean;
import com.google.gson.Gson;

public class BegSessionRequest {
    public String CpOrder;
    public String CfgVersion;
    public AccountBean Account;

    public BegSessionRequest(String cpOrder, String cfgVersion, AccountBean account) {
        CpOrder = cpOrder;
        CfgVersion = cfgVersion;
        Account = account;
    }

    public String toString() {
        return new Gson().toJson(this);
    }
}
