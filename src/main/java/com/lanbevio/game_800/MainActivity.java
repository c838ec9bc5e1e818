/*
 * Hosts the game screen. It forces fullscreen landscape, inflates main_800 and keeps the Graphics
 * view found there, forwarding pause, resume and destroy to it. Back pauses the game and opens
 * dialog 0, where cancel resumes and confirm marks the view as quitting and opens the main menu.
 * The static mActivity lets other classes reach the running instance; IAPHandler uses it to finish
 * this screen. The class also offers vibration, a lazy progress dialog and the same
 * activation-saving helper as Demo.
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
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.lanbevio.R;

public class MainActivity extends Activity {
	public Graphics m_View;
	Mmbilling mmbilling;
	public static MainActivity mActivity = null;
	private Vibrator m_Vibrator;
	public static boolean isKeyDown = false;
	public ProgressDialog mProgressDialog = null;
	ImageButton imageButton_jump;
	ImageButton imageButton_att;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//取得Window对象 
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Window features must be requested before setContentView; requesting one after content is
		// added throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		mActivity = this;
		// Resets difficulty to its default of 2 each time the game screen starts.
		GlobalClass_800.cs = 2;
		
		setContentView(R.layout.main_800);
		m_View = (Graphics)findViewById(R.id.gameview);
		
		m_View.setKeepScreenOn(true);
		m_Vibrator = (Vibrator)getApplication().getSystemService(VIBRATOR_SERVICE);
		Log.d("MainActivity", "onCreate");
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The game is paused before the dialog appears so it does not keep running behind it;
		// returning true stops the system from finishing the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			m_View.m_MainGame.OnPause();
			showDialog(0);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// 用来在不同的state时显示不同的Dialog
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 0:
			AlertDialog.Builder b = new AlertDialog.Builder(this).setTitle("是否返回菜单").setNegativeButton("取消",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.cancel();
									m_View.m_MainGame.OnResume();
								}
							}).setPositiveButton("确认",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// m_IsQuit is set on the view before the menu is started and
									// this activity finishes.
									m_View.m_IsQuit = true;
									Intent intent = new Intent();
									intent.setClass(MainActivity.this, MainMenuActivity_800.class);
									startActivity(intent);
									// 屏幕特效出现
									overridePendingTransition(
											android.R.anim.fade_in,
											android.R.anim.fade_out);
									finish();

								}

							});
			dialog = b.create();
			break;
		}
		return dialog;
	}

	@Override
	protected void onPause() {
		if (m_View != null)
			m_View.Pause();

		Log.d("Activity", "onPause");
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (m_View != null)
			m_View.Resume();

		Log.d("Activity", "onResume");
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		if (m_View != null)
			m_View.onDestroy();

		super.onDestroy();
		Log.d("Activity", "onDestroy");
	}
	
	/**
	 * Vibrates for time milliseconds using the vibrator service fetched in onCreate.
	 */
	public void SetVibrator(long time) {
		m_Vibrator.vibrate(time);
	}
	/**
	 * Builds the spinner on first use and shows it only if it is not already showing, so repeated
	 * calls never stack dialogs; Mmbilling calls this right after starting init.
	 */
	public void showProgressDialog() {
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
	 * Same as Demo.saveJF: sets GlobalClass_800.activityTB to true and commits it to the private
	 * "saveJF" preferences.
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
}
