/*
 * Process-wide singleton that holds the SDK's runtime flags and the loaded pay config. The init
 * flag and the config are written only through package-private setters, which InitPayService uses,
 * while other code reads them. isEndInit reports whether a config was loaded. isInit records the
 * success value last reported by initResult.
 */
package com.qualatec.securitypay;

import android.content.Context;

import com.qualatec.securitypay.bean.TwPayConfig;

/**
 * SDK 的运行状态：是否初始化、是否登录、计费配置
 */
public class PaySettings {
	/**
	 * Created lazily under the class lock by getInstance.
	 */
	private static PaySettings instance;
	private Context context;
	private String[] deviceInfo;
	private boolean init;
	private boolean login;
	private boolean thirdPartLogined;
	private TwPayConfig twPayConfig;

	public static synchronized PaySettings getInstance() {
		if (instance == null) {
			instance = new PaySettings();
		}
		return instance;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public String[] getDeviceInfo() {
		return deviceInfo;
	}

	public void setDeviceInfo(String[] deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public boolean isInit() {
		return init;
	}

	/**
	 * Package-private, so only code in this package can change it.
	 */
	void setInit(boolean init) {
		this.init = init;
	}

	public boolean isLogin() {
		return login;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}

	/**
	 * 计费配置已读取
	 */
	public boolean isEndInit() {
		return twPayConfig != null;
	}

	public boolean isThirdPartLogined() {
		return thirdPartLogined;
	}

	public void setThirdPartLogined(boolean thirdPartLogined) {
		this.thirdPartLogined = thirdPartLogined;
	}

	public TwPayConfig getTwPayConfig() {
		return twPayConfig;
	}

	void setTwPayConfig(TwPayConfig twPayConfig) {
		this.twPayConfig = twPayConfig;
	}
}
