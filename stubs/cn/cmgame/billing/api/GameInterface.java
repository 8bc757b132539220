package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for China Mobile's game billing SDK (not the real SDK). Billing answers failed unless a
 * test set it paid; the exit screen answers "exit confirmed"; music is on; more games only logs.
 */
public class GameInterface {
	public static final int BILLING_SUCCESS = 1;
	public static final int BILLING_FAILED = 2;
	public static final int BILLING_CANCELLED = 3;
	private static boolean paid;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void doBilling(Activity activity, String billingIndex, IPayCallback callback) {
		callback.onResult(paid ? BILLING_SUCCESS : BILLING_FAILED, billingIndex);
	}

	public static void exit(Activity activity, GameExitCallback callback) {
		callback.onConfirmExit();
	}

	public static boolean isMusicEnabled() {
		return true;
	}

	public static void viewMoreGames(Context context) {
		System.out.println("[China Mobile stand-in] viewMoreGames");
	}
}
