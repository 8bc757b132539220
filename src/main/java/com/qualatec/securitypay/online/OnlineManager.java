/*
 * Starts a TwOnlineSDK login and gives it a new TwOnlinecallBack, bound beforehand to the game's
 * callback and activity, which carries the result back to the game.
 */
package com.qualatec.securitypay.online;

import android.app.Activity;

import com.qualatec.securitypay.callback.TwOnlinecallBack;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.tw.OnLinePaySdk.TwOnlineSDK;

/**
 * 360 渠道的账号登录，结果由 TwOnlinecallBack 返回游戏
 */
public class OnlineManager {

	public static void doOnlineSdkLogin(Activity activity, TwOfflineCallback callback) {
		TwOnlinecallBack twOnlinecallBack = new TwOnlinecallBack();
		twOnlinecallBack.setCallBack(callback, activity);
		TwOnlineSDK.login(activity, twOnlinecallBack);
	}
}
