package com.tencent.msdk.api;

/**
 * Stand-in for MSDK's wake-up message (not the real SDK).
 */
public class WakeupRet {
	public int flag;
	public String desc;
	public int platform;
}
