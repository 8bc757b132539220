package com.tencent.unipay.plugsdk;

/**
 * Stand-in for the YYB pay SDK's result (not the real SDK): resultCode 0 is paid.
 */
public class UnipayResponse {
	public int resultCode;
	public String resultMsg;
	public int payChannel;
	public int payState;
	public int provideState;
	public String extendInfo;
}
