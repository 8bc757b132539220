package com.tencent.unipay.request;

/**
 * Stand-in for the YYB pay SDK's request (not the real SDK).
 */
public class UnipayGameRequest {
	public String offerId;
	public String openId;
	public String openKey;
	public String sessionId;
	public String sessionType;
	public String zoneId;
	public String pf;
	public String pfKey;
	public String acctType;
	public boolean isCanChange;
	public String saveValue;
	public ExtendInfo extendInfo = new ExtendInfo();

	public static class ExtendInfo {
		public String unit;
	}
}
