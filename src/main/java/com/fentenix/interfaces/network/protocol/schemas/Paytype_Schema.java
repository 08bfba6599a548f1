package com.fentenix.interfaces.network.protocol.schemas;

public class Paytype_Schema {
    public int PayType;
    public String PayTypeDesc;
    public int Minpayfee;
    public int MaxPayFee;
    public int RechrRate;
    /** 百分比, 100 为原价 */
    public int Discount;
    public int IfSplit;
    public int fastPayIndex;
    /** 支付渠道名及其入口类 */
    public String PayChannel;
    public String Entry;
}
