package com.chinaMobile;

import android.content.Context;

/**
 * Stand-in for MM's statistics agent (not the real SDK): lifecycle calls only log.
 */
public class MobileAgent {

	public static void onResume(Context context) {
		System.out.println("[MM stand-in] MobileAgent onResume");
	}

	public static void onPause(Context context) {
		System.out.println("[MM stand-in] MobileAgent onPause");
	}
}
