/*
 * Plain holder of one recharge record's four string fields, matching the columns that DemoDBDao
 * writes.
 */
package com.qualatec.securitypay.bdpx;

/**
 * 一条百度充值记录
 */
public class DemoRecordData {
	public String productId;
	public String price;
	public String type;
	public String originalPrice;

	public DemoRecordData(String productId, String price, String type, String originalPrice) {
		this.productId = productId;
		this.price = price;
		this.type = type;
		this.originalPrice = originalPrice;
	}
}
