package com.brinetec.android.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * <p>按store名保存的错误信息，value为null时删除</p>
 */
public final class ErrorInfoStore {

	public static String getValue(Context context, String store, String key) {
		return context.getSharedPreferences(store, Context.MODE_PRIVATE)
				.getString(key, null);
	}

	public static void putValue(Context context, String store, String key,
			String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(store,
				Context.MODE_PRIVATE).edit();
		if (value == null) {
			editor.remove(key);
		} else {
			editor.putString(key, value);
		}
		editor.commit();
	}
}
