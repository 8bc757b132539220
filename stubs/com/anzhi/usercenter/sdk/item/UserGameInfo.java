package com.anzhi.usercenter.sdk.item;

/**
 * Stand-in for the player info that AnZhi's user center takes (not the real SDK).
 */
public class UserGameInfo {
	private String appName;
	private String nickName;
	private String uid;

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
