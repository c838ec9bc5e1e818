package com.lanbevio.game_800;

import android.content.Context;

import mm.vending.OnPurchaseListener;

/**
 * 计费回调: turns the billing SDK's answers into IAPHandler messages (INIT_FINISH, BILL_FINISH)
 * with the texts IAPHandler shows; a paid order's text is the one IAPHandler checks.
 */
public class IAPListener implements OnPurchaseListener {
	private final IAPHandler iapHandler;

	public IAPListener(Context context, IAPHandler iapHandler) {
		this.iapHandler = iapHandler;
	}

	public void onInitFinish(int code) {
		send(IAPHandler.INIT_FINISH, code == INIT_OK ? "成功" : "失败（" + code + "）");
	}

	public void onBillingFinish(int code, String paycode) {
		send(IAPHandler.BILL_FINISH, code == ORDER_OK ? "订购结果：订购成功。"
				: code == NOT_PAID ? "订购结果：未付费，订购未完成。" : "订购结果：订购失败（" + code + "）。");
	}

	private void send(int what, String text) {
		iapHandler.obtainMessage(what, text).sendToTarget();
	}
}
