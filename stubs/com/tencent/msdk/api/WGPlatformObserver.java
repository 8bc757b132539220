package com.tencent.msdk.api;

import com.tencent.msdk.remote.api.RelationRet;

/**
 * Stand-in for MSDK's observer (not the real SDK).
 */
public interface WGPlatformObserver {
	void OnLoginNotify(LoginRet ret);

	void OnShareNotify(ShareRet ret);

	void OnWakeupNotify(WakeupRet ret);

	void OnRelationNotify(RelationRet relationRet);

	String OnCrashExtMessageNotify();
}
