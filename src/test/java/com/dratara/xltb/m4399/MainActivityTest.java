package com.dratara.xltb.m4399;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sj4399.login.FtnnLoginSDK;
import com.sj4399.login.SignInPageStandIn;
import com.sj4399.login.listeners.UserInterface;
import com.sj4399.login.usercenter.model.User;
import com.sj4399.login.usercenter.model.UserHistoryStore;
import com.sj4399.login.util.LoginUtils;
import com.sj4399.login.util.PrefsStore;
import com.zenneno.ShadowJniHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;

	/** 单例在同一测试进程中保留，这里模拟新进程 */
	public static void freshProcess() throws Exception {
		Field instance = UserHistoryStore.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@Before
	public void setUp() throws Exception {
		freshProcess();
		ShadowJniHelper.calls.clear();
	}

	private void start() {
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	private void login(String username) {
		assertEquals("true", activity.doActionByData("doLogin", ""));
		SignInPageStandIn.answer(username);
	}

	private String lastEngineCall() {
		return ShadowJniHelper.calls.get(ShadowJniHelper.calls.size() - 1);
	}

	@Test
	public void startsAndPairsPauseResumeWithTheEngine() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals("preOnResumeCallFunc", lastEngineCall());
		controller.pause();
		assertEquals("preOnPauseCallFunc", lastEngineCall());
	}

	@Test
	public void answersTheEnginesQueries() {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		start();
		assertEquals("1.0.0", activity.doActionByData("getVersion", ""));
		assertEquals("4399_FENTENIX_XLTB", activity.doActionByData("getSDKName", ""));
		assertEquals("a1b2c3", activity.doActionByData("getDeviceID", ""));
		assertTrue(activity.doActionByData("getDeviceName", "").endsWith("用户"));
		assertEquals("", activity.doActionByData("noSuchKey", ""));
		activity.doActionByData("gotoweb", "");
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("https://social.example/gamepage/", web.getDataString());
	}

	@Test
	public void logsInThroughTheSignInPage() {
		start();
		login("player1");
		assertEquals("doReturnCallFunc doLogin 100", lastEngineCall());
		assertEquals("player1", activity.doActionByData("getUserName", ""));
		assertFalse(activity.doActionByData("getUserId", "").isEmpty());

		// 授权页带错误返回(如用户拒绝)
		FtnnLoginSDK.getInstance().doLogout(null);
		ShadowJniHelper.calls.clear();
		activity.doActionByData("doLogin", "");
		WebView page = (WebView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://www.game-portal.example#error=access_denied");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("doReturnCallFunc doLogin 101", lastEngineCall());

		// 关闭登录页
		FtnnLoginSDK.getInstance().doLogout(null);
		activity.doActionByData("doLogin", "");
		ShadowDialog.getLatestDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("doReturnCallFunc doLogin 101", lastEngineCall());
	}

	@Test
	public void logoutClearsTheUserAndTellsTheListener() {
		start();
		final int[] heard = {0};
		UserInterface.OnLogoutListener listener = new UserInterface.OnLogoutListener() {
			@Override
			public void onLogout() {
				heard[0]++;
			}
		};
		FtnnLoginSDK.getInstance().doLogout(listener);
		assertEquals(0, heard[0]);
		login("player1");
		FtnnLoginSDK.getInstance().doLogout(listener);
		assertEquals(1, heard[0]);
		assertNull(FtnnLoginSDK.getInstance().getUser());
		assertEquals("", activity.doActionByData("getUserName", ""));
	}

	@Test
	public void historyOfLoginsGoesIntoTheAuthorizeUrl() throws Exception {
		start();
		for (int i = 1; i <= 6; i++) {
			login("user" + i);
			FtnnLoginSDK.getInstance().doLogout(null);
		}
		// 偏好里的记录清除后从缓存文件读取
		PrefsStore.remove(activity, "history_user");
		freshProcessKeepingFiles();
		Uri url = Uri.parse(LoginUtils.buildAuthorizeUrl(activity, "110214"));
		assertEquals("user6|user5|user4|user3|user2", url.getQueryParameter("username_history"));

		// 需URL编码的用户名：新进程里再登录不重复记录，URL里只编码一次
		login("玩家");
		FtnnLoginSDK.getInstance().doLogout(null);
		freshProcessKeepingFiles();
		login("玩家");
		url = Uri.parse(LoginUtils.buildAuthorizeUrl(activity, "110214"));
		assertEquals("%E7%8E%A9%E5%AE%B6|user6|user5|user4|user3", url.getQueryParameter("username_history"));
	}

	private void freshProcessKeepingFiles() throws Exception {
		freshProcess();
		FtnnLoginSDK.getInstance().init(activity, "110214");
	}

	@Test
	public void storedUserLogsInAtOnceUnlessExpired() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		start();
		login("kept");
		// token不存到共享的外部存储
		assertFalse(new File(LoginUtils.getCacheDirectory(activity), "udata").exists());
		// 偏好里的用户清除后从私有目录的文件读回
		PrefsStore.remove(activity, "user_info");
		freshProcessKeepingFiles();
		int pages = ShadowDialog.getShownDialogs().size();
		activity.doActionByData("doLogin", "");
		assertEquals("doReturnCallFunc doLogin 100", lastEngineCall());
		assertEquals(pages, ShadowDialog.getShownDialogs().size());
		assertEquals("kept", activity.doActionByData("getUserName", ""));

		long now = System.currentTimeMillis() / 1000L;
		PrefsStore.writeObject(activity, "user_info", new User("8", "old", "old", now - 1, "t"));
		freshProcessKeepingFiles();
		assertNull(PrefsStore.readObject(activity, "user_info"));
		assertEquals("", activity.doActionByData("getUserId", ""));
		// 不能序列化的对象不写入
		assertFalse(PrefsStore.writeObject(activity, "user_info", new Object()));
	}

	@Test
	public void noNetworkAnswers102() {
		start();
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		activity.doActionByData("doLogin", "");
		assertEquals("doReturnCallFunc doLogin 102", lastEngineCall());
	}
}
