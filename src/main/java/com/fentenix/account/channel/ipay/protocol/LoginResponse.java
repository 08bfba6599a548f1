package com.fentenix.account.channel.ipay.protocol;

import com.fentenix.interfaces.network.framwork.Response;
import com.fentenix.interfaces.network.protocol.schemas.Account_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Open_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Order_Schema;
import com.fentenix.interfaces.network.protocol.schemas.View_Schema;

import java.util.List;

/** 账号SDK登录应答 */
public class LoginResponse extends Response {
    /** 应答带有账户信息时由账号SDK置上 */
    public static String accountFlag;
    public Account_Schema AccountInfo;
    public Order_Schema payInfo;
    public View_Schema viewInfo;
    public List<Integer> rechargeTypeList;
    public Open_Schema Open;

    public Account_Schema accountSchema() {
        return AccountInfo;
    }

    public Order_Schema orderSchema() {
        return payInfo;
    }

    public Open_Schema openSchema() {
        return Open;
    }
}
