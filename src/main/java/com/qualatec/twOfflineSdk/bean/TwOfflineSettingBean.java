/*
 * Holds the settings that Tools.getSettingFromAssets reads with Gson. There are no setters, so
 * Gson fills the private fields directly, and each field name has to match its JSON key exactly. A
 * key missing from the file leaves its string null and its boolean false. Tools caches the first
 * instance it reads, so every later caller gets that same object.
 */
package com.qualatec.twOfflineSdk.bean;

/**
 * assets/tw_offline_setting.json 的内容：闪屏、各渠道的渠道号、开关、服务器地址与各渠道 SDK 的参数
 */
public class TwOfflineSettingBean {
	/**
	 * Kept as a string, as given in the JSON.
	 */
	private String splashTime;
	/**
	 * ExitTest turns this on before running through channel 10001 and the others whose exit needs
	 * no dialog button.
	 */
	private boolean ucSDKUsed;
	private String channelUC;
	private String channelBD;
	private String channelJL;
	/**
	 * The field is spelled channelOpoo, so the JSON key has to be spelled channelOpoo too.
	 */
	private String channelOpoo;
	private String channelCMCC;
	private String channelCTCC;
	private String channel360;
	private String channelXM;
	private String channelAZ;
	private String channelYYB;
	private String channelTX;
	private String channelMM;
	private String channelCUCC;
	private String channel4399;
	private String channelMMY;
	/**
	 * ExitTest expects getDeclareMsg to wrap this text as [{"type":"1","msg":...}].
	 */
	private String declareMsg;
	private String verifyCode;
	private String yybEnvironment;
	private boolean twAdOpen;
	/**
	 * LoginTest shows that when this is false, doLogin logs in as guest at once with 3006 and
	 * opens no new dialog.
	 */
	private boolean enterGameShow;
	private boolean twOnlineLogin;
	private String serverUrl;
	private String appKey;
	private String jlApiKey;
	private String jlPrivateKey;
	private String mmAppId;
	private String mmAppKey;
	private String azAppKey;
	private String azAppSecret;
	private String azGameName;
	private String qqAppId;
	private String qqAppKey;
	private String wxAppId;
	private String msdkKey;
	private String offerId;

	public String getSplashTime() {
		return splashTime;
	}

	public boolean isUcSDKUsed() {
		return ucSDKUsed;
	}

	public String getChannelUC() {
		return channelUC;
	}

	public String getChannelBD() {
		return channelBD;
	}

	public String getChannelJL() {
		return channelJL;
	}

	public String getChannelOpoo() {
		return channelOpoo;
	}

	public String getChannelCMCC() {
		return channelCMCC;
	}

	public String getChannelCTCC() {
		return channelCTCC;
	}

	public String getChannel360() {
		return channel360;
	}

	public String getChannelXM() {
		return channelXM;
	}

	public String getChannelAZ() {
		return channelAZ;
	}

	public String getChannelYYB() {
		return channelYYB;
	}

	public String getChannelTX() {
		return channelTX;
	}

	public String getChannelMM() {
		return channelMM;
	}

	public String getChannelCUCC() {
		return channelCUCC;
	}

	public String getChannel4399() {
		return channel4399;
	}

	public String getChannelMMY() {
		return channelMMY;
	}

	public String getDeclareMsg() {
		return declareMsg;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public String getYybEnvironment() {
		return yybEnvironment;
	}

	public boolean getTwAdOpen() {
		return twAdOpen;
	}

	public boolean isEnterGameShow() {
		return enterGameShow;
	}

	public boolean isTwOnlineLogin() {
		return twOnlineLogin;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getJlApiKey() {
		return jlApiKey;
	}

	public String getJlPrivateKey() {
		return jlPrivateKey;
	}

	public String getMmAppId() {
		return mmAppId;
	}

	public String getMmAppKey() {
		return mmAppKey;
	}

	public String getAzAppKey() {
		return azAppKey;
	}

	public String getAzAppSecret() {
		return azAppSecret;
	}

	public String getAzGameName() {
		return azGameName;
	}

	public String getQqAppId() {
		return qqAppId;
	}

	public String getQqAppKey() {
		return qqAppKey;
	}

	public String getWxAppId() {
		return wxAppId;
	}

	public String getMsdkKey() {
		return msdkKey;
	}

	public String getOfferId() {
		return offerId;
	}
}
