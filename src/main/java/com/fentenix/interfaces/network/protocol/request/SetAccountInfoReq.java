package com.fentenix.interfaces.network.protocol.request;

/** 设置免密额度(需支付密码), 设置或修改支付密码; 密码均已加密 */
public class SetAccountInfoReq {
    public Integer NoPwdLimit;
    public String PayPwd;
    public String OldPwd;
    public Integer Type;
    public String Token;

    public SetAccountInfoReq(int noPwdLimit, String payPwd) {
        NoPwdLimit = noPwdLimit;
        PayPwd = payPwd;
    }

    public SetAccountInfoReq(String newPwd, int type) {
        PayPwd = newPwd;
        Type = type;
    }

    public SetAccountInfoReq(String newPwd, String oldPwd, int type) {
        this(newPwd, type);
        OldPwd = oldPwd;
    }

    public void setToken(String token) {
        Token = token;
    }
}
