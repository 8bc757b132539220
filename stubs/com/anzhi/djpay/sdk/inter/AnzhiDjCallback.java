package com.anzhi.djpay.sdk.inter;

/**
 * Stand-in for AnZhi's pay callback (not the real SDK): type 0 paid, any other not.
 */
public interface AnzhiDjCallback {
	void onCallback(int type, String result);
}
