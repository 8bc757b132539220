/*
 * Holds the request head fields and serializes them with Gson into a JSON object keyed appId,
 * channelId and deviceId.
 */
package com.qualatec.sdk.vo;

import com.google.gson.Gson;

/**
 * 请求头：应用号、渠道号、设备号
 */
public class Head {
	private String appId;
	private String channelId;
	private String deviceId;

	public Head(String appId, String channelId, String deviceId) {
		this.appId = appId;
		this.channelId = channelId;
		this.deviceId = deviceId;
	}

	public String encode() {
		return new Gson().toJson(this);
	}
}
