package com.fentenix.interfaces.task;

import android.app.Activity;

import com.fentenix.interfaces.callback.QueryPayResultCallback;
import com.fentenix.interfaces.network.HttpReqTask;
import com.fentenix.interfaces.network.protocol.response.QueryRsp;
import com.fentenix.net.NetworkCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** 支付/充值结果查询 */
public class QueryPayResult {

    public QueryPayResult(Activity activity) {
    }

    public void queryPayResult(final boolean isCharge, String orderId, int payType, final QueryPayResultCallback callback) {
        Map<String, Object> req = new HashMap<String, Object>();
        req.put("TransID", orderId);
        req.put("PayType", payType);
        HttpReqTask.getInstance().post(isCharge ? "chargeQuery" : "query", req, new NetworkCallback() {
            public void onPreExecute() {
            }

            public void onPostExeute(JSONObject response) {
                QueryRsp rsp = QueryRsp.decodeJson(QueryRsp.class, response);
                int retCode = rsp.getmHeader().RetCode;
                if (retCode == 0) {
                    callback.onQueryPayResultSuccess(rsp);
                    return;
                }
                Object[] params = null;
                if (retCode == 6903) {
                    params = isCharge ? rsp.getResrcList() : new Object[]{rsp};
                } else if (retCode == 6420 || retCode == 6421) {
                    params = rsp.BindIDs;
                }
                callback.onQueryPayResultFail(retCode, rsp.getmHeader().ErrMsg, params);
            }

            public void onError(JSONObject errResponse) {
                callback.onQueryPayResultFail(-1, errResponse.optString("ErrMsg"));
            }

            public void dismissPD() {
            }
        });
    }
}
