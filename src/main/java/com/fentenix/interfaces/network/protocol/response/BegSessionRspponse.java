package com.fentenix.interfaces.network.protocol.response;

import com.fentenix.interfaces.authentactor.AccountBean;
import com.fentenix.interfaces.network.framwork.Response;
import com.fentenix.interfaces.network.protocol.schemas.Account_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Open_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Order_Schema;
import com.fentenix.interfaces.network.protocol.schemas.View_Schema;

import java.util.List;
import java.util.Map;

public class BegSessionRspponse extends Response {
    public Order_Schema OrderInfo;
    public String[] ParamList;
    public Map<String, String> clientCfg;
    public AccountBean userInfo;
    public View_Schema viewInfo;
    public Map adInfo;
    /** 充值档次(元) */
    public List<Integer> RechrTypeList;
    public Open_Schema Open;
    public Account_Schema AccountInfo;
    public List<String> ActivityList;

    public Order_Schema getOrderInfo() {
        return OrderInfo;
    }
}
