package com.fentenix.interfaces.network.protocol.response;

/** 已绑定的银行卡 */
public class PaySchemaBean {
    public String bindid;
}
