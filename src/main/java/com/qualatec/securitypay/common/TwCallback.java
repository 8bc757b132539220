package com.qualatec.securitypay.common;

/**
 * 服务器请求的回调，失败时 returnObject 为 null
 */
public interface TwCallback {
	/**
	 * HttpAsyncTask calls this on the main thread with the raw response body.
	 */
	void responseData(String returnObject);
}
