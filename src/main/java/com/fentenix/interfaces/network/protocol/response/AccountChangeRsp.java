package com.fentenix.interfaces.network.protocol.response;

import com.fentenix.interfaces.network.framwork.Response;
import com.fentenix.interfaces.network.protocol.schemas.Account_Schema;

import java.util.List;

public class AccountChangeRsp extends Response {
    public Account_Schema AccountInfo;
    public List<Integer> RechrTypeList;

    public Account_Schema getAccountInfo() {
        return AccountInfo;
    }
}
