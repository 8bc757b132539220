/*
 * Static helpers that carry channel results back. Pay results go to a Handler as message what and
 * text. Exit results go straight to the game's callback as response type 4.
 */
package com.qualatec.securitypay.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.qualatec.twOfflineSdk.bean.ExitResultBean;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.tools.Tools;

public class RequestHelper {

	/**
	 * 把结果发给 handler：what 为结果码，obj 为说明
	 */
	public static void sendMessage(Handler handler, int what, String text) {
		// obtainMessage sets what and obj, matching how PayHelper's handler reads them.
		handler.sendMessage(handler.obtainMessage(what, text));
	}

	/**
	 * 渠道支付的结果：9999 成功，2000 取消，1000 失败
	 */
	public static void sendPayResult(Handler handler, Context context, int code) {
		String name = code == 9999 ? "tw_paying_success" : code == 2000 ? "tw_alipay_paying" : "tw_paying_failed";
		sendMessage(handler, code, Resource.getString(context, name));
	}

	/**
	 * 渠道退出的结果：确认退出时结束界面并返回 5000，返回游戏为 5001
	 */
	public static void sendExitResult(Activity activity, TwOfflineCallback callback, boolean exit) {
		ExitResultBean exitResultBean = new ExitResultBean();
		exitResultBean.code = exit ? 5000 : 5001;
		if (exit) {
			// The activity finishes before the game is told 5000.
			activity.finish();
		}
		callback.onResponse(4, Tools.ToJson(exitResultBean));
	}
}
