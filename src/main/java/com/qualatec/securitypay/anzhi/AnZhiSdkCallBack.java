/*
 * Base class whose methods all do nothing, so callers override only the AnZhi events they handle,
 * as PayHelper does for payAZ and payErroAZ.
 */
package com.qualatec.securitypay.anzhi;

/**
 * 安智 SDK 的结果，调用方覆盖需要的方法
 */
public class AnZhiSdkCallBack {

	public void initAZ(boolean success) {
	}

	public void loginSuccessAZ(String userid) {
	}

	public void loginErroAZ(int code, String desc) {
	}

	public void payAZ(String result) {
	}

	public void payErroAZ(int type, String result) {
	}

	public void QuitAZ() {
	}
}
