/*
 * Shared helpers built around one private SharedPreferences file and a settings file in assets.
 * The settings are parsed once with Gson and cached in a static field. Users are stored as Gson
 * JSON under one of two keys. Device identifiers come from a stored random id, from the telephony
 * device id, or from a name-based UUID of Build fields.
 */
package com.qualatec.twOfflineSdk.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.google.gson.Gson;
import com.qualatec.twOfflineSdk.bean.TwOfflineSettingBean;
import com.qualatec.twOfflineSdk.bean.UserBean;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.UUID;

public class Tools {
	private static final String SETTING_FILE = "tw_offline_setting.json";
	private static final String PREFS = "tw_offline_sdk";
	private static TwOfflineSettingBean settingBean;

	/**
	 * 读取 assets 中的配置，读过一次后使用同一份
	 */
	public static TwOfflineSettingBean getSettingFromAssets(Context context) {
		if (settingBean == null) {
			try {
				Reader reader = new InputStreamReader(context.getAssets().open(SETTING_FILE), "UTF-8");
				settingBean = new Gson().fromJson(reader, TwOfflineSettingBean.class);
				reader.close();
			} catch (Exception e) {
				// When reading or parsing fails, the error is printed and null is returned.
				// Because the field stays null, the next call tries the file again.
				System.out.println("read " + SETTING_FILE + " failed: " + e);
			}
		}
		return settingBean;
	}

	public static String ToJson(Object object) {
		return new Gson().toJson(object);
	}

	/**
	 * 保存登录用户：第三方账号为 true，一键注册的账号为 false
	 */
	public static void setLoginUserBean(Context context, UserBean userBean, boolean thirdPart) {
		// commit writes synchronously, so the user is stored before this method returns.
		prefs(context).edit().putString(userKey(thirdPart), ToJson(userBean)).commit();
	}

	public static UserBean getLoginUserBean(Context context, boolean thirdPart) {
		String json = prefs(context).getString(userKey(thirdPart), null);
		// Returns null when nothing has been saved under that key; third-party and registered
		// users are kept in separate slots.
		return json == null ? null : new Gson().fromJson(json, UserBean.class);
	}

	/**
	 * 由设备的 Build 信息生成，同一设备每次相同
	 */
	public static String genarateUUID() {
		String device = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
		// nameUUIDFromBytes gives the same UUID for the same Build strings, so one device always
		// gets the same value.
		return UUID.nameUUIDFromBytes(device.getBytes()).toString();
	}

	/**
	 * 设备的用户 id，第一次调用时生成并保存
	 */
	public static String getUserId(Context context) {
		SharedPreferences prefs = prefs(context);
		String userId = prefs.getString("userId", null);
		if (userId == null) {
			// With the dashes removed, the id is 32 hex characters. It is created on the first
			// call only and read back from the preferences after that.
			userId = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("userId", userId).commit();
		}
		return userId;
	}

	public static String getMoblieImei(Context context) {
		String imei = null;
		try {
			imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {
			System.out.println("getDeviceId not allowed: " + e);
		}
		// A refused permission, a null device id or an empty one all fall back to the Build-based
		// UUID.
		return imei == null || imei.length() == 0 ? genarateUUID() : imei;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static String userKey(boolean thirdPart) {
		return thirdPart ? "thirdPartUser" : "registerUser";
	}
}
