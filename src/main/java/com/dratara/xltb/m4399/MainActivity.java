package com.dratara.xltb.m4399;

import android.os.Bundle;

import com.fentenix.interfaces.authentactor.AccountBean;
import com.fentenix.interfaces.callback.IPayResultCallback;
import com.fentenix.sdk.main.SDKMain;
import com.sj4399.login.FtnnLoginSDK;
import com.sj4399.login.listeners.UserInterface;
import com.sj4399.login.usercenter.model.User;
import com.zenneno.JniHelper;
import com.zenneno.SDKActivity;

/**
 * 启动Activity：4399登录渠道
 */
public class MainActivity extends SDKActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FtnnLoginSDK.getInstance().init(this, getString(R.string.m4399_app_id));
	}

	@Override
	public String doLogin(String curLoginIfAuto) {
		FtnnLoginSDK.getInstance().doLogin(new UserInterface.OnLoginListener() {
			@Override
			public void onComplete(int code, User user) {
				JniHelper.doReturnCallFunc("doLogin", code);
			}
		});
		return super.doLogin(curLoginIfAuto);
	}

	@Override
	public void startPay(String data) {
		SDKMain sdk = SDKMain.getInstance();
		sdk.init(this, getString(R.string.fentenix_app_id), data);
		SDKMain.mPayResultCallback = new IPayResultCallback() {
			@Override
			public void onPayResult(int retCode, String sign, String errMsg) {
				JniHelper.doReturnCallFunc("fentenix", retCode);
			}
		};
		User user = FtnnLoginSDK.getInstance().getUser();
		AccountBean account = new AccountBean();
		account.userID = user == null ? "" : user.getUid();
		account.token = user == null ? "" : user.getAccessToken();
		sdk.onPreCallPayHub(account);
	}

	@Override
	public String getUserId_2() {
		User user = FtnnLoginSDK.getInstance().getUser();
		return user == null ? "" : user.getUid();
	}

	@Override
	public String getUserName() {
		User user = FtnnLoginSDK.getInstance().getUser();
		return user == null ? "" : user.getUserName();
	}
}
