/*
 * Read result: onSuccess gets the key and its value; onError gets a message and an error code.
 */
package com.qualatec.twOfflineSdk.callback;

public interface TwStorageGetCallBack {
	void onSuccess(String key, String value);

	void onError(String msg, int errorCode);
}
