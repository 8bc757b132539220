package com.qualatec.securitypay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.qualatec.twOfflineSdk.bean.LoginResultBean;
import com.qualatec.twOfflineSdk.callback.TwOfflineCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the application as the host does, with the SDK's statics cleared, and keeps what the
 * game's callback receives as "type json".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
	protected TwApplication app;
	protected Activity game;
	/**
	 * Each entry is "type json" in call order, e.g. "1 {\"code\":2000}" for a type 1 answer.
	 */
	protected final List<String> answers = new ArrayList<String>();
	protected final TwOfflineCallback callback = new TwOfflineCallback() {
		@Override
		public void onResponse(int type, String json) {
			answers.add(type + " " + json);
		}
	};
	private PrintStream out;
	private ByteArrayOutputStream printed;

	/**
	 * Clears SDK statics before onCreate runs again, so one test's init state never leaks into the
	 * next.
	 */
	@Before
	public void startApp() throws Exception {
		set(TwApplication.class, "isInit", false);
		set(TwApplication.class, "channelid", null);
		set(MobilePayerImpl.class, "loginResultBean", new LoginResultBean());
		// Each entry is "class.field", cut at the last dot, e.g. "...bdpx.SharedUtil.instance"
		// gives class "com.qualatec.securitypay.bdpx.SharedUtil" and field "instance".
		for (String singleton : new String[] { "com.qualatec.securitypay.InitPayService.instance",
				"com.qualatec.securitypay.PaySettings.instance", "com.qualatec.twOfflineSdk.tools.Tools.settingBean",
				"com.qualatec.securitypay.bdpx.DemoDBDao.instance", "com.qualatec.securitypay.bdpx.SharedUtil.instance",
				"com.tencent.msdk.api.WGPlatform.record" }) {
			int dot = singleton.lastIndexOf('.');
			set(Class.forName(singleton.substring(0, dot)), singleton.substring(dot + 1), null);
		}
		app = (TwApplication) RuntimeEnvironment.getApplication();
		// Called here, after the reset, so the application start runs on cleared statics.
		app.onCreate();
		game = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void restoreOut() {
		// Null when capture() never ran in this test.
		if (out != null) {
			System.setOut(out);
		}
	}

	/** Sets a field of an object, or a static field when target is a Class. */
	protected static void set(Object target, String name, Object value) throws Exception {
		// getDeclaredField sees only the type's own fields, so an inherited field throws
		// NoSuchFieldException.
		Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		// A null receiver sets the static field.
		field.set(target instanceof Class ? null : target, value);
	}

	protected static void setting(String name, Object value) throws Exception {
		set(InitPayService.getInstance().twOfflineSetting, name, value);
	}

	/** Init without the splash, as a game on a channel does. */
	protected void initOn(String channelId) throws Exception {
		InitPayService.getInstance().setChannelsId(channelId);
		setting("splashTime", "0");
		MobilePayerImpl.init(game, "app1", callback);
		// Runs the posted init work so its answer arrives, then drops it so a test sees only its
		// own answers.
		idle();
		answers.clear();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until an answer comes, for calls that go to the server. */
	protected void awaitAnswer(List<?> list) throws Exception {
		// Waits at most 200 × 25 ms = 5 s and returns quietly when nothing came; the caller's
		// assertion then fails.
		for (int i = 0; i < 200 && list.isEmpty(); i++) {
			Thread.sleep(25);
			idle();
		}
	}

	protected void capture() {
		out = System.out;
		printed = new ByteArrayOutputStream();
		// Autoflush, so printed() sees each println at once.
		System.setOut(new PrintStream(printed, true));
	}

	/**
	 * Valid only after capture(); the text stays readable after restoreOut().
	 */
	protected String printed() {
		return printed.toString();
	}
}
