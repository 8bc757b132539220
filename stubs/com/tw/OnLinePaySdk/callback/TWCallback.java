package com.tw.OnLinePaySdk.callback;

/**
 * Stand-in for the online (360) SDK's callback (not the real SDK): event 1 init, 2 login, 4 exit;
 * message is a JSON object whose "code" is 01 done, 02 failed, 03 cancelled.
 */
public interface TWCallback {
	void responseData(int payEvent, String message);
}
