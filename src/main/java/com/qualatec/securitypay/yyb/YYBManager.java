/*
 * Runs QQ and WeChat payment through WGPlatform login and UnipayPlugAPI, keeping all state in
 * static fields shared by every caller. initYYB must run first, because it registers the
 * MsdkCallback without which the pay entry points fail at once. A pay entry point stores the
 * quantity and result Handler, then either reuses the stored login or asks WGPlatform to log in. A
 * successful login comes back to letUserLogin, which sets up UnipayPlugAPI and launches payment.
 * The result reaches unipayStubCallBack, which posts to handler, and handler sends 9999 or 1000 to
 * callback.
 */
package com.qualatec.securitypay.yyb;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.qualatec.securitypay.InitPayService;
import com.qualatec.securitypay.common.RequestHelper;
import com.qualatec.securitypay.common.Resource;
import com.tencent.msdk.WeGame;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.MsdkBaseInfo;
import com.tencent.msdk.api.TokenRet;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.msdk.tools.Logger;
import com.tencent.unipay.plugsdk.IUnipayServiceCallBackPro;
import com.tencent.unipay.plugsdk.UnipayPlugAPI;
import com.tencent.unipay.plugsdk.UnipayResponse;
import com.tencent.unipay.request.UnipayGameRequest;
import com.tencent.unipay.request.UnipayUserInfo;

public class YYBManager {

	public static Activity mContext;
	private static UnipayPlugAPI unipayAPI = null;

	/**
	 * Written by unipayStubCallBack and read by handler; the starting value of -100 matches no
	 * success branch, so any message posted before a real result reports failure.
	 */
	private static int retCode = -100;
	private static String retMessage = "";
	// 发起支付 
	public static int number = 0; // 购买数量
	public static Handler callback;
	public static String offerId; // 应用ID
	public static String qqPayToken;
	private static MsdkCallback msdkCallback;
	/**
	 * The pay entry points set it false and the login entry points set it true; letUserLogin
	 * launches payment only while it is false, so a plain login never charges.
	 */
	public static boolean loginType = false; // 登陆类型,true:登陆,false:支付
	public static String yybEnvironment;

	// 支付回调
	public static IUnipayServiceCallBackPro.Stub unipayStubCallBack = new IUnipayServiceCallBackPro.Stub() {
		@Override
		public void UnipayNeedLogin() throws RemoteException {
			Log.i("UnipayPlugAPI", "UnipayNeedLogin");
		}

		@Override
		public void UnipayCallBack(UnipayResponse response)
				throws RemoteException {
			Log.i("UnipayPlugAPI",
					"UnipayCallBack \n\nresultCode = " + response.resultCode
							+ "\npayChannel = " + response.payChannel
							+ "\npayState = " + response.payState
							+ "\nproviderState = " + response.provideState
							+ "\nsavetype = " + response.extendInfo);
			retCode = response.resultCode;
			retMessage = response.resultMsg;
			handler.sendEmptyMessage(0);
		}
	};

	/**
	 * Code 0 sends 9999 with the success string; any other code, including 1004 and 1018, sends
	 * 1000 with the failure string, and those branches differ only in what they log.
	 */
	public static Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (retCode == 0) { // 支付成功
				System.out.println("pay success!------------");
				
				RequestHelper.sendMessage(callback, 9999, Resource.getString(mContext,"tw_paying_success"));
			} else if (retCode == 1004) { // 用户余额不足
				// 需要用户重新充值再进行支付
				System.out.println("pay fauild  余额不足!------------");
				RequestHelper.sendMessage(callback, 1000, Resource.getString(mContext,"tw_paying_failed"));
			} else if (retCode == 1018) { //登陆校验失败
				System.out.println("pay fauild 登录校验失败!------------");
				RequestHelper.sendMessage(callback, 1000, Resource.getString(mContext,"tw_paying_failed"));
			}else {
				System.out.println("pay fauild !------------");
				RequestHelper.sendMessage(callback, 1000, Resource.getString(mContext,"tw_paying_failed"));
			}
		}
	};

	// 初始化应用宝
	public static void initYYB(Activity activity, String qqAPPId,
			String qqAPPKey, String wxAppId, String msdkKey, String offerId) {
		yybEnvironment = InitPayService.getInstance().twOfflineSetting.getYybEnvironment();
		System.out.println(yybEnvironment.equals("text")?"当前使用的是测试环境":"当前使用的是正式环境");
		YYBManager.mContext = activity;
		YYBManager.offerId = offerId;
		// 创建一个BaseInfo 初始化
		try {
			// Class.forName throws instead of returning null when the class is missing, so that
			// case lands in the catch below and leaves msdkCallback null.
			Class<?> msdk = Class.forName("com.tencent.msdk.api.MsdkBaseInfo");
			if (msdk != null) {
				MsdkBaseInfo baseInfo = new MsdkBaseInfo();
				baseInfo.qqAppId = qqAPPId;
				baseInfo.qqAppKey = qqAPPKey;
				baseInfo.wxAppId = wxAppId;
				baseInfo.msdkKey = msdkKey;
				baseInfo.offerId = offerId;
				baseInfo.appVersionName = "2.8.2";
				baseInfo.appVersionCode = 282;
				WGPlatform.Initialized(activity, baseInfo);
				WGPlatform.WGSetPermission(16777215);
				msdkCallback = new MsdkCallback(activity);
				// The observer must be set before handleCallback below, so that a login result
				// carried by the launch intent reaches MsdkCallback.
				WGPlatform.WGSetObserver(msdkCallback);
				// 在游戏界面onCreate时调用，以便在游戏界面收到微信拉起消息时做处理
				if (WGPlatform.wakeUpFromHall(activity.getIntent())) {
					Logger.d("LoginPlatform is Hall");
					Logger.d(activity.getIntent());
				} else {
					Logger.d("LoginPlatform is not Hall");
					Logger.d(activity.getIntent());
					WGPlatform.handleCallback(activity.getIntent());
				}
				System.err.println("YYB INIT SUCCES!------");
			}
		} catch (Exception e) {
			System.out.println("YYB INIT FAIULD!-------");
		}
	}

	// 当前授权平台
	public static EPlatform getPlatform() {
		LoginRet ret = new LoginRet();
		WGPlatform.WGGetLoginRecord(ret);
		// Any nonzero flag, for example when there is no earlier login, gives ePlatform_None,
		// which never equals QQ or Weixin, so the entry points fall back to WGLogin.
		if (ret.flag == 0) {
			return EPlatform.getEnum(ret.platform);
		} else {
			return EPlatform.ePlatform_None;
		}
	}

	// 用户登录
	public static void letUserLogin() {
		LoginRet ret = new LoginRet();
		WGPlatform.WGGetLoginRecord(ret);
		Logger.d("flag: " + ret.flag);
		Logger.d("platform: " + ret.platform);
		if (ret.flag == 0 ) {
			// A record for some other platform, or loginType set to true, leaves this method doing
			// nothing beyond logging.
			if ( ret.platform == WeGame.QQPLATID && !loginType) {
				// The init call has to come first, because onQQPay uses the unipayAPI instance
				// that initQQPay creates.
				initQQPay(ret);
				System.out.println("QQ 拉起支付-------");
				onQQPay(ret);
			} else if (ret.platform == WeGame.WXPLATID && !loginType) {
				initWXPay(ret);
				System.out.println("微信 拉起支付-------");
				onWXPay(ret);
			}
		}
	}

	// QQ支付
	public static void onQQPay(LoginRet ret) {
		unipayAPI.setLogEnable(true);
		// Keeps the value of the last type-2 token; if there is none, qqPayToken keeps the value
		// from an earlier payment, or null.
		for (TokenRet tr : ret.token) {
			switch (tr.type) {
			case 2:
				qqPayToken = tr.value;
				break;
			default:
				break;
			}
		}
		UnipayGameRequest request = new UnipayGameRequest();
		request.offerId = offerId; // 应用ID , 开发者联系米大师申请的
		request.openId = ret.open_id; // 授权登录成功后获取的openid
		request.openKey = qqPayToken;// 授权登录成功后获取的openkey
		request.sessionId = "openid"; // QQ平台获取的身份会话的类型
		request.sessionType = "kp_actoken"; // 授权登录成功后获取的身份会话的类型
		request.zoneId = "1";
		request.pf = ret.pf;
		request.pfKey = ret.pf_key; // 授权登录成功后获取的pfkey
		request.acctType = "common";
		request.isCanChange = false; // 是否允许修改购买数量
		// The quantity comes from the static number set by the pay entry point; for example, 5
		// becomes the string "5".
		request.saveValue = number + ""; // 购买数量
		request.extendInfo.unit = "码"; // 购买物品的包装单位
		unipayAPI.LaunchPay(request, unipayStubCallBack);
	}

	// 微信支付
	public static void onWXPay(LoginRet ret) {
		unipayAPI.setLogEnable(true);
		UnipayGameRequest request = new UnipayGameRequest();
		request.offerId = offerId; // 应用ID（开发者联系米大师申请的）
		request.openId = ret.open_id;// 授权登录成功后获取的openid
		// WeChat sends the access token as openKey, where QQ sends the type-2 token.
		request.openKey = ret.getAccessToken(); // 授权登录成功后获取的openkey
		request.sessionId = "hy_gameid"; // 微信平台获取的身份会话的类型
		request.sessionType = "wc_actoken"; // 授权登录成功后获取的身份会话的类型
		request.zoneId = "1";
		request.pf = ret.pf;
		request.pfKey = ret.pf_key; // 授权登录成功后获取的pfkey
		request.acctType = "common";
		request.isCanChange = false;
		request.saveValue = number + ""; // 购买数量
		unipayAPI.LaunchPay(request, unipayStubCallBack);
	}

	public static void initQQPay(LoginRet ret) {
		// Each call replaces any earlier UnipayPlugAPI, built on the activity that initYYB stored.
		unipayAPI = new UnipayPlugAPI(mContext);
		UnipayUserInfo userInfo = new UnipayUserInfo();
		userInfo.userId = ret.open_id;
		userInfo.userKey = ret.getAccessToken();
		userInfo.sessionId = "openid";
		userInfo.sessionType = "kp_actoken";
		userInfo.pf = ret.pf;
		userInfo.pfKey = ret.pf_key;
		userInfo.offerid = offerId;
		
		unipayAPI.init(userInfo, yybEnvironment);
		unipayAPI.setEnv(yybEnvironment);
	}

	public static void initWXPay(LoginRet ret) {
		unipayAPI = new UnipayPlugAPI(mContext);
		UnipayUserInfo userInfo = new UnipayUserInfo();
		userInfo.userId = ret.open_id;
		userInfo.userKey = ret.getAccessToken();
		userInfo.sessionId = "hy_gameid";
		userInfo.sessionType = "wc_actoken";
		userInfo.pf = ret.pf;
		userInfo.pfKey = ret.pf_key;
		userInfo.offerid = offerId;
		unipayAPI.init(userInfo, yybEnvironment);
		unipayAPI.setEnv(yybEnvironment);
	}

	// 发起QQ支付(入口)
	public static void onQQPay(int number, Handler handler) {
		loginType = false;
		YYBManager.number = number;
		YYBManager.callback = handler;
		if (msdkCallback == null) { // 应用宝初始化失败
			RequestHelper.sendMessage(handler, 1000, Resource.getString(mContext,"tw_paying_failed"));
			return;
		}
		msdkCallback.setHandler(handler);
		// If the stored login is already QQ, payment starts at once; otherwise WGLogin runs and
		// payment starts only when OnLoginNotify reports success.
		if (getPlatform() == EPlatform.ePlatform_QQ) {
			letUserLogin();
		} else {
			WGPlatform.WGLogin(EPlatform.ePlatform_QQ);
		}
	}

	// 发起微信支付
	public static void onWXPay(int number, Handler handler) {
		loginType = false;
		YYBManager.number = number;
		YYBManager.callback = handler;
		if (msdkCallback == null) { // 应用宝初始化失败
			RequestHelper.sendMessage(handler, 1000, Resource.getString(mContext,"tw_paying_failed"));
			return;
		}
		msdkCallback.setHandler(handler);
		// Same flow as the QQ entry point, with Weixin as the required platform.
		if (getPlatform() == EPlatform.ePlatform_Weixin) {
			letUserLogin();
		} else {
			WGPlatform.WGLogin(EPlatform.ePlatform_Weixin);
		}
	}

	// QQ登录
	public static void onQQLogin() {
		// Sets no quantity or handler; after a successful login, letUserLogin sees loginType true
		// and launches no payment.
		loginType = true;
		if (getPlatform() == EPlatform.ePlatform_QQ) {
			letUserLogin();
		} else {
			WGPlatform.WGLogin(EPlatform.ePlatform_QQ);
		}
	}

	// 微信登录
	public static void onWXLogin() {
		loginType = true;
		if (getPlatform() == EPlatform.ePlatform_Weixin) {
			letUserLogin();
		} else {
			WGPlatform.WGLogin(EPlatform.ePlatform_Weixin);
		}
	}

	/**
	 * Treats a later intent the same way initYYB treats the launch intent: hall wakeups are only
	 * logged, and any other intent goes to handleCallback.
	 */
	public static void onNewIntent(Intent intent) {
		if (WGPlatform.wakeUpFromHall(intent)) {
			Logger.d("LoginPlatform is Hall");
			Logger.d(intent);
		} else {
			Logger.d("LoginPlatform is not Hall");
			Logger.d(intent);
			WGPlatform.handleCallback(intent);
		}
	}
}
