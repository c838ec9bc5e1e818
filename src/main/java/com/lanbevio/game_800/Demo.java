/*
 * Runs the in-app activation flow. On creation it builds an IAPHandler and an IAPListener, creates
 * a Purchase with the fixed app id and key, starts its init and shows a spinner. IAPHandler later
 * dismisses that spinner through getProgressDialog and calls showDialog(0). In that dialog,
 * confirm calls JF to order the paycode, and cancel goes to the main menu. After a successful
 * order IAPHandler calls saveJF, which sets the shared activation flag and persists it.
 */
package com.lanbevio.game_800;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import mm.vending.Purchase;

public class Demo extends Activity {
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	private static final String LEASE_PAYCODE = "YOUR_PAYCODE";
	private Purchase purchase;
	private IAPListener listener;
	private ProgressDialog mProgressDialog = null;
	public static Demo m_activity;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m_activity = this;
		// The spinner is built here so getProgressDialog is non-null by the time IAPHandler
		// dismisses it; showProgressDialog only rebuilds it if the field is null.
		mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setMessage("请稍候...");
        IAPHandler iapHandler = new IAPHandler(this);
		listener = new IAPListener(this, iapHandler);
	    // The listener is created first because init receives it, and its callbacks reach
	    // IAPHandler, which needs this activity's spinner and dialog 0.
	    purchase = new Purchase(this, APPID, APPKEY, true);
		purchase.init(listener);
		this.showProgressDialog();
	}
	public void JF() {
		// Orders one unit of LEASE_PAYCODE; the result comes back through listener, and IAPHandler
		// dismisses the spinner shown next when BILL_FINISH arrives.
		purchase.checkAndOrder(LEASE_PAYCODE, 1, listener);
	    this.showProgressDialog();
	}
	private void showProgressDialog() {
	    if(mProgressDialog == null) {
	    	mProgressDialog = new ProgressDialog(this);
	        mProgressDialog.setIndeterminate(true);
	        mProgressDialog.setMessage("请稍候.....");
	    }
	    if(!mProgressDialog.isShowing())
	    	mProgressDialog.show();
	}
	public ProgressDialog getProgressDialog(){
		return mProgressDialog;
	}
	//SharedPreferences对象的保存缓存
	SharedPreferences settings;
	SharedPreferences.Editor editor;
	/**
	 * Sets GlobalClass_800.activityTB to true and stores it as "activityTB" in the private
	 * "saveJF" preferences with a synchronous commit, so the flag outlives the process.
	 */
	public void saveJF() {
		GlobalClass_800.activityTB = true;
		//取得SharedPreferences对象 
		 settings = getSharedPreferences("saveJF", Context.MODE_PRIVATE);
		 //Editor用来编辑Preference的值，putXXX用来进行保留成员的值 
		 editor = settings.edit();
		 editor.putBoolean("activityTB", GlobalClass_800.activityTB);
		 editor.commit();
	 }
	
	//用来在不同的state时显示不同的Dialog 
	@Override
	 protected Dialog onCreateDialog(int id) {
	  Dialog dialog = null;
	  switch (id) {
	  // Id 0 is the activation prompt that IAPHandler opens once init has finished.
	  case 0:
	   AlertDialog.Builder b = new AlertDialog.Builder(this).setTitle("是否激活正版")
	     .setNegativeButton("取消", new DialogInterface.OnClickListener() {

	      public void onClick(DialogInterface dialog, int whichButton) {
	       dialog.cancel();
	       Intent intent = new Intent();
			  // Declining leaves this screen for the main menu with a fade and finishes this
			  // activity.
			  intent.setClass(m_activity, MainMenuActivity_800.class);
			  startActivity(intent);
			  overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
			  finish();
	      }
	     }).setPositiveButton("确认", new DialogInterface.OnClickListener() {

	      public void onClick(DialogInterface dialog,
	        int whichButton) {
	      	JF();
	      }

	     });
	   dialog = b.create();
	   break;
	  }
	  return dialog;
	 }
}
