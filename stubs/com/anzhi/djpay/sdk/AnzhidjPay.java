package com.anzhi.djpay.sdk;

import android.app.Activity;

import com.anzhi.djpay.sdk.inter.AnzhiDjCallback;
import com.anzhi.djpay.sdk.item.CPDJInfo;

/**
 * Stand-in for AnZhi's pay SDK (not the real SDK): a payment answers type 1 (failed) unless a
 * test set it paid (type 0).
 */
public class AnzhidjPay {
	private static AnzhidjPay instance;
	private static boolean paid;
	private AnzhiDjCallback callback;

	public static synchronized AnzhidjPay getInstance() {
		if (instance == null) {
			instance = new AnzhidjPay();
		}
		return instance;
	}

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void azinitSDK(Activity activity, CPDJInfo info, AnzhiDjCallback callback) {
		this.callback = callback;
	}

	public void pay(Activity activity, String name, float money, String order, String extra) {
		callback.onCallback(paid ? 0 : 1, "{\"order\":\"" + order + "\",\"money\":" + money + "}");
	}
}
