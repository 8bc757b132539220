package com.anzhi.usercenter.sdk.inter;

/**
 * Stand-in for an AnZhi user center callback (not the real SDK).
 */
public interface KeybackCall {
	void KeybackCall(String status);
}
