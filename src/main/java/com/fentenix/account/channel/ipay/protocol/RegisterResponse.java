package com.fentenix.account.channel.ipay.protocol;

/** 账号SDK注册应答, 内容同登录 */
public class RegisterResponse extends LoginResponse {
}
