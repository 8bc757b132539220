/*
 * Receives online SDK events and turns them into results for the offline-SDK listener registered
 * through setCallBack, which must run before any login or exit event arrives. Each message is
 * parsed into a string map, and its code entry chooses the outcome. Login codes 01, 02, 03 and
 * anything else become 3000, 3004, 3005 and 3001. Exit codes 01 and anything else become 5000 and
 * 5001. Each result is forwarded as JSON under the same event number. Initialization events are
 * parsed but nothing is reported.
 */
package com.qualatec.securitypay.callback;

import android.app.Activity;

import com.qualatec.securitypay.InitPayService;
import com.qualatec.securitypay.PaySettings;
import com.qualatec.securitypay.util.JsonStrTool;
import com.qualatec.twOfflineSdk.bean.ExitResultBean;
import com.qualatec.twOfflineSdk.bean.LoginResultBean;
import com.qualatec.twOfflineSdk.bean.UserBean;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.tools.Tools;
import com.tw.OnLinePaySdk.callback.TWCallback;

import java.util.HashMap;

public class TwOnlinecallBack implements TWCallback {

    private TwOfflineCallback callBack;
    private Activity context;

    public TwOfflineCallback getCallBack() {
        return callBack;
    }

    /**
     * Stores the listener and the activity that is finished on a confirmed exit; both stay null
     * until this runs.
     */
    public void setCallBack(TwOfflineCallback callBack, Activity mainActivity) {
        this.callBack = callBack;
        this.context = mainActivity;
    }

    @Override
    public void responseData(int payEvent, String message) {
        System.out.println("payEvent is " + payEvent + " message " + message);
        System.err.println("网游SDK登录的返回码是 －－－" + payEvent);
        switch (payEvent) {
            // 初始化
            case 1:
                // Each handled event expects a code entry in the message. For init, the channelId
                // read on 01 is not passed on, and codes 02 and 03 do nothing.
                HashMap<String, String> initMap = JsonStrTool.toMap(message);
                String initSdkCode = initMap.get("code");
                if (initSdkCode.equals("01")) {
                    String channelId = initMap.get("channelId");
                } else if (initSdkCode.equals("02")) {
                } else if (initSdkCode.equals("03")) {
                }
                break;
            // 登录
            case 2:
                LoginResultBean loginResultBean = new LoginResultBean();
                HashMap<String, String> loginMap = JsonStrTool.toMap(message);
                String loginSdkCode = loginMap.get("code");
                if (loginSdkCode.equals("01")) {
                    String channelId = loginMap.get("channelId");
                    String userId = loginMap.get("userId");
                    String userName = loginMap.get("userName");
                    String token = loginMap.get("sessionId");
                    System.out.println(userId + "," + channelId + "," + userName);

                    // Before the listener is called, a successful login sets the third-party login
                    // flag and saves the user against InitPayService's main activity, using
                    // sessionId as the token, so the listener already sees the stored state.
                    PaySettings.getInstance().setThirdPartLogined(true);
                    loginResultBean.code = 3000;
                    loginResultBean.userId = userId;
                    Tools.setLoginUserBean(InitPayService.getInstance().getMainActivity(), new UserBean(userId, token, "", userName, ""), true);
                    callBack.onResponse(2, Tools.ToJson(loginResultBean));
                } else if (loginSdkCode.equals("02")) {
                    loginResultBean.code = 3004;
                    callBack.onResponse(2, Tools.ToJson(loginResultBean));
                } else if (loginSdkCode.equals("03")) {
                    loginResultBean.code = 3005;
                    callBack.onResponse(2, Tools.ToJson(loginResultBean));
                } else {
                    loginResultBean.code = 3001;
                    callBack.onResponse(2, Tools.ToJson(loginResultBean));
                }
                break;
            // 退出
            case 4:
                ExitResultBean exitResultBean = new ExitResultBean();
                HashMap<String, String> exitMap = JsonStrTool.toMap(message);
                String exitSdkCode = exitMap.get("code");
                if (exitSdkCode.equals("01")) {
                    exitResultBean.code = 5000;
                    // The activity is asked to finish before the listener is notified.
                    context.finish();
                    callBack.onResponse(4, Tools.ToJson(exitResultBean));
                } else {
                    exitResultBean.code = 5001;
                    callBack.onResponse(4, Tools.ToJson(exitResultBean));
                }
                break;
            // Any other event number is ignored.
            default:
                break;
        }
    }
}
