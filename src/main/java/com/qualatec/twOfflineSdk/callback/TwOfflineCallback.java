package com.qualatec.twOfflineSdk.callback;

/**
 * 游戏的回调：type 1 初始化，2 登录，3 支付，4 退出；json 为对应的结果
 */
public interface TwOfflineCallback {
	/**
	 * json is the matching result bean as Gson text, for example {"code":3000}.
	 */
	void onResponse(int type, String json);
}
