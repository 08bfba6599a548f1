package com.fentenix.account.channel.ipay;

import android.app.Activity;
import android.text.TextUtils;

import com.fentenix.account.channel.ipay.protocol.LoginResponse;
import com.fentenix.account.channel.ipay.protocol.RegisterResponse;
import com.fentenix.interfaces.IDSDKInterface;
import com.fentenix.interfaces.bean.LoginEntity;
import com.fentenix.interfaces.callback.IAuthCallback;
import com.fentenix.interfaces.network.framwork.Response;
import com.fentenix.interfaces.network.protocol.schemas.Account_Schema;

/**
 * Stand-in for the fentenix account SDK (a sign-in service, not rebuilt). userAuth and
 * userRegister answer a LoginResponse / RegisterResponse carrying the account for a non-empty
 * name and password, and an error (1, with a message) otherwise; clearUserDC forgets the
 * signed-in user.
 */
public class IPayAccountSDK implements IDSDKInterface {
    public static String signedIn;

    public void userAuth(Activity activity, LoginEntity loginEntity, IAuthCallback callback) {
        answer(loginEntity, new LoginResponse(), callback);
    }

    public void userRegister(Activity activity, LoginEntity loginEntity, IAuthCallback callback) {
        answer(loginEntity, new RegisterResponse(), callback);
    }

    public void clearUserDC(Activity activity) {
        signedIn = null;
    }

    private void answer(LoginEntity loginEntity, LoginResponse response, IAuthCallback callback) {
        response.Header = new Response.Head();
        if (TextUtils.isEmpty(loginEntity.userName) || TextUtils.isEmpty(loginEntity.password)) {
            response.Header.RetCode = 1;
            response.Header.ErrMsg = "请输入账号和密码";
            callback.onCallBack(1, response);
            return;
        }
        signedIn = loginEntity.userName;
        response.AccountInfo = new Account_Schema();
        response.AccountInfo.LoginName = loginEntity.userName;
        LoginResponse.accountFlag = "1";
        callback.onCallBack(0, response);
    }
}
