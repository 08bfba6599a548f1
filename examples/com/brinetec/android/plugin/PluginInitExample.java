package com.brinetec.android.plugin;

import com.brinetec.android.plugin.http.config.HttpClientConfig;
import com.brinetec.android.plugin.http.request.PluginInitRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 构建插件初始化请求并打印（不发送）。
 * mvn -q test -Dtest=PluginInitExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class PluginInitExample {

	@Test
	public void run() {
		PluginInitRequest request = new PluginInitRequest();
		request.setContext(RuntimeEnvironment.getApplication());
		request.setOrderInfo("{\"amount\":\"100\",\"goods\":\"gold\"}");
		request.setMerchOrderId("M20240001");
		for (Object param : request.buildRequestParams()) {
			System.out.println(param);
		}
		HttpClientConfig config = request.getConfig();
		System.out.println(config.getMethod() + " " + config.getUrl()
				+ " timeout=" + config.getTimeout());
	}
}
