package com.fentenix.interfaces.network.protocol.schemas;

public class Open_Schema {
    public String ID;
}
