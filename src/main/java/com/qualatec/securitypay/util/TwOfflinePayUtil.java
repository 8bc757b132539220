/*
 * Keeps one shared instance that holds the current activity, and shows a dialog that cannot be
 * dismissed, listing a goods' pay types. Picking an entry hands that pay type to PayHelper.pay.
 * The negative button instead answers the game with a type 3 result carrying code 2000 and the
 * order number. setContext has to run before doPayDialog, because both the labels and the dialog
 * are built from that activity.
 */
package com.qualatec.securitypay.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.qualatec.securitypay.PayHelper;
import com.qualatec.securitypay.bean.GoodsPayInfo;
import com.qualatec.twOfflineSdk.bean.PayResultBean;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;
import com.qualatec.twOfflineSdk.tools.Tools;

import java.util.ArrayList;

/**
 * 商品有多种支付方式时，让玩家选择一种
 */
public class TwOfflinePayUtil {
	private static TwOfflinePayUtil twPayUtil;
	private Activity context;

	/**
	 * The method is synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized TwOfflinePayUtil getTwPayUtil() {
		if (twPayUtil == null) {
			twPayUtil = new TwOfflinePayUtil();
		}
		return twPayUtil;
	}

	public void setContext(Activity context) {
		this.context = context;
	}

	/**
	 * 列出支付方式，选中的交给 payHelper 支付；取消时返回 2000
	 */
	public void doPayDialog(String payCode, final String orderNumber, final TwOfflineCallback callback,
			final PayHelper payHelper, final ArrayList<GoodsPayInfo> infos) {
		String[] names = new String[infos.size()];
		for (int i = 0; i < infos.size(); i++) {
			// A pay info without a pay type is listed as "?". Picking it passes null to
			// payHelper.pay.
			names[i] = infos.get(i).getPayType() == null ? "?" : infos.get(i).getPayType().toString(context);
		}
		new AlertDialog.Builder(context).setTitle("选择支付方式").setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				payHelper.pay(infos.get(which).getPayType());
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				PayResultBean payResultBean = new PayResultBean();
				payResultBean.code = 2000;
				payResultBean.orderId = orderNumber;
				callback.onResponse(3, Tools.ToJson(payResultBean));
			}
		}).setCancelable(false).show();
	}
}
