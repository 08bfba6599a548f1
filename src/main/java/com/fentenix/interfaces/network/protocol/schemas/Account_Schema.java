package com.fentenix.interfaces.network.protocol.schemas;

import com.fentenix.interfaces.network.protocol.response.PaySchemaBean;

public class Account_Schema {
    public String LoginName;
    public String UserType;
    public long Balance;
    public int NoPwdLimit;
    public PaySchemaBean[] CardBind;
}
