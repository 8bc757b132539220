package com.tencent.msdk.api;

/**
 * Stand-in for MSDK's share result (not the real SDK).
 */
public class ShareRet {
	public int flag;
	public String desc;
}
