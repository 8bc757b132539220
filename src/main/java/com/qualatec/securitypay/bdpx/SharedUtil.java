/*
 * Singleton over the private SharedPreferences file tw_baidu, opened with the application context
 * so no activity is retained.
 */
package com.qualatec.securitypay.bdpx;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedUtil {
	private static SharedUtil instance;
	private SharedPreferences preferences;

	private SharedUtil(Context context) {
		preferences = context.getApplicationContext().getSharedPreferences("tw_baidu", Context.MODE_PRIVATE);
	}

	public static synchronized SharedUtil getInstance(Context context) {
		if (instance == null) {
			instance = new SharedUtil(context);
		}
		return instance;
	}

	public void saveString(String key, String value) {
		// commit writes synchronously on the calling thread, and its boolean success result is
		// ignored.
		preferences.edit().putString(key, value).commit();
	}
}
