/*
 * Write result: success for a key, a conflict with both the local and the server value, or an
 * error.
 */
package com.qualatec.twOfflineSdk.callback;

public interface TwStorageSetCallBack {
	void onSuccess(String key);

	void onConflict(String key, String value, String serverValue);

	void onError(String msg, int errorCode);
}
