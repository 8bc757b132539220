/*
 * Static facade over the payment SDK. init stores the app id and configures the PaySettings and
 * InitPayService singletons; pay then checks that state, asks PayHelper which pay methods a pay
 * code supports, and either opens a chooser dialog or pays with one PayMethodType. Exit,
 * third-party login and Activity lifecycle calls are routed by comparing InitPayService's channel
 * id with channel values in twOfflineSetting, reaching optional SDK classes through reflection.
 * Results go to TwOfflineCallback.onResponse as JSON with a type number: 2 for login, 3 for pay, 4
 * for exit. set, get, doCheckSession and redeemCode post to a server through HttpAsyncTask.
 */
package com.qualatec.securitypay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.qualatec.securitypay.anzhi.AnZhiManager;
import com.qualatec.securitypay.anzhi.AnZhiSdkCallBack;
import com.qualatec.securitypay.bdpx.BaiduManager;
import com.qualatec.securitypay.bean.GoodsPayInfo;
import com.qualatec.securitypay.bean.TwPayConfig;
import com.qualatec.securitypay.callback.IPayResultCallback;
import com.qualatec.securitypay.callback.TwOnlinecallBack;
import com.qualatec.securitypay.cmpay.CMPayer;
import com.qualatec.securitypay.common.DeviceUtil;
import com.qualatec.securitypay.common.HttpAsyncTask;
import com.qualatec.securitypay.common.ICCID;
import com.qualatec.securitypay.common.Resource;
import com.qualatec.securitypay.common.TwCallback;
import com.qualatec.securitypay.ctpay.CTPayer;
import com.qualatec.securitypay.cupay.CUPayer;
import com.qualatec.securitypay.online.OnlineManager;
import com.qualatec.securitypay.oppo.OppoManager;
import com.qualatec.securitypay.third.MiManager;
import com.qualatec.securitypay.uc.UcManager;
import com.qualatec.securitypay.ui.TwLoginDialog;
import com.qualatec.securitypay.ui.TwSplashActivity;
import com.qualatec.securitypay.util.DesUtil;
import com.qualatec.securitypay.util.MD5;
import com.qualatec.securitypay.util.TwOfflinePayUtil;
import com.qualatec.securitypay.yyb.YYBManager;
import com.qualatec.twOfflineSdk.bean.CacheModel;
import com.qualatec.twOfflineSdk.bean.ExitResultBean;
import com.qualatec.twOfflineSdk.bean.Goods;
import com.qualatec.twOfflineSdk.bean.LoginResultBean;
import com.qualatec.twOfflineSdk.bean.LoginTypeBean;
import com.qualatec.twOfflineSdk.bean.PayResultBean;
import com.qualatec.twOfflineSdk.bean.ReturnModel;
import com.qualatec.twOfflineSdk.bean.UserBean;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.callback.TwRedeemCallback;
import com.qualatec.twOfflineSdk.callback.TwStorageGetCallBack;
import com.qualatec.twOfflineSdk.callback.TwStorageSetCallBack;
import com.qualatec.twOfflineSdk.tools.Tools;
import com.tw.OnLinePaySdk.TwOnlineSDK;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the fields below are shared by all callers for the life of the
 * process, and init must run before pay, login or the lifecycle hooks.
 */
@SuppressLint("NewApi")
public class MobilePayerImpl {
	private static final String TAG ="MobliePayerImpl";
	private static boolean isinitbaidu = false;
	/**
	 * Shared bean that the AnZhi login callbacks and doLogin's no-screen path fill in. Fields
	 * written by an earlier call stay set; for example, a userId from one success is still present
	 * in a later 3006 response.
	 */
	private static LoginResultBean loginResultBean = new LoginResultBean();
	/**
	 * Set only in twExit's channel360 branch, where it wraps the exit callback and activity before
	 * being handed to TwOnlineSDK.destroySDK.
	 */
	private static TwOnlinecallBack twOnlineCallback;
	private static Activity activity;
	/**
	 * Set by the four-argument pay and read by onPayCallback, so a pay result always goes to the
	 * most recent caller of that overload. The overload taking payMethodNumber does not update it.
	 */
	private static TwOfflineCallback callback;
	private static boolean twExitstat;

	/**
	 * Written by init through setAppId and read by redeemCode as the appId request parameter.
	 */
	private static String appId;
	


	public static String getAppId() {
		return appId;
	}

	public static void setAppId(String appId) {
		MobilePayerImpl.appId = appId;
	}
	
	/**
	 * The activity is stored as both context and main activity, device info is captured once, and
	 * the callback goes to InitPayService for use when initialization finishes. The splash time
	 * from twOfflineSetting then picks the path. Only a value that parses to exactly 0 calls
	 * doInit here, with null as its first argument. Any other value, including one that fails to
	 * parse, starts TwSplashActivity with appId as an intent extra instead.
	 */
	public static void init(Activity context,String appId,TwOfflineCallback callback){
		setAppId(appId);
		PaySettings.getInstance().setContext(context);
		PaySettings.getInstance().setDeviceInfo(DeviceUtil.getDeviceInfo(context));
		InitPayService initPayService = InitPayService.getInstance();
		initPayService.setContext(context);
		initPayService.setMainActivity(context);
		initPayService.setCallBack(callback);
		//闪屏时间
		int splashTime = 1;
		try{
			splashTime = Integer.parseInt(InitPayService.getInstance().twOfflineSetting.getSplashTime());
		}catch(Exception e){
			
		}
		//如果不闪屏
		if(splashTime==0){
			initPayService.doInit(null, context, appId, callback);
		}else{
			//start splash activity
			System.out.println("start TwSplashActivity");
			Intent intent = new Intent(context,TwSplashActivity.class);
			intent.putExtra("appId", appId);
			context.startActivity(intent);
			
		}
		
	}
	
	
	/**
	 * Checks run in a fixed order: init and login, non-null arguments, end of init, then
	 * PayHelper.init. The first check that fails reports code 1000 as type 3 and returns. After
	 * that, the GoodsPayInfo list for the pay code decides the path. More than one entry opens
	 * TwOfflinePayUtil's chooser, exactly one pays directly, and an empty list reports
	 * tw_err_pay_nopaymethod.
	 */
	public static void pay(String payCode, String orderNumber,Activity activity,TwOfflineCallback callback){
		System.out.println("payCode is "+payCode);
		
		// Stored before any check, so a later onPayCallback reaches this caller even if this call
		// returns early.
		MobilePayerImpl.callback = callback;
		// This is the only early exit that also fills orderId and shows a toast; the later failure
		// results carry no orderId.
		if(!PaySettings.getInstance().isInit() || !PaySettings.getInstance().isLogin()){
			PayResultBean payResultBean = new PayResultBean();
			payResultBean.code = 1000;
			payResultBean.msg = "not logined";
			payResultBean.orderId = orderNumber;
			callback.onResponse(3, Tools.ToJson(payResultBean));
			
			Toast.makeText(activity, "You haven't logined, pls do login first!", Toast.LENGTH_SHORT).show();
			return;
		}
		
		
		PayResultBean payResultBean = new PayResultBean();
		if(payCode==null || orderNumber==null || activity==null || callback==null){
			payResultBean.code = 1000;
			payResultBean.msg = "params error";
			callback.onResponse(3, Tools.ToJson(payResultBean));
			return;
		}
		
		if(!PaySettings.getInstance().isEndInit()){
			payResultBean.code = 1000;
			payResultBean.msg = Resource.getString(activity,"tw_err_paysettings_notinit");
			callback.onResponse(3, Tools.ToJson(payResultBean));
			return;
		}
		
		// This overload passes false as the fourth constructor argument; the payMethodNumber
		// overload uses the constructor without it.
		PayHelper payHelper = new PayHelper(payCode,orderNumber, activity,false,callback);

		if(!payHelper.init()){
			payResultBean.code = 1000;
			payResultBean.msg = Resource.getString(activity,"tw_err_paysettings_notinit");
			callback.onResponse(3, Tools.ToJson(payResultBean));
			return;
		}


		//根据付费点查询当前支持的支付方式
		ArrayList<GoodsPayInfo> goodsPayInfos = payHelper.getGoodsPayInfoList(payCode);
		System.out.println("goodsPayInfos.size is "+goodsPayInfos.size());
		
		// Example: a pay code offering two pay types, such as ALIPAY and PHONEPAY, opens the
		// dialog, and the dialog receives payHelper so the user's choice is paid through the same
		// helper.
		if(goodsPayInfos.size() > 1){
			//打开支付方式选择弹框
			TwOfflinePayUtil.getTwPayUtil().setContext(activity);
			TwOfflinePayUtil.getTwPayUtil().doPayDialog(payCode, orderNumber, callback, payHelper, goodsPayInfos);
		}
		else if(goodsPayInfos.size() == 1){
			//直接付款
			InitPayService initPayService = InitPayService.getInstance();
			// With a single entry, the configured portal overrides the entry's own type. Only NONE
			// and MIGAME keep goodsPayInfos.get(0).getPayType(). For example, portal "CUCC" always
			// pays with CUCC, and a portal outside these six values reports
			// tw_err_pay_nopaymethod.
			TwPayConfig twPayConfig = PaySettings.getInstance().getTwPayConfig();
			String portal = twPayConfig.getPortal();
			System.out.println("portal is "+portal);
			PayMethodType payMethodType = null;
			if("NONE".equals(portal) || "MIGAME".equals(portal)){
				payMethodType = goodsPayInfos.get(0).getPayType();
			}else if("MM".equals(portal)){
				payMethodType = PayMethodType.MM;
			}else if("CMCC".equals(portal)){
				payMethodType = PayMethodType.CMCC;
			}else if("CUCC".equals(portal)){
				payMethodType = PayMethodType.CUCC;
			}else if("CTCC".equals(portal)){
				payMethodType = PayMethodType.CTCC;
			}else{
				System.err.println("没有配置支付方式");
				payResultBean.code = 1000;
				payResultBean.msg = Resource.getString(activity,"tw_err_pay_nopaymethod");
				callback.onResponse(3, Tools.ToJson(payResultBean));
				return;
			}
			payHelper.pay(payMethodType);

		}else{
			System.err.println("没有配置支付方式");
			
			//直接提示没有相关支付方式
			payResultBean.code = 1000;
			payResultBean.msg = Resource.getString(activity,"tw_err_pay_nopaymethod");
			callback.onResponse(3, Tools.ToJson(payResultBean));
			return;
			
		}
		
		
		
	}

	/**
	 * Pays with a method chosen by the caller's number instead of the pay code's GoodsPayInfo
	 * list. It checks isInit but not isLogin. It also points PaySettings at this activity before
	 * building the PayHelper. It does not store callback in the static field, so onPayCallback
	 * still reports to the last four-argument pay caller.
	 */
	public static void pay(String payCode, String orderNumber,Activity activity,TwOfflineCallback callback,int payMethodNumber){
		if(!PaySettings.getInstance().isInit()){
			PayResultBean payResultBean = new PayResultBean();
			payResultBean.code = 1000;
			payResultBean.msg = "not logined";
			payResultBean.orderId = orderNumber;
			callback.onResponse(3, Tools.ToJson(payResultBean));
			
			Toast.makeText(activity, "You haven't logined, pls do login first!", Toast.LENGTH_SHORT).show();
			return;
		}
		PayResultBean payResultBean = new PayResultBean();
		if(payCode==null || orderNumber==null || activity==null || callback==null){
			payResultBean.code = 1000;
			payResultBean.msg = "params error";
			callback.onResponse(3, Tools.ToJson(payResultBean));
			return;
		}
		
		if(!PaySettings.getInstance().isEndInit()){
			payResultBean.code = 1000;
			payResultBean.msg = Resource.getString(activity,"tw_err_paysettings_notinit");
			callback.onResponse(3, Tools.ToJson(payResultBean));
			return;
		}
		PaySettings.getInstance().setContext(activity);
		PayHelper payHelper = new PayHelper(payCode,orderNumber, activity,callback);
		if(!payHelper.init()){
			payResultBean.code = 1000;
			payResultBean.msg = Resource.getString(activity,"tw_err_paysettings_notinit");
			callback.onResponse(3, Tools.ToJson(payResultBean));
			return;
		}
		// Numbers map to fixed PayMethodType values, except 2000, which follows the portal. For
		// example, 4000 pays CMCC, 13000 pays WEIXIN, and 3001 pays CUCC. A number with no case,
		// such as 3000, reports tw_err_pay_invalidpayinfo with the order number.
		switch(payMethodNumber){
			case 1000:
				
				payHelper.pay(PayMethodType.ALIPAY);
				
				break;
			case 2000:					
					// Under 2000, both the NONE and MIGAME portals pay with PHONEPAY. Case 9000
					// pays MIGAME directly instead. An unknown portal reports
					// tw_err_pay_invalidpayinfo.
					TwPayConfig twPayConfig = PaySettings.getInstance().getTwPayConfig();
					String portal = twPayConfig.getPortal();
					if("NONE".equals(portal)){
						payHelper.pay(PayMethodType.PHONEPAY);
					}else if("MM".equals(portal)){
						payHelper.pay(PayMethodType.MM);
					}else if("CMCC".equals(portal)){
						payHelper.pay(PayMethodType.CMCC);
					}else if("CUCC".equals(portal)){
						payHelper.pay(PayMethodType.CUCC);
					}else if("CTCC".equals(portal)){
						payHelper.pay(PayMethodType.CTCC);
					}else if("CTESTORE".equals(portal)){
						payHelper.pay(PayMethodType.CTESTORE);
					}else if("CMCARTOON".equals(portal)){
						payHelper.pay(PayMethodType.CMCARTOON);
					}else if("CUBROADBAND".equals(portal)){
						payHelper.pay(PayMethodType.CUBROADBAND);
					}else if("MIGAME".equals(portal)){
						payHelper.pay(PayMethodType.PHONEPAY);
					}else if("CUREADING".equals(portal)){
						payHelper.pay(PayMethodType.CUREADING);
					}else{
						payResultBean.code = 1000;
						payResultBean.msg = Resource.getString(activity,"tw_err_pay_invalidpayinfo");
						payResultBean.orderId = orderNumber;
						callback.onResponse(3, Tools.ToJson(payResultBean));
						return;
					}
					break;
			case 3001:
				payHelper.pay(PayMethodType.CUCC);
				break;
			case 4000:
				payHelper.pay(PayMethodType.CMCC);
				break;
			case 5000:
				payHelper.pay(PayMethodType.CTCC);
				break;
			case 5001:
				payHelper.pay(PayMethodType.CTESTORE);
				break;
			case 6000:
				payHelper.pay(PayMethodType.MM);
				break;
			case 7000:
				payHelper.pay(PayMethodType.CMCARTOON);
				break;
			case 8000:
				payHelper.pay(PayMethodType.CUBROADBAND);
				break;
			case 9000:
				payHelper.pay(PayMethodType.MIGAME);
				break;
			case 10000:
				payHelper.pay(PayMethodType.CUREADING);
				break;
			case 11000:
				payHelper.pay(PayMethodType.QIHU);
				break;
			case 12000:
				payHelper.pay(PayMethodType.YYB);
				break;
			case 13000:
				payHelper.pay(PayMethodType.WEIXIN);
				break;
			default:
				payResultBean.code = 1000;
				payResultBean.msg = Resource.getString(activity,"tw_err_pay_invalidpayinfo");
				payResultBean.orderId = orderNumber;
				callback.onResponse(3, Tools.ToJson(payResultBean));
				return;
		}
		
	}

	/**
	 * Reset to false whenever a pay result arrives through onPayCallback.
	 */
	private static boolean isPaying = false;
	
	/**
	 * Wraps the outcome in a PayResultBean, using orderNumber for both orderId and tradeId, and
	 * sends it as type 3. It goes to the static callback from the last four-argument pay call, not
	 * to any callback passed to the payMethodNumber overload.
	 */
	public static void onPayCallback(int code,String msg,String orderNumber){
		isPaying = false;
		Log.e("onPayCallback","code is "+code+" msg is "+msg+" orderNumber"+orderNumber);
		PayResultBean payResultBean = new PayResultBean();
		payResultBean.code = code;
		payResultBean.msg = msg;
		payResultBean.orderId = orderNumber;
		payResultBean.tradeId = orderNumber;
		callback.onResponse(3, Tools.ToJson(payResultBean));
		Log.e("onPayCallback2","code is "+code+" msg is "+msg);
	}
	
	public static void queryPayResult(Activity activity, String orderNumber, IPayResultCallback callback) {
	}

	/**
	 * 退出游戏
	 * @param context
	 */
	public static void twExit(final Activity context,final TwOfflineCallback exitCallback) {
		// One bean is reused by whichever exit path runs. The fallback paths set 5000 for quit and
		// 5001 for return to game. The channel checks run in order and the first match wins. A
		// missing channel id goes straight to doTwExit. Membership in getChannelBD() is tested
		// before the equality checks for CMCC, UC, 360 and Oppo. The UC branch runs only when
		// isUcSDKUsed() is true. Any channel with no match falls back to doTwExit.
		final ExitResultBean exitResultBean = new ExitResultBean();
		
		// 渠道ID为空
		if(InitPayService.getInstance().getChannelsId() == null){
			doTwExit(context, exitResultBean, exitCallback);
			return;
		}
		
		//百度移动游戏退出
		System.out.println("twExit start "+InitPayService.getInstance().getChannelsId());
		if(InitPayService.getInstance().twOfflineSetting.getChannelBD().contains(InitPayService.getInstance().getChannelsId())) {
			try {
				// If the BaiduManager exit throws, the generic doTwExit flow still runs, so the
				// caller always gets some exit path.
				BaiduManager.baiduExit(context, exitCallback);
			} catch (Exception e) {
				e.printStackTrace();
				System.err.println("执行tw退出");
				doTwExit(context, exitResultBean, exitCallback);
			}
			return;
		}
				
		if(InitPayService.getInstance().getChannelsId().equals(
				InitPayService.getInstance().twOfflineSetting.getChannelCMCC())) {
			//中国移动
			CMPayer.cmccExit(context, exitCallback);
		}else if(InitPayService.getInstance().twOfflineSetting.getChannelCTCC().contains(InitPayService.getInstance().getChannelsId())) {
				CTPayer.ctccExit(context, exitCallback);
		}else if (InitPayService.getInstance().twOfflineSetting.isUcSDKUsed() &&
				InitPayService.getInstance().getChannelsId().equals(
				InitPayService.getInstance().twOfflineSetting.getChannelUC())) {
			UcManager.ucExit(context, exitResultBean,exitCallback);
		}else if(InitPayService.getInstance().getChannelsId().equals(
				InitPayService.getInstance().twOfflineSetting.getChannel360())) {
			try {
				// Whether this class loads decides the path. When it loads, TwOnlineSDK.destroySDK
				// handles the exit through a TwOnlinecallBack that wraps exitCallback. When
				// Class.forName throws ClassNotFoundException, the catch runs doTwExit.
				Class<?> qihu = Class.forName("com.qihoo.gamecenter.sdk.matrix.Matrix");
				if (qihu != null) {
					twOnlineCallback = new TwOnlinecallBack();
					twOnlineCallback.setCallBack(exitCallback, context);
					TwOnlineSDK.destroySDK(context, twOnlineCallback);
				} else {
					doTwExit(context,exitResultBean, exitCallback);
				}
			} catch (ClassNotFoundException e) {
				Log.e("MobilePayer", "ClassNotFoundException");
				doTwExit(context,exitResultBean, exitCallback);
			}
		}else if(InitPayService.getInstance().getChannelsId().equals(
				InitPayService.getInstance().twOfflineSetting.getChannelOpoo())) {
			OppoManager.onExitGame(context,exitCallback);
		}else{
			doTwExit(context, exitResultBean, exitCallback);
		}
	}
	
	/**
	 * Tries an optional ad SDK's quit flow entirely through reflection. It calls the static
	 * getInstance(Context) on AdSdkManager, then quitGame(Activity, TwQuitGameCallback) with a
	 * dynamic proxy as the listener. Any exception, including either class or method being absent,
	 * falls back to doAndroidExit's confirm dialog.
	 */
	private static void doTwExit(final Activity context,final ExitResultBean exitResultBean, final TwOfflineCallback exitCallback){
		try {
			
			Class<?> AdSdkManager = Class.forName("com.qualatec.game.ad.AdSdkManager");
			Class<?> TwQuitGameCallback = Class.forName("com.qualatec.game.ad.listener.TwQuitGameCallback");
			if (AdSdkManager != null) {
				Method getInstances = AdSdkManager.getMethod("getInstance", Context.class);
				final Object utils = getInstances.invoke(null, context);
				
				// The proxy handles only the no-argument quitGame and returnGame calls. quitGame
				// finishes the activity and reports 5000; returnGame reports 5001. Both report as
				// type 4 and return 1. Every other method invoked on the proxy returns -1 without
				// touching the callback.
				Object listener = Proxy.newProxyInstance(TwQuitGameCallback.getClassLoader(),
						new Class[] { TwQuitGameCallback }, new InvocationHandler() {
							
							@Override
							public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
								String methodName = method.getName();
								Class[] paramTypes = method.getParameterTypes();
								// 退出
								if ("quitGame".equals(methodName) && paramTypes.length == 0) {
									// The activity is finished before the callback fires, the same
									// order as the confirm button in doAndroidExit.
									context.finish();
									exitResultBean.code = 5000;
		    						exitCallback.onResponse(4, Tools.ToJson(exitResultBean));
									return 1;
								// 返回游戏
								} else if ("returnGame".equals(methodName) && paramTypes.length == 0) {
									
									exitResultBean.code = 5001;
									exitCallback.onResponse(4, Tools.ToJson(exitResultBean));
									return 1;
								} else {
									return -1;
								}
								
							}
						});
				
				Method quitGame = AdSdkManager.getMethod("quitGame", Activity.class,TwQuitGameCallback);
				// utils is the instance returned by getInstance, so quitGame is invoked on that
				// object rather than statically.
				quitGame.invoke(utils, context, listener);

				
				
				Log.e("MobilePayer", "load qualatec ad exit");
			} else {
				doAndroidExit(context, exitResultBean, exitCallback);
			}
		} catch (Exception e) {
			e.printStackTrace();
			
			doAndroidExit(context, exitResultBean, exitCallback);
			
		}
	}
	
	
	/**
	 * Plain confirm dialog used when no channel or ad SDK exit applies. Confirm dismisses,
	 * finishes the activity and reports 5000; cancel dismisses and reports 5001, both as type 4.
	 * Only these two button listeners call exitCallback, so closing the dialog any other way
	 * reports nothing.
	 */
	private static void doAndroidExit(final Activity context, final ExitResultBean exitResultBean, final TwOfflineCallback exitCallback){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("确认退出吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						context.finish();
						exitResultBean.code = 5000;
						exitCallback.onResponse(4, Tools.ToJson(exitResultBean));
					}
				});
		builder.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						exitResultBean.code = 5001;
						exitCallback.onResponse(4, Tools.ToJson(exitResultBean));
					}
				});
		builder.create().show();
		
		
	}
	
	/**
	 * 关闭百度悬浮窗
	 * @param context
	 */
	public static void stopSuspenstionService(Activity context) {
		// Acts only for channel ids in getChannelBD(). The Class object is passed as the receiver,
		// which Method.invoke ignores when the target method is static. Reflection failures are
		// printed and otherwise ignored.
		if(InitPayService.getInstance().twOfflineSetting.getChannelBD().contains(
				InitPayService.getInstance().getChannelsId())) {
			try {
				Class<?> baiduManager = Class.forName("com.qualatec.securitypay.bdpx.BaiduManager");
				Method stopSuspenstionService  = baiduManager.getMethod("stopSuspenstionService", Context.class);
				stopSuspenstionService.invoke(baiduManager, context);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		} 
	}
	
	public static boolean isCmccMusicEnabled(){
		return CMPayer.isCmccMusicEnabled();
	}
	
	public static void cmccViewMoreGames(final Context context){
			CMPayer.cmccViewMoreGames(context);
	}
	
	/**
	 * Only the CMCC channel and channels in the CTCC list open a more-games view; every other
	 * channel returns without doing anything.
	 */
	public static void viewMoreGames(final Context context){
		if(InitPayService.getInstance().getChannelsId().equals(
				InitPayService.getInstance().twOfflineSetting.getChannelCMCC())) {
			//中国移动
			CMPayer.cmccViewMoreGames(context);	
		}else if(InitPayService.getInstance().twOfflineSetting.getChannelCTCC().contains(InitPayService.getInstance().getChannelsId())) {
			CTPayer.ctccViewMoreGames(context);
		}
	}
	
	/**
	 * 获取商品列表
	 * @return
	 */
	public static String loadCatalog(){
		// Returns null until init has ended, or when a JSON error occurs. Otherwise it returns a
		// JSON array with one object per Goods in TwPayConfig, each holding goodsId, goodsName and
		// price. For example, a config with two goods yields a two-element array string; an empty
		// goods list yields "[]".
		if(!PaySettings.getInstance().isEndInit()){
			return null;
		}
		JSONArray catalogList = new JSONArray();
		JSONObject goodsJson;
		try {
			List<Goods> goodses = PaySettings.getInstance().getTwPayConfig().getGoodses();
			for (int i = 0; i < goodses.size(); i++) {
				goodsJson = new JSONObject();
				goodsJson.put("goodsId", goodses.get(i).getGoodsId());
				goodsJson.put("goodsName", goodses.get(i).getGoodsName());
				goodsJson.put("price", goodses.get(i).getPrice());
				catalogList.put(goodsJson);
			}
		} catch (JSONException e) {
			System.out.println(e.toString());
			return null;
		}
		return catalogList.toString();
	}
	
	/**
	 * 根据goodsId获取Goods
	 * @param goodsId
	 * @return
	 */
	public static String getGoodsFromGoodsId(String goodsId){
		// PayHelper.getGood is called once for the null check and once per field. The result is
		// null when init has not ended or when no goods has this id.
		if(!PaySettings.getInstance().isEndInit() || PayHelper.getGood(goodsId)==null){
			return null;
		}
		
		JSONObject goodsJson = new JSONObject();
		try {
			goodsJson.put("goodsId", PayHelper.getGood(goodsId).getGoodsId());
			goodsJson.put("goodsName", PayHelper.getGood(goodsId).getGoodsName());
			goodsJson.put("price", PayHelper.getGood(goodsId).getPrice());
		} catch (JSONException e) {
			return null;
		}
		
		return goodsJson.toString();
	}
	
	/**
	 * 获取运营商的名称
	 * @param context
	 * @return
	 */
	public static String getOperatorCode(Activity context){
		// Maps the device's operator code to one of three fixed names by comparing it with the
		// ICCID.OPERATOR codes. A null code, or one matching none of the three, returns null.
		String ret = null;
		String code = DeviceUtil.getOperatorCode(context);
		if(code!=null){
			if(ICCID.OPERATOR.CHINAMOBILE.getCode().equals(code)){
				ret = "CHINAMOBILE";
			}else if(ICCID.OPERATOR.CHINAUNICOM.getCode().equals(code)){
				ret = "CHINAUNICOM";
			}else if(ICCID.OPERATOR.CHINATELECOM.getCode().equals(code)){
				ret = "CHINATELECOM";
			}
		}
		
		return ret;
	}

	/**
	 * 各渠道特殊要求
	 */
	public static void onResume(Activity activity) {
		// Returns early when there is no channel id or it equals getChannelTX(). Otherwise only
		// the first matching branch runs. MM calls MobileAgent.onResume(Context) by reflection,
		// and CUCC goes to CUPayer. Ids in the BD list call BaiduManager.onResume by reflection,
		// and ids in the CTCC list go to CTPayer. UC goes to UcManager only when isUcSDKUsed().
		// Reflection failures are printed and skipped.
		System.out.println("onResume");
		if(InitPayService.getInstance().getChannelsId() == null || InitPayService.getInstance().getChannelsId().equals(
				InitPayService.getInstance().twOfflineSetting.getChannelTX())) {
			return;
		}
		//中国移动MM
		if(InitPayService.getInstance().getChannelsId().equals(
				InitPayService.getInstance().twOfflineSetting.getChannelMM())) {
			try {
				
				Class<?> MobileAgent = Class.forName("com.chinaMobile.MobileAgent");
				if (MobileAgent!= null) {
					Method onResume = MobileAgent.getMethod("onResume", Context.class);
					onResume.invoke(MobileAgent, activity);
					Log.e("MobilePayer", "calling MM onResume");
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			
			}
			
		} else if(InitPayService.getInstance().getChannelsId().equals(
				InitPayService.getInstance().twOfflineSetting.getChannelCUCC())) {
			//联通
			CUPayer.onResume(activity);
		} else if(InitPayService.getInstance().twOfflineSetting.getChannelBD().contains(
				InitPayService.getInstance().getChannelsId())) {
			//百度
			try {
				Class<?> baiduManager = Class.forName("com.qualatec.securitypay.bdpx.BaiduManager");
				Method onResume  = baiduManager.getMethod("onResume", Context.class);
				onResume.invoke(baiduManager, activity);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		} else if(InitPayService.getInstance().twOfflineSetting.getChannelCTCC().contains(InitPayService.getInstance().getChannelsId())) {
			CTPayer.onResume(activity);
		} else if (InitPayService.getInstance().twOfflineSetting.isUcSDKUsed() &&
				InitPayService.getInstance().getChannelsId().equals(
				InitPayService.getInstance().twOfflineSetting.getChannelUC())) {
			UcManager.onResume(activity);
		}
		
	}
	/**
	 * Same guard and branch order as onResume, calling each channel's onPause instead, so the two
	 * must be kept in step when channels are added.
	 */
	public static void onPause(Activity activity) {
		System.out.println("onPause");
		if(InitPayService.getInstance().getChannelsId() == null || InitPayService.getInstance().getChannelsId().equals(
				InitPayService.getInstance().twOfflineSetting.getChannelTX())) {
			return;
		}
		//中国移动MM
		if(InitPayService.getInstance().getChannelsId().equals(
				InitPayService.getInstance().twOfflineSetting.getChannelMM())) {
			try {
				Class<?> MobileAgent = Class.forName("com.chinaMobile.MobileAgent");
				if (MobileAgent!= null) {
					Method onPause = MobileAgent.getMethod("onPause", Context.class);
					onPause.invoke(MobileAgent, activity);
					Log.e("MobilePayer", "calling MM opPause");
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}else if(InitPayService.getInstance().getChannelsId().equals(
				InitPayService.getInstance().twOfflineSetting.getChannelCUCC())) {
			//联通
			CUPayer.onPause(activity);
		} else if(InitPayService.getInstance().twOfflineSetting.getChannelBD().contains(
				InitPayService.getInstance().getChannelsId())) {
			//百度
			try {
				Class<?> baiduManager = Class.forName("com.qualatec.securitypay.bdpx.BaiduManager");
				Method onPause  = baiduManager.getMethod("onPause", Context.class);
				onPause.invoke(baiduManager, activity);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		
		} else if(InitPayService.getInstance().twOfflineSetting.getChannelCTCC().contains(InitPayService.getInstance().getChannelsId())) {
			CTPayer.onPause(activity);
		} else if (InitPayService.getInstance().twOfflineSetting.isUcSDKUsed() &&
				InitPayService.getInstance().getChannelsId().equals(
						InitPayService.getInstance().twOfflineSetting.getChannelUC())) {
			UcManager.onPause(activity);
		}
		
	}
	
	/**
	 * Only the UC channel, with isUcSDKUsed() true, gets a stop hook; the null and TX guard
	 * matches the other lifecycle methods.
	 */
	public static void onStop(Activity activity){
		if(InitPayService.getInstance().getChannelsId() == null || InitPayService.getInstance().getChannelsId().equals(
				InitPayService.getInstance().twOfflineSetting.getChannelTX())) {
			return;
		}
		if (InitPayService.getInstance().twOfflineSetting.isUcSDKUsed() &&
				InitPayService.getInstance().getChannelsId().equals(
				InitPayService.getInstance().twOfflineSetting.getChannelUC())) {
			UcManager.onStop(activity);
		}
	}
	
	/**
	 * Has no TX early return. Channel-specific cleanup runs first: the BD list stops the floating
	 * service, channel360 calls TwOnlineSDK.onDestroy, and UC calls UcManager. Then
	 * Social.destroy(Activity) is tried by reflection for every channel. Its failure is only
	 * printed.
	 */
	public static void onDestroy(Activity activity){

		// This unbraced if governs the whole if/else-if chain below, so a null channel id skips
		// all channel cleanup and goes straight to the Social step.
		if(InitPayService.getInstance().getChannelsId() != null)
		if(InitPayService.getInstance().twOfflineSetting.getChannelBD().contains(
				InitPayService.getInstance().getChannelsId())) {
			try {
				Class<?> baiduManager = Class.forName("com.qualatec.securitypay.bdpx.BaiduManager");
				Method stopSw = baiduManager.getMethod("stopSuspenstionService", Context.class);
				stopSw.invoke(baiduManager, activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if(InitPayService.getInstance().getChannelsId().equals(
				InitPayService.getInstance().twOfflineSetting.getChannel360())) {
			TwOnlineSDK.onDestroy(activity);	
		} else if (InitPayService.getInstance().twOfflineSetting.isUcSDKUsed() &&
				InitPayService.getInstance().getChannelsId().equals(
						InitPayService.getInstance().twOfflineSetting.getChannelUC())) {
			UcManager.onDestroy(activity);
		}
		try {
			Class<?> Social = Class.forName("com.qualatec.social.Social");
			Method destroy = Social.getMethod("destroy", Activity.class);
			destroy.invoke(Social, activity);
		
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public static void onRestart(Activity activity){
		if(InitPayService.getInstance().getChannelsId() == null || InitPayService.getInstance().getChannelsId().equals(
				InitPayService.getInstance().twOfflineSetting.getChannelTX())) {
			return;
		}
		if (InitPayService.getInstance().twOfflineSetting.isUcSDKUsed() &&
				InitPayService.getInstance().getChannelsId().equals(
				InitPayService.getInstance().twOfflineSetting.getChannelUC())) {
			UcManager.onRestart(activity);
		}
	}
	
	/**
	 * There is no early return here, so the null check sits inside the condition; a null channel
	 * id simply skips UcManager.onStart.
	 */
	public static void onStart(Activity activity){
		if (InitPayService.getInstance().twOfflineSetting.isUcSDKUsed() &&
				InitPayService.getInstance().getChannelsId() != null &&
				InitPayService.getInstance().getChannelsId().equals(
				InitPayService.getInstance().twOfflineSetting.getChannelUC())) {
			UcManager.onStart(activity);
		}
	}
	
	/**
	 * The TX channel returns early. The UC channel passes the main activity stored by init rather
	 * than the intent, and the YYB channel forwards the intent itself. A null channel id matches
	 * neither branch.
	 */
	public static void onNewIntent(Intent intent){
        if(InitPayService.getInstance().getChannelsId() != null &&
            	InitPayService.getInstance().getChannelsId().equals(
        				InitPayService.getInstance().twOfflineSetting.getChannelTX())) {
        		return;
        	}
		if (InitPayService.getInstance().twOfflineSetting.isUcSDKUsed() &&
				InitPayService.getInstance().getChannelsId() != null &&
				InitPayService.getInstance().getChannelsId().equals(
				InitPayService.getInstance().twOfflineSetting.getChannelUC())) {
			UcManager.onNewIntent(InitPayService.getInstance().getMainActivity());
		}else if(InitPayService.getInstance().getChannelsId() != null &&
				InitPayService.getInstance().getChannelsId().equals(
				InitPayService.getInstance().twOfflineSetting.getChannelYYB())) {
			
			YYBManager.onNewIntent(intent);
		}
	}
	
	/**
	 * 执行第三方账号登陆渠道：360、小米、安智、应用宝QQ
	 */
	public static void doThirdPartLogin(final Activity context, final TwOfflineCallback loginCallback){
		// Does nothing without a channel id or when the id matches none of the four channels. The
		// 360 check ignores case while the others use equals. For the AZ channel, success reports
		// 3000 with the userId and failure reports 3004, both through the shared static
		// loginResultBean.
		if(InitPayService.getInstance().getChannelsId() == null){
			return;
		}
		//360渠道登陆
		if(InitPayService.getInstance().getChannelsId().equalsIgnoreCase(
				InitPayService.getInstance().twOfflineSetting.getChannel360())) {
			OnlineManager.doOnlineSdkLogin(context, loginCallback);

		} else if(InitPayService.getInstance().getChannelsId().equals(
				InitPayService.getInstance().twOfflineSetting.getChannelXM())) {
			//小米渠道登陆
			MiManager.doMiLogin(context, loginCallback);
		}
		else if(InitPayService.getInstance().getChannelsId().equals(
				InitPayService.getInstance().twOfflineSetting.getChannelAZ())) {

			
			AnZhiManager.getInstance(context).loginAnZhi(new AnZhiSdkCallBack(){
				
				@Override
				public void loginSuccessAZ(String userid) {
					super.loginSuccessAZ(userid);
					loginResultBean.code = 3000;
					loginResultBean.userId = userid;
					loginCallback.onResponse(2, Tools.ToJson(loginResultBean));
					// setLogin runs after onResponse, so code inside the callback still sees the
					// previous login flag.
					PaySettings.getInstance().setLogin(true);
				}
				@Override
				public void loginErroAZ(int code, String desc) {
					super.loginErroAZ(code, desc);
					loginResultBean.code = 3004;
					loginCallback.onResponse(2, Tools.ToJson(loginResultBean));
					PaySettings.getInstance().setLogin(false);

				}	
			});
			//腾讯移动游戏（应用宝）QQ渠道的登陆
		} else if(InitPayService.getInstance().getChannelsId().equals(
				InitPayService.getInstance().twOfflineSetting.getChannelYYB())) {

			YYBManager.onQQLogin();
		}
	}
	
	/**
	 * 检查第三方账号是否已经登陆
	 */
	public static boolean isThirdPartAccoutLogined(){
		return PaySettings.getInstance().isThirdPartLogined();
	}
	
	
	/**
	 * When init has not run, reports 3001 in a fresh bean and shows a toast. When the assets
	 * setting turns the enter-game screen off, marks login done and reports 3006 at once through
	 * the shared static bean. Otherwise TwLoginDialog, given the channel id and callback, takes
	 * over the login.
	 */
	public static void doLogin(final Activity context, final TwOfflineCallback loginCallback){
		System.out.println("doLogin");
		
		if(!PaySettings.getInstance().isInit()){
			LoginResultBean loginResultBean = new LoginResultBean();
			loginResultBean.code = 3001;
			loginCallback.onResponse(2, Tools.ToJson(loginResultBean));
			
			
			Toast.makeText(context, "You haven't inited, pls do init first!", Toast.LENGTH_SHORT).show();
			
			System.out.println("You haven't inited, pls do init first!");
			
			
			return;
		} 
		if(!Tools.getSettingFromAssets(context).isEnterGameShow()){
			System.out.println("isEnterGameShow is false");
			PaySettings.getInstance().setLogin(true);
			MobilePayerImpl.loginResultBean.code = 3006;
			loginCallback.onResponse(2, Tools.ToJson(MobilePayerImpl.loginResultBean));
			return;
		}
		
		TwLoginDialog twLoginDialog = new TwLoginDialog(context, 
				Resource.getStyle(context, "TwDialogStyle"), InitPayService.getInstance().getChannelsId(),loginCallback);
		twLoginDialog.show();
	}
	
	/**
	 * 不显示登录UI，直接进行登录操作
	 * @param context
	 * @param loginCallback
	 * @param loginType
	 */
	public static void doLoginWithoutUI(final Activity context, final TwOfflineCallback loginCallback, int loginType){
		// Uses a local bean, not the shared static one. Type 100 needs network access, starts
		// doThirdPartLogin, and then marks the user logged in. Type 101 is guest login and always
		// reports 3006. Any other loginType returns without calling the callback.
		LoginResultBean loginResultBean = new LoginResultBean();
		if (!PaySettings.getInstance().isInit()) {
			loginResultBean.code = 3001;
			loginCallback.onResponse(2,
					Tools.ToJson(loginResultBean));
		} else { // 已经初始化
			switch (loginType) {
			case 100:
				// 登录之前先判断网络是否可用
				if (!DeviceUtil.haveInternet(context)) { // 用户没有开启网络
					// 返回登录失败
					loginResultBean.code = 3001;
					loginCallback.onResponse(2,
							Tools.ToJson(loginResultBean));
					Toast.makeText(context, Resource.getString(context, "tw_err_network"),
							Toast.LENGTH_SHORT).show();
					return;
				} 
					// 调用第三方SDK登陆
				doThirdPartLogin(context, loginCallback);
				// The flag is set as soon as the third-party login starts, so pay's isLogin check
				// passes before any result arrives. An AZ error may later set it back to false.
				PaySettings.getInstance().setLogin(true);
				
				break;
			case 101:
				// If a stored user has a non-blank userId and token, a session check is started in
				// the background. Its result is only printed, so the 3006 below does not wait for
				// it or depend on it.
				UserBean userBean = Tools.getLoginUserBean(context, true);
				if (userBean != null) {
					if( userBean.userId!=null && 
							!userBean.userId.trim().equals("") && 
							userBean.token!=null && 
							!userBean.token.trim().equals("")){
						doCheckSession(userBean.userId, userBean.token);
					}
				}
				loginResultBean.code = 3006;
				loginCallback.onResponse(2,
						Tools.ToJson(loginResultBean));

				PaySettings.getInstance().setLogin(true);
			}
		}
	}
	
	/**
	 * Wraps the configured declare message in a one-element JSON array, for example
	 * [{"type":"1","msg":"text"}]. A null message leaves msg out of the object.
	 */
	public static String getDeclareMsg(){
		JSONArray alert = new JSONArray();
		JSONObject jo = new JSONObject();
		try {
			jo.put("type", "1");
			jo.put("msg", InitPayService.getInstance().twOfflineSetting.getDeclareMsg());
			alert.put(0, jo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		System.out.println(alert.toString());
		return alert.toString();
	}
	
	/**
	 * A null payCode returns null before PayHelper is asked; otherwise this is the same lookup
	 * getGoodsFromGoodsId uses.
	 */
	public static Goods getGoodById(String payCode){
		if(payCode==null){
			return null;
		}
		
		return PayHelper.getGood(payCode);
	}

	public static void onActivityResult(int requestCode, int resultCode,Intent data) {
		System.out.println("onActivityResult");
		
	}
	 
	public static void onCreate(Activity activity) {
		System.out.println("onActivityResult");
	}
	
	/**
	 * 保存缓存数据
	 * @param k
	 * @param v
	 * @param callback
	 */
	
	public static void set(final String k,final String v,final TwStorageSetCallBack callback){
		// A null or blank key or value is rejected with 1002 before any request. Otherwise the
		// key, prefixed with Tools.genarateUUID(), and the value go into a CacheModel. That model
		// is serialized with Gson, 3DES-encrypted, and sent as the data parameter on HttpAsyncTask
		// id 11.
		if(k==null || v==null || k.trim().equals("") || v.trim().equals("")){
			//key或value为空
			callback.onError("key or value can not be null value", 1002);
			return;
		}
			CacheModel m = new CacheModel();
			// get builds the same prefix, so a stored entry is found only when genarateUUID
			// returns the same string in both calls.
			String uuid = Tools.genarateUUID();
			m.setKey(uuid+k);
			m.setData(v);
			Gson gson = new Gson();
			String ct = gson.toJson(m);	
			
			try{
				String c = DesUtil.encrypt3des(ct, "REPLACE_WITH_3DES_KEY");
				HashMap<String, String> param = new HashMap<String, String>();
				param.put("data", c);
				
				HttpAsyncTask htt = new HttpAsyncTask(new TwCallback() {
					@Override
					public void responseData(String returnObject) {
						// A "0000" code with empty content means success, and onSuccess gets the
						// key. A "0000" with content decrypts that content and passes it to
						// onConflict beside the attempted key and value. Any other code calls
						// onError(content, 1005). A null response, or a parse or decrypt
						// exception, calls onError(k, 1005).
						if(returnObject != null){
							try{
								ReturnModel r = new Gson().fromJson(returnObject, ReturnModel.class);
								if(r.getCode().equals("0000")){
									if (r.getContent() == null || r.getContent().trim().equals("")) {
										//成功
										callback.onSuccess(k);
									} else {
										String decryptedString = DesUtil.decrypt3des(r.getContent(), "REPLACE_WITH_3DES_KEY");
										System.out.println("decryptedString is "+decryptedString);
										//数据冲突
										callback.onConflict(k, v, decryptedString);
									}
								}else{
									//错误
									callback.onError(r.getContent(), 1005);
								}
							}catch(Exception e){
								callback.onError(k, 1005);
							}							
						}else{
							//网络问题
							callback.onError(k,1005);
						}
					}
				}, param);
				// Build.VERSION.SDK is the API level as a string. From level 11, execute would
				// serialize AsyncTasks, so the thread pool lets this request run alongside other
				// tasks.
				int sys = Integer.parseInt(android.os.Build.VERSION.SDK);  
			    if(sys<11){  
			    	htt.execute(11);
			    }else{  
			    	htt.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 11);
			    }
				
			}catch(Exception e){
				callback.onError(k, 1005);
			}											
	}
	
	/**
	 * 查询缓存数据
	 * @param k
	 * @param callback
	 */
	public static void get(final String k,final TwStorageGetCallBack callback){
		// Rejects a null or blank key with 1002. A "0000" with empty content counts as not found
		// and reports 1001. A "0000" with content is decrypted and passed to onSuccess. Any other
		// code reports 1001 with the content. A null response or parse failure reports 1005. The
		// request goes on HttpAsyncTask id 12.
		if (k == null || k.trim().equals("")) {
			// key为空
			callback.onError("key can not be null value", 1002);
			return;
		}
			try{
				HashMap<String, String> param = new HashMap<String, String>();
				param.put("key", Tools.genarateUUID()+k);
				//执行获取网络数据，完成后，通过回调返回
				HttpAsyncTask htt = new HttpAsyncTask(new TwCallback() {
					@Override
					public void responseData(String returnObject) {
						if(returnObject != null){
							try{
								ReturnModel r = new Gson().fromJson(returnObject, ReturnModel.class);
								if(r.getCode().equals("0000")){
									if (r.getContent() == null || r.getContent().trim().equals("")) {
										callback.onError(r.getContent(), 1001);
									} else {
										String decryptedString = DesUtil.decrypt3des(r.getContent(), "REPLACE_WITH_3DES_KEY");
										System.out.println("decryptedString is "+decryptedString);
										//成功
										callback.onSuccess(k,decryptedString);
										}
								}else{
									//错误
									callback.onError(r.getContent(), 1001);
								}
							}catch(Exception e){
								callback.onError(k, 1005);
							}							
						}else{
							//网络问题
							callback.onError(k,1005);
						}
					}
				}, param);
				int sys = Integer.parseInt(android.os.Build.VERSION.SDK);  
			    if(sys<11){  
			    	
			    	htt.execute(12);
			    }else{  
			    	
			    	htt.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 12);
			    }
				
				
			}catch(Exception e){
				callback.onError(k, 1005);
			}												
	}
	
	/**
	 * verifyCode is the MD5 of the application id, user id, session id and the configured verify
	 * code joined in that order. For example, "a1", "u1", "s1" and "v" hash the string "a1u1s1v".
	 * The request goes on task id 13. The response is only printed, and any exception is printed
	 * and swallowed, so callers get no result.
	 */
	public static void doCheckSession(String userId, String sessionId) {
		try{
			HashMap<String, String> param = new HashMap<String, String>();
			String applicationId = PaySettings.getInstance().getTwPayConfig().getApplicationId();
			param.put("appId", applicationId);
			param.put("userId", userId);
			param.put("sessionCheckId", sessionId);
			param.put("verifyCode",MD5.getMD5(applicationId+userId+sessionId+
					InitPayService.getInstance().twOfflineSetting.getVerifyCode()));
			HttpAsyncTask htt = new HttpAsyncTask(new TwCallback() {
				@Override
				public void responseData(String returnObject) {
					if(returnObject != null){
						System.out.println(returnObject);
					}
				}
			}, param);
			if(Integer.parseInt(android.os.Build.VERSION.SDK) < 11){  
			    	
				htt.execute(13);
			}else{  
				htt.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
						13);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Guest type 101 is always first; type 100 is added only for the 360 channel. These are the
	 * two loginType values that doLoginWithoutUI handles.
	 */
	public static List<LoginTypeBean> getLoginType(){
		
		List<LoginTypeBean> loginTypeBeans = new ArrayList<LoginTypeBean>();
		//游客登陆，任何情况下都可用
		LoginTypeBean loginTypeBeanGuest = new LoginTypeBean();
		loginTypeBeanGuest.setLoginType(101); 
		loginTypeBeanGuest.setLoginTypeName("游客登录");
		loginTypeBeans.add(loginTypeBeanGuest);
		
		//360登陆
		if(InitPayService.getInstance().getChannelsId().equals(
				InitPayService.getInstance().twOfflineSetting.getChannel360())) {
			LoginTypeBean loginTypeBean360 = new LoginTypeBean();
			loginTypeBean360.setLoginType(100);
			loginTypeBean360.setLoginTypeName("360登录");
			loginTypeBeans.add(loginTypeBean360);
		}
		
		return loginTypeBeans;
	}
	
	/**
	 * 兑换码激活
	 * @param code
	 * @param callback
	 */

	public static void redeemCode(final String code, final TwRedeemCallback callback){
		

			// Sends appId, the first device-info entry as userId, and the code on task id 15.
			// resultCode "0000" passes the whole JSON to onSuccess. Codes "0051" to "0055" map to
			// errors 10051 to 10055; for example, "0053" gives 10053 NotYetValid. Any other code
			// gives 10061. A null response or parse failure gives 10060, and a failure to start
			// the task gives 10061.
			HashMap<String, String> param = new HashMap<String, String>();
			param.put("appId", MobilePayerImpl.getAppId());
			param.put("userId", PaySettings.getInstance().getDeviceInfo()[0]);
			param.put("activityCode", code);
			System.out.println("begin to do redeem");
			
		    int sys = Integer.parseInt(android.os.Build.VERSION.SDK);  
		    System.out.println("redeem sysVersion  is "+ sys);
		    try{
		    	HttpAsyncTask httpAsyncTask = new HttpAsyncTask(new TwCallback() {

					@Override
					public void responseData(String returnObject) {
						if(returnObject != null){					
							try{
								System.out.println("redeem returns "+returnObject);
								JSONObject returnModel = new JSONObject(returnObject);
								// resultCode must be a JSON string; a numeric value fails this
								// cast and ends in the 10060 branch.
								String returnCode = (String)returnModel.get("resultCode");
								System.out.println("redeem returnCode is "+returnCode);
								//调用成功
								if(returnCode.equals("0000")){
									
									//成功
									callback.onSuccess(code,returnModel.toString());
								}else{
									if(returnCode.equals("0051")){
										callback.onError(10051, "CodeNotFound");
									}else if(returnCode.equals("0052")){
										callback.onError(10052, "MaxRedeemsExceeded");
									}else if(returnCode.equals("0053")){
										callback.onError(10053, "NotYetValid");
									}else if(returnCode.equals("0054")){
										callback.onError(10054, "MaxAccountsExceeded");
									}else if(returnCode.equals("0055")){
										callback.onError(10055, "CodeExpired");
									}else{
										callback.onError(10061, "Unknown");
									}
								}
							}catch(Exception e){
								callback.onError(10060, "ERROR_NETWORK_FAILURE");
							}							
						}else{
							System.out.println("redeem returnObject is null");
							callback.onError(10060, "ERROR_NETWORK_FAILURE");
						}
					}
				}, param);
		    	System.out.println("redeem httpAsyncTask "+ httpAsyncTask.getStatus().toString());
		    	if(sys<11){  
		    		httpAsyncTask.execute(15);
			    }else{  
			    	httpAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 15);
			    }	    	
		    }catch(Exception e){
				System.out.println("redeem e "+e.getMessage());
				callback.onError(10061, "Unknown");
			}
			 
	}
	
	/**
	 * 自服务支付方式标识
	 *
	 */
	public enum PayMethod{
		/**
		 * Each constant carries the code string that toString returns; getEnum turns such a string
		 * back into its constant.
		 */
		ALIPAY("100000"),			//支付宝
		MMPAY("100001"),			//mm
		CMPAY("100002"),			//中国移动
		CUPAY("100003"),			//联通pay
		CTPAY("100004"),			//中国电信
		CMCARTOONPAY("100005"),		//中国移动卡通
		CUPHONEPAY("100006"),		//联通话营卡
		MIGAME("100008"),
		CTESTORE ("100009"),		//中国电信
		CUREADING("100010"),		//联通沃阅读
		QIHU("100013"),				//360手机游戏
		YYB("100012"),				//应用宝
		WEIXIN("100014"),			//微信
		ANZHI("100015"),			//安智
		BAIDU("100016"),			//百度
		OPPO("100017"),				//OPPO
		ZHUOYI("112"),
		AIBEI("100019"),
		LESHI("100018"),
		TW("100021"),
		WDJ("100020"),
		GAME4399("100022"),
		QQ("100023"),						//QQ
		YYBWX("100024"),					//应用宝微信支付
		MUMAYI("100025"),					//木蚂蚁
		JINLIWX("100026"),					//金立微信
		JINLIALIPAY("100027"),			//金立alipay
		SANXING("100028");
		/**
		 * Code string passed in by each constant and returned unchanged by toString.
		 */
		private final String text;

		PayMethod(String text) {
	        this.text = text;
	    }

	    @Override
	    public String toString() {
	        return text;
	    }
	    
	    /**
	     * Scans values() linearly and compares toString(), so declaration order does not matter.
	     * For example, "100012" returns YYB even though QIHU is declared first. Null or an unknown
	     * string returns null.
	     */
	    public  static PayMethod getEnum(String text){
			if(text!=null){
				PayMethod[] arr = PayMethod.values();
				for (PayMethod item : arr) {
					if (item.toString().equals(text)) {
						return item;
					}
				}
			}
			
			
			return null;
	    }
	    
	}
	
	/**
	 * 自定义支付方式
	 *
	 */
	public static enum PayMethodType{
		/**
		 * Pay routes chosen by both pay overloads and passed to PayHelper.pay; unlike PayMethod,
		 * these constants carry no code string.
		 */
		ALIPAY,			//支付宝
		PHONEPAY,		//手机话费支付
		CTCC,			//电信
		CUCC,			//联通
		CMCC,			//移动
		MM,				//MM支付
		CMCARTOON,		//移动卡通
		CUBROADBAND,	//联通宽带
		MIGAME,
		CTESTORE,		//电信
		CUREADING,		//联通阅读
		QIHU,			//360支付
		YYB,			//应用宝
		WEIXIN,			//微信支付
		ANZHI,			//安智
		BAIDU,			//百度
		OPPO,			//OPPO
		ZHUOYI,
		AIBEI,
		LESHI,
		TW,
		WDJ,
		GAME4399,
		QQ,				//QQ
		YYBWX,			//应用宝微信支付
		MUMAYI,			//木蚂蚁
		JINLIWX,			//金立微信
		JINLIALIPAY,			//金立alipay
		SANXING;

		
		
		/**
		 * Only ALIPAY and PHONEPAY look up a localized resource string. Every other constant, or a
		 * lookup that returns null, falls back to name(); for example, CMCC gives "CMCC". This
		 * overloads toString with a Context parameter rather than overriding Object.toString().
		 */
		public String toString(Context ctx) {
			String ret = null;
			
			switch(this){
				case ALIPAY:
					ret = Resource.getString(ctx,"tw_paymethodtype_alipay");
					break;
				case PHONEPAY:
					ret = Resource.getString(ctx,"tw_paymethodtype_phonepay");
					break;
				default:
					break;
					
			}
			if(ret==null){
				ret = this.name();
			}
	        return ret;
	    }
	}

	
}
