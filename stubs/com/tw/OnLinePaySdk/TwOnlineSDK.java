package com.tw.OnLinePaySdk;

import android.app.Activity;

import com.tw.OnLinePaySdk.callback.TWCallback;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the online SDK of the 360 channel (not the real SDK). Login answers cancelled
 * (03) unless a caller set a signed-in user; exit answers confirmed (01).
 */
public class TwOnlineSDK {
	private static String signedInUserId;
	private static String signedInUserName;

	public static void setSignedInUser(String userId, String userName) {
		signedInUserId = userId;
		signedInUserName = userName;
	}

	public static void login(Activity activity, TWCallback callback) {
		JSONObject answer = new JSONObject();
		try {
			if (signedInUserId == null) {
				answer.put("code", "03");
			} else {
				answer.put("code", "01");
				answer.put("userId", signedInUserId);
				answer.put("userName", signedInUserName);
				answer.put("sessionId", UUID.randomUUID().toString());
				answer.put("channelId", "360");
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		callback.responseData(2, answer.toString());
	}

	public static void destroySDK(Activity activity, TWCallback callback) {
		callback.responseData(4, "{\"code\":\"01\"}");
	}

	public static void onDestroy(Activity activity) {
		System.out.println("[360 stand-in] onDestroy");
	}
}
