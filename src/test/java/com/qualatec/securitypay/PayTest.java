/*
 * Drives MobilePayerImpl.pay on a Robolectric activity and compares the game's type 3 answers.
 * Outcomes are steered through each payer's paid flag, the pay config's portal and goodses fields,
 * and the goods' pay infos, which are rewritten by reflection.
 */
package com.qualatec.securitypay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.anzhi.djpay.sdk.AnzhidjPay;
import com.duoku.platform.single.DKPlatform;
import com.qualatec.securitypay.bdpx.DemoDBDao;
import com.qualatec.securitypay.common.Resource;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.unipay.plugsdk.UnipayPlugAPI;
import com.unicom.dcLoader.Utils;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PayTest extends SdkTestBase {

	/**
	 * Resets every payer's paid flag and the signed-in user, so each test starts with payments
	 * failing.
	 */
	@After
	public void unpaid() {
		GameInterface.setPaid(false);
		Utils.setPaid(false);
		EgamePay.setPaid(false);
		Purchase.setPaid(false);
		DKPlatform.setPaid(false);
		AnzhidjPay.setPaid(false);
		UnipayPlugAPI.setPaid(false);
		WGPlatform.setSignedInUser(null);
	}

	/**
	 * Builds the expected answer. Names starting with tw_ are looked up as string resources and
	 * other names are used as the message, and orderId is left out when null. For example,
	 * answer(1000, "not logined", "o1") gives 3 {"code":1000,"msg":"not logined","orderId":"o1"}.
	 */
	private String answer(int code, String msgName, String orderId) {
		return "3 {\"code\":" + code + ",\"msg\":\"" + (msgName.startsWith("tw_") ? Resource.getString(game, msgName) : msgName)
				+ "\"" + (orderId == null ? "" : ",\"orderId\":\"" + orderId + "\"") + "}";
	}

	/**
	 * method 0 uses the overload that takes no pay method; any other value is passed on as the
	 * method. The order id is always o1.
	 */
	private String pay(String goods, int method) {
		answers.clear();
		if (method == 0) {
			MobilePayerImpl.pay(goods, "o1", game, callback);
		} else {
			MobilePayerImpl.pay(goods, "o1", game, callback, method);
		}
		idle();
		return answers.toString();
	}

	/** Makes the goods' only pay info the given channel's, as a build for that channel ships it. */
	private static void payInfo(String goods, String payType, String chargingCode) throws Exception {
		Object info = PayHelper.getGood(goods).getGoodsPayInfos().get(0);
		set(info, "payType", payType);
		set(info, "chargingCode", chargingCode);
	}

	private void loggedInOn(String channelId) throws Exception {
		initOn(channelId);
		PaySettings.getInstance().setLogin(true);
	}

	@Test
	public void payByGoods() throws Exception {
		initOn("10008");
		// Until setLogin(true), paying is refused with 1000 and the message not logined.
		assertEquals("[" + answer(1000, "not logined", "o1") + "]", pay("1002", 0));
		PaySettings.getInstance().setLogin(true);

		assertEquals("[" + answer(1000, "tw_paying_failed", "o1") + "]", pay("1002", 0));
		// Unknown goods 9999 is reported as not initialised, with no orderId. The direct call that
		// follows adds its params error after that answer, so it sits at index 1.
		assertEquals("[" + answer(1000, "tw_err_paysettings_notinit", null) + "]", pay("9999", 0));
		MobilePayerImpl.pay("1002", null, game, callback);
		assertEquals(answer(1000, "params error", null), answers.get(1));

		// two pay infos: the choice dialog pays the pick, or answers 2000 when cancelled
		assertEquals("[]", pay("1001", 0));
		// Item 1 pays with the second pay info, which fails while its payer is unpaid.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		idle();
		assertEquals("[" + answer(1000, "tw_paying_failed", "o1") + "]", answers.toString());
		pay("1001", 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("[3 {\"code\":2000,\"orderId\":\"o1\"}]", answers.toString());
	}

	@Test
	public void portalPicksThePayType() throws Exception {
		loggedInOn("10008");
		GameInterface.setPaid(true);
		set(PaySettings.getInstance().getTwPayConfig(), "portal", "CMCC");
		assertEquals("[" + answer(9999, "tw_paying_success", "o1") + "]", pay("1002", 0));
		String noPayMethod = "[" + answer(1000, "tw_err_pay_nopaymethod", null) + "]";
		set(PaySettings.getInstance().getTwPayConfig(), "portal", "OTHER");
		assertEquals(noPayMethod, pay("1002", 0));
		set(PaySettings.getInstance().getTwPayConfig(), "portal", null);
		assertEquals(noPayMethod, pay("1002", 0));
		assertEquals("[" + answer(1000, "tw_err_pay_invalidpayinfo", "o1") + "]", pay("1002", 2000));

		set(PaySettings.getInstance().getTwPayConfig(), "goodses", null);
		assertEquals("[" + answer(1000, "tw_err_paysettings_notinit", null) + "]", pay("1002", 0));
	}

	@Test
	public void payByMethodNumber() throws Exception {
		initOn("10008");
		// The overload that takes a method number answers here without any login being set. 4000
		// fails while unpaid, 1000 finds no pay method, and 99 is an invalid pay info.
		assertEquals("[" + answer(1000, "tw_paying_failed", "o1") + "]", pay("1002", 4000));
		assertEquals("[" + answer(1000, "tw_err_pay_nopaymethod", "o1") + "]", pay("1002", 1000));
		assertEquals("[" + answer(1000, "tw_err_pay_invalidpayinfo", "o1") + "]", pay("1002", 99));
		// 2000 on MIGAME is the SIM operator's payer: none without a SIM, Unicom's with one
		assertEquals("[" + answer(1000, "tw_err_pay_nopaymethod", "o1") + "]", pay("1002", 2000));
		// After SIM 46006 is set and the operator and province are refreshed, method 2000 finds a
		// payer, and it succeeds once Utils is paid.
		shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46006");
		InitPayService.getInstance().setOperatorAndProvince();
		Utils.setPaid(true);
		assertEquals("[" + answer(9999, "tw_paying_success", "o1") + "]", pay("1002", 2000));
	}

	@Test
	public void payHelperRoutesToEachPayer() throws Exception {
		initOn("10008");
		// Each paid flag is turned on just before the method number checked next, and stays on for
		// the rest of this test.
		String paid = "[" + answer(9999, "tw_paying_success", "o1") + "]";
		GameInterface.setPaid(true);
		assertEquals(paid, pay("1002", 7000));
		Utils.setPaid(true);
		assertEquals(paid, pay("1002", 8000));
		EgamePay.setPaid(true);
		assertEquals(paid, pay("1002", 5001));
		Purchase.setPaid(true);
		assertEquals(paid, pay("1002", 6000));

		payInfo("1003", "BAIDU", "bd1003");
		loggedInOn("10002");
		assertEquals("[" + answer(1000, "tw_paying_failed", "o1") + "]", pay("1003", 0));
		DKPlatform.setPaid(true);
		assertEquals(paid, pay("1003", 0));
		// A paid goods on channel 10002 leaves a recharge_record row for its charging code with
		// price 10 and original price 100, and a stored payment_orderid of 36 characters.
		Cursor record = DemoDBDao.getInstance(game).getReadableDatabase()
				.rawQuery("SELECT price, original_price FROM recharge_record WHERE product_id = ?", new String[] { "bd1003" });
		record.moveToFirst();
		assertEquals("10 100", record.getString(0) + " " + record.getString(1));
		record.close();
		assertEquals(36, game.getSharedPreferences("tw_baidu", 0).getString("payment_orderid", "").length());

		payInfo("1004", "ANZHI", "az1004");
		loggedInOn("10009");
		assertEquals("[" + answer(1000, "tw_paying_failed", "o1") + "]", pay("1004", 0));
		AnzhidjPay.setPaid(true);
		assertEquals(paid, pay("1004", 0));

		initOn("10010");
		WGPlatform.setSignedInUser("open1");
		// On 10010 with a signed-in user, 12000 fails while UnipayPlugAPI is unpaid, and 13000
		// succeeds once it is paid.
		assertEquals("[" + answer(1000, "tw_paying_failed", "o1") + "]", pay("1002", 12000));
		UnipayPlugAPI.setPaid(true);
		assertEquals(paid, pay("1002", 13000));
	}

	@Test
	public void onPayCallbackAnswersTheLastPay() throws Exception {
		loggedInOn("10008");
		pay("1002", 0);
		answers.clear();
		// onPayCallback answers the game of the last pay with the given code, message and order
		// id, and repeats the order id as tradeId.
		MobilePayerImpl.onPayCallback(9999, "ok", "o7");
		assertEquals("[3 {\"code\":9999,\"msg\":\"ok\",\"orderId\":\"o7\",\"tradeId\":\"o7\"}]", answers.toString());
	}

	@Test
	public void catalogListsTheGoods() throws Exception {
		// The catalog is a JSON array of goods with id, name and price. An unknown or null id
		// gives null, and with no pay config the catalog itself is null.
		String catalog = MobilePayerImpl.loadCatalog();
		assertEquals("{\"goodsId\":\"1001\",\"goodsName\":\"100金币\",\"price\":\"6\"}", catalog.substring(1, catalog.indexOf('}') + 1));
		// split yields one more piece than there are matches, so subtracting 1 counts the goods
		// entries, here 4.
		assertEquals(4, catalog.split("goodsId").length - 1);
		assertEquals("{\"goodsId\":\"1002\",\"goodsName\":\"复活\",\"price\":\"2\"}", MobilePayerImpl.getGoodsFromGoodsId("1002"));
		assertNull(MobilePayerImpl.getGoodsFromGoodsId("9999"));
		assertNull(MobilePayerImpl.getGoodById(null));
		assertEquals("复活", MobilePayerImpl.getGoodById("1002").getGoodsName());
		PaySettings.getInstance().setTwPayConfig(null);
		assertNull(MobilePayerImpl.loadCatalog());
	}
}
