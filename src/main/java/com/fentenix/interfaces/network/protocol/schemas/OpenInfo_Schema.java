package com.fentenix.interfaces.network.protocol.schemas;

public class OpenInfo_Schema {
}
