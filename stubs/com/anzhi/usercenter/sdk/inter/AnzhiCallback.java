package com.anzhi.usercenter.sdk.inter;

import com.anzhi.usercenter.sdk.item.CPInfo;

/**
 * Stand-in for an AnZhi user center callback (not the real SDK).
 */
public interface AnzhiCallback {
	void onCallback(CPInfo cpInfo, String info);
}
