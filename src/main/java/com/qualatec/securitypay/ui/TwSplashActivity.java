/*
 * Shows a full-screen logo, starts SDK initialization once, and after a configurable delay closes
 * itself and runs MM payment init and optional ad loading. onCreate picks the logo by the main
 * activity's orientation. onResume does the one-time work, reading appId from the launching intent
 * and the splash time from InitPayService's settings. For the 4399 and MMY channels a second image
 * replaces the logo halfway through the delay.
 */
package com.qualatec.securitypay.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.qualatec.securitypay.InitPayService;
import com.qualatec.securitypay.PaySettings;
import com.qualatec.securitypay.common.DeviceUtil;
import com.qualatec.securitypay.common.MobileUtil;
import com.qualatec.securitypay.common.Resource;

/**
 * @ClassName: TwSplashActivity
 * @Description: logo界面,并且点操作过程进行sdk初始化
 */
public class TwSplashActivity extends Activity {
    private RelativeLayout layout;
    /**
     * Set on the first onResume so initialization and the delayed tasks are not repeated when the
     * activity resumes again.
     */
    private boolean inited;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("TwSplashActivity onCreate");
        // 设置不显示状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 由于是活动而不是视图，所以获取应该是当前的上下文
        setContentView(Resource.getLayout(this, "tw_offline_splash"));
        layout = (RelativeLayout) findViewById(Resource.getId(this,
                "tw_splashLayout"));
        // Orientation is taken from the game's main activity, not from this one.
        if (MobileUtil
                .isLandScape(InitPayService.getInstance().getMainActivity())) {
            System.out.println("isLandScape");
            layout.setBackgroundResource(Resource.getDrawable(this, "tw_logo_l"));
        } else {
            System.out.println("isPortail");
            layout.setBackgroundResource(Resource.getDrawable(this, "tw_logo_p"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("twSplashActivity onResume");
        // 只在第一次显示时初始化，暂停后再回来不重复
        if (inited) {
            return;
        }
        inited = true;
        // 获取游戏调用方传来的appId
        String appId = getIntent().getStringExtra("appId");

        // 将当前上下文传递给通用类，便于调用相关功能时使用
        PaySettings.getInstance().setContext(TwSplashActivity.this);
        // 初始化sdk
        final InitPayService p = InitPayService.getInstance();

        // This activity is passed as the context, matching the context just handed to PaySettings.
        p.doInit(TwSplashActivity.this, p.getMainActivity(), appId,
                p.getCallBack());

        // 延时跳转,呈现logo过程
        int splashTime = 1;
        // 设置闪屏显示时间
        try {
            // A missing or non-numeric setting throws here and leaves the default of 1 second.
            splashTime = Integer.parseInt(InitPayService.getInstance().twOfflineSetting.getSplashTime());
        }
        // 使用默认时间
        catch (Exception e) {
        }
        final int time = splashTime;

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // finish runs first; the MM init and ad loading that follow use the main activity
                // rather than this one.
                finish();
                // 初始化移动mm
                long beginTime = System.currentTimeMillis();
                String operatorCode = DeviceUtil.getOperatorCode(p.getMainActivity());
                InitPayService.getInstance().doMMinit(InitPayService.getInstance().getMMAppId(), InitPayService.getInstance().getMMAppKey(), operatorCode);
                // 尝试加载广告列表
                if (InitPayService.getInstance().twOfflineSetting.getTwAdOpen()) {
                    InitPayService.getInstance().doLoadAdTable(p.getMainActivity());
                }
                // Logs how long the MM init and ad loading took inside this callback.
                long endTime = System.currentTimeMillis();
                System.out.println("finish time is " + (endTime - beginTime));
            }
        }, time * 1000);

        final String channelid = p.getChannelsId();

        // 如果是4399渠道
        if (channelid != null && channelid
                .equals(p.twOfflineSetting.getChannel4399())) {
            // Fires at half the splash delay; 3 seconds gives 3000 / 2 = 1500 ms, and the default
            // 1 second gives 500 ms.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    System.out.println("is4399");
                    layout.setBackgroundResource(Resource.getDrawable(TwSplashActivity.this,
                            "tw_logo_4399_l"));
                }
            }, time * 1000 / 2);
        } else if (p.twOfflineSetting.getChannelMMY() != null
                && p.twOfflineSetting.getChannelMMY().equals(channelid)) {
            // getChannelMMY is null-checked and called on the left, so a null channelid simply
            // fails the match.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Unlike the first logo, this image follows this activity's own orientation.
                    if (MobileUtil
                            .isLandScape(TwSplashActivity.this)) {
                        // 加载横向闪屏图
                        layout.setBackgroundResource(Resource.getDrawable(TwSplashActivity.this,
                                "mumayi_splash_l"));
                    } else {
                        // 加载竖向闪屏图
                        layout.setBackgroundResource(Resource.getDrawable(TwSplashActivity.this,
                                "mumayi_splash_p"));
                    }
                }
            }, time * 1000 / 2);
        }
    }

    /**
     * Public way for other code to close the splash screen.
     */
    public void finishSelf() {
        this.finish();
    }

}
