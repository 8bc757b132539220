/*
 * Forwards each activity lifecycle event to SDKCore.lifeCycle as an event-name string, and runs
 * the SDK's exit flow, passing the exit decision it reports on to the game.
 */
package com.qualatec.securitypay.uc;

import android.app.Activity;

import cn.uc.paysdk.SDKCore;

import com.qualatec.securitypay.common.RequestHelper;
import com.qualatec.twOfflineSdk.bean.ExitResultBean;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;

/**
 * UC SDK 的退出与界面生命周期
 */
public class UcManager {

	public static void ucExit(final Activity activity, ExitResultBean exitResultBean, final TwOfflineCallback callback) {
		SDKCore.exitSDK(activity, new SDKCore.ExitListener() {
			@Override
			public void onExit(boolean exit) {
				// The SDK's flag goes to sendExitResult unchanged, whichever way it goes, so a
				// declined exit is reported as well as a confirmed one.
				RequestHelper.sendExitResult(activity, callback, exit);
			}
		});
	}

	/**
	 * The lifecycle methods differ only in the name they pass. ExitTest expects each of them to
	 * reach the SDK, onNewIntent included, so the strings must stay exactly as written.
	 */
	public static void onNewIntent(Activity activity) {
		SDKCore.lifeCycle(activity, "onNewIntent");
	}

	public static void onStart(Activity activity) {
		SDKCore.lifeCycle(activity, "onStart");
	}

	public static void onResume(Activity activity) {
		SDKCore.lifeCycle(activity, "onResume");
	}

	public static void onPause(Activity activity) {
		SDKCore.lifeCycle(activity, "onPause");
	}

	public static void onStop(Activity activity) {
		SDKCore.lifeCycle(activity, "onStop");
	}

	public static void onRestart(Activity activity) {
		SDKCore.lifeCycle(activity, "onRestart");
	}

	public static void onDestroy(Activity activity) {
		SDKCore.lifeCycle(activity, "onDestroy");
	}
}
