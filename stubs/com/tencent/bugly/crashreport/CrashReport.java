package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for the Bugly crash reporting service (not the real SDK): init only logs.
 */
public class CrashReport {

	public static void initCrashReport(Context context, String appId, boolean debug) {
		System.out.println("[Bugly stand-in] crash reporting started for " + appId);
	}
}
