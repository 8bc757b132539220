/*
 * Drives the Purchase SDK in a fixed order: mmStart keeps the application context, init registers
 * the app id and key and starts the SDK with that stored context, and pay orders a charging code
 * and reports through the handler.
 */
package com.qualatec.securitypay.mmpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.qualatec.securitypay.common.RequestHelper;

import mm.purchasesdk.Purchase;

/**
 * 中国移动 MM 计费：应用启动时 mmStart，有 MM 应用号时 init，之后 pay
 */
public class MMPayer {
	private static Context context;

	public static void mmStart(Context ctx) {
		// The application context is kept so that the static field does not hold on to any one
		// activity.
		context = ctx.getApplicationContext();
	}

	public static void init(String appId, String appKey) {
		Purchase.setAppInfo(appId, appKey);
		Purchase.init(context, new Purchase.OnPurchaseListener() {
			@Override
			public void onFinish(int code) {
				System.out.println("MM init result " + code);
			}
		});
	}

	public static void pay(final Activity activity, String chargingCode, final Handler handler) {
		Purchase.order(activity, chargingCode, new Purchase.OnPurchaseListener() {
			@Override
			public void onFinish(int code) {
				System.out.println("MM order result " + code);
				// ORDER_OK maps to 9999 and ORDER_CANCEL to 2000; any other code maps to 1000.
				RequestHelper.sendPayResult(handler, activity,
						code == Purchase.ORDER_OK ? 9999 : code == Purchase.ORDER_CANCEL ? 2000 : 1000);
			}
		});
	}
}
