/*
 * Checks how the application start and MobilePayerImpl.init behave: the channel set by onCreate,
 * the carrier SDK chosen by the pay config's portal, the init answer with and without the splash,
 * the Baidu channel and a missing pay config. Each test begins from the base's fresh onCreate, and
 * restartOnPortal runs onCreate again with a swapped InitPayService singleton.
 */
package com.qualatec.securitypay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.qualatec.securitypay.bdpx.BaiduManager;
import com.qualatec.securitypay.ui.TwSplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class StartTest extends SdkTestBase {

	@Test
	public void appStartTakesChannelFromPayConfig() throws Exception {
		assertEquals("10008", InitPayService.getInstance().getChannelsId());
		assertEquals("10008", TwApplication.channelid);
		assertTrue(PaySettings.getInstance().isEndInit());

		// a pay config without portal starts no carrier SDK, and no crash
		restartOnPortal(null);
		// Even when there is no portal, the channel read at start stays 10008.
		assertEquals("10008", InitPayService.getInstance().getChannelsId());
	}

	@Test
	public void chinaMobilePortalStartsItsBilling() throws Exception {
		capture();
		restartOnPortal("CMCC");
		// The SDK's own start code prints this line; the China Mobile stub prints nothing on init.
		assertTrue(printed().contains("CMPAY init succeed"));
		setting("splashTime", "0");
		MobilePayerImpl.init(game, "app1", callback);
		assertEquals("[1 {\"code\":2000}]", answers.toString());
	}

	/** Starts the application again with the pay config's portal set to the given value. */
	private void restartOnPortal(final String portal) throws Exception {
		set(TwApplication.class, "isInit", false);
		set(InitPayService.class, "instance", new InitPayService() {
			// The real config is read first and portal is overwritten right after, so later start
			// steps see the given value.
			@Override
			public void initTwConfig() {
				super.initTwConfig();
				try {
					set(PaySettings.getInstance().getTwPayConfig(), "portal", portal);
				} catch (Exception e) {
					// The exception is wrapped because the overriding method declares no checked
					// exceptions.
					throw new IllegalStateException(e);
				}
			}
		});
		app.onCreate();
	}

	@Test
	public void initShowsSplashThenAnswers() throws Exception {
		MobilePayerImpl.init(game, "app1", callback);
		Intent started = shadowOf(game).getNextStartedActivity();
		assertEquals(TwSplashActivity.class.getName(), started.getComponent().getClassName());
		TwSplashActivity splash = Robolectric.buildActivity(TwSplashActivity.class, started).setup().get();
		assertEquals("[1 {\"code\":2000}]", answers.toString());
		assertTrue(PaySettings.getInstance().isInit());
		// The splash is still up right after init answers, and it has finished within 2 s of
		// looper time.
		assertFalse(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void initWithoutSplashAndItsFailures() throws Exception {
		setting("splashTime", "0");
		MobilePayerImpl.init(game, "app1", callback);
		assertNull(shadowOf(game).getNextStartedActivity());
		assertEquals("[1 {\"code\":2000}]", answers.toString());

		// Baidu answers from its SDK's init callback, with the game's activity
		answers.clear();
		InitPayService.getInstance().setChannelsId("10002");
		MobilePayerImpl.init(game, "app1", callback);
		// The Baidu path keeps the game's activity; the stub answers its init synchronously, so
		// the 2000 answer is already there when init returns.
		assertSame(game, BaiduManager.mContext);
		assertEquals("[1 {\"code\":2000}]", answers.toString());

		answers.clear();
		// With no pay config, init answers 2001 and leaves the SDK uninitialised.
		PaySettings.getInstance().setTwPayConfig(null);
		MobilePayerImpl.init(game, "app1", callback);
		assertEquals("[1 {\"code\":2001}]", answers.toString());
		assertFalse(PaySettings.getInstance().isInit());
	}
}
