package com.fentenix.interfaces.network.protocol.schemas;

public class Notify_Schema {
    public String notifyUrl;
}
