package com.tencent.msdk.api;

import android.app.Activity;
import android.content.Intent;

import com.tencent.msdk.WeGame;
import com.tencent.msdk.consts.EPlatform;

import java.util.UUID;

/**
 * Stand-in for MSDK, QQ and WeChat sign-in (not the real SDK). A login answers cancelled (flag
 * 1001) unless a caller set a signed-in user; a signed-in login is kept as the login record.
 * Init, permission and wake-up calls only log.
 */
public class WGPlatform {
	private static WGPlatformObserver observer;
	private static LoginRet record;
	private static String signedInOpenId;

	public static void setSignedInUser(String openId) {
		signedInOpenId = openId;
	}

	public static void Initialized(Activity activity, MsdkBaseInfo baseInfo) {
		System.out.println("[MSDK stand-in] initialized " + baseInfo.qqAppId);
	}

	public static void WGSetPermission(int permission) {
	}

	public static void WGSetObserver(WGPlatformObserver platformObserver) {
		observer = platformObserver;
	}

	public static boolean wakeUpFromHall(Intent intent) {
		return false;
	}

	public static void handleCallback(Intent intent) {
	}

	public static void WGGetLoginRecord(LoginRet ret) {
		if (record != null) {
			ret.flag = record.flag;
			ret.platform = record.platform;
			ret.open_id = record.open_id;
			ret.pf = record.pf;
			ret.pf_key = record.pf_key;
			ret.token = record.token;
		}
	}

	public static void WGLogin(EPlatform platform) {
		LoginRet ret = new LoginRet();
		if (signedInOpenId == null) {
			ret.flag = 1001;
			ret.desc = "login cancelled";
		} else {
			boolean qq = platform == EPlatform.ePlatform_QQ;
			ret.flag = 0;
			ret.platform = qq ? WeGame.QQPLATID : WeGame.WXPLATID;
			ret.open_id = signedInOpenId;
			ret.user_id = signedInOpenId;
			ret.pf = qq ? "qq_m" : "wechat_m";
			ret.pf_key = UUID.randomUUID().toString();
			ret.token.add(new TokenRet(qq ? 1 : 3, UUID.randomUUID().toString(), 7200));
			if (qq) {
				ret.token.add(new TokenRet(2, UUID.randomUUID().toString(), 7200));
			}
			record = ret;
		}
		observer.OnLoginNotify(ret);
	}
}
