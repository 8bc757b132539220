package com.duoku.platform.single;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for Baidu's single-player game SDK (not the real SDK). Init answers done (5001);
 * the pay center answers failed (3011) unless a test set it paid (3010, with a new order id);
 * the exit screen answers "exit confirmed"; statistics and the floating window only log.
 */
public class DKPlatform {
	private static DKPlatform instance;
	private static boolean paid;

	public static synchronized DKPlatform getInstance() {
		if (instance == null) {
			instance = new DKPlatform();
		}
		return instance;
	}

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public void invokeBDInitApplication(Application application) {
		System.out.println("[Baidu stand-in] init application");
	}

	public void init(Activity activity, boolean landscape, DKPlatformSettings.SdkMode mode, Object gameInfo,
			Object settings, IDKSDKCallBack callback) {
		callback.onResponse("{\"function_code\":5001}");
	}

	public void bdgameInit(Activity activity, IDKSDKCallBack callback) {
		callback.onResponse("{\"function_code\":5001}");
	}

	/**
	 * Answers at once from the paid flag and opens no screen, whereas Baidu's SDK opens its pay
	 * center for the player; each call makes a new random order id, paid or not.
	 */
	public void invokePayCenterActivity(Activity activity, GamePropsInfo props, Object a, Object b, Object c,
			Object d, IDKSDKCallBack callback) {
		JSONObject answer = new JSONObject();
		try {
			answer.put("function_status_code", paid ? 3010 : 3011);
			answer.put("bd_order_id", UUID.randomUUID().toString());
			if (paid) {
				answer.put("bd_order_status", "1");
				answer.put("bd_order_product_id", props.getPropsId());
				answer.put("bd_order_pay_channel", "stand-in");
				answer.put("bd_order_price", props.getPrice());
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		callback.onResponse(answer.toString());
	}

	public void bdgameExit(Activity activity, IDKSDKCallBack callback) {
		callback.onResponse("{\"function_code\":5010}");
	}

	public void pauseBaiduMobileStatistic(Context context) {
		System.out.println("[Baidu stand-in] pause statistics");
	}

	public void resumeBaiduMobileStatistic(Context context) {
		System.out.println("[Baidu stand-in] resume statistics");
	}

	public void stopSuspenstionService(Context context) {
		System.out.println("[Baidu stand-in] floating window closed");
	}
}
