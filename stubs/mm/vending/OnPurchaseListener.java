package mm.vending;

/**
 * Stand-in for the billing SDK's listener type (the SDK cannot be had here): the answers
 * that Purchase gives to init and checkAndOrder, with their result codes.
 */
public interface OnPurchaseListener {
	int INIT_OK = 100;
	int ORDER_OK = 102;
	int NOT_PAID = 401;

	void onInitFinish(int code);

	void onBillingFinish(int code, String paycode);
}
