package com.sj4399.login.usercenter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sj4399.login.listeners.UserInterface;
import com.sj4399.login.usercenter.model.User;
import com.sj4399.login.usercenter.model.UserHistoryStore;
import com.sj4399.login.util.LoginLog;
import com.sj4399.login.util.LoginUtils;

/**
 * 用户中心：显示4399授权登录页，从回调地址读取token
 */
public class LoginManager {

	private Context context;
	private String appId;
	private UserHistoryStore store;

	public LoginManager(Context context, String appId) {
		this.context = context;
		this.appId = appId;
		store = UserHistoryStore.getInstance();
		store.init(context);
	}

	public void login(final UserInterface.OnLoginListener listener) {
		User user = store.getUser();
		if (user != null && System.currentTimeMillis() < user.getExpiredAt() * 1000L) {
			// 未过期的用户直接登录
			listener.onComplete(100, user);
			return;
		}
		String url = LoginUtils.buildAuthorizeUrl(context, appId);
		final String redirectUri = Uri.parse(url).getQueryParameter("redirect_uri");
		final Dialog dialog = new Dialog(context);
		WebView webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (!url.startsWith(redirectUri)) {
					return false;
				}
				// token在回调地址的fragment中
				Uri token = Uri.parse("?" + Uri.parse(url).getEncodedFragment());
				LoginLog.logInfo("LoginManager", url);
				if (token.getQueryParameter("expires_in") == null) {
					// 授权失败(如用户拒绝)，同关闭登录页
					dialog.cancel();
					return true;
				}
				User u = new User(token.getQueryParameter("uid"),
						token.getQueryParameter("username"),
						token.getQueryParameter("nickname"),
						System.currentTimeMillis() / 1000L + Long.parseLong(token.getQueryParameter("expires_in")),
						token.getQueryParameter("access_token"));
				store.setUser(u);
				dialog.dismiss();
				listener.onComplete(100, u);
				return true;
			}
		});
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				listener.onComplete(101, null);
			}
		});
		dialog.setContentView(webView);
		dialog.show();
		webView.loadUrl(url);
	}

	public void logout(UserInterface.OnLogoutListener listener) {
		store.setLogoutListener(listener);
		store.logout();
	}

	public User getUser() {
		return store.getUser();
	}
}
