package cn.uc.paysdk;

import android.app.Activity;
import android.app.Application;

/**
 * Stand-in for the UC game SDK (not the real SDK): its exit screen answers "exit confirmed";
 * environment and lifecycle calls only log.
 */
public class SDKCore {

	public interface ExitListener {
		void onExit(boolean exit);
	}

	public static void registerEnvironment(Application application) {
		System.out.println("[UC stand-in] registerEnvironment " + application.getPackageName());
	}

	public static void exitSDK(Activity activity, ExitListener listener) {
		listener.onExit(true);
	}

	public static void lifeCycle(Activity activity, String event) {
		System.out.println("[UC stand-in] " + event);
	}
}
