package com.fentenix.interfaces.network.protocol.schemas;

public class Order_Schema {
    public String TransID;
    public String AppName;
    public String WaresName;
    public String GameCardCfg;
    public String MobileCardCfg;
    public Feeinfo_Schema[] FeeInfo;
    public Paytype_Schema[] PayType;
}
