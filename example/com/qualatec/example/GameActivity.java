/*
 * Hosts the example game. onCreate hands the SDK this activity, an app id and a callback. Each
 * later lifecycle method calls the superclass first and then forwards the same event, with this
 * activity or the new intent, to MobilePayerImpl.
 */
package com.qualatec.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qualatec.securitypay.MobilePayerImpl;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;

/**
 * The example game: it starts the SDK, forwards its lifecycle to it and prints what the SDK
 * answers.
 */
public class GameActivity extends Activity {

	/**
	 * Prints the response type and JSON of each answer the SDK sends to the game.
	 */
	private final TwOfflineCallback callback = new TwOfflineCallback() {
		@Override
		public void onResponse(int type, String json) {
			System.out.println("game received " + type + " " + json);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Init runs before every forwarded lifecycle call, because Android calls onCreate before
		// onStart.
		MobilePayerImpl.init(this, "300008", callback);
	}

	@Override
	protected void onStart() {
		super.onStart();
		MobilePayerImpl.onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobilePayerImpl.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobilePayerImpl.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		MobilePayerImpl.onStop(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		MobilePayerImpl.onRestart(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MobilePayerImpl.onDestroy(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		MobilePayerImpl.onNewIntent(intent);
	}
}
