/*
 * Runs one purchase for a pay code. init looks up the goods in the loaded pay config. pay then
 * picks the channel for a PayMethodType and hands it the charging code and payHandler. Channel
 * payers post their result to payHandler, which forwards the message's what and obj to answer.
 * answer sends response type 3 with the order number to the game's callback. init must succeed
 * before pay, because most branches read goods.
 */
package com.qualatec.securitypay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qualatec.securitypay.MobilePayerImpl.PayMethod;
import com.qualatec.securitypay.MobilePayerImpl.PayMethodType;
import com.qualatec.securitypay.anzhi.AnZhiManager;
import com.qualatec.securitypay.anzhi.AnZhiSdkCallBack;
import com.qualatec.securitypay.bdpx.BaiduManager;
import com.qualatec.securitypay.bean.GoodsPayInfo;
import com.qualatec.securitypay.bean.TwPayConfig;
import com.qualatec.securitypay.cmpay.CMPayer;
import com.qualatec.securitypay.common.RequestHelper;
import com.qualatec.securitypay.common.Resource;
import com.qualatec.securitypay.ctpay.CTPayer;
import com.qualatec.securitypay.cupay.CUPayer;
import com.qualatec.securitypay.mmpay.MMPayer;
import com.qualatec.securitypay.yyb.YYBManager;
import com.qualatec.twOfflineSdk.bean.Goods;
import com.qualatec.twOfflineSdk.bean.PayResultBean;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.tools.Tools;

import java.util.ArrayList;

/**
 * 一次支付：找到付费点的商品，交给对应渠道的支付，并把支付结果（9999 成功，1000 失败，2000 取消，3001 其他）返回游戏
 */
public class PayHelper {
	/**
	 * Used as the goods id to look up and as the fallback charging code.
	 */
	private String payCode;
	private String orderNumber;
	private Activity activity;
	private TwOfflineCallback callback;
	private Goods goods;

	/**
	 * Bound to the main looper, so results posted from any thread reach the game's callback on the
	 * main thread. Message what is the result code and obj is the text.
	 */
	private Handler payHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			answer(msg.what, (String) msg.obj);
		}
	};

	public PayHelper(String payCode, String orderNumber, Activity activity, boolean showDialog, TwOfflineCallback callback) {
		this(payCode, orderNumber, activity, callback);
	}

	public PayHelper(String payCode, String orderNumber, Activity activity, TwOfflineCallback callback) {
		this.payCode = payCode;
		this.orderNumber = orderNumber;
		this.activity = activity;
		this.callback = callback;
	}

	public boolean init() {
		// Keeps the goods for pay. Returns false when no config is loaded or no goods id equals
		// the pay code.
		goods = getGood(payCode);
		return goods != null;
	}

	public static Goods getGood(String payCode) {
		TwPayConfig config = PaySettings.getInstance().getTwPayConfig();
		if (config == null || config.getGoodses() == null) {
			return null;
		}
		for (Goods goods : config.getGoodses()) {
			// The first match is returned, so when goods ids are duplicated the earlier entry
			// wins.
			if (goods.getGoodsId().equals(payCode)) {
				return goods;
			}
		}
		return null;
	}

	public ArrayList<GoodsPayInfo> getGoodsPayInfoList(String payCode) {
		Goods goods = getGood(payCode);
		if (goods == null || goods.getGoodsPayInfos() == null) {
			// Returns a new empty list rather than null, so callers can iterate without a check.
			return new ArrayList<GoodsPayInfo>();
		}
		return goods.getGoodsPayInfos();
	}

	public void pay(PayMethodType type) {
		System.out.println("pay " + payCode + " by " + type);
		// A null type is answered at once with 1000 and the no-pay-method text.
		if (type == null) {
			answer(1000, Resource.getString(activity, "tw_err_pay_nopaymethod"));
			return;
		}
		// Resolved per type. For example, MM for a goods with no MM pay info falls back to the pay
		// code itself.
		String chargingCode = getChargingCode(type);
		switch (type) {
		case ANZHI:
			// AnZhi takes the price as a float. The QQ and WeChat branches below need a
			// whole-number price string, or Integer.parseInt throws NumberFormatException out of
			// pay.
			AnZhiManager.getInstance(activity).payAnZhi(goods.getGoodsName(), Float.parseFloat(goods.getPrice()),
					chargingCode, orderNumber, payHandler, new AnZhiSdkCallBack() {
						@Override
						public void payAZ(String result) {
							// AnZhi results also go through payHandler, so they reach answer on
							// the main thread like the other channels.
							RequestHelper.sendMessage(payHandler, 9999, Resource.getString(activity, "tw_paying_success"));
						}

						@Override
						public void payErroAZ(int type, String result) {
							RequestHelper.sendMessage(payHandler, 1000, Resource.getString(activity, "tw_paying_failed"));
						}
					});
			break;
		case BAIDU:
			BaiduManager.BaiDuPay(chargingCode, goods.getPrice(), goods.getGoodsName(), payHandler, orderNumber);
			break;
		case YYB:
		case QQ:
			YYBManager.onQQPay(Integer.parseInt(goods.getPrice()), payHandler);
			break;
		case WEIXIN:
		case YYBWX:
			YYBManager.onWXPay(Integer.parseInt(goods.getPrice()), payHandler);
			break;
		case CMCC:
		case CMCARTOON:
			CMPayer.pay(activity, chargingCode, payHandler);
			break;
		case CUCC:
		case CUBROADBAND:
		case CUREADING:
			CUPayer.pay(activity, chargingCode, payHandler);
			break;
		case CTCC:
		case CTESTORE:
			CTPayer.pay(activity, chargingCode, payHandler);
			break;
		case MM:
			MMPayer.pay(activity, chargingCode, payHandler);
			break;
		case PHONEPAY:
		case MIGAME:
			// 话费支付，走 SIM 卡运营商的计费
			PayMethod operator = InitPayService.getInstance().getPayType();
			if (operator == PayMethod.CMPAY) {
				CMPayer.pay(activity, chargingCode, payHandler);
			} else if (operator == PayMethod.CUPAY) {
				CUPayer.pay(activity, chargingCode, payHandler);
			} else if (operator == PayMethod.CTPAY) {
				CTPayer.pay(activity, chargingCode, payHandler);
			} else {
				answer(1000, Resource.getString(activity, "tw_err_pay_nopaymethod"));
			}
			break;
		default:
			answer(1000, Resource.getString(activity, "tw_err_pay_nopaymethod"));
			break;
		}
	}

	/**
	 * 该支付方式的计费代码，商品没有配置时用商品号
	 */
	private String getChargingCode(PayMethodType type) {
		// Takes the first pay info of this type that has a charging code. For example, goods g1
		// with no CMCC entry pays CMCC with code g1.
		for (GoodsPayInfo info : getGoodsPayInfoList(payCode)) {
			if (info.getPayType() == type && info.getChargingCode() != null) {
				return info.getChargingCode();
			}
		}
		return payCode;
	}

	private void answer(int code, String msg) {
		PayResultBean payResultBean = new PayResultBean();
		payResultBean.code = code;
		payResultBean.msg = msg;
		// Each answer echoes the order number given at construction.
		payResultBean.orderId = orderNumber;
		System.out.println("pay result " + code + " " + msg);
		// Type 3 marks a pay result for the game's callback.
		callback.onResponse(3, Tools.ToJson(payResultBean));
	}
}
