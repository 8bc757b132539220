package com.tencent.unipay.plugsdk;

import android.content.Context;

import com.tencent.unipay.request.UnipayGameRequest;
import com.tencent.unipay.request.UnipayUserInfo;

/**
 * Stand-in for the YYB pay SDK (not the real SDK): a payment answers failed (-1) unless a test
 * set it paid (0).
 */
public class UnipayPlugAPI {
	private static boolean paid;

	public UnipayPlugAPI(Context context) {
	}

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void setLogEnable(boolean enable) {
	}

	public void init(UnipayUserInfo userInfo, String env) {
		System.out.println("[YYB pay stand-in] init " + userInfo.offerid + " in " + env);
	}

	public void setEnv(String env) {
	}

	public void LaunchPay(UnipayGameRequest request, IUnipayServiceCallBackPro.Stub callback) {
		UnipayResponse response = new UnipayResponse();
		response.resultCode = paid ? 0 : -1;
		response.resultMsg = paid ? "paid" : "not paid";
		response.extendInfo = request.saveValue;
		try {
			callback.UnipayCallBack(response);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
