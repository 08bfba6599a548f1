package com.brinetec.android.plugin.http.config;

import java.util.Locale;

/**
 * <p>HTTP请求配置</p>
 */
public class HttpClientConfig {

	private String url;
	private String method;
	private int timeout;

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getMethod() {
		return method;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public int getTimeout() {
		return timeout;
	}

	// 请求方法统一为大写
	public void prepare() {
		method = method.toUpperCase(Locale.US);
	}
}
