package com.brinetec.android.plugin.config;

import java.security.GeneralSecurityException;

import javax.crypto.KeyGenerator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>客户端配置和本次会话的DES密钥</p>
 */
public final class ConfigHolder {

	private static byte[] desKey;

	public static JSONObject getConfigJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("ClientTradeOutTime",
					ParamStore.getParam("ClientTradeOutTime"));
		} catch (JSONException e) {
		}
		return json;
	}

	// 每个进程生成一次
	public static synchronized byte[] getDesKey() {
		if (desKey == null) {
			try {
				desKey = KeyGenerator.getInstance("DES").generateKey()
						.getEncoded();
			} catch (GeneralSecurityException e) {
				throw new IllegalStateException(e);
			}
		}
		return desKey;
	}
}
