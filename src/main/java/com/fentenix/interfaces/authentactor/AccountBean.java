package com.fentenix.interfaces.authentactor;

/** 接入方账号 */
public class AccountBean {
    public String userID;
    public String token;
}
