package com.zenneno.club;

import android.app.Activity;

import com.zenneno.JniHelper;

/**
 * 游戏引擎对接的Activity，由SDKActivity实现具体接口
 */
public class AppActivity extends Activity {

	@Override
	protected void onPause() {
		JniHelper.preOnPauseCallFunc();
		super.onPause();
	}

	@Override
	protected void onResume() {
		JniHelper.preOnResumeCallFunc();
		super.onResume();
	}

	public void startPay(String data) { }

	public void startUploadHeadImage(String data) { }

	public String doActionByData(String actionKey, String actionData) {
		return "";
	}
}
