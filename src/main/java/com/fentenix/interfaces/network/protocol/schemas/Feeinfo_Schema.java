package com.fentenix.interfaces.network.protocol.schemas;

public class Feeinfo_Schema {
    public String FeeID;
    /** 分 */
    public int Price;
}
