package com.fentenix.interfaces.network.protocol.response;

import com.fentenix.interfaces.network.framwork.Response;
import com.fentenix.interfaces.network.protocol.schemas.Account_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Notify_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Order_Schema;
import com.fentenix.interfaces.network.protocol.schemas.Resource_Schema;
import com.fentenix.interfaces.network.protocol.schemas.View_Schema;

import java.util.List;

public class QueryRsp extends Response {
    public Resource_Schema[] ResrcList;
    public View_Schema viewInfo;
    public Order_Schema OrderInfo;
    public List<Integer> RechrTypeList;
    public Notify_Schema[] NotifyUrl;
    public String AppRespSign;
    public Account_Schema AccountInfo;
    /** 6420/6421 时的 bindid */
    public String[] BindIDs;

    public Resource_Schema[] getResrcList() {
        return ResrcList;
    }

    public View_Schema getViewSchema() {
        return viewInfo;
    }

    public Order_Schema getOrderInfo() {
        return OrderInfo;
    }

    public Notify_Schema[] getNotifyUrl() {
        return NotifyUrl;
    }

    public String getAppRespSign() {
        return AppRespSign;
    }

    public Account_Schema getAccountInfo() {
        return AccountInfo;
    }
}
