/*
 * An activity that answers string-keyed action requests with string results, mostly from
 * overridable methods that return empty or fixed values here. When the debug flag is set, it
 * clears the logcat buffer on resume and starts writing logcat to a timestamped file on pause.
 * doActionByData is the single dispatcher, and keys it does not match yield an empty string.
 */
package com.zenneno;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.zenneno.club.AppActivity;
import com.zenneno.club.HXTools;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

@SuppressLint("SimpleDateFormat")
public class SDKActivity extends AppActivity {

	 static int count = 1;
	 
	private boolean debugModel = false;
	/**
	 * Month and day are padded but hour, minute and second are not, so hour 9, minute 5, second 7
	 * ends the name with 9-5-7.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-H-m-s");
	/**
	 * This is captured once, when the activity object is created, so every log file from this
	 * instance carries that timestamp; the millisecond suffix keeps names distinct.
	 */
	private Calendar cl = Calendar.getInstance();
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	}
	
	public String showSDKView(String key, String data){
		return "";
	}

	@Override
	public void onResume() {
		super.onResume();
		// 调试模式下清空logcat缓存
		if(debugModel){
			try{
				// The command runs as its own process and is not waited on; a failure to start it
				// is ignored.
				Runtime.getRuntime().exec("logcat -c");
			}catch(IOException e1) {
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		// 调试模式下将logcat输出写入文件
		if(debugModel){
			try {
				String sDir = format.format(cl.getTime());
				String file_name = "/sdcard";
				String file_name2 = "/gamelog-"+sDir+"-"+System.currentTimeMillis() + ".log";
				Log.d("com.zenneno.club", " file path 2: "+(file_name+file_name2));
				// This starts a logcat process writing under /sdcard without waiting for it; start
				// failures are ignored.
				Runtime.getRuntime().exec("logcat -f " + file_name+file_name2 );
			} catch (IOException e1) {
			}
		}
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// ---  以下是自有json的处理接口， 由子类里进行更加具体实现具体接口功能-----.
	@Override
	public void startPay(String data) { }
	@Override
	public void startUploadHeadImage(String data) { }
	
	/**
	 * This returns "true" whatever the argument is.
	 */
	public String doLogin(String curLoginIfAuto) { // 登录
		return "true";
	}

	/**
	 * These getters back the matching query keys in doActionByData.
	 */
	public String getUserId_2(){return "";}
	public String getUserName(){return "";}
	public String getGender(){return "";}
	public String getPlatform(){return "";}
	public String getPicUrl(){return "";}
	public String getAccountStatus(){return "";}
	
	public void screenStart(String data){}
	public void screenEnd(String data){}
	public void googleEvent(String data){}
	public void timeAnalytic(String data){}
	
	public  String isWXInstalled(){return "";}


	@Override
	public String doActionByData(String actionKey, String actionData) {
		System.out.println("SDKActivity doActionByData key: "+ actionKey + "; data: "+actionData);
		if("uploadHeadIcon".equals(actionKey)){
			startUploadHeadImage(actionData);
		}else if("getVersion".equals(actionKey)){
			return HXTools.getAppVersionName(this);
		}else if("getSDKName".equals(actionKey)){
			return "4399_FENTENIX_XLTB";
		}else if("doLogin".equals(actionKey)){
			return doLogin(actionData);
		}else if("getUserId".equals(actionKey)){
			return getUserId_2();
		}else if("getDeviceID".equals(actionKey)){
			HXTools tools = new HXTools();
			return tools.GetPhoneID(this);
		}else if("getUserName".equals(actionKey)){
			return getUserName();
		}else if("getGender".equals(actionKey)){
			return getGender();
		}else if("getPlatform".equals(actionKey)){
			return getPlatform();
		}else if("getPicUrl".equals(actionKey)){
			return getPicUrl();
		}else if("getAccountStatus".equals(actionKey)){
			return getAccountStatus();
		}else if("fentenix".equals(actionKey)){
			this.startPay(actionData);
		}else if("googleEvent".equals(actionKey)){
			this.googleEvent(actionData);
		}else if("timeAnalytic".equals(actionKey)){
			this.timeAnalytic(actionData);
		}else if("gotoweb".equals(actionKey)){
			Uri uri = Uri.parse("https://social.example/gamepage/");
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
		}else if("wx_installed".equals(actionKey)){
			return	isWXInstalled();
		}else if("getDeviceName".equals(actionKey)){
			// This appends a fixed suffix to the device model string.
			return	Build.MODEL+ "用户";
		}
		return "";
	}

}
