package com.fentenix.interfaces.network.protocol.schemas;

public class View_Schema {
    public int LeadRegFlag;
    public String RegInfo;
    public int PayHubFlag;

    public int getLeadRegFlag() {
        return LeadRegFlag;
    }
}
