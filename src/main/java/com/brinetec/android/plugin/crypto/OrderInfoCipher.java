package com.brinetec.android.plugin.crypto;

import android.util.Base64;

import com.brinetec.android.plugin.config.ConfigHolder;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * <p>用会话DES密钥加密订单信息</p>
 */
public final class OrderInfoCipher {

	public static String encrypt(byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE,
					new SecretKeySpec(ConfigHolder.getDesKey(), "DES"));
			return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
