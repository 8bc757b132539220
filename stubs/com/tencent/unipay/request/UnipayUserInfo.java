package com.tencent.unipay.request;

/**
 * Stand-in for the YYB pay SDK's user (not the real SDK).
 */
public class UnipayUserInfo {
	public String userId;
	public String userKey;
	public String sessionId;
	public String sessionType;
	public String pf;
	public String pfKey;
	public String offerid;
}
