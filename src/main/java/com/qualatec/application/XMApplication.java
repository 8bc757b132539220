/*
 * Runs the inherited payment startup, then turns on crash reporting under a fixed app identifier.
 */
package com.qualatec.application;

import com.qualatec.securitypay.TwApplication;
import com.tencent.bugly.crashreport.CrashReport;

public class XMApplication extends TwApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		CrashReport.initCrashReport(getApplicationContext(), "900023761", true);
	}

}
