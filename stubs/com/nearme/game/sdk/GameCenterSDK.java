package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for OPPO's game center SDK (not the real SDK): init only logs; the exit screen answers
 * "exit confirmed".
 */
public class GameCenterSDK {

	public interface GameExitCallback {
		void exitGame();
	}

	public static void init(String appSecret, Context context) {
		System.out.println("[OPPO stand-in] init " + appSecret);
	}

	public static void onExit(Activity activity, GameExitCallback callback) {
		callback.exitGame();
	}
}
