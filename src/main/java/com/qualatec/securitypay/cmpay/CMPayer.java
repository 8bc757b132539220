/*
 * Static bridge to China Mobile's GameInterface. pay starts billing and turns the SDK's result
 * code into 9999, 2000 or 1000, which it posts to the caller's handler. cmccExit turns the exit
 * dialog's choice into an exit result for the game. The remaining methods pass straight through to
 * GameInterface.
 */
package com.qualatec.securitypay.cmpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import cn.cmgame.billing.api.GameInterface;

import com.qualatec.securitypay.common.RequestHelper;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;

/**
 * 中国移动游戏基地计费
 */
public class CMPayer {

	public static void pay(final Activity activity, String chargingCode, final Handler handler) {
		GameInterface.doBilling(activity, chargingCode, new GameInterface.IPayCallback() {
			@Override
			public void onResult(int resultCode, String billingIndex) {
				System.out.println("CMPayer billing " + billingIndex + " result " + resultCode);
				// Success maps to 9999 and cancellation to 2000. Every other code, including
				// unknown ones, maps to 1000.
				RequestHelper.sendPayResult(handler, activity, resultCode == GameInterface.BILLING_SUCCESS ? 9999
						: resultCode == GameInterface.BILLING_CANCELLED ? 2000 : 1000);
			}
		});
	}

	public static void cmccExit(final Activity activity, final TwOfflineCallback callback) {
		GameInterface.exit(activity, new GameInterface.GameExitCallback() {
			@Override
			public void onConfirmExit() {
				RequestHelper.sendExitResult(activity, callback, true);
			}

			@Override
			public void onCancelExit() {
				RequestHelper.sendExitResult(activity, callback, false);
			}
		});
	}

	public static boolean isCmccMusicEnabled() {
		return GameInterface.isMusicEnabled();
	}

	public static void cmccViewMoreGames(Context context) {
		GameInterface.viewMoreGames(context);
	}
}
