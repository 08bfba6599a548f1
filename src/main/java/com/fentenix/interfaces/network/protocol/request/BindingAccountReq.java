package com.fentenix.interfaces.network.protocol.request;

public class BindingAccountReq {
}
