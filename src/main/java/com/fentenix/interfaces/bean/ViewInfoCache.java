package com.fentenix.interfaces.bean;

import com.fentenix.interfaces.network.protocol.schemas.View_Schema;

public class ViewInfoCache {
    private static ViewInfoCache instance = new ViewInfoCache();
    private View_Schema view = new View_Schema();

    public static ViewInfoCache getInstance() {
        return instance;
    }

    public void notifyInitOrUpdate(View_Schema viewSchema) {
        if (viewSchema != null) {
            view = viewSchema;
        }
    }

    public int getRegLeadFlag() {
        return view.getLeadRegFlag();
    }

    public String getRegInfo() {
        return view.RegInfo;
    }

    public int getPayHubLeadFlag() {
        return view.PayHubFlag;
    }
}
