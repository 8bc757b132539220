/*
 * Wraps DesUtil's 3DES encryption and decryption with one fixed key, so both directions of the
 * server exchange use the same key.
 */
package com.qualatec.sdk.util;

import com.qualatec.securitypay.util.DesUtil;

/**
 * 用 SDK 自己的密钥加解密与服务器交换的内容
 */
public class Des {
	private static final String KEY = "REPLACE_WITH_DES_KEY";

	public static String encrypt(String text) throws Exception {
		return DesUtil.encrypt3des(text, KEY);
	}

	public static String decrypt(String text) throws Exception {
		return DesUtil.decrypt3des(text, KEY);
	}
}
