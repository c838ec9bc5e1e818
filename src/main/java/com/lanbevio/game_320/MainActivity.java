/*
 * Hosts the 240x320 game view in a full-screen portrait window and ties the view's 50 ms loop to
 * the activity lifecycle. onPause stops the loop, onResume restarts it, and onDestroy releases the
 * game. Back pauses the game before showing dialog 0, so the world stays still while the question
 * is up. Dialog ids 0 and 1 build the same confirm box.
 */
package com.lanbevio.game_320;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.lanbevio.R;

/**
 * 游戏入口 (240x320, portrait): shows main_320 with the game view. Back pauses the game and asks
 * whether to return to the menu; the pause screen's corner asks the same through dialog 1.
 */
public class MainActivity extends Activity {
	public Graphics m_View; // 游戏主界面区域

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // 全屏
		// requestWindowFeature has to run before setContentView, because Android rejects window
		// features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题栏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 竖屏
		setContentView(R.layout.main_320);
		m_View = (Graphics) findViewById(R.id.gameview);
		m_View.setKeepScreenOn(true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			m_View.m_MainGame.OnPause(); // 暂停游戏
			showDialog(0); // 返回菜单?
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id != 0 && id != 1)
			return null;
		return new AlertDialog.Builder(this).setTitle("是否返回菜单")
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						// Cancel resumes the game that Back or the pause screen stopped.
						m_View.m_MainGame.OnResume(); // 继续游戏
					}
				}).setPositiveButton("确认", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Setting m_IsQuit makes the loop return at its next tick even before
						// onPause removes it, so no further Update or Render runs while the menu
						// starts.
						m_View.m_IsQuit = true;
						startActivity(new Intent(MainActivity.this, MainMenuActivity_320.class));
						overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
						finish();
					}
				}).create();
	}

	@Override
	protected void onPause() {
		m_View.Pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		m_View.Resume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		m_View.onDestroy();
		super.onDestroy();
	}
}
