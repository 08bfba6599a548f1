package com.fentenix.interfaces.bean;

/** 登录/注册信息 */
public class LoginEntity {
    public String userName;
    public String password;
}
