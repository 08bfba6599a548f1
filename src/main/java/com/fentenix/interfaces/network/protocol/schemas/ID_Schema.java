package com.fentenix.interfaces.network.protocol.schemas;

/** 账号SDK */
public enum ID_Schema {
    FENTENIX("fentenix", "com.fentenix.account.channel.ipay.IPayAccountSDK");

    private final String name;
    private final String entry;

    ID_Schema(String name, String entry) {
        this.name = name;
        this.entry = entry;
    }

    public String getidSDKName() {
        return name;
    }

    public String getidSDKEntry() {
        return entry;
    }
}
