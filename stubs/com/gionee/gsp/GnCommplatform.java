package com.gionee.gsp;

import android.content.Context;

/**
 * Stand-in for JinLi's (Gionee) game SDK (not the real SDK): init only logs.
 */
public class GnCommplatform {

	public static void init(Context context, String apiKey, String privateKey) {
		System.out.println("[JinLi stand-in] init " + apiKey);
	}
}
