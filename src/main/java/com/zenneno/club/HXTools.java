package com.zenneno.club;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

public class HXTools {

	/**
	 * 获取应用版本名
	 */
	public static String getAppVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * 获取设备ID (Android ID)
	 */
	public String GetPhoneID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
