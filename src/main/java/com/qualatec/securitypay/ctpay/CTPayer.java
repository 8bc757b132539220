/*
 * Static bridge to China Telecom's EgamePay. pay maps the three listener outcomes to 9999, 1000
 * and 2000 and posts them to the caller's handler. ctccExit maps exit and cancel to an exit
 * result. onResume and onPause forward the host activity's lifecycle, so the host must call them
 * from its own lifecycle methods.
 */
package com.qualatec.securitypay.ctpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import cn.egame.terminal.paysdk.EgamePay;

import com.qualatec.securitypay.common.RequestHelper;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;

/**
 * 中国电信爱游戏计费
 */
public class CTPayer {

	public static void pay(final Activity activity, String chargingCode, final Handler handler) {
		EgamePay.pay(activity, chargingCode, new EgamePay.EgamePayListener() {
			@Override
			public void paySuccess(String alias) {
				RequestHelper.sendPayResult(handler, activity, 9999);
			}

			@Override
			public void payFailed(String alias, int errorCode) {
				System.out.println("CTPayer pay " + alias + " failed " + errorCode);
				// The error code is only printed, and the game sees 1000 whatever its value.
				RequestHelper.sendPayResult(handler, activity, 1000);
			}

			@Override
			public void payCancel(String alias) {
				RequestHelper.sendPayResult(handler, activity, 2000);
			}
		});
	}

	public static void ctccExit(final Activity activity, final TwOfflineCallback callback) {
		EgamePay.exit(activity, new EgamePay.EgameExitListener() {
			@Override
			public void exit() {
				// A confirmed exit finishes the activity and sends 5000. Cancel sends 5001.
				RequestHelper.sendExitResult(activity, callback, true);
			}

			@Override
			public void cancel() {
				RequestHelper.sendExitResult(activity, callback, false);
			}
		});
	}

	public static void ctccViewMoreGames(Context context) {
		EgamePay.moreGame(context);
	}

	public static void onResume(Activity activity) {
		EgamePay.onResume(activity);
	}

	public static void onPause(Activity activity) {
		EgamePay.onPause(activity);
	}
}
