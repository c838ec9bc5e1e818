/*
 * Sets up billing for MainActivity. The constructor stores the activity in a static field and
 * creates an IAPHandler, an IAPListener and a Purchase, also held statically. It then starts
 * Purchase.init with the listener and shows the activity's spinner while init runs.
 */
package com.lanbevio.game_800;

import mm.vending.Purchase;

public class Mmbilling {
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	public static Purchase purchase;
	public static IAPListener listener;
	public static MainActivity mActivity;
	public static IAPHandler iapHandler;
	
	
	public Mmbilling(MainActivity mainActivity){
		mActivity = mainActivity;
		iapHandler = new IAPHandler(mainActivity);
		listener = new IAPListener( mainActivity , iapHandler);
		purchase = new Purchase(mainActivity, APPID, APPKEY , false);
		purchase.init( listener );
		mActivity.showProgressDialog();
	}
}
