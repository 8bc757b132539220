package com.duoku.platform.single.item;

/**
 * Stand-in for the goods that Baidu's pay center sells (not the real SDK).
 */
public class GamePropsInfo {
	private String propsId;
	private String price;
	private String title;
	private String userData;

	public GamePropsInfo(String propsId, String price, String title, String userData) {
		this.propsId = propsId;
		this.price = price;
		this.title = title;
		this.userData = userData;
	}

	public String getPropsId() {
		return propsId;
	}

	public String getPrice() {
		return price;
	}
}
