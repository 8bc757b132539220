/*
 * Stored user record. Tools saves it as JSON, and MiManager fills userId and token with the SDK's
 * uid and session.
 */
package com.qualatec.twOfflineSdk.bean;

public class UserBean {
	public String userId;
	public String token;
	public String password;
	public String nickName;
	public String extra;

	public UserBean(String userId, String token, String password, String nickName, String extra) {
		this.userId = userId;
		this.token = token;
		this.password = password;
		this.nickName = nickName;
		this.extra = extra;
	}
}
