package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import java.util.UUID;

/**
 * Stand-in for Xiaomi's game center SDK (not the real SDK): login answers cancelled unless a
 * caller set a signed-in user.
 */
public class MiCommplatform {
	public static final int LOGIN_SUCCESS = 0;
	public static final int LOGIN_FAILED = -102;
	public static final int LOGIN_CANCEL = -12;
	private static String signedInUid;

	public interface OnLoginProcessListener {
		void finishLoginProcess(int code, String uid, String session);
	}

	public static void setSignedInUser(String uid) {
		signedInUid = uid;
	}

	public static void miLogin(Activity activity, OnLoginProcessListener listener) {
		if (signedInUid == null) {
			listener.finishLoginProcess(LOGIN_CANCEL, null, null);
		} else {
			listener.finishLoginProcess(LOGIN_SUCCESS, signedInUid, UUID.randomUUID().toString());
		}
	}
}
