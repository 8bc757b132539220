package com.qualatec.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.qualatec.server.TwServer;
import com.qualatec.twOfflineSdk.tools.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;
import java.time.Duration;

/**
 * Runs the example game with Robolectric as its Android host, doing only the host's part: the
 * application from the manifest (XMApplication), the server stand-in on the port of the setting
 * serverUrl, a connected network (Robolectric's default), the activities the game starts, and
 * the main looper for the splash time.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	@Test
	public void start() throws Exception {
		// The server listens on the port of the serverUrl setting, so SDK requests to that URL
		// reach it.
		String serverUrl = Tools.getSettingFromAssets(RuntimeEnvironment.getApplication()).getServerUrl();
		TwServer server = new TwServer(new URL(serverUrl).getPort(), "WELCOME");
		try {
			ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
			Intent started;
			// Robolectric does not launch started activities, so each one the game activity starts
			// is built and set up here until its queue is empty.
			while ((started = shadowOf(game.get()).getNextStartedActivity()) != null) {
				Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class),
						started).setup();
			}
			// Moves the main looper clock on by 10 seconds so delayed work such as the splash
			// timer runs.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
			game.pause().stop().destroy();
		} finally {
			// Stopped in finally so a failing step does not leave the port bound.
			server.stop();
		}
	}
}
