/*
 * Receives the login, share, wakeup, relation and crash-message callbacks from WGPlatform once an
 * instance is registered as its observer, and turns them into a payment launch, a failure report
 * or a local broadcast. A successful login hands control back to YYBManager.letUserLogin, which
 * starts payment; failed logins report through YYBManager.callback. Share and relation results go
 * out as LOCAL_ACTION broadcasts with a "Result" extra. The activity and broadcast manager are
 * static, so the constructor must run before sendResult can deliver anything.
 */
package com.qualatec.securitypay.yyb;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import com.qualatec.securitypay.common.RequestHelper;
import com.qualatec.securitypay.common.Resource;
import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.ShareRet;
import com.tencent.msdk.api.TokenRet;
import com.tencent.msdk.api.WGPlatformObserver;
import com.tencent.msdk.api.WakeupRet;
import com.tencent.msdk.remote.api.RelationRet;
import com.tencent.msdk.tools.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MsdkCallback implements WGPlatformObserver {

	public static final String LOCAL_ACTION = "com.example.wegame";
	/**
	 * Static and assigned only in the constructor; while it is null, sendResult drops every result
	 * without any notice.
	 */
	private static LocalBroadcastManager lbm;
	
	/**
	 * Set by YYBManager's pay entry points; it only decides whether a failed login is reported,
	 * while the report itself is sent to YYBManager.callback.
	 */
	private Handler handler;
	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public static Activity mainActivity;

	MsdkCallback (Activity activity) {
		// Each new instance overwrites the static activity and broadcast manager that all
		// instances share.
		mainActivity = activity;
		lbm = LocalBroadcastManager.getInstance(mainActivity.getApplicationContext());
	}
	
	public static void sendResult (String result) {
    	if (lbm != null) {
    		Intent intent = new Intent(LOCAL_ACTION);
        	intent.putExtra("Result", result);
        	Logger.d("send: "+result);
            lbm.sendBroadcast(intent);
        }
	}

	@Override
	public void OnLoginNotify(LoginRet ret) {

		Logger.d("called");
		Logger.d("ret.flag"+ret.flag);
		System.err.println("ret.flag-----------"+ret.flag);
		// Flag 0 means the login succeeded; every other flag is handled as a failure.
		switch (ret.flag) {
		case 0:
			// 当前授权态 直接用户登录态
			String openID = ret.open_id;
			String pf = ret.pf;
			String pfKey = ret.pf_key;
			String serId = ret.user_id;
			System.err.println("openID---"+openID+"---pf---"+pf+"---pfKey---"+pfKey+"----serId---"+serId);
			for (TokenRet tr : ret.token) {
				switch (tr.type) {
				case 3: {
					String accessToken = tr.value;
					long accessExpire = tr.expiration;
				}
					break;
				case 5: {
					String payToken = tr.value;
					long payExpire = tr.expiration;
				}
					break;
				default:
					break;
				}
			}
			// letUserLogin reads the stored login record again rather than using ret, and starts
			// payment only when a pay entry point began this login.
			YYBManager.letUserLogin();
			break;
		case -2:
		case 1002:
		case 1003:
		case 2000:
		case 2001:
		case 2002:
		case 2004:
			// No break here: the listed flags log their description and then fall into the same
			// failure report as any other nonzero flag.
			Logger.d(ret.desc);
		default:
			System.out.println("登录失败！ret.flag----"+ret.flag);
			if (handler!=null) {
				RequestHelper.sendMessage(YYBManager.callback, 1000, Resource.getString(YYBManager.mContext, "tw_paying_failed"));
			}
			break;
		}
	}

	@Override
	public void OnShareNotify(ShareRet ret) {
		Logger.d("called");
		String result;
		switch (ret.flag) {
		case 0:
			// Success and failure results both end with ret.toString(), so listeners receive the
			// whole share result either way.
			result = "Share success\n" + ret.toString();
			break;
		default:
			result = "Share faild";
			Logger.d(ret.desc);
			result += ": \n" + ret.toString();
			break;
		}
		sendResult(result);
	}

	@Override
	public void OnWakeupNotify(WakeupRet ret) {
		Logger.d("called");
		// 唤醒时候带的消息内容，游戏可做相关的处理
		Logger.d(ret.toString() + ":flag:" + ret.flag);
		Logger.d(ret.toString() + "desc:" + ret.desc);
		Logger.d(ret.toString() + "platform:" + ret.platform);

		// Every branch only logs; a wakeup never starts a login or a payment from here.
		if (0 == ret.flag) { //有效的message
			Logger.d("login success flag:" + ret.flag);
		} else if (3004 == ret.flag) {// 游戏正在运行，没有空跑起来，拉到前台刷新下游戏状态即可
			Logger.d("login success flag:" + ret.flag);
		} else if (3002 == ret.flag) { // 手q处于没有登陆状态，此处不做处理
		} else if (ret.flag == 3003) { // 微信已经登陆了，但不是本游戏的微信帐号，不支持托管，提醒用户先登陆正确的帐号
			Logger.d("diff account");
		} else if (ret.flag == 3001) { //Laun拉起message ，需要用户重新登陆
			Logger.d("need login");
		} else {
			//此处表示微信平台已经掉登录了
			Logger.d("logout");
		}
	}
	
    /**
     * The relation result is broadcast as its toString() text, so listeners receive no structured
     * fields.
     */
    public void OnRelationNotify(RelationRet relationRet) {
        String sRelationRet = relationRet.toString();
        Logger.d("OnRelationNotify" + sRelationRet);
        sendResult(sRelationRet);
    }

	@Override
	public String OnCrashExtMessageNotify() {
		Logger.d("OnCrashExtMessageNotify called");
		Date nowTime = new Date();
		// The current time is formatted as year-month-day hour:minute:second and appended to a
		// fixed message.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return "new Upload extra crashing message for bugly on " + sdf.format(nowTime);
	}
}
