package com.sj4399.login;

import android.content.Context;
import android.widget.Toast;

import com.sj4399.login.listeners.UserInterface;
import com.sj4399.login.usercenter.LoginManager;
import com.sj4399.login.usercenter.model.User;
import com.sj4399.login.util.LoginLog;
import com.sj4399.login.util.LoginUtils;

/**
 * 
 * SDK提供方法入口
 */
public class FtnnLoginSDK {

	private LoginManager userCenter;
	private String appId;
	private static FtnnLoginSDK instance = null;

	private static Context context;

	private FtnnLoginSDK() {

	}

	/**
	 * 检查context是否初始化
	 * 
	 * @return
	 */
	private static boolean isContextReady() {
		if (context == null) {
			LoginLog.logError("请先通过FtnnGameSDK.init(Context context)" + "初始化上下文！");
			return false;
		}
		return true;
	}

	/**
	 * 获取上下文实例
	 * 
	 * @return
	 */
	public static Context getContext() {
		return context;
	}

	public static synchronized FtnnLoginSDK getInstance() {
		if (instance == null)
			instance = new FtnnLoginSDK();
		return instance;
	}

	public void doLogin(UserInterface.OnLoginListener listener) {
		if (isContextReady()) {
			if (!LoginUtils.isNetworkAvailable(context)) {
				Toast.makeText(context, "网络异常,请稍后重试", Toast.LENGTH_SHORT)
						.show();
				if (listener != null) {
					listener.onComplete(102, null);
				}
				return;
			} else
				userCenter.login(listener);
		}
	}

	public void doLogout(UserInterface.OnLogoutListener listener) {
		if (isContextReady()) {
			if (getUser() == null)
				LoginLog.logError("未登录,无需注销");
			else
				userCenter.logout(listener);
		}
	}

	/**
	 * 获取登录用户信息
	 * 
	 * @return
	 */
	public User getUser() {
		if (!isContextReady())
			return null;
		return userCenter.getUser();
	}

	public void init(Context context, String appId) {
		FtnnLoginSDK.context = context;
		this.appId = appId;
		userCenter = new LoginManager(context, appId);
	}

}
