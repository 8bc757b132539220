/*
 * Receives whether the Baidu SDK's init succeeded. InitPayService turns it into the init result.
 */
package com.qualatec.securitypay.bdpx;

public interface BaiDuSdkCallBack {
	void Init(boolean success);
}
