package mm.purchasesdk;

import android.content.Context;

/**
 * Stand-in for China Mobile's MM billing SDK (not the real SDK). Init answers done; an order
 * answers failed unless a test set it paid.
 */
public class Purchase {
	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 102;
	public static final int ORDER_FAILED = 103;
	public static final int ORDER_CANCEL = 401;
	private static boolean paid;

	public interface OnPurchaseListener {
		void onFinish(int code);
	}

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void setAppInfo(String appId, String appKey) {
		System.out.println("[MM stand-in] app " + appId);
	}

	public static void init(Context context, OnPurchaseListener listener) {
		listener.onFinish(INIT_OK);
	}

	public static void order(Context context, String payCode, OnPurchaseListener listener) {
		listener.onFinish(paid ? ORDER_OK : ORDER_FAILED);
	}
}
