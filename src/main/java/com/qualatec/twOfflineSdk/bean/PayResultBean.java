/*
 * Pay answer sent as type 3 JSON; fields left null drop out, as the cancel answer
 * {"code":2000,"orderId":...} shows.
 */
package com.qualatec.twOfflineSdk.bean;

public class PayResultBean {
	public int code;
	public String msg;
	public String orderId;
	public String tradeId;
}
