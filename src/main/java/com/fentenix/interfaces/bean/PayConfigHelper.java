package com.fentenix.interfaces.bean;

import java.util.Map;

public class PayConfigHelper {
    private static PayConfigHelper instance = new PayConfigHelper();
    private String[] params;
    private Map<String, String> clientCfg;

    public static PayConfigHelper getInstance() {
        return instance;
    }

    public String getCfgVersion() {
        return clientCfg == null ? null : clientCfg.get("CfgVersion");
    }

    public void put(String[] paramList) {
        params = paramList;
    }

    public void updateClientCfg(Map<String, String> cfg) {
        clientCfg = cfg;
    }
}
