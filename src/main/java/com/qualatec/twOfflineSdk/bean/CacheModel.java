/*
 * Plain holder for one key and its data string, with a getter and a setter for each.
 */
package com.qualatec.twOfflineSdk.bean;

/**
 * 云存档的一条数据：key 与 data
 */
public class CacheModel {
	private String key;
	private String data;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
