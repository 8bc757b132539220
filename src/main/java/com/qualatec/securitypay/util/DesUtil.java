/*
 * Encrypts UTF-8 text to Base64 with DESede and decrypts it back, using one cipher builder for
 * both directions so that a key is read the same way each time.
 */
package com.qualatec.securitypay.util;

import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES（DESede）加解密，密钥取字符串的字节补足或截为 24 位，密文为 Base64 文本
 */
public class DesUtil {

	public static String encrypt3des(String text, String key) throws Exception {
		return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes("UTF-8")));
	}

	public static String decrypt3des(String text, String key) throws Exception {
		return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getDecoder().decode(text)), "UTF-8");
	}

	private static Cipher cipher(int mode, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		// Arrays.copyOf makes the key exactly 24 bytes: a 5-byte key is padded with 19 zero bytes,
		// and a 30-byte key loses its last 6.
		cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key.getBytes("UTF-8"), 24), "DESede"));
		return cipher;
	}
}
