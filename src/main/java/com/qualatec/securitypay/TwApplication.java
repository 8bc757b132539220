/*
 * Runs the payment layer's startup once per process, and only in the main process, whose name
 * equals the package name. onCreateInit loads asset settings into the InitPayService singleton and
 * reads the channel id into the static channelid. The configured portal then picks which carrier
 * SDK to start. Last, the channel id is checked against the setting's channel lists to start
 * further SDKs.
 */
package com.qualatec.securitypay;

import android.app.Application;

import cn.uc.paysdk.SDKCore;

import com.qualatec.securitypay.bdpx.BaiduManager;
import com.qualatec.securitypay.bean.TwPayConfig;
import com.qualatec.securitypay.common.DeviceUtil;
import com.qualatec.securitypay.cupay.CUPayer;
import com.qualatec.securitypay.jinli.JinLiManager;
import com.qualatec.securitypay.mmpay.MMPayer;
import com.qualatec.securitypay.oppo.OppoManager;
import com.qualatec.twOfflineSdk.tools.Tools;

public class TwApplication extends Application {
	public static String channelid;
	private static boolean isInit = false;
	@Override
	public void onCreate() {
		super.onCreate();
		// 只在主进程中初始化一次
		if(!isInit)
		{
			String curProcess = "";
			try {
				curProcess = DeviceUtil.getCurProcessName(this.getApplicationContext());
			} catch (Exception e) {
			}
			System.out.println("getCurProcessName:"+curProcess);
			System.out.println("getPackageName:"+this.getApplicationContext().getPackageName());
			// A lookup that threw leaves curProcess empty, so the length check fails and init is
			// skipped, leaving isInit false.
			if(curProcess!=null && curProcess.length()>0 && curProcess.equalsIgnoreCase(this.getApplicationContext().getPackageName()))
			{
				onCreateInit(this);
				isInit = true;
			}
		}
	}
	public void onCreateInit(Application context) {
       //初始化统计参数信息
		InitPayService payService = InitPayService.getInstance();
		payService.setContext(context.getApplicationContext());
		// Settings must be loaded here because the channel checks at the end of onCreateInit read
		// their channel lists from them.
		InitPayService.getInstance().twOfflineSetting = Tools.getSettingFromAssets(context.getApplicationContext());
		//初始化
		payService.initTwConfig();
		payService.setOperatorAndProvince();
		MobilePayerImpl.PayMethod payType = null;
		TwPayConfig twPayConfig = PaySettings.getInstance().getTwPayConfig();
		// Without a channel id pair, nothing past this point runs, so no payment SDK is started.
		if(payService.getchannelidandappid() != null){
			channelid = payService.getchannelidandappid()[0];
			payService.setChannelsId(channelid);
			// 根据运营商，来判断走何种支付方式,有些渠道支持多种支付方式，需要根据运维控制
			String portal = twPayConfig.getPortal();
			// A missing portal matches none of these.
			if("NONE".equals(portal) || "MIGAME".equals(portal))
				payType = payService.getPayType();
			else if("MM".equals(portal))
				payType = MobilePayerImpl.PayMethod.MMPAY;
			else if("CMCC".equals(portal))
				payType = MobilePayerImpl.PayMethod.CMPAY;
			else if("CUCC".equals(portal))
				payType = MobilePayerImpl.PayMethod.CUPAY;
			else if("CTCC".equals(portal))
				payType = MobilePayerImpl.PayMethod.CTPAY;
			// For example, portal "CUCC" yields CUPAY and runs CUPayer.init; any pay method
			// outside the three handled cases falls to default and starts nothing.
			if(payType != null)
			switch(payType){
			case MMPAY:
				//初始化mm支付
				System.out.println("MMSdk Init");
				MMPayer.mmStart(context);
				break;
			case CMPAY:
				//初始化mg计费
				System.loadLibrary("megjb");
				System.out.println("CMPAY init succeed");
				break;
			case CUPAY:
				// A missing native library is only printed, so startup goes on without this SDK.
				try{
					//初始化CUPAY支付
					CUPayer.init(context);
					System.out.println("CUPayer init succeed");
				}catch(UnsatisfiedLinkError e){
					System.out.println(e.getMessage());
				}
				break;
			default:
				break;
			}
			// A UC match excludes the other three checks. Those three are independent of each
			// other, so one channel id can start several SDKs.
			if (InitPayService.getInstance().twOfflineSetting.isUcSDKUsed()
						&& InitPayService.getInstance().twOfflineSetting.getChannelUC().contains(channelid)) {
					System.out.println("UcSdk Init");
					SDKCore.registerEnvironment(context);
			} else {
				if (InitPayService.getInstance().twOfflineSetting.getChannelBD().contains(channelid)) {
					//百度闪拥话费
					System.out.println("BDSdk Init");
					BaiduManager.doInit(context);
				}
				if (InitPayService.getInstance().twOfflineSetting.getChannelJL().contains(channelid)) {
					//金立话费
					System.out.println("JinLi Init");
					JinLiManager.onCreateJL(payService.getJlApiKey(), payService.getJlPrivateKey(),context);
				}
				//OPPO 支付
				if (InitPayService.getInstance().twOfflineSetting.getChannelOpoo().contains(channelid)) {
					//初始化OPPO
					System.out.println("Oppo Init");
					OppoManager.onInit(getApplicationInfo().packageName, context);
				}
			}
		}
       }
}
