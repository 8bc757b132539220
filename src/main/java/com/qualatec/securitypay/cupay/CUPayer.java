/*
 * Wraps the Utils billing SDK: it is initialised once with a context, the activity's resume and
 * pause are forwarded to it, and pay charges one charging code and sends the outcome as a pay
 * result through the caller's handler.
 */
package com.qualatec.securitypay.cupay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.qualatec.securitypay.common.RequestHelper;
import com.unicom.dcLoader.Utils;

/**
 * 联通沃商店计费
 */
public class CUPayer {

	public static void init(Context context) {
		Utils.initSDK(context);
	}

	public static void pay(final Activity activity, String chargingCode, final Handler handler) {
		Utils.pay(activity, chargingCode, new Utils.UnipayPayResultListener() {
			@Override
			public void PayResult(String payCode, int flag, String desc) {
				System.out.println("CUPayer pay " + payCode + " result " + flag + " " + desc);
				// Utils.SUCCESS maps to 9999 and Utils.CANCEL to 2000; any other flag maps to
				// 1000.
				RequestHelper.sendPayResult(handler, activity,
						flag == Utils.SUCCESS ? 9999 : flag == Utils.CANCEL ? 2000 : 1000);
			}
		});
	}

	public static void onResume(Activity activity) {
		Utils.onResume(activity);
	}

	public static void onPause(Activity activity) {
		Utils.onPause(activity);
	}
}
