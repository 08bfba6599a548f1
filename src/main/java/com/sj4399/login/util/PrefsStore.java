package com.sj4399.login.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sj4399.login.internal.Base64Codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PrefsStore {
	private static final String NAME_PREF = "pref_4399_login";

	// 读取外部对象
	public static Object readObject(Context context, String key) {
		SharedPreferences pref = context.getSharedPreferences(NAME_PREF, Context.MODE_PRIVATE);
		String value = pref.getString(key, null);
		if (value != null) {
			try {
				byte[] base64 = Base64Codec.decode(value);
				ByteArrayInputStream bais = new ByteArrayInputStream(base64);
				ObjectInputStream ois = new ObjectInputStream(bais);
				return ois.readObject();
			} catch (Exception e) {

			}
		}
		return null;
	}

	// 保存外部对象
	public static boolean writeObject(Context context, String key,
			Object object) {
		SharedPreferences pref = context.getSharedPreferences(NAME_PREF, Context.MODE_PRIVATE);
		SharedPreferences.Editor editer = pref.edit();
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			ObjectOutputStream out = new ObjectOutputStream(baos);
			out.writeObject(object);
		} catch (IOException e) {
			return false;
		}

		editer.putString(key, Base64Codec.encode(baos.toByteArray()));
		return editer.commit();
	}
	
	/**
	 * 保存String对象
	 * @param context
	 * @param key
	 * @param object
	 * @return
	 */
	public static boolean writeString(Context context, String key,
			String object){
		SharedPreferences pref = context
				.getSharedPreferences(NAME_PREF, Context.MODE_PRIVATE);
		SharedPreferences.Editor editer = pref.edit();
		editer.putString(key, object);
		return editer.commit();
	}
	
	
	/**
	 * 读取String
	 * @param context
	 * @param key
	 * @return
	 */
	public static String readString(Context context,String key){
		return readStringOrDefault(context,key,null);
	}
	
	
	public static String readStringOrDefault(Context context, String key,String defaultValue){
		return context.getSharedPreferences(NAME_PREF, Context.MODE_PRIVATE).getString(key,
				defaultValue);
	}
	
	/**
	 * 移除键值对
	 * @param context
	 * @param key
	 * @return
	 */
	public static boolean remove(Context context,String key){
		return context.getSharedPreferences(NAME_PREF, Context.MODE_PRIVATE).edit().remove(key).commit();
	}
}
