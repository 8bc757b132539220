/*
 * Initialises GameCenterSDK with the package name and runs its exit flow. An exit result, always
 * with true, is sent to the game only when the SDK calls exitGame.
 */
package com.qualatec.securitypay.oppo;

import android.app.Activity;
import android.content.Context;

import com.nearme.game.sdk.GameCenterSDK;
import com.qualatec.securitypay.common.RequestHelper;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;

/**
 * OPPO 游戏中心 SDK
 */
public class OppoManager {

	public static void onInit(String packageName, Context context) {
		GameCenterSDK.init(packageName, context);
	}

	public static void onExitGame(final Activity activity, final TwOfflineCallback callback) {
		GameCenterSDK.onExit(activity, new GameCenterSDK.GameExitCallback() {
			@Override
			public void exitGame() {
				RequestHelper.sendExitResult(activity, callback, true);
			}
		});
	}
}
