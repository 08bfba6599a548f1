package com.fentenix.interfaces.network.protocol.schemas;

public class Resource_Schema {
    public long Balance;
}
