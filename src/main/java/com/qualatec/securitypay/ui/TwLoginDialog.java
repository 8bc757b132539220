/*
 * Builds a full-screen login dialog that the back key cannot close. Each of its buttons marks the
 * session as logged in through PaySettings and reports a result code to the game's
 * TwOfflineCallback as JSON of a shared LoginResultBean. onCreate picks a landscape or portrait
 * layout, then init wires the three buttons and shows or restyles them according to the asset
 * settings and the channel. doOneKeyRegister separately posts a signed, DES-encrypted registration
 * with a random password, and oneKeyTwCallback saves the returned account locally; the password
 * held in pwd links those two steps.
 */
package com.qualatec.securitypay.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.qualatec.sdk.util.Des;
import com.qualatec.sdk.vo.RegisterInfo;
import com.qualatec.sdk.vo.ReturnObject;
import com.qualatec.securitypay.InitPayService;
import com.qualatec.securitypay.MobilePayerImpl;
import com.qualatec.securitypay.PaySettings;
import com.qualatec.securitypay.common.DeviceUtil;
import com.qualatec.securitypay.common.HttpAsyncTask;
import com.qualatec.securitypay.common.MobileUtil;
import com.qualatec.securitypay.common.Resource;
import com.qualatec.securitypay.common.TwCallback;
import com.qualatec.securitypay.common.TwPaySetting;
import com.qualatec.securitypay.util.MD5;
import com.qualatec.securitypay.yyb.YYBManager;
import com.qualatec.twOfflineSdk.bean.LoginResultBean;
import com.qualatec.twOfflineSdk.bean.TwOfflineSettingBean;
import com.qualatec.twOfflineSdk.bean.UserBean;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.tools.Tools;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: TwLoginDialog
 * @Description:此类用于显示登陆界面方法
 */
public class TwLoginDialog extends Dialog {
    private Button twLoginBtn;
    private Button twGuestBtn;
    private Button twEnterGameBtn;
    /**
     * Used for resources, toasts and the window manager; init casts it to Activity, so it must be
     * an Activity when the dialog is created.
     */
    private Context context;
    /**
     * Compared with the 360 and YYB channel ids from InitPayService's settings to pick button
     * images and whether WeChat login is started.
     */
    private String channelId;
    /**
     * Plain six-digit password set by doOneKeyRegister; oneKeyTwCallback hashes it again when
     * saving the account.
     */
    private String pwd;
    private TwOfflineCallback callback;
    /**
     * One bean reused by all button handlers, so a code or userId written by one click stays in
     * later JSON until overwritten.
     */
    private LoginResultBean loginResultBean;

    public TwLoginDialog(Context context) {
        super(context);
        this.context = context;
    }

    public TwLoginDialog(Context context, boolean cancelable,
                         DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Only constructor that sets channelId, callback and loginResultBean, which the click handlers
     * rely on.
     */
    public TwLoginDialog(Context context, int theme, String channelId,
                         TwOfflineCallback callback) {
        super(context, theme);
        this.context = context;
        this.channelId = channelId;
        this.callback = callback;
        this.loginResultBean = new LoginResultBean();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MobileUtil.isLandScape(context)) {
            // 加载布局文件(横向)
            setContentView(Resource.getLayout(context, "tw_offline_login_l"));
        } else {
            // 加载布局文件(竖向)
            setContentView(Resource.getLayout(context, "tw_offline_login_p"));
        }
        // init must run after setContentView because findViewById needs the inflated layout.
        init();
    }

    private void init() {
        twLoginBtn = (Button) findViewById(Resource.getId(context,
                "tw_offline_login"));
        twGuestBtn = (Button) findViewById(Resource.getId(context,
                "tw_offline_guest"));
        twEnterGameBtn = (Button) findViewById(Resource.getId(context,
                "tw_offline_enterGame"));
        // 绑定登陆按钮
        twLoginBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                System.out.println("twLoginBtn clicked ");
                // The dialog is dismissed before the network check, so with no connection the user
                // sees only the toast and the dialog is already gone.
                dismiss();
                PaySettings.getInstance().setLogin(true);
                if (!DeviceUtil.haveInternet(context)) {
                    Toast.makeText(context,
                            Resource.getString(context, "tw_err_network"),
                            Toast.LENGTH_SHORT).show();
                } else {
                    // 调用第三方登陆方法
                    MobilePayerImpl.doThirdPartLogin((Activity) context,
                            callback);
                    // Code 3000 with an empty userId is reported right after starting the
                    // third-party login, without waiting for that login's result.
                    loginResultBean.code = 3000;
                    loginResultBean.userId = "";
                    callback.onResponse(2,
                            Tools.ToJson(loginResultBean));
                }
            }
        });

        //绑定游客按钮
        twGuestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                PaySettings.getInstance().setLogin(true);
                UserBean userBean = Tools.getLoginUserBean(context, true);
                // The saved session is checked only when both userId and token are non-blank; code
                // 3006 is reported either way.
                if (userBean != null
                        && (userBean.userId != null && !userBean.userId.trim()
                        .equals(""))
                        && (userBean.token != null && !userBean.token.trim()
                        .equals(""))) {
                    // 校验本地保存的会话
                    MobilePayerImpl.doCheckSession(userBean.userId,
                            userBean.token);
                }
                loginResultBean.code = 3006;
                callback.onResponse(2, Tools.ToJson(loginResultBean));
                Toast.makeText(context, "建议您在有网络的时候尽快采用账号登录!", Toast.LENGTH_LONG).show();

            }
        });
        //绑定进入游戏按钮
        twEnterGameBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                // On the YYB channel this button also starts WeChat login before code 3006 is
                // reported.
                if (channelId.equals(InitPayService.getInstance().twOfflineSetting.getChannelYYB())) {
                    YYBManager.onWXLogin();
                }
                // 设置登录成功
                PaySettings.getInstance().setLogin(true);
                // 设置回调
                loginResultBean.code = 3006;
                callback.onResponse(2, Tools.ToJson(loginResultBean));
                Tools.getUserId(context);
            }
        });
        TwOfflineSettingBean paySetBean = Tools
                .getSettingFromAssets(context);
        // With online login off, the login and guest buttons are hidden and only the enter-game
        // path remains; with it on, only the 360 and YYB channels restyle buttons and show the
        // guest button, and other channels keep the layout's defaults.
        if (paySetBean.isTwOnlineLogin()) {
            //如果是360渠道，显示游客登陆按钮
            if (channelId.equals(InitPayService.getInstance().twOfflineSetting.getChannel360())) {
                twLoginBtn.setBackgroundResource(Resource.getDrawable(context,
                        "tw_offline_360_login"));
                twGuestBtn.setVisibility(View.VISIBLE);
            } else if (channelId.equals(InitPayService.getInstance().twOfflineSetting.getChannelYYB())) {
                twLoginBtn.setBackgroundResource(Resource.getDrawable(context,
                        "tw_offline_qq_login"));
                twEnterGameBtn.setBackgroundResource(Resource.getDrawable(context,
                        "tw_offline_wx_login"));
                twGuestBtn.setVisibility(View.VISIBLE);
            }
        } else {
            twLoginBtn.setVisibility(View.GONE);
            twGuestBtn.setVisibility(View.GONE);
        }

        // 设置窗口属性
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Width and height are set to the full display size and gravity to bottom, so the dialog
        // covers the screen.
        p.height = d.getHeight(); // 高度设置为屏幕高度
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.BOTTOM);
        // The back key does not close the dialog; the button handlers close it themselves through
        // dismiss or cancel.
        setCancelable(false);
    }

    /**
     * Builds RegisterInfo JSON with an MD5 of a fresh password, the IMEI and a generated UUID as
     * IDFA, signs it as MD5(json + appKey), DES-encrypts the JSON and sends it with the encoded
     * head through HttpAsyncTask; any exception is printed and no request is made.
     */
    public void doOneKeyRegister() {
        try {

            RegisterInfo userInfo = new RegisterInfo();
            // 随机生成6位数字密码
            pwd = String.format(Locale.US, "%06d",
                    new SecureRandom().nextInt(1000000));
            // nextInt(1000000) yields 0 to 999999 and %06d pads it, so 42 becomes "000042"; only
            // its MD5 is sent.
            userInfo.setPassword(MD5.getMD5(pwd));
            userInfo.setRegisterImei(Tools.getMoblieImei(context));
            userInfo.setRegisterIdfa(Tools.genarateUUID());
            String json = userInfo.toJson();

            // The signature is computed over the plain JSON before it is encrypted.
            String md5 = MD5.getMD5(json + TwPaySetting.appKey);

            HashMap<String, String> param = new HashMap<String, String>();
            param.put("head", TwPaySetting.getHead().encode());
            param.put("registerInfo", Des.encrypt(json));
            param.put("md5", md5);

            HttpAsyncTask httpAsyncTask = new HttpAsyncTask(oneKeyTwCallback,
                    param);
            httpAsyncTask.execute(10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the registration reply: a null reply or a resultCode other than "0000" does nothing;
     * on success the decrypted content's userId, userNick and token are saved through
     * Tools.setLoginUserBean together with MD5 of pwd.
     */
    private TwCallback oneKeyTwCallback = new TwCallback() {
        @Override
        public void responseData(String returnObject) {
            if (returnObject != null) {
                System.out.println(returnObject);
                ReturnObject obj = new ReturnObject().decode(returnObject);
                System.out.println(obj.resultCode);

                if (obj.resultCode.equals("0000")) {

                    try {
                        JSONObject jsonObject = new JSONObject(Des.decrypt(obj
                                .getContent()));
                        // This local bean shadows the dialog's field and is used only to build the
                        // saved UserBean; the game callback is not called here.
                        LoginResultBean loginResultBean = new LoginResultBean();
                        loginResultBean.code = 3000;
                        loginResultBean.userId = jsonObject.getString("userId");
                        loginResultBean.nickName = jsonObject
                                .getString("userNick");
                        loginResultBean.token = jsonObject.getString("token");
                        // 将返回信息存入本地方便调用
                        Tools.setLoginUserBean(context, new UserBean(
                                loginResultBean.userId, loginResultBean.token,
                                MD5.getMD5(pwd), loginResultBean.nickName, ""),
                                false);

                    } catch (JSONException e) {
                        // A decrypt or JSON failure is printed and nothing is saved, since
                        // setLoginUserBean is the last step.
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        }
    };

}
