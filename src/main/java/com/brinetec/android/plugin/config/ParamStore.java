package com.brinetec.android.plugin.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * <p>插件参数，读自 plugin.properties</p>
 */
public final class ParamStore {

	private static final Properties props = new Properties();

	static {
		try {
			InputStream in = ParamStore.class
					.getResourceAsStream("plugin.properties");
			try {
				props.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String getUrl() {
		return props.getProperty("Url");
	}

	public static String getKeyParam(String name) {
		return props.getProperty(name);
	}

	public static String getParam(String name) {
		return props.getProperty(name);
	}

	public static String getStoreName() {
		return props.getProperty("StoreName");
	}

	public static int getDomainIndex() {
		return Integer.parseInt(props.getProperty("DomainIndex"));
	}
}
