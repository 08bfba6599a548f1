package com.sj4399.login.listeners;

import com.sj4399.login.usercenter.model.User;

/**
 * 登录、注销回调接口
 */
public interface UserInterface {

	interface OnLoginListener {
		/**
		 * @param code 100 登录成功, 101 取消登录, 102 网络异常
		 */
		void onComplete(int code, User user);
	}

	interface OnLogoutListener {
		void onLogout();
	}
}
