package com.fentenix;

import android.app.Activity;
import android.content.Context;

import com.fentenix.interfaces.callback.IPayResultCallback;

public class SdkSessionManager {
    private static SdkSessionManager instance = new SdkSessionManager();
    private Context context;
    private String token;
    private IPayResultCallback payResultCallback;

    public static SdkSessionManager getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        context = activity.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPayResultCallback(IPayResultCallback callback) {
        payResultCallback = callback;
    }

    public IPayResultCallback getPayResultCallback() {
        return payResultCallback;
    }
}
