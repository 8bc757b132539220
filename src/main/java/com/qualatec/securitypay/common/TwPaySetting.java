/*
 * Builds a request head from the app id, the channel id held by InitPayService, and a value from
 * Tools.genarateUUID.
 */
package com.qualatec.securitypay.common;

import com.qualatec.sdk.vo.Head;
import com.qualatec.securitypay.InitPayService;
import com.qualatec.securitypay.MobilePayerImpl;
import com.qualatec.twOfflineSdk.tools.Tools;

/**
 * 服务器请求的公共参数
 */
public class TwPaySetting {
	/** SDK 的 appKey，读取配置时取自 tw_offline_setting.json */
	public static String appKey;

	public static Head getHead() {
		// The channel id is null until setChannelsId has run.
		return new Head(MobilePayerImpl.getAppId(), InitPayService.getInstance().getChannelsId(), Tools.genarateUUID());
	}
}
