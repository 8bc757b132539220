/*
 * Exercises MobilePayerImpl's exit flow, lifecycle forwarding, SIM operator lookup and declaration
 * text under Robolectric. It switches channels through InitPayService and compares the game's
 * answers as "type json" text.
 */
package com.qualatec.securitypay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ExitTest extends SdkTestBase {

	/**
	 * Sets the channel, builds a fresh activity and clears earlier answers, then asks to exit.
	 * When button is not 0, it presses that button on the latest dialog. The result is the answers
	 * text, with " finished" appended when the activity is finishing.
	 */
	private String exitOn(String channelId, int button) {
		InitPayService.getInstance().setChannelsId(channelId);
		game = Robolectric.buildActivity(Activity.class).setup().get();
		answers.clear();
		MobilePayerImpl.twExit(game, callback);
		if (button != 0) {
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		}
		idle();
		return answers + (game.isFinishing() ? " finished" : "");
	}

	@Test
	public void twExitOnEachChannel() throws Exception {
		// On channel 10008, and with no channel, the positive button confirms the exit with 5000
		// and finishes the activity. The negative button answers 5001 and keeps the activity
		// running.
		String exited = "[4 {\"code\":5000}] finished";
		assertEquals(exited, exitOn("10008", AlertDialog.BUTTON_POSITIVE));
		assertEquals("[4 {\"code\":5001}]", exitOn("10008", AlertDialog.BUTTON_NEGATIVE));
		assertEquals(exited, exitOn(null, AlertDialog.BUTTON_POSITIVE));
		setting("ucSDKUsed", true);
		// With ucSDKUsed on, these channels exit with no button pressed, and each still answers
		// 5000 and finishes.
		for (String channelId : new String[] { "10002", "10005", "10006", "10001", "10007", "10004" }) {
			assertEquals(channelId, exited, exitOn(channelId, 0));
		}
	}

	@Test
	public void lifecycleReachesEachChannelSdk() throws Exception {
		setting("ucSDKUsed", true);
		// Each row gives a channel id and the lines that must be printed during one round of
		// lifecycle calls on that channel. A row passes when every listed line appears, in any
		// order.
		String[][] expected = { { "10012", "[MM stand-in] MobileAgent onResume", "[MM stand-in] MobileAgent onPause" },
				{ "10013", "[Unicom stand-in] onResume", "[Unicom stand-in] onPause" },
				{ "10002", "[Baidu stand-in] resume statistics", "[Baidu stand-in] pause statistics",
						"[Baidu stand-in] floating window closed" },
				{ "10006", "[Telecom stand-in] onResume", "[Telecom stand-in] onPause", "[Telecom stand-in] moreGame" },
				{ "10001", "[UC stand-in] onStart", "[UC stand-in] onResume", "[UC stand-in] onPause", "[UC stand-in] onStop",
						"[UC stand-in] onRestart", "[UC stand-in] onDestroy", "[UC stand-in] onNewIntent" },
				{ "10007", "[360 stand-in] onDestroy" }, { "10010", "[MSDK] LoginPlatform is not Hall" },
				{ "10005", "[China Mobile stand-in] viewMoreGames" } };
		for (String[] channel : expected) {
			InitPayService.getInstance().setChannelsId(channel[0]);
			capture();
			MobilePayerImpl.onStart(game);
			MobilePayerImpl.onResume(game);
			MobilePayerImpl.onPause(game);
			MobilePayerImpl.onStop(game);
			MobilePayerImpl.onRestart(game);
			MobilePayerImpl.onNewIntent(new Intent());
			MobilePayerImpl.onDestroy(game);
			MobilePayerImpl.stopSuspenstionService(game);
			MobilePayerImpl.viewMoreGames(game);
			restoreOut();
			for (int i = 1; i < channel.length; i++) {
				assertTrue(channel[i], printed().contains(channel[i]));
			}
		}
		assertTrue(MobilePayerImpl.isCmccMusicEnabled());

		// without a channel id (no pay config) the lifecycle calls reach no SDK and do not fail
		InitPayService.getInstance().setChannelsId(null);
		MobilePayerImpl.onStart(game);
		MobilePayerImpl.onResume(game);
		MobilePayerImpl.onPause(game);
		MobilePayerImpl.onStop(game);
		MobilePayerImpl.onRestart(game);
		MobilePayerImpl.onNewIntent(new Intent());
		MobilePayerImpl.onDestroy(game);
	}

	@Test
	public void operatorCodeFromSim() {
		// With no SIM operator set the result is null. Each pair below is a SIM operator code and
		// the expected name, and 46099 expects null.
		assertNull(MobilePayerImpl.getOperatorCode(game));
		String[][] sims = { { "46002", "CHINAMOBILE" }, { "46006", "CHINAUNICOM" }, { "46011", "CHINATELECOM" },
				{ "46099", null } };
		for (String[] sim : sims) {
			shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(sim[0]);
			assertEquals(sim[0], sim[1], MobilePayerImpl.getOperatorCode(game));
		}
	}

	@Test
	public void declareMsgFromSettings() throws Exception {
		setting("declareMsg", "付费声明");
		// The declaration text is wrapped in a one-element JSON array with type "1".
		assertEquals("[{\"type\":\"1\",\"msg\":\"付费声明\"}]", MobilePayerImpl.getDeclareMsg());
	}
}
