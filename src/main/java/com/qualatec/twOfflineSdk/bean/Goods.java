/*
 * A goods entry with id, name and price, all as text, and its list of pay infos. It has getters
 * only, so nothing in this class changes it after it is built.
 */
package com.qualatec.twOfflineSdk.bean;

import com.qualatec.securitypay.bean.GoodsPayInfo;

import java.util.ArrayList;

/**
 * 商品（付费点），goodsId 即游戏的 payCode
 */
public class Goods {
	private String goodsId;
	private String goodsName;
	private String price;
	private ArrayList<GoodsPayInfo> goodsPayInfos;

	public String getGoodsId() {
		return goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getPrice() {
		return price;
	}

	public ArrayList<GoodsPayInfo> getGoodsPayInfos() {
		return goodsPayInfos;
	}
}
