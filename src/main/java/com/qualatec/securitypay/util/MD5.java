/*
 * Returns the MD5 digest of a string's UTF-8 bytes as 32 lowercase hex digits.
 */
package com.qualatec.securitypay.util;

import java.security.MessageDigest;

public class MD5 {

	/**
	 * 小写十六进制的 MD5
	 */
	public static String getMD5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			// Masking with 0xff turns each byte into 0 to 255, so every byte prints as exactly two
			// digits.
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
