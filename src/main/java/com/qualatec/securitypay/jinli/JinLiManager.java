/*
 * Passes the API key and private key to GnCommplatform.init, with the context moved to the first
 * argument.
 */
package com.qualatec.securitypay.jinli;

import android.content.Context;

import com.gionee.gsp.GnCommplatform;

/**
 * 金立 SDK
 */
public class JinLiManager {

	public static void onCreateJL(String apiKey, String privateKey, Context context) {
		GnCommplatform.init(context, apiKey, privateKey);
	}
}
