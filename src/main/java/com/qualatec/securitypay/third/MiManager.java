/*
 * Runs MiCommplatform's login and turns its result code into a LoginResultBean, which is sent to
 * the game as a type 2 answer.
 */
package com.qualatec.securitypay.third;

import android.app.Activity;

import com.qualatec.securitypay.PaySettings;
import com.qualatec.twOfflineSdk.bean.LoginResultBean;
import com.qualatec.twOfflineSdk.bean.UserBean;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.tools.Tools;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

/**
 * 小米账号登录：3000 成功，3004 失败，3005 取消
 */
public class MiManager {

	public static void doMiLogin(final Activity activity, final TwOfflineCallback callback) {
		MiCommplatform.miLogin(activity, new MiCommplatform.OnLoginProcessListener() {
			@Override
			public void finishLoginProcess(int code, String uid, String session) {
				LoginResultBean loginResultBean = new LoginResultBean();
				if (code == MiCommplatform.LOGIN_SUCCESS) {
					// On success, the third-party login flag is set and the uid and session are
					// stored as the third-party user, with empty password, nick name and extra.
					PaySettings.getInstance().setThirdPartLogined(true);
					loginResultBean.code = 3000;
					loginResultBean.userId = uid;
					Tools.setLoginUserBean(activity, new UserBean(uid, session, "", "", ""), true);
				} else if (code == MiCommplatform.LOGIN_CANCEL) {
					loginResultBean.code = 3005;
				} else {
					loginResultBean.code = 3004;
				}
				// Cancel and failure answers set only the code, so userId stays null and Gson
				// leaves it out, as in {"code":3005}.
				callback.onResponse(2, Tools.ToJson(loginResultBean));
			}
		});
	}
}
