// Stand-in for the fentenix pay server (a billing service, not rebuilt): a small HTTP server on
// loopback port 18399 that answers the SDK's JSON posts the way the pay server does.
package com.fentenix.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PayServerStandIn {
    public static final String ORDER = "XLTB-ORDER-1";
    static final String PAY = "com.fentenix.pay.channel.FentenixPayChannel", UNION = "com.fentenix.pay.channel.UnionPayChannel";
    static HttpServer server;
    static Set<String> paid = new HashSet<String>();
    static List<Integer> binds = new ArrayList<Integer>();
    static int lastBind;
    static String pwd;

    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 18399), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange x) throws IOException {
                JsonObject q = JsonParser.parseReader(new InputStreamReader(x.getRequestBody(), "UTF-8")).getAsJsonObject();
                byte[] b = answer(x.getRequestURI().getPath().substring(1), q).getBytes("UTF-8");
                x.sendResponseHeaders(200, b.length);
                x.getResponseBody().write(b);
                x.close();
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        server.stop(0);
        server = null;
    }

    /** The stand-in's own pay call: the order is paid from now on. */
    public static synchronized void pay(String transId) {
        paid.add(transId);
    }

    static String str(JsonObject q, String k) {
        return q.has(k) ? q.get(k).getAsString() : null;
    }

    static String payType(int type, String desc, int discount, int max, String name, String entry) {
        return "{\"PayType\":" + type + ",\"PayTypeDesc\":\"" + desc + "\",\"Minpayfee\":100,\"MaxPayFee\":" + max
                + ",\"RechrRate\":" + discount + ",\"Discount\":" + discount + ",\"fastPayIndex\":" + (type == 6 ? 0 : -1)
                + ",\"PayChannel\":\"" + name + "\",\"Entry\":\"" + entry + "\"}";
    }

    static synchronized String answer(String api, JsonObject q) {
        int code = 0;
        String msg = "", body = "";
        if (api.equals("begSession")) {
            String cp = str(q, "CpOrder");
            if (!ORDER.equals(cp)) {
                code = 6001;
                msg = "订单不存在";
            } else {
                body = "\"OrderInfo\":{\"TransID\":\"T" + cp + "\",\"AppName\":\"XLTB\",\"WaresName\":\"60元宝\","
                        + "\"FeeInfo\":[{\"FeeID\":\"F1\",\"Price\":600}],\"PayType\":["
                        + payType(3, "分腾", 100, 100000, "fentenix", PAY) + "," + payType(4, "信用卡", 102, 100000, "fentenix", PAY)
                        + "," + payType(6, "快捷", 100, 500, "unionpay", UNION) + "]},"
                        + "\"userInfo\":{\"userID\":\"u1\",\"token\":\"tk1\"},\"viewInfo\":{\"PayHubFlag\":0},\"Open\":{\"ID\":\"o1\"},"
                        + "\"AccountInfo\":{\"LoginName\":\"xltb\",\"Balance\":1000,\"CardBind\":[{\"bindid\":\"B1\"}]},"
                        + "\"RechrTypeList\":[1,10,100]";
            }
        } else if (api.equals("query") || api.equals("chargeQuery")) {
            String t = str(q, "TransID");
            if (paid.contains(t)) {
                body = "\"ResrcList\":[{\"Balance\":400}],\"AppRespSign\":\"sign-" + t + "\"";
            } else {
                code = 6902;
                msg = "订单未支付";
            }
        } else if (api.equals("pay")) {
            pay(str(q, "TransID"));
        } else if (api.equals("paypwdCheck") || api.equals("setAccountInfo")) {
            // setAccountInfo: the limit needs the pay password, a modify the old one
            String check = q.has("Type") ? str(q, "OldPwd") : str(q, "PayPwd");
            if (api.equals("paypwdCheck") ? pwd == null || !pwd.equals(check) : check != null && !check.equals(pwd)) {
                code = 6301;
                msg = "支付密码错误";
            } else if (q.has("Type")) {
                pwd = str(q, "PayPwd");
            }
        } else {
            if (api.equals("bindingAccount")) {
                binds.add(++lastBind);
            } else if (api.equals("unbindingAccount")) {
                binds.remove(Integer.valueOf(q.get("AccountID").getAsInt()));
            }
            body = "\"OpenInfo\":" + binds;
        }
        return "{\"Header\":{\"RetCode\":" + code + ",\"ErrMsg\":\"" + msg + "\"}" + (body.isEmpty() ? "" : "," + body) + "}";
    }
}
