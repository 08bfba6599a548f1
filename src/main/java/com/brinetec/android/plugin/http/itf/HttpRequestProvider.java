package com.brinetec.android.plugin.http.itf;

import com.brinetec.android.plugin.http.config.HttpClientConfig;

public interface HttpRequestProvider {

	HttpClientConfig getConfig();
}
