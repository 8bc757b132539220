/*
 * Runs the SDK's cloud save, redeem, one-key register and session check against a local TwServer.
 * JUnit runs the base's startApp before startServer, so serverUrl lands on the fresh
 * InitPayService settings before initOn starts the SDK on channel 10008. Recorder appends each
 * answer to results, and await takes them oldest first.
 */
package com.qualatec.securitypay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qualatec.securitypay.common.Resource;
import com.qualatec.securitypay.ui.TwLoginDialog;
import com.qualatec.server.TwServer;
import com.qualatec.twOfflineSdk.bean.UserBean;
import com.qualatec.twOfflineSdk.callback.TwRedeemCallback;
import com.qualatec.twOfflineSdk.callback.TwStorageGetCallBack;
import com.qualatec.twOfflineSdk.callback.TwStorageSetCallBack;
import com.qualatec.twOfflineSdk.tools.Tools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ServerTest extends SdkTestBase {
	private TwServer server;
	private final List<String> results = new ArrayList<String>();
	private final Recorder recorder = new Recorder();

	/** Keeps what the storage and redeem callbacks receive. */
	private class Recorder implements TwStorageSetCallBack, TwStorageGetCallBack, TwRedeemCallback {
		public void onSuccess(String key) {
			results.add("saved " + key);
		}

		public void onConflict(String key, String value, String serverValue) {
			results.add("conflict " + serverValue);
		}

		public void onSuccess(String key, String value) {
			results.add(key + "=" + value);
		}

		public void onError(String msg, int errorCode) {
			results.add("error " + errorCode);
		}

		public void onError(int errorCode, String msg) {
			results.add("error " + errorCode);
		}
	}

	/**
	 * Port 0 lets the system pick a free port, which getPort reads back for serverUrl; GIFT1 is
	 * the only code this server will redeem.
	 */
	@Before
	public void startServer() throws Exception {
		server = new TwServer(0, "GIFT1");
		setting("serverUrl", "http://127.0.0.1:" + server.getPort() + "/");
		initOn("10008");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Polls up to 200 rounds of 25 ms (about 5 s) and gives "none" when nothing came, so the
	 * assert fails with a readable value instead of remove(0) throwing.
	 */
	private String await() throws Exception {
		awaitAnswer(results);
		return results.isEmpty() ? "none" : results.remove(0);
	}

	@Test
	public void cloudSaveSetAndGet() throws Exception {
		MobilePayerImpl.set("a", "1", recorder);
		assertEquals("saved a", await());
		MobilePayerImpl.get("a", recorder);
		assertEquals("a=1", await());
		MobilePayerImpl.get("b", recorder);
		assertEquals("error 1001", await());
		// There is no await here: the list is checked right after both calls, so a blank value and
		// an empty key must each be answered with 1002 before the call returns.
		MobilePayerImpl.set("a", " ", recorder);
		MobilePayerImpl.get("", recorder);
		assertEquals("[error 1002, error 1002]", results.toString());
		results.clear();

		server.stop();
		MobilePayerImpl.set("a", "2", recorder);
		assertEquals("error 1005", await());
		MobilePayerImpl.get("a", recorder);
		assertEquals("error 1005", await());
	}

	@Test
	public void redeemCode() throws Exception {
		MobilePayerImpl.redeemCode("GIFT1", recorder);
		assertTrue(await().startsWith("GIFT1={"));
		// The server now holds GIFT1 as used (0052), which arrives here as 10052; an unknown code
		// (0051) arrives as 10051.
		MobilePayerImpl.redeemCode("GIFT1", recorder);
		assertEquals("error 10052", await());
		MobilePayerImpl.redeemCode("NOPE", recorder);
		assertEquals("error 10051", await());
		server.stop();
		MobilePayerImpl.redeemCode("GIFT1", recorder);
		assertEquals("error 10060", await());
	}

	@Test
	public void oneKeyRegisterThenCheckSession() throws Exception {
		new TwLoginDialog(game, Resource.getStyle(game, "TwDialogStyle"), "10008", callback).doOneKeyRegister();
		// Register reports nothing to the recorder, so this polls with the same 5 s limit until a
		// logged-in user is stored.
		for (int i = 0; i < 200 && Tools.getLoginUserBean(game, false) == null; i++) {
			Thread.sleep(25);
			idle();
		}
		UserBean user = Tools.getLoginUserBean(game, false);
		assertEquals(32, user.password.length());

		capture();
		MobilePayerImpl.doCheckSession(user.userId, user.token);
		MobilePayerImpl.doCheckSession(user.userId, "other");
		// Text that holds resultCode twice splits into three pieces, so this waits for both
		// answers; the order of the two answers is not asserted.
		for (int i = 0; i < 200 && printed().split("resultCode").length < 3; i++) {
			Thread.sleep(25);
			idle();
		}
		restoreOut();
		assertTrue(printed().contains("{\"resultCode\":\"0000\"}"));
		assertTrue(printed().contains("{\"resultCode\":\"0001\"}"));
	}
}
