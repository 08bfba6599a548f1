package com.fentenix.interfaces;

import android.app.Activity;

import com.fentenix.interfaces.bean.LoginEntity;
import com.fentenix.interfaces.callback.IAuthCallback;

public interface IDSDKInterface {
    void userAuth(Activity context, LoginEntity loginEntity, IAuthCallback authCallback);

    void userRegister(Activity context, LoginEntity loginEntity, IAuthCallback authCallback);

    void clearUserDC(Activity activity);
}
