/*
 * Runs the main menu. onCreate forces fullscreen landscape, creates the _Sound manager, calls
 * GlobalClass_480.loadGame(0) and shows a MainMenuView built in code. The current menu page lives
 * in the shared GlobalClass_480.SMainState: touches are routed by it to the matching view handler,
 * and Back uses it to step out of sub-pages. The menu is left either for SelectLvActivity or,
 * through a confirm dialog, by ending the process. onDestroy frees the view's images, and pause
 * and resume stop and restart the menu sound.
 */
package com.lanbevio.game_480;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

public class MainMenuActivity_480 extends Activity {
	MainMenuView mView;
	public _Sound sound;
	/**
	 * Static handle to the most recently created menu activity, set in onCreate.
	 */
	public static MainMenuActivity_480 mActivity;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("320x =======================480");
		mActivity = this;

		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Must precede setContentView below, for the same reason as in the game activity.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		// 初始化音频管理
		sound = new _Sound(this);
		// 初始化游戏状态
		GlobalClass_480.loadGame(0);
		// The view is created after the sound manager and game state are set up; its page handlers
		// are called from onTouchEvent.
		mView = new MainMenuView(this);
		setContentView(mView);

	}

	// 监听操作
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = true;

		// Back on the Option, Help or About page returns to the start page; on any other page it
		// opens the exit dialog. In both cases true is returned, so the system does not finish the
		// activity on Back. Other keys go to the superclass.
		if (keyCode == event.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (GlobalClass_480.SMainState == GlobalClass_480.MAIN_OPTION)
				GlobalClass_480.SMainState = GlobalClass_480.MAIN_START;
			else if (GlobalClass_480.SMainState == GlobalClass_480.MAIN_HELP)
				GlobalClass_480.SMainState = GlobalClass_480.MAIN_START;
			else if (GlobalClass_480.SMainState == GlobalClass_480.MAIN_ABOUT)
				GlobalClass_480.SMainState = GlobalClass_480.MAIN_START;
			else
				showDialog(0);
		} else
			b = super.onKeyDown(keyCode, event);

		return b;
	}

	// 跳转关卡选择
	public void GoSelectLvActivity() {
		Intent intent = new Intent();
		intent.setClass(this, SelectLvActivity.class);
		// The menu finishes after starting level selection, so Back from there does not return to
		// it.
		startActivity(intent);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
		finish();
	}

	// 退出
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		// Only id 0, the exit confirmation, is built; any other id yields null.
		switch (id) {
		case 0:

			AlertDialog.Builder builder;
			builder = new AlertDialog.Builder(this);
			dialog = builder
					.setTitle("是否退出游戏")
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Cancel only closes the dialog; the menu stays on its current
									// page.
									dialog.cancel();

								}

							})
					.setPositiveButton("确认",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									// Confirm finishes the activity and then ends the whole
									// process.
									MainMenuActivity_480.this.finish();
									android.os.Process.killProcess(android.os.Process.myPid());
									System.exit(0);

								}
							}).create();
			return dialog;

		}
		return null;

	}

	// 保存当前的关卡
	public void saveTemporaryLV(int lv) {
		String filename = "SonwBrosTemporary.sav";
		// A fixed 245-byte buffer is written, with the level encoded at offset 0 and the remaining
		// bytes left zero.
		byte[] data = new byte[245];
		FILE.szIntToBytes(data, 0, lv);
		FILE.FileWriteMenu(filename, data);
		data = null;

	}

	// 载入关卡
	public void loadTemporaryLV() {

		String filename = "SonwBrosTemporary.sav";

		byte[] data = FILE.FileReadMenu(filename);
		// Decodes the int that saveTemporaryLV wrote at offset 0 and stores it in
		// GlobalClass_480.GameTemporaryLevel.
		GlobalClass_480.GameTemporaryLevel = FILE.szByteToInt(data, 0);
		data = null;
	}

	// 触屏监听
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN is dispatched, by the current SMainState, to the view's handler for
		// that page. Up, move and other events are ignored, as are states without a case. The
		// superclass result is returned in every case.
		if (event.getAction() == MotionEvent.ACTION_UP) {

		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			switch (GlobalClass_480.SMainState) {
			case GlobalClass_480.MAIN_TITLE:
				mView.onTouchTitle(event);
				break;
			case GlobalClass_480.MAIN_START:
				mView.onTouchStart(event);
				break;
			case GlobalClass_480.MAIN_OPTION:
				mView.onTouchOption(event);
				break;
			case GlobalClass_480.MAIN_HELP:
				mView.onTouchHelp(event);
				break;
			case GlobalClass_480.MAIN_ABOUT:
				mView.onTouchAbout(event);
				break;
			case GlobalClass_480.MAIN_EXIT:
				mView.onTouchExit(event);
				break;

			}
		}

		return super.onTouchEvent(event);
	}

	// 释放资源
	@Override
	protected void onDestroy() {
		int i;
		// 释放资源
		for (i = 0; i < mView.img_game.length; i++) {
			if (mView.img_game[i] != null) {
				if (!mView.img_game[i].isRecycled())
					mView.img_game[i].recycle();
				mView.img_game[i] = null;
			}

		}
		for (i = 0; i < mView.title.length; i++) {

			if (mView.title[i] != null) {
				if (!mView.title[i].isRecycled())
					mView.title[i].recycle();
				mView.title[i] = null;
			}

		}
		if (mView.img_About != null) {
			if (!mView.img_About.isRecycled())
				mView.img_About.recycle();
			mView.img_About = null;

		}
		if (mView.img_Help_bg != null) {
			if (!mView.img_Help_bg.isRecycled())
				mView.img_Help_bg.recycle();
			mView.img_Help_bg = null;
		}
		if (mView.img_Help_page1 != null) {
			if (!mView.img_Help_page1.isRecycled())
				mView.img_Help_page1.recycle();
			mView.img_Help_page1 = null;
		}
		if (mView.img_Help_page2 != null) {
			if (!mView.img_Help_page2.isRecycled())
				mView.img_Help_page2.recycle();
			mView.img_Help_page2 = null;
		}
		if (mView.img_Option != null) {
			// For img_Option, startImage and img_Num, every element is recycled before the array
			// field is set to null.
			for (i = 0; i < mView.img_Option.length; i++) {
				mView.img_Option[i].recycle();
			}
			mView.img_Option = null;
		}
		if (mView.startImage != null) {
			for (i = 0; i < mView.startImage.length; i++) {
				mView.startImage[i].recycle();
			}
			mView.startImage = null;
		}

		if (mView.img_Button != null){
			if(!mView.img_Button.isRecycled()){
				mView.img_Button.recycle();
			}
			mView.img_Button = null;
		}
		
		if (mView.img_Num != null) {
			for (i = 0; i < mView.img_Num.length; i++) {
				mView.img_Num[i].recycle();
			}
			mView.img_Num = null;

		}

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Both background music and sound effects stop whenever the menu leaves the foreground.
		_Sound.szStopSoundBMG();
		_Sound.szStopSoundEFF();
		super.onPause();
	}

	@Override
	protected void onResume() {

		// Background sound 35 starts on every resume, including the first showing right after
		// onCreate.
		_Sound.szPlaySoundBMG(35);

		super.onResume();
	}

}
