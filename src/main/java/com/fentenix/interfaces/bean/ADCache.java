package com.fentenix.interfaces.bean;

import java.util.Map;

public class ADCache {
    private static ADCache instance = new ADCache();
    private Map adInfo;

    public static ADCache getInstance() {
        return instance;
    }

    public void notifyInitOrUpdate(Map adInfo) {
        this.adInfo = adInfo;
    }
}
