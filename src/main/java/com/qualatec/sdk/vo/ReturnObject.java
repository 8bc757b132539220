/*
 * Parses a server reply with Gson. decode returns a new object and leaves the one it is called on
 * unchanged.
 */
package com.qualatec.sdk.vo;

import com.google.gson.Gson;

/**
 * 服务器的返回：resultCode 为 0000 时成功，content 为 DES 加密的内容
 */
public class ReturnObject {
	public String resultCode;
	private String content;

	public String getContent() {
		return content;
	}

	public ReturnObject decode(String json) {
		return new Gson().fromJson(json, ReturnObject.class);
	}
}
