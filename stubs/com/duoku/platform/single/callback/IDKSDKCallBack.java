package com.duoku.platform.single.callback;

/**
 * Stand-in for Baidu's SDK callback (not the real SDK): the answer is a JSON object.
 */
public interface IDKSDKCallBack {
	void onResponse(String result);
}
