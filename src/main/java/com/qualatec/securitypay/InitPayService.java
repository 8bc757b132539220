/*
 * Singleton that holds the SDK's init-time state (settings, context, main activity, callback,
 * channel id and SIM operator) and runs initialization. initTwConfig reads the pay config from
 * assets into PaySettings. doInit then checks that config and, depending on the channel id, starts
 * the Baidu, AnZhi or YYB channel SDK before reporting the result through initResult.
 * setOperatorAndProvince must run before getPayType, which matches the stored operator code.
 * twOfflineSetting and the context must be set before initTwConfig.
 */
package com.qualatec.securitypay;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.qualatec.securitypay.MobilePayerImpl.PayMethod;
import com.qualatec.securitypay.MobilePayerImpl.PayMethodType;
import com.qualatec.securitypay.anzhi.AnZhiManager;
import com.qualatec.securitypay.anzhi.AnZhiSdkCallBack;
import com.qualatec.securitypay.bdpx.BaiDuSdkCallBack;
import com.qualatec.securitypay.bdpx.BaiduManager;
import com.qualatec.securitypay.bean.GoodsPayInfo;
import com.qualatec.securitypay.bean.TwPayConfig;
import com.qualatec.securitypay.common.DeviceUtil;
import com.qualatec.securitypay.common.ICCID;
import com.qualatec.securitypay.common.TwPaySetting;
import com.qualatec.securitypay.mmpay.MMPayer;
import com.qualatec.securitypay.yyb.YYBManager;
import com.qualatec.twOfflineSdk.bean.Goods;
import com.qualatec.twOfflineSdk.bean.InitResultBean;
import com.qualatec.twOfflineSdk.bean.TwOfflineSettingBean;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.tools.Tools;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;

/**
 * SDK 初始化：读取配置，启动需要游戏界面的渠道 SDK，并把结果告诉游戏
 */
public class InitPayService {
	private static final String PAY_CONFIG_FILE = "tw_pay_config.json";
	/**
	 * Created lazily under the class lock on the first getInstance call. Later callers get the
	 * same object.
	 */
	private static InitPayService instance;
	/**
	 * Assigned directly by callers. initTwConfig, doInit and the key getters dereference it, so it
	 * must be set before any of them run.
	 */
	public TwOfflineSettingBean twOfflineSetting;
	private Context context;
	private Activity mainActivity;
	private TwOfflineCallback callBack;
	private String channelsId;
	/**
	 * Filled by setOperatorAndProvince. It stays null until then, and it is also null when there
	 * is no SIM card.
	 */
	private String operatorCode;

	public static synchronized InitPayService getInstance() {
		if (instance == null) {
			instance = new InitPayService();
		}
		return instance;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public Activity getMainActivity() {
		return mainActivity;
	}

	public void setMainActivity(Activity mainActivity) {
		this.mainActivity = mainActivity;
	}

	public TwOfflineCallback getCallBack() {
		return callBack;
	}

	public void setCallBack(TwOfflineCallback callBack) {
		this.callBack = callBack;
	}

	public String getChannelsId() {
		return channelsId;
	}

	public void setChannelsId(String channelsId) {
		this.channelsId = channelsId;
	}

	/**
	 * 读取 assets 中的计费配置，读到后计费配置初始化完成
	 */
	public void initTwConfig() {
		// The app key is copied first, so it is set even when reading the assets file fails below.
		TwPaySetting.appKey = twOfflineSetting.getAppKey();
		try {
			Reader reader = new InputStreamReader(context.getAssets().open(PAY_CONFIG_FILE), "UTF-8");
			// Storing a non-null config makes PaySettings.isEndInit true. On a read or parse
			// exception the setter is not reached and any earlier config stays.
			PaySettings.getInstance().setTwPayConfig(new Gson().fromJson(reader, TwPayConfig.class));
			reader.close();
		} catch (Exception e) {
			System.out.println("read " + PAY_CONFIG_FILE + " failed: " + e);
		}
	}

	public void setOperatorAndProvince() {
		operatorCode = DeviceUtil.getOperatorCode(context);
		System.out.println("operatorCode is " + operatorCode);
	}

	/**
	 * 根据 SIM 卡的运营商决定话费支付方式
	 */
	public PayMethod getPayType() {
		// Compares against the normalized code from DeviceUtil. For example, SIM operator 46002 is
		// stored as 46000 and yields CMPAY. A null or unrecognized code returns null.
		if (ICCID.OPERATOR.CHINAMOBILE.getCode().equals(operatorCode)) {
			return PayMethod.CMPAY;
		} else if (ICCID.OPERATOR.CHINAUNICOM.getCode().equals(operatorCode)) {
			return PayMethod.CUPAY;
		} else if (ICCID.OPERATOR.CHINATELECOM.getCode().equals(operatorCode)) {
			return PayMethod.CTPAY;
		}
		return null;
	}

	public String[] getchannelidandappid() {
		TwPayConfig config = PaySettings.getInstance().getTwPayConfig();
		// Returns null unless a config is loaded and both ids are present. Otherwise [0] is the
		// channel id and [1] the application id.
		if (config == null || config.getChannelId() == null || config.getApplicationId() == null) {
			return null;
		}
		return new String[] { config.getChannelId(), config.getApplicationId() };
	}

	public String getJlApiKey() {
		return twOfflineSetting.getJlApiKey();
	}

	public String getJlPrivateKey() {
		return twOfflineSetting.getJlPrivateKey();
	}

	public String getMMAppId() {
		return twOfflineSetting.getMmAppId();
	}

	public String getMMAppKey() {
		return twOfflineSetting.getMmAppKey();
	}

	/**
	 * 启动需要游戏界面的渠道 SDK（百度、安智、应用宝），然后通过 callback 返回初始化结果：
	 * 2000 成功，2001 失败（没有计费配置，或渠道 SDK 初始化失败）
	 */
	public void doInit(Activity splash, Activity main, String appId, final TwOfflineCallback callback) {
		// Without a loaded pay config, init fails at once with 2001 and no channel SDK is started.
		TwPayConfig config = PaySettings.getInstance().getTwPayConfig();
		if (config == null) {
			initResult(false, callback);
			return;
		}
		String channelId = channelsId;
		// The channel checks run in the order Baidu, AnZhi, YYB, and the first match wins. A null
		// channel id skips all three and reports success.
		if (channelId != null && twOfflineSetting.getChannelBD().contains(channelId)) {
			// Baidu and AnZhi report their result later from their own callbacks, so these
			// branches return without calling initResult directly.
			BaiduManager.init(main, hasPayType(config, PayMethodType.BAIDU), new BaiDuSdkCallBack() {
				@Override
				public void Init(boolean success) {
					initResult(success, callback);
				}
			});
			return;
		}
		if (channelId != null && channelId.equals(twOfflineSetting.getChannelAZ())) {
			AnZhiManager.getInstance(main).initAnzhi(twOfflineSetting.getAzAppKey(), twOfflineSetting.getAzAppSecret(),
					new AnZhiSdkCallBack() {
						@Override
						public void initAZ(boolean success) {
							initResult(success, callback);
						}
					}, twOfflineSetting.getAzGameName());
			return;
		}
		if (channelId != null && channelId.equals(twOfflineSetting.getChannelYYB())) {
			// YYB gives no init callback here, so this branch falls through to the immediate
			// success below.
			YYBManager.initYYB(main, twOfflineSetting.getQqAppId(), twOfflineSetting.getQqAppKey(),
					twOfflineSetting.getWxAppId(), twOfflineSetting.getMsdkKey(), twOfflineSetting.getOfferId());
		}
		initResult(true, callback);
	}

	private void initResult(boolean success, TwOfflineCallback callback) {
		// The outcome is recorded in PaySettings before the game is answered, so isInit already
		// reflects it inside the callback.
		PaySettings.getInstance().setInit(success);
		InitResultBean initResultBean = new InitResultBean();
		initResultBean.code = success ? 2000 : 2001;
		System.out.println("init result " + initResultBean.code);
		// Response type 1 carries the init result JSON.
		callback.onResponse(1, Tools.ToJson(initResultBean));
	}

	/**
	 * Returns true as soon as any goods lists a pay info of this type. Goods without pay infos are
	 * skipped, and a config with no goods gives false.
	 */
	private boolean hasPayType(TwPayConfig config, PayMethodType type) {
		if (config.getGoodses() != null) {
			for (Goods goods : config.getGoodses()) {
				if (goods.getGoodsPayInfos() == null) {
					continue;
				}
				for (GoodsPayInfo info : goods.getGoodsPayInfos()) {
					if (info.getPayType() == type) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 中国移动的卡并配置了 MM 应用号时，初始化 MM 支付
	 */
	public void doMMinit(String appId, String appKey, String operatorCode) {
		// Needs both a China Mobile operator code and a non-empty MM app id. In any other case MM
		// is not initialized and nothing is reported.
		if (ICCID.OPERATOR.CHINAMOBILE.getCode().equals(operatorCode) && appId != null && appId.length() > 0) {
			MMPayer.init(appId, appKey);
		}
	}

	/**
	 * 把游戏界面交给广告 SDK 加载广告列表；没有广告 SDK 时只打印
	 */
	public void doLoadAdTable(Activity activity) {
		try {
			// Looks up the ad SDK by name at run time, so this class works with or without it. Any
			// lookup or invoke exception is caught and only printed.
			Class<?> adSdkManager = Class.forName("com.qualatec.game.ad.AdSdkManager");
			// getInstance is static, so it is invoked with a null receiver and the activity as its
			// Context argument.
			Object utils = adSdkManager.getMethod("getInstance", Context.class).invoke(null, activity);
			Method loadAdTable = adSdkManager.getMethod("loadAdTable", Activity.class);
			loadAdTable.invoke(utils, activity);
		} catch (Exception e) {
			System.out.println("no ad sdk: " + e);
		}
	}
}
