/*
 * Login answer for the game; MiManager fills code and userId and leaves nickName and token null.
 */
package com.qualatec.twOfflineSdk.bean;

public class LoginResultBean {
	public int code;
	public String userId;
	public String nickName;
	public String token;
}
