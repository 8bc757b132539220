/*
 * Bridges one app-store SDK's login, payment and exit flows to an AnZhiSdkCallBack supplied by the
 * caller. getInstance keeps a single manager but replaces the stored Activity on every call, and
 * all fields are static, so later calls use the most recent Activity and callback. initAnzhi must
 * run first: it stores the key and secret that payAnZhi reuses and sets up the user center that
 * loginAnZhi and QuitAnZhi call. Login results arrive as JSON in mCallback, are turned into
 * Messages and are handled in mHandler, which reports to the callback; payment results arrive in
 * callback.
 */
package com.qualatec.securitypay.anzhi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.anzhi.djpay.sdk.AnzhidjPay;
import com.anzhi.djpay.sdk.inter.AnzhiDjCallback;
import com.anzhi.djpay.sdk.item.CPDJInfo;
import com.anzhi.usercenter.sdk.AnzhiUserCenter;
import com.anzhi.usercenter.sdk.inter.AnzhiCallback;
import com.anzhi.usercenter.sdk.inter.AzOutGameInter;
import com.anzhi.usercenter.sdk.inter.InitSDKCallback;
import com.anzhi.usercenter.sdk.inter.KeybackCall;
import com.anzhi.usercenter.sdk.inter.UploadScoreCallback;
import com.anzhi.usercenter.sdk.item.CPInfo;
import com.anzhi.usercenter.sdk.item.UserGameInfo;
import com.qualatec.securitypay.common.DeviceUtil;
import com.qualatec.securitypay.common.RequestHelper;
import com.qualatec.securitypay.common.Resource;

import org.json.JSONException;
import org.json.JSONObject;

public class AnZhiManager implements AzOutGameInter, InitSDKCallback, KeybackCall, UploadScoreCallback {

	/**
	 * Replaced on every getInstance call, so toasts, SDK calls and finish in azOutGameInter all
	 * use whichever Activity was passed last.
	 */
	private static Activity 		mContext;
	private static AnZhiManager		mAnZhiManager 	= 	null;
	/**
	 * Overwritten by initAnzhi, loginAnZhi and payAnZhi, so results go to the callback passed most
	 * recently.
	 */
	private static AnZhiSdkCallBack mSdkManagerCall;
	private static AnzhiUserCenter 	mAnzhiCenter;
	private	static AnzhidjPay mAnzhidjPay;
	private	static String appKey;
	private	static String appSecret;
	private static String			gameName;

	public static AnZhiManager getInstance(Activity context) {
		mContext = context;

		if (mAnZhiManager == null) {
			mAnZhiManager = new AnZhiManager();
		}
		return mAnZhiManager;
	}

	public void initAnzhi(String	appKey,String	appSecret,AnZhiSdkCallBack sdkCall,String gameName) {
		AnZhiManager.appKey = appKey;
		AnZhiManager.appSecret = appSecret;
		mSdkManagerCall = sdkCall;
		AnZhiManager.gameName	=	gameName;
		CPInfo info = new CPInfo();
		System.out.println("AppKey-"+appKey);
   	 	info.setAppKey(appKey);
   	 	info.setSecret(appSecret);
   	 	info.setChannel("AnZhi");
   	 	System.out.println("gameName  is "+gameName);
   	 	info.setGameName(gameName);
   	 	info.setGameType(1);
   	 	
   	 	info.setRank(false);
   	 	info.setBindAccount(true);
		// When the SDK class is not on the classpath, Class.forName throws ClassNotFoundException;
		// the trace is printed and mAnzhiCenter is not assigned.
		try //判断类com.anzhi.usercenter.sdk.AnzhiUserCenter是否可用
		{
			Class<?> cs = Class.forName("com.anzhi.usercenter.sdk.AnzhiUserCenter");
			if(cs!=null)
			{
				mAnzhiCenter = AnzhiUserCenter.getInstance();
				// Passes this as both the init callback and the exit handler; initSdkCallcack
				// later reports success to mSdkManagerCall.
				mAnzhiCenter.azinitSDK(mContext, info, this, this);
				
				mAnzhiCenter.setKeybackCall(this);
				mAnzhiCenter.setCallback(mCallback);
				mAnzhiCenter.setUploadScoreCallback(this);
				mAnzhiCenter.setActivityOrientation(4);
			}
		}
		catch(ClassNotFoundException e)
		{
			e.printStackTrace();
		}
	}
	
	public void loginAnZhi(AnZhiSdkCallBack sdkCall) {
		mSdkManagerCall = sdkCall;
		mAnzhiCenter.login(mContext, true);
	}
	
	public void payAnZhi(String comname, float money, String paywaynum,String	strGameOrder, Handler payHandler,AnZhiSdkCallBack sdkCall) {
		// With no network, payHandler gets message code 1000 with the network error text and a
		// toast is shown; the SDK is not touched.
		if (!DeviceUtil.haveInternet(mContext)) {
			RequestHelper.sendMessage(payHandler, 1000,
					Resource.getString(mContext, "tw_err_network"));
			Toast.makeText(mContext,Resource.getString(mContext, "tw_err_network"),Toast.LENGTH_SHORT).show();
		}else{
			try //判断类com.anzhi.djpay.sdk.AnzhidjPay是否可用
			{
				Class<?> cs = Class.forName("com.anzhi.djpay.sdk.AnzhidjPay");
		        if(cs!=null)
		        {
		        	mSdkManagerCall = sdkCall;
		        	CPDJInfo info = new CPDJInfo();
		        	info.setOpenOfficialLogin(false);
		        	info.setAppKey(appKey);
		        	info.setSecret(appSecret);
		        	info.setChannel("AnZhi");
		        	System.out.println("AppKey-"+appKey+",price-"+money+",cpOrder-"+strGameOrder);
		        	mAnzhidjPay = AnzhidjPay.getInstance();
		        	// The pay SDK is initialized on every pay call with the key and secret from
		        	// initAnzhi; if initAnzhi never ran, both static fields are still null.
		        	mAnzhidjPay.azinitSDK(mContext, info, callback);
		        	// The game order string is passed for both of the last two arguments.
		        	mAnzhidjPay.pay(mContext, comname, money, strGameOrder, strGameOrder);
		        }
		        
		 	}
			catch(Exception e)  //类不可用，不进行支付
		 	{
		 		System.out.println("Cannot com.anzhi.djpay.sdk.AnzhidjPay");
		 		RequestHelper.sendMessage(payHandler, 1000,Resource.getString(mContext, "tw_err_network"));
		 	}
		}
	}
	
	 /**
	  * The no-argument Handler binds to the Looper of the thread that created the manager. what 1
	  * is a login success; what 2 is a failure or logout.
	  */
	 Handler	mHandler	=	new Handler(){

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					String	loginName	=	msg.getData().getString("loginName");
					String	uid			=	msg.getData().getString("uid");
					UserGameInfo info = new UserGameInfo ();
					info.setAppName(gameName); 
					info.setNickName(loginName);
					info.setUid(uid);
					// Submits the login name and uid, with gameName from initAnzhi, before telling
					// the callback the uid.
					AnzhiUserCenter.getInstance().submitGameInfo(mContext, info);
					mSdkManagerCall.loginSuccessAZ(uid);
					System.out.println("AnZhi Login Success----");
					break;
				case 2:
					// A logout is sent with sendEmptyMessage(2), so its bundle is empty: code_erro
					// reads 0 and desc_erro reads null.
					int	code_erro	=	msg.getData().getInt("code_erro");
					String desc_erro=	msg.getData().getString("desc_erro");
					System.out.println("AnZhi Login Fail----");
					mSdkManagerCall.loginErroAZ(code_erro, desc_erro);
					break;
				default:
					break;
				}
			}
	 };
	 
	 AnzhiCallback	mCallback	=	new AnzhiCallback() {
		
		@Override
		public void onCallback(CPInfo cpInfo, String StrInfo) {

			try {
				// Malformed JSON is only printed, and no callback is made. Missing keys give an
				// empty string from optString and 0 from optInt.
				JSONObject contentJson = new JSONObject (StrInfo);
				String key = contentJson.optString("callback_key");
				if("key_logout".equals(key)) {
					Toast.makeText(mContext, "已退出账户 ！",
							Toast.LENGTH_SHORT).show();
					mHandler.sendEmptyMessage(2);
				} else if("key_login".equals(key)) {
					int code = contentJson.optInt("code");
					String code_desc = contentJson.optString("code_desc");
					String loginName = contentJson.optString("login_name");
					String uid = contentJson.optString("uid");
					// Only code 200 counts as success; for example, a reply with no code field
					// gives 0 and takes the failure branch.
					if (code == 200) { 
						Message	msg	=	new Message();
						Bundle	bundle	=	new Bundle();
						bundle.putString("desc", code_desc);
						bundle.putString("loginName", loginName);
						bundle.putString("uid", uid);
						msg.setData(bundle);
						msg.what	=	1;
						mHandler.sendMessage(msg);
					} else {
						Message	msg	=	new Message();
						Bundle	bundle	=	new Bundle();
						bundle.putInt("code_erro", code);
						bundle.putString("desc_erro", code_desc);
						msg.what	=	2;
						msg.setData(bundle);
						mHandler.sendMessage(msg);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};
	
	@Override
	public void azOutGameInter() {
		mAnzhiCenter.removeFloaticon(mContext);
		mContext.finish();
	}
	
	/**
	 * Back-key and score-upload events are ignored.
	 */
	@Override
	public void KeybackCall(String arg0) {}
	
	@Override
	public void onUploadScoreFinished() {}
	
	/**
	 * The quit callback fires right after azoutGame returns, not from an SDK callback.
	 */
	public void QuitAnZhi(AnZhiSdkCallBack	sdkCall){
		mAnzhiCenter.azoutGame();
		sdkCall.QuitAZ();
	}
	
	@Override
	public void initSdkCallcack() {
		// Reports success only; nothing here calls initAZ(false).
		mSdkManagerCall.initAZ(true);
	}

	AnzhiDjCallback callback = new AnzhiDjCallback () {
    	
    	@Override
    	public void onCallback(int type, String result) { //当type=0，说明支付成功
    		// Type 0 is a successful payment; any other type is passed on as a failed one.
    		switch (type) {
    		case 0:
    			try {
    				// Exceptions thrown by the caller's payAZ are printed and not passed back into
    				// the SDK.
    				mSdkManagerCall.payAZ(result);
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    			
    			break;

    		default:
    			mSdkManagerCall.payErroAZ(type, result);
    			break;
    		}
    	}
    };
}
