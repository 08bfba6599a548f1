package com.sj4399.login.util;

import android.util.Log;

/**
 * @Description: 打印用户中心log类
 */
public class LoginLog {
	
	private static boolean debugEnabled = false;
	
	public static void logError(String logMsg) {
		if(debugEnabled)
			Log.e("GameLoginSDK", logMsg);
	}

	public static void logInfo(String tag,String logMsg) {
		if(debugEnabled)
			Log.i("GameLoginSDK","\n-----"+tag+"-------\n"+logMsg);
	}
	
}
