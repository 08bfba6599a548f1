package com.fentenix.interfaces.network.framwork;

import com.google.gson.Gson;

import org.json.JSONObject;

/** 服务器应答: {"Header":{"RetCode":0,"ErrMsg":""}, ...} */
public class Response {
    public static class Head {
        public int RetCode;
        public String ErrMsg;
    }

    public Head Header;

    public Head getmHeader() {
        return Header;
    }

    public static <T> T decodeJson(Class<T> cls, JSONObject json) {
        try {
            return new Gson().fromJson(json.toString(), cls);
        } catch (Exception e) {
            return null;
        }
    }
}
