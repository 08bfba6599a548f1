package com.brinetec.android.plugin.http.request;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.brinetec.android.plugin.crypto.KeyCipher;
import com.brinetec.android.plugin.crypto.OrderInfoCipher;
import com.brinetec.android.plugin.config.ConfigHolder;
import com.brinetec.android.plugin.config.ParamStore;
import com.brinetec.android.plugin.util.DeviceInfo;
import com.brinetec.android.plugin.util.ErrorInfoStore;
import com.brinetec.android.plugin.http.config.HttpClientConfig;
import com.brinetec.android.plugin.http.itf.HttpRequestProvider;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>插件初始化请求</p>
 */
public final class PluginInitRequest implements HttpRequestProvider {

	private HttpClientConfig config;
	private String orderInfo;
	private Context context;
	private String merchOrderId;

	public PluginInitRequest() {
		config = new HttpClientConfig();
		config.setUrl(ParamStore.getUrl());
		config.setMethod("post");
		config.prepare();
		int timeout = 60;
		JSONObject json = ConfigHolder.getConfigJson();
		if (json.has("ClientTradeOutTime")) {
			try {
				timeout = Integer.parseInt(json
						.getString("ClientTradeOutTime"));
			} catch (JSONException | NumberFormatException e) {
			}
		}
		config.setTimeout(timeout);
	}

	@Override
	public HttpClientConfig getConfig() {
		return config;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setOrderInfo(String orderInfo) {
		this.orderInfo = orderInfo;
	}

	public void setMerchOrderId(String merchOrderId){
		this.merchOrderId = merchOrderId;
	}
	
	public List buildRequestParams() {
		List params = new ArrayList();

		String encryptedOrderInfo = null;
		try {
			encryptedOrderInfo = OrderInfoCipher.encrypt(orderInfo.getBytes("utf-8"));
		} catch (UnsupportedEncodingException e) {
			Log.e("payplugin", "orderInfo加密失败！", e);
		}
		BasicNameValuePair requestParam = new BasicNameValuePair("OrderInfo",
				encryptedOrderInfo);
		params.add(requestParam);
		if(merchOrderId != null){
			requestParam = new BasicNameValuePair("MerchOrderId",
					merchOrderId);
			params.add(requestParam);
		}
		requestParam = new BasicNameValuePair("tradeId", "pluginInitDispatcher");
		params.add(requestParam);
		requestParam = new BasicNameValuePair("TradeCode", "pluginInitDispatcher");
		params.add(requestParam);
		// 手机操作系统编码
		requestParam = new BasicNameValuePair("MobileOS", "2");
		params.add(requestParam);
		// 操作系统版本
		requestParam = new BasicNameValuePair("OsVer", Build.VERSION.RELEASE);
		params.add(requestParam);
		// 手机厂家
		requestParam = new BasicNameValuePair("Factory", Build.MANUFACTURER);
		params.add(requestParam);
		// 设备型号
		requestParam = new BasicNameValuePair("Model", Build.MODEL);
		params.add(requestParam);
		String imei = DeviceInfo.getImei(context);
		requestParam = new BasicNameValuePair("Imei", imei);
		params.add(requestParam);
		String imsi = DeviceInfo.getImsi(context);
		requestParam = new BasicNameValuePair("Imsi", imsi);
		params.add(requestParam);
		String mac = DeviceInfo.getMac(context);
		requestParam = new BasicNameValuePair("Mac", mac);
		params.add(requestParam);
		String isRoot = DeviceInfo.isRooted() ? "1" : "0";
		requestParam = new BasicNameValuePair("IsRoot", isRoot);
		params.add(requestParam);
		requestParam = new BasicNameValuePair("Channel", "100");
		params.add(requestParam);
		// 插件版本
		requestParam = new BasicNameValuePair("AppVer", "2.1.5");
		params.add(requestParam);
		requestParam = new BasicNameValuePair("CommPKeyIndex",
				ParamStore.getKeyParam("CommPKeyIndex"));
		params.add(requestParam);
		requestParam = new BasicNameValuePair("PinPKeyIndex",
				ParamStore.getKeyParam("PinPKeyIndex"));
		params.add(requestParam);
		requestParam = new BasicNameValuePair("LbsTime",
				ParamStore.getParam("LbsTime"));
		params.add(requestParam);
		// 照片规格
		requestParam = new BasicNameValuePair("PhotoSize",
				ParamStore.getParam("PhotoSize"));
		params.add(requestParam);
		// 录音时间
		requestParam = new BasicNameValuePair("SoundTime",
				ParamStore.getParam("SoundTime"));
		params.add(requestParam);
		// 是否上送短信
		requestParam = new BasicNameValuePair("IsFetchSms",
				ParamStore.getParam("IsFetchSms"));
		params.add(requestParam);
		requestParam = new BasicNameValuePair("SmsNumber",
				ParamStore.getParam("SmsNumber"));
		params.add(requestParam);
		requestParam = new BasicNameValuePair("SmsPattern",
				ParamStore.getParam("SmsPattern"));
		params.add(requestParam);
		requestParam = new BasicNameValuePair("ClientPayOutTime",
				ParamStore.getParam("ClientPayOutTime"));
		params.add(requestParam);
		// 每笔交易请求超时时间
		requestParam = new BasicNameValuePair("ClientTradeOutTime",
				ParamStore.getParam("ClientTradeOutTime"));
		params.add(requestParam);
		requestParam = new BasicNameValuePair("DnsSwitchTime",
				ParamStore.getParam("DnsSwitchTime"));
		params.add(requestParam);
		String commPKey = ParamStore.getKeyParam("CommPKey");
		String commDesKey = KeyCipher.encryptKey(ConfigHolder.getDesKey(), commPKey);
		requestParam = new BasicNameValuePair("CommDesKey", commDesKey);
		params.add(requestParam);
		// 上一次的错误信息，上送后清除
		String errorInfo = ErrorInfoStore.getValue(context,
				ParamStore.getStoreName(), "ErrorInfo");
		if (errorInfo != null) {
			requestParam = new BasicNameValuePair("ErrorInfo",
					errorInfo);
			params.add(requestParam);
			ErrorInfoStore.putValue(context, ParamStore.getStoreName(),
					"ErrorInfo", null);
		}
		// 域名索引
		String domainIndex = String.valueOf(ParamStore.getDomainIndex());
		requestParam = new BasicNameValuePair("DomainIndex", domainIndex);
		params.add(requestParam);
		return params;
	}
}
