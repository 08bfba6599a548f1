package com.brinetec.android.plugin.http.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.brinetec.android.plugin.config.ParamStore;
import com.brinetec.android.plugin.util.ErrorInfoStore;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.NameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginInitRequestTest {

	private static Map<String, String> build(PluginInitRequest request) {
		request.setContext(RuntimeEnvironment.getApplication());
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (Object p : request.buildRequestParams()) {
			map.put(((NameValuePair) p).getName(), ((NameValuePair) p).getValue());
		}
		return map;
	}

	private static byte[] decrypt(String alg, Key key, String data) throws Exception {
		Cipher cipher = Cipher.getInstance(alg);
		cipher.init(Cipher.DECRYPT_MODE, key);
		return cipher.doFinal(Base64.getDecoder().decode(data));
	}

	@Test
	public void buildsRequestWhoseOrderInfoOpensWithThePrivateKey() throws Exception {
		PluginInitRequest request = new PluginInitRequest();
		request.setOrderInfo("订单=42");
		request.setMerchOrderId("M-1");
		Map<String, String> p = build(request);

		assertEquals("https://pay.plugin.example/plugin/init", request.getConfig().getUrl());
		assertEquals("POST", request.getConfig().getMethod());
		assertEquals(30, request.getConfig().getTimeout());

		InputStream in = getClass().getResourceAsStream("/com/brinetec/android/plugin/comm_private.pem");
		String pem = new String(in.readAllBytes(), "US-ASCII").replaceAll("-----[^-]+-----|\\s", "");
		byte[] desKey = decrypt("RSA/ECB/PKCS1Padding", KeyFactory.getInstance("RSA")
				.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem))), p.get("CommDesKey"));
		byte[] info = decrypt("DES/ECB/PKCS5Padding", new SecretKeySpec(desKey, "DES"), p.get("OrderInfo"));
		assertEquals("订单=42", new String(info, "utf-8"));
		assertEquals("M-1", p.get("MerchOrderId"));
		assertEquals("1", p.get("CommPKeyIndex"));
		assertEquals("0", p.get("DomainIndex"));
	}

	@Test
	public void leavesOutMerchOrderIdWhenUnsetAndSendsErrorInfoOnce() {
		ErrorInfoStore.putValue(RuntimeEnvironment.getApplication(), ParamStore.getStoreName(),
				"ErrorInfo", "timeout");
		PluginInitRequest request = new PluginInitRequest();
		request.setOrderInfo("x");
		Map<String, String> first = build(request);
		assertFalse(first.containsKey("MerchOrderId"));
		assertEquals("timeout", first.get("ErrorInfo"));
		assertFalse(build(request).containsKey("ErrorInfo"));
	}

	@Test
	public void tradeTimeoutThatIsNoNumberFallsBackTo60Seconds() throws Exception {
		Field field = ParamStore.class.getDeclaredField("props");
		field.setAccessible(true);
		Properties props = (Properties) field.get(null);
		props.setProperty("ClientTradeOutTime", "");
		try {
			assertEquals(60, new PluginInitRequest().getConfig().getTimeout());
		} finally {
			props.setProperty("ClientTradeOutTime", "30");
		}
	}
}
