package com.sj4399.login.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.sj4399.login.usercenter.model.UserHistoryStore;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LoginUtils {
	private static final String TAG = LoginUtils.class.getSimpleName();

	public static Uri buildUri(String authority, String path, Bundle bundle) {
		return buildUriWithScheme(authority, path, bundle, "https");
	}

	private static Uri buildUriWithScheme(String authority, String path,
			Bundle bundle, String scheme) {
		Uri.Builder builder = new Uri.Builder();
		builder.scheme(scheme);
		builder.authority(authority);
		builder.path(path);
		for (String key : bundle.keySet()) {
			Object parameter = bundle.get(key);
			if (parameter instanceof String) {
				builder.appendQueryParameter(key, (String) parameter);
			}
		}
		return builder.build();
	}

	public static String buildAuthorizeUrl(Context context, String appId) {
		Bundle params = new Bundle();
		params.putString("client_id", buildClientId(context, appId));
		params.putString("redirect_uri", "http://www.game-portal.example");
		params.putString("response_type", "token");
		params.putString("auth_action", "LOGIN");
		if (UserHistoryStore.getInstance().getHistoryUsers() != null) {
			List<String> ls = new ArrayList<String>();
			ls.addAll(UserHistoryStore.getInstance().getHistoryUsers());
			Collections.reverse(ls);
			// 历史用户名URL编码后用|拼接
			params.putString("username_history", joinEncodedHistory(ls));
			params.putString("expand_ext_login_list", "true");
		}
		// 拼接授权Url
		Uri url = LoginUtils.buildUri("login.game-portal.example",
				"oauth2/authorize.do", params);
		return url.toString();
	}

	/**
	 * 功能描述: <br>
	 * 获取md5
	 * 
	 * @param str
	 * @return
	 */
	public final static String md5(String str) {
		try {
			MessageDigest szDigest = MessageDigest.getInstance("MD5");
			szDigest.reset();
			szDigest.update(str.getBytes());
			byte[] sRet = szDigest.digest();
			int length = sRet.length;
			final char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7',
					'8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
			StringBuilder sHexString = new StringBuilder(length << 1);
			for (int i = 0; i < length; i++) {
				sHexString.append(hexDigits[(sRet[i] & 0xf0) >> 4]);
				sHexString.append(hexDigits[sRet[i] & 0x0f]);
			}
			return sHexString.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String joinEncodedHistory(List<String> ls) {
		StringBuilder sb = new StringBuilder();
		boolean first = true; // 是否是第一个
		for (String string : ls) {
			if (first) {
				first = false;
			} else {
				sb.append("|");
			}
			sb.append(URLEncoder.encode(string));
		}
		return sb.toString();
	}

	/**
	 * return true if the sdcard is mounted
	 */
	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * 功能描述: <br>
	 * 网络是否可用
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo nwInfo = connectivityManager.getActiveNetworkInfo();
		return nwInfo != null ? nwInfo.isAvailable() : false;
	}

	/**
	 * 获取设备的屏幕的密度。
	 * 
	 * @param context
	 * @return 返回当前屏幕的密度。
	 */
	public static float getScreenDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	/**
	 * 功能描述: <br>
	 * 创建client_id
	 * 
	 * @param context
	 * @param appId
	 * @return
	 */
	public static String buildClientId(Context context, String appId) {
		String state = null;
		try {
			state = "gameclient" + Integer.valueOf(appId);
		} catch (NumberFormatException e) {
			state = "gameclient" + appId;
		}
		state = md5(state);
		return state;
	}

	public static String getCacheDirectory(Context context) {

		String cacheDir = null;
		try {
			if (isExternalStorageMounted()) {
				cacheDir = Environment.getExternalStorageDirectory()
						.getCanonicalPath();
				cacheDir = cacheDir + File.separator + "gamesdk"
						+ File.separator + context.getPackageName()
						+ File.separator;
				if (!new File(cacheDir).exists()) {
					new File(cacheDir).mkdirs();
				}
			} else {
				cacheDir = context.getCacheDir().getCanonicalPath();
			}
		} catch (IOException e) {
			cacheDir = null;
		}
		return cacheDir;
	}
}
