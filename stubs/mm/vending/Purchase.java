package mm.vending;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the billing SDK's Purchase (the SDK cannot be had here). It answers
 * asynchronously on the main looper: init always succeeds, and every order is answered
 * unpaid, unless a test has called setPaidForTest(true).
 */
public class Purchase {
	private static boolean paid;
	private final Handler main = new Handler(Looper.getMainLooper());

	/** For tests only: make the following orders come back paid (or unpaid again). */
	public static void setPaidForTest(boolean pay) {
		paid = pay;
	}

	public Purchase(Context context, String appId, String appKey, boolean debug) {
	}

	public void init(final OnPurchaseListener listener) {
		main.post(() -> listener.onInitFinish(OnPurchaseListener.INIT_OK));
	}

	public void checkAndOrder(final String paycode, int count, final OnPurchaseListener listener) {
		final int code = paid ? OnPurchaseListener.ORDER_OK : OnPurchaseListener.NOT_PAID;
		main.post(() -> listener.onBillingFinish(code, paycode));
	}
}
