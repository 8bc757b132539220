/*
 * Redeem result: onSuccess gets a code and JSON text; onError gets an error code and a message.
 */
package com.qualatec.twOfflineSdk.callback;

public interface TwRedeemCallback {
	void onSuccess(String code, String json);

	void onError(int errorCode, String msg);
}
