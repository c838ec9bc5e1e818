/*
 * Hosts the game's main menu screen. On creation it forces a fullscreen portrait window, records
 * the display size in pixels and publishes the activity in a static field. It then creates the
 * sound helper, calls GlobalClass_320.loadGame(0) and installs MainMenuView as its content.
 * Touch-down events go to the view handler that matches the shared GlobalClass_320.SMainState, and
 * Back either returns a sub-screen to the start menu or asks to quit. Pause and resume stop and
 * restart the audio, destroy recycles the view's bitmaps, and two helpers save and read a level
 * number.
 */
package com.lanbevio.game_320;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

public class MainMenuActivity_320 extends Activity {
	public _Sound sound;
	MainMenuView mView;
	public int deviceWidth, deviceHeight;
	/**
	 * Assigned in onCreate to the newest instance and not cleared anywhere in this class.
	 */
	public static MainMenuActivity_320 mActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("240x =======================320");

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Window features must be requested before content is set, so this runs ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉游戏的标题
		// 强制为竖屏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// These are the raw pixel dimensions of the default display, kept as public fields.
		deviceWidth = dm.widthPixels;
		deviceHeight = dm.heightPixels;

		mActivity = this;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		sound = new _Sound(this);

		GlobalClass_320.loadGame(0);

		mView = new MainMenuView(this);// 创建游戏视图组件
		// The view is installed only after the sound helper and loaded game data already exist.
		setContentView(mView);

	}

	@Override
	public boolean onKeyDown(int KeyCode, KeyEvent event) {
		boolean result = true;
		// Only the Back key on key-down is handled here, and it returns true so the default Back
		// behaviour never finishes the activity; every other key goes to the superclass.
		if (KeyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Sub-screens (option, help, about) go back to the start menu
			if (GlobalClass_320.SMainState == GlobalClass_320.MAIN_OPTION) {
				GlobalClass_320.SMainState = GlobalClass_320.MAIN_START;
			} else if (GlobalClass_320.SMainState == GlobalClass_320.MAIN_HELP) {
				GlobalClass_320.SMainState = GlobalClass_320.MAIN_START;
			} else if (GlobalClass_320.SMainState == GlobalClass_320.MAIN_ABOUT) {
				GlobalClass_320.SMainState = GlobalClass_320.MAIN_START;
			} else {
				// Any other state, such as the title or start menu, opens the confirmation dialog
				// built by onCreateDialog case 0.
				showDialog(0);
			}
		} else {
			result = super.onKeyDown(KeyCode, event);
		}
		return result;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case 0:
			dialog = new AlertDialog.Builder(this)
					.setTitle("是否退出游戏")
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// Cancel only closes the dialog, and the menu stays as it was.
									dialog.cancel();
								}
							})
					.setPositiveButton("确认",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// Confirm finishes the activity and then kills its own
									// process, so the whole app stops, not just this screen.
									finish();
									android.os.Process
											.killProcess(android.os.Process
													.myPid());
									System.exit(0);
									return;
								}
							}).create();
			break;
		}
		// Any id other than 0 yields null.
		return dialog;
	}

	public void saveTemporaryLV(int szLV) {
		String saveFilePath = "SonwBrosTemporary.sav";
		// The level is encoded at offset 0 of a 245-byte buffer, and the whole buffer is written
		// to the file.
		byte buffer[] = new byte[245];
		FILE.szIntToBytes(buffer, 0, szLV);
		FILE.FileWriteMenu(saveFilePath, buffer);
		buffer = null;
	}

	public void loadTemporaryLV() {
		String saveFilePath = "SonwBrosTemporary.sav";
		// Uses the same file name and offset as saveTemporaryLV, so a value saved there reads back
		// here into GameTemporaryLevel.
		byte buffer[] = FILE.FileReadMenu(saveFilePath);
		GlobalClass_320.GameTemporaryLevel = FILE.szByteToInt(buffer, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN is dispatched to the view, and ACTION_UP is ignored.
		if (event.getAction() == MotionEvent.ACTION_UP) {

		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {

			// A state with no matching case is ignored.
			switch (GlobalClass_320.SMainState) {
			case GlobalClass_320.MAIN_TITLE:
				mView.onTouchTitle(event);
				break;
			case GlobalClass_320.MAIN_START:
				mView.onTouchStart(event);
				break;
			case GlobalClass_320.MAIN_OPTION:
				mView.onTouchOption(event);
				break;
			case GlobalClass_320.MAIN_HELP:
				mView.onTouchHelp(event);
				break;
			case GlobalClass_320.MAIN_ABOUT:
				mView.onTouchAbout(event);
				break;

			case GlobalClass_320.MAIN_EXIT:
				mView.onTouchExit(event);
				break;

			}

		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDestroy() {
		// Each non-null img_game bitmap is recycled unless it is already recycled, then its slot
		// is cleared.
		for (int i = 0; i < mView.img_game.length; i++) {
			if (mView.img_game[i] != null) {
				if (!mView.img_game[i].isRecycled()) {
					mView.img_game[i].recycle();
				}
				mView.img_game[i] = null;
			}

		}

		if (mView.title != null) {
			if (!mView.title.isRecycled()) {
				mView.title.recycle();
			}
			mView.title = null;
		}

		if (mView.img_About != null) {
			if (!mView.img_About.isRecycled()) {
				mView.img_About.recycle();
			}
			mView.img_About = null;
		}

		if (mView.img_Help_bg != null) {
			if (!mView.img_Help_bg.isRecycled()) {
				mView.img_Help_bg.recycle();
			}
			mView.img_Help_bg = null;
		}

		if (mView.img_Help_page1 != null) {
			if (!mView.img_Help_page1.isRecycled()) {
				mView.img_Help_page1.recycle();
			}
			mView.img_Help_page1 = null;
		}

		if (mView.img_Help_page2 != null) {
			if (!mView.img_Help_page2.isRecycled()) {
				mView.img_Help_page2.recycle();
			}
			mView.img_Help_page2 = null;
		}

		// Array fields are recycled element by element, and then the array reference itself is
		// dropped.
		if (mView.img_Option != null) {
			for (int i = 0; i < mView.img_Option.length; i++) {
				mView.img_Option[i].recycle();
			}
			mView.img_Option = null;
		}

		if (mView.startImage != null) {
			for (int i = 0; i < mView.startImage.length; i++) {
				mView.startImage[i].recycle();
			}
			mView.startImage = null;
		}

		if (mView.img_Button != null) {
			if (!mView.img_Button.isRecycled()) {
				mView.img_Button.recycle();
			}
			mView.img_Button = null;
		}

		if (mView.img_Num != null) {
			for (int i = 0; i < mView.img_Num.length; i++) {
				mView.img_Num[i].recycle();
			}
			mView.img_Num = null;
		}

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Music and effects both stop when the activity leaves the foreground.
		_Sound.szStopSoundBMG();
		_Sound.szStopSoundEFF();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// onResume also runs right after onCreate, so background track 35 starts on first launch
		// and again on every return.
		_Sound.szPlaySoundBMG(35);
		super.onResume();

	}

}
