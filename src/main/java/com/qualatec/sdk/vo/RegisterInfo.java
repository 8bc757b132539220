/*
 * Collects the one-click registration fields through setters and serializes them with Gson. Fields
 * never set stay null, and Gson leaves them out of the JSON by default.
 */
package com.qualatec.sdk.vo;

import com.google.gson.Gson;

/**
 * 一键注册的信息
 */
public class RegisterInfo {
	private String password;
	private String registerImei;
	private String registerIdfa;

	public void setPassword(String password) {
		this.password = password;
	}

	public void setRegisterImei(String registerImei) {
		this.registerImei = registerImei;
	}

	public void setRegisterIdfa(String registerIdfa) {
		this.registerIdfa = registerIdfa;
	}

	public String toJson() {
		return new Gson().toJson(this);
	}
}
