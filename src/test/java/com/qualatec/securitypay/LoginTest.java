/*
 * Exercises MobilePayerImpl's login paths under Robolectric: the login dialog and its three
 * buttons, login by type number without UI, third-party login on several channels, and the list of
 * login types. Each SDK's signed-in user decides whether its login succeeds, and outcomes are
 * checked as type 2 answers and through the login flags.
 */
package com.qualatec.securitypay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.anzhi.usercenter.sdk.AnzhiUserCenter;
import com.qualatec.securitypay.callback.TwOnlinecallBack;
import com.qualatec.securitypay.common.Resource;
import com.qualatec.securitypay.ui.TwLoginDialog;
import com.qualatec.securitypay.yyb.YYBManager;
import com.qualatec.twOfflineSdk.bean.LoginTypeBean;
import com.qualatec.twOfflineSdk.tools.Tools;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.consts.EPlatform;
import com.tw.OnLinePaySdk.TwOnlineSDK;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class LoginTest extends SdkTestBase {

	/**
	 * Clears every SDK's signed-in user after each test, so that no login carries over into the
	 * next test.
	 */
	@After
	public void signOut() {
		MiCommplatform.setSignedInUser(null);
		TwOnlineSDK.setSignedInUser(null, null);
		AnzhiUserCenter.setSignedInUser(null, null);
		WGPlatform.setSignedInUser(null);
	}

	private void noNetwork() {
		// A null active network makes the device look offline.
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/**
	 * Opens the login dialog, clicks the view with the given resource id, lets queued work run,
	 * and returns that dialog.
	 */
	private Dialog clickOnLoginDialog(String button) {
		answers.clear();
		MobilePayerImpl.doLogin(game, callback);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(Resource.getId(game, button)).performClick();
		idle();
		return dialog;
	}

	@Test
	public void doLoginShowsDialogWhoseButtonsLogIn() throws Exception {
		// Before init, doLogin answers 3001 and shows a toast asking for init.
		MobilePayerImpl.doLogin(game, callback);
		assertEquals("[2 {\"code\":3001}]", answers.toString());
		assertEquals("You haven't inited, pls do init first!", ShadowToast.getTextOfLatestToast());

		initOn("10008");
		MiCommplatform.setSignedInUser("mi42");
		assertTrue(clickOnLoginDialog("tw_offline_login") instanceof TwLoginDialog);
		// The login button answers twice: first 3000 with the signed-in id, then 3000 with an
		// empty userId.
		assertEquals("[2 {\"code\":3000,\"userId\":\"mi42\"}, 2 {\"code\":3000,\"userId\":\"\"}]", answers.toString());
		assertTrue(MobilePayerImpl.isThirdPartAccoutLogined());

		// The guest button and the enter-game button both log in as guest with 3006.
		clickOnLoginDialog("tw_offline_guest");
		assertEquals("[2 {\"code\":3006}]", answers.toString());
		clickOnLoginDialog("tw_offline_enterGame");
		assertEquals("[2 {\"code\":3006}]", answers.toString());

		noNetwork();
		clickOnLoginDialog("tw_offline_login");
		// Offline, the login button sends no answer and only shows the network error toast.
		assertEquals("[]", answers.toString());
		assertEquals(Resource.getString(game, "tw_err_network"), ShadowToast.getTextOfLatestToast());

		Dialog last = ShadowDialog.getLatestDialog();
		setting("enterGameShow", false);
		MobilePayerImpl.doLogin(game, callback);
		assertEquals("[2 {\"code\":3006}]", answers.toString());
		assertSame(last, ShadowDialog.getLatestDialog());
		assertTrue(PaySettings.getInstance().isLogin());
	}

	@Test
	public void doLoginWithoutUiByType() throws Exception {
		// Type 100 answers 3001 before init, and again after init while offline; isLogin stays
		// false.
		MobilePayerImpl.doLoginWithoutUI(game, callback, 100);
		assertEquals("[2 {\"code\":3001}]", answers.toString());

		initOn("10008");
		noNetwork();
		MobilePayerImpl.doLoginWithoutUI(game, callback, 100);
		assertEquals("[2 {\"code\":3001}]", answers.toString());
		assertFalse(PaySettings.getInstance().isLogin());

		answers.clear();
		// Type 101 logs in as guest with 3006 and sets isLogin.
		MobilePayerImpl.doLoginWithoutUI(game, callback, 101);
		assertEquals("[2 {\"code\":3006}]", answers.toString());
		assertTrue(PaySettings.getInstance().isLogin());
	}

	@Test
	public void thirdPartLoginOnEachChannel() throws Exception {
		// Channel 10007 logs in through TwOnlineSDK. A signed-in user gives 3000 and is stored as
		// the third-party user; with no user the answer is 3005.
		initOn("10007");
		TwOnlineSDK.setSignedInUser("q360", "Q");
		MobilePayerImpl.doThirdPartLogin(game, callback);
		assertEquals("[2 {\"code\":3000,\"userId\":\"q360\"}]", answers.toString());
		assertEquals("q360", Tools.getLoginUserBean(game, true).userId);
		assertTrue(MobilePayerImpl.isThirdPartAccoutLogined());
		TwOnlineSDK.setSignedInUser(null, null);
		answers.clear();
		MobilePayerImpl.doThirdPartLogin(game, callback);
		assertEquals("[2 {\"code\":3005}]", answers.toString());

		// the 360 SDK's other answers
		answers.clear();
		// Calling TwOnlinecallBack directly: code "02" must give 3004 and code "09" must give
		// 3001.
		TwOnlinecallBack online = new TwOnlinecallBack();
		online.setCallBack(callback, game);
		online.responseData(2, "{\"code\":\"02\"}");
		online.responseData(2, "{\"code\":\"09\"}");
		assertEquals("[2 {\"code\":3004}, 2 {\"code\":3001}]", answers.toString());

		// idle lets queued work run before the answers are checked. A failed login answers 3004
		// but still carries the earlier userId az7.
		initOn("10009");
		AnzhiUserCenter.setSignedInUser("az7", "Az");
		MobilePayerImpl.doThirdPartLogin(game, callback);
		idle();
		assertEquals("[2 {\"code\":3000,\"userId\":\"az7\"}]", answers.toString());
		AnzhiUserCenter.setSignedInUser(null, null);
		answers.clear();
		MobilePayerImpl.doThirdPartLogin(game, callback);
		idle();
		assertEquals("[2 {\"code\":3004,\"userId\":\"az7\"}]", answers.toString());

		// Channel 10010 starts at ePlatform_None, and a signed-in user moves it to ePlatform_QQ.
		initOn("10010");
		assertEquals(EPlatform.ePlatform_None, YYBManager.getPlatform());
		WGPlatform.setSignedInUser("open1");
		MobilePayerImpl.doThirdPartLogin(game, callback);
		assertEquals(EPlatform.ePlatform_QQ, YYBManager.getPlatform());

		// Without a channel id, no answer is expected.
		InitPayService.getInstance().setChannelsId(null);
		MobilePayerImpl.doThirdPartLogin(game, callback);
		assertEquals("[]", answers.toString());
	}

	@Test
	public void loginTypesByChannel() throws Exception {
		assertFalse(MobilePayerImpl.isThirdPartAccoutLogined());
		// The default channel offers only type 101; channel 10007 offers two types, with 100
		// second.
		List<LoginTypeBean> types = MobilePayerImpl.getLoginType();
		assertEquals(1, types.size());
		assertEquals(101, types.get(0).getLoginType());
		InitPayService.getInstance().setChannelsId("10007");
		types = MobilePayerImpl.getLoginType();
		assertEquals(2, types.size());
		assertEquals(100, types.get(1).getLoginType());
	}
}
