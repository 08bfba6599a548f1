package com.fentenix.interfaces.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fentenix.SdkSessionManager;
import com.fentenix.interfaces.network.protocol.request.AccountBindListReq;
import com.fentenix.interfaces.network.protocol.request.BegSessionRequest;
import com.fentenix.interfaces.network.protocol.request.BindingAccountReq;
import com.fentenix.interfaces.network.protocol.request.PaypwdCheckReq;
import com.fentenix.interfaces.network.protocol.request.SetAccountInfoReq;
import com.fentenix.interfaces.network.protocol.request.UnBindingAccountReq;
import com.fentenix.net.NetworkCallback;
import com.fentenix.ui.res.ResourceHelper;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class HttpReqTask {
    private static HttpReqTask instance = new HttpReqTask();

    public static HttpReqTask getInstance() {
        return instance;
    }

    public void begSession(BegSessionRequest req, NetworkCallback callback) {
        post("begSession", req, callback);
    }

    public void paypwdCheck(PaypwdCheckReq req, NetworkCallback callback) {
        post("paypwdCheck", req, callback);
    }

    public void getAccountBindListReq(AccountBindListReq req, NetworkCallback callback) {
        post("accountBindList", req, callback);
    }

    public void bindingAccountReq(BindingAccountReq req, NetworkCallback callback) {
        post("bindingAccount", req, callback);
    }

    public void unbindingAccountReq(UnBindingAccountReq req, NetworkCallback callback) {
        post("unbindingAccount", req, callback);
    }

    public void setAccountInfo(SetAccountInfoReq req, NetworkCallback callback) {
        post("setAccountInfo", req, callback);
    }

    /**
     * 子线程把请求以JSON发到支付服务器 url + api, 主线程回调:
     * 能解析的应答交 onPostExeute, 连接失败交 onError({"RetCode":-1,"ErrMsg":...})
     */
    public void post(String api, final Object req, final NetworkCallback callback) {
        Context context = SdkSessionManager.getInstance().getContext();
        final String url = ResourceHelper.getString(context, "ipay_server_url") + api;
        final Map<String, Object> err = new HashMap<String, Object>();
        err.put("RetCode", -1);
        err.put("ErrMsg", ResourceHelper.getString(context, "ipay_network_unconnent"));
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onPreExecute();
        new Thread() {
            public void run() {
                JSONObject answer = null;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json");
                    conn.getOutputStream().write(new Gson().toJson(req).getBytes("UTF-8"));
                    answer = new JSONObject(new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next());
                } catch (Exception e) {
                    // 连接失败: answer 仍为 null
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                final JSONObject response = answer;
                main.post(new Runnable() {
                    public void run() {
                        callback.dismissPD();
                        if (response != null) {
                            callback.onPostExeute(response);
                        } else {
                            callback.onError(new JSONObject(err));
                        }
                    }
                });
            }
        }.start();
    }
}
