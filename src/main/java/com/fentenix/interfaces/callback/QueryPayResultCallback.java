package com.fentenix.interfaces.callback;

import com.fentenix.interfaces.network.protocol.response.QueryRsp;

public interface QueryPayResultCallback {
    void onQueryPayResultSuccess(QueryRsp queryRsp);

    /** params: 6903 支付查询为 [QueryRsp], 充值查询为 Resource_Schema[]; 6420/6421 为 String[] (bindid) */
    void onQueryPayResultFail(int retCode, String errMsg, Object... params);
}
