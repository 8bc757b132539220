package com.anzhi.usercenter.sdk;

import android.app.Activity;

import com.anzhi.usercenter.sdk.inter.AnzhiCallback;
import com.anzhi.usercenter.sdk.inter.AzOutGameInter;
import com.anzhi.usercenter.sdk.inter.InitSDKCallback;
import com.anzhi.usercenter.sdk.inter.KeybackCall;
import com.anzhi.usercenter.sdk.inter.UploadScoreCallback;
import com.anzhi.usercenter.sdk.item.CPInfo;
import com.anzhi.usercenter.sdk.item.UserGameInfo;

import org.json.JSONObject;

/**
 * Stand-in for AnZhi's user center SDK (not the real SDK). Init answers done; login answers
 * cancelled (code 0) unless a caller set a signed-in user (code 200); the exit screen answers
 * "exit confirmed"; the other calls keep or log what they get.
 */
public class AnzhiUserCenter {
	private static AnzhiUserCenter instance;
	private static String signedInUid;
	private static String signedInName;
	private CPInfo info;
	private AnzhiCallback callback;
	private AzOutGameInter outGameInter;

	public static synchronized AnzhiUserCenter getInstance() {
		if (instance == null) {
			instance = new AnzhiUserCenter();
		}
		return instance;
	}

	public static void setSignedInUser(String uid, String loginName) {
		signedInUid = uid;
		signedInName = loginName;
	}

	public void azinitSDK(Activity activity, CPInfo info, InitSDKCallback initCallback, AzOutGameInter outGameInter) {
		this.info = info;
		this.outGameInter = outGameInter;
		initCallback.initSdkCallcack();
	}

	public void setKeybackCall(KeybackCall keybackCall) {
	}

	public void setCallback(AnzhiCallback callback) {
		this.callback = callback;
	}

	public void setUploadScoreCallback(UploadScoreCallback uploadScoreCallback) {
	}

	public void setActivityOrientation(int orientation) {
	}

	/**
	 * Answers at once on the calling thread from the user set by setSignedInUser and shows no
	 * login screen, whereas AnZhi's SDK asks the player to sign in; if setCallback was never
	 * called, the callback is null and this throws.
	 */
	public void login(Activity activity, boolean online) {
		JSONObject answer = new JSONObject();
		try {
			answer.put("callback_key", "key_login");
			if (signedInUid == null) {
				answer.put("code", 0);
				answer.put("code_desc", "login cancelled");
			} else {
				answer.put("code", 200);
				answer.put("uid", signedInUid);
				answer.put("login_name", signedInName);
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		callback.onCallback(info, answer.toString());
	}

	public void submitGameInfo(Activity activity, UserGameInfo gameInfo) {
		System.out.println("[AnZhi stand-in] submitGameInfo");
	}

	public void removeFloaticon(Activity activity) {
	}

	public void azoutGame() {
		outGameInter.azOutGameInter();
	}
}
