/*
 * Gson fills these fields from JSON keys of the same names. Any key missing from the file leaves
 * its field null, which getchannelidandappid and the goods lookups check for.
 */
package com.qualatec.securitypay.bean;

import com.qualatec.twOfflineSdk.bean.Goods;

import java.util.List;

/**
 * assets/tw_pay_config.json 的内容：计费门户、渠道号、应用号与商品列表
 */
public class TwPayConfig {
	private String portal;
	private String channelId;
	private String applicationId;
	private List<Goods> goodses;

	public String getPortal() {
		return portal;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getApplicationId() {
		return applicationId;
	}

	public List<Goods> getGoodses() {
		return goodses;
	}
}
