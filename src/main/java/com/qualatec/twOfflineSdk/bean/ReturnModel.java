/*
 * Holds a result code string and its content text, both set once in the constructor and never
 * changed.
 */
package com.qualatec.twOfflineSdk.bean;

/**
 * 云存档接口的返回：code 为 0000 时成功，content 为加密后的数据
 */
public class ReturnModel {
	private String code;
	private String content;

	public ReturnModel(String code, String content) {
		this.code = code;
		this.content = content;
	}

	public String getCode() {
		return code;
	}

	public String getContent() {
		return content;
	}
}
