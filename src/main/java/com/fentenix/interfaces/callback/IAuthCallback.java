package com.fentenix.interfaces.callback;

import com.fentenix.interfaces.network.framwork.Response;

public interface IAuthCallback {
    void onDismiss();

    /** retCode: 0 成功, 1 错误, 2 用户取消 */
    void onCallBack(int retCode, Response response);
}
