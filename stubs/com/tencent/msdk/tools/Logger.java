package com.tencent.msdk.tools;

/**
 * Stand-in for MSDK's logger (not the real SDK).
 */
public class Logger {

	public static void d(Object message) {
		System.out.println("[MSDK] " + message);
	}
}
