/*
 * Filled by Gson from the pay config. getPayType converts the stored name to the matching
 * PayMethodType.
 */
package com.qualatec.securitypay.bean;

import com.qualatec.securitypay.MobilePayerImpl.PayMethodType;

/**
 * 商品的一种支付方式：payType 为 PayMethodType 的名称，chargingCode 为该渠道的计费代码
 */
public class GoodsPayInfo {
	private String payType;
	private String chargingCode;

	public PayMethodType getPayType() {
		// valueOf throws for a null name and for an unknown one. Both exceptions are caught, so
		// the result is null instead.
		try {
			return PayMethodType.valueOf(payType);
		} catch (Exception e) {
			return null;
		}
	}

	public String getChargingCode() {
		return chargingCode;
	}
}
