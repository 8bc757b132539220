package com.unicom.dcLoader;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for Unicom's billing SDK (not the real SDK). Pay answers failed unless a test set it
 * paid; init and lifecycle calls only log.
 */
public class Utils {
	public static final int SUCCESS = 1;
	public static final int FAILED = 2;
	public static final int CANCEL = 3;
	private static boolean paid;

	public interface UnipayPayResultListener {
		void PayResult(String payCode, int flag, String desc);
	}

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void initSDK(Context context) {
		System.out.println("[Unicom stand-in] initSDK");
	}

	public static void pay(Activity activity, String payCode, UnipayPayResultListener listener) {
		listener.PayResult(payCode, paid ? SUCCESS : FAILED, paid ? "paid" : "not paid");
	}

	public static void onResume(Activity activity) {
		System.out.println("[Unicom stand-in] onResume");
	}

	public static void onPause(Activity activity) {
		System.out.println("[Unicom stand-in] onPause");
	}
}
