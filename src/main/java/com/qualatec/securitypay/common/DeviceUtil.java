/*
 * Static device queries used by the SDK: the current process name, a user id with model and OS
 * version, the network state, and the SIM operator normalized to one code per carrier.
 */
package com.qualatec.securitypay.common;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.telephony.TelephonyManager;

import com.qualatec.twOfflineSdk.tools.Tools;

public class DeviceUtil {

	public static String getCurProcessName(Context context) {
		int pid = Process.myPid();
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Scans the running processes for this pid and returns null when none matches.
		for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
			if (process.pid == pid) {
				return process.processName;
			}
		}
		return null;
	}

	/**
	 * [0] 设备的用户 id，[1] 机型，[2] 系统版本
	 */
	public static String[] getDeviceInfo(Context context) {
		return new String[] { Tools.getUserId(context), Build.MODEL, Build.VERSION.RELEASE };
	}

	public static boolean haveInternet(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A null active network counts as offline, as does one that is not connected.
		return info != null && info.isConnected();
	}

	/**
	 * SIM 卡运营商归并为其运营商代码（46000 移动，46001 联通，46003 电信），没有 SIM 卡时为 null
	 */
	public static String getOperatorCode(Context context) {
		String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
		// With no SIM or an empty operator this returns null, and getPayType then finds no phone
		// payment.
		if (operator == null || operator.length() == 0) {
			return null;
		}
		// Several SIM codes per carrier collapse to the enum's code. For example, 46007 becomes
		// 46000, so getPayType picks CMPAY.
		if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
			return ICCID.OPERATOR.CHINAMOBILE.getCode();
		} else if (operator.equals("46001") || operator.equals("46006")) {
			return ICCID.OPERATOR.CHINAUNICOM.getCode();
		} else if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
			return ICCID.OPERATOR.CHINATELECOM.getCode();
		}
		// Other operators are returned unchanged, and they match none of the three enum codes.
		return operator;
	}
}
