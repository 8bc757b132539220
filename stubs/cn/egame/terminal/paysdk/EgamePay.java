package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for China Telecom's billing SDK (not the real SDK). Pay answers failed unless a test
 * set it paid; the exit screen answers "exit confirmed"; more games and lifecycle only log.
 */
public class EgamePay {
	private static boolean paid;

	public interface EgamePayListener {
		void paySuccess(String alias);

		void payFailed(String alias, int errorCode);

		void payCancel(String alias);
	}

	public interface EgameExitListener {
		void exit();

		void cancel();
	}

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void pay(Activity activity, String alias, EgamePayListener listener) {
		if (paid) {
			listener.paySuccess(alias);
		} else {
			listener.payFailed(alias, -1);
		}
	}

	public static void exit(Activity activity, EgameExitListener listener) {
		listener.exit();
	}

	public static void moreGame(Context context) {
		System.out.println("[Telecom stand-in] moreGame");
	}

	public static void onResume(Activity activity) {
		System.out.println("[Telecom stand-in] onResume");
	}

	public static void onPause(Activity activity) {
		System.out.println("[Telecom stand-in] onPause");
	}
}
