/*
 * Hosts the in-game screen. onCreate forces fullscreen landscape, records the display size in
 * GlobalClass_480, inflates main_480 and keeps its Graphics view and the vibrator. Pause, resume
 * and destroy callbacks are forwarded to that view. The back key pauses the game held in
 * m_View.m_MainGame and opens a confirm dialog: cancelling resumes the game, while confirming
 * flags the view to quit, opens MainMenuActivity_480 with a fade and finishes this activity. The
 * static mActivity points at the most recently created instance.
 */
package com.lanbevio.game_480;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.lanbevio.R;

/**
 * 游戏入口
 */
public class MainActivity extends Activity {
	public Graphics m_View; // 游戏主界面区域

	public static boolean isKeyDown = false;
	private Vibrator m_Vibrator; // 游戏震动设置
	ImageButton imageButton_att;
	ImageButton imageButton_jump;
	public static MainActivity mActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // 全屏
		// requestWindowFeature must run before setContentView below, or Android throws; the
		// fullscreen flag and orientation are likewise set before any content exists.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题栏
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 横屏
		
		mActivity = this;

		// 获取手机屏幕尺寸
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The pixel size is stored before the layout is inflated, so the Graphics view built
		// during inflation can already read it.
		GlobalClass_480.deviceWidth = dm.widthPixels;
		GlobalClass_480.deviceHeight = dm.heightPixels;
		
		// The gameview element of main_480 must be a Graphics, because it is cast to that type
		// right after.
		setContentView(R.layout.main_480);
		// 得到游戏主界面区域
		m_View = (Graphics) this.findViewById(R.id.gameview);
		// 保持屏幕常亮
		m_View.setKeepScreenOn(true);
		// 获取震动服务
		m_Vibrator = (Vibrator) getApplication().getSystemService(
				Service.VIBRATOR_SERVICE);

		Log.d("MainActivity", "onCreate");

	}

	// 设置游戏震动
	public void SetVibrator(long Time) {
		// Duration is in milliseconds; m_Vibrator is only assigned in onCreate.
		this.m_Vibrator.vibrate(Time);
	}

	// 键盘按键响应
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The game is paused before the dialog is shown, so it does not advance behind the dialog.
		// Back is taken here; other keys are passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			m_View.m_MainGame.OnPause(); // 暂停游戏
			showDialog(0); // 返回菜单
			// Returning true consumes Back, so the default handling does not finish the activity.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	// 弹出对话框
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// showDialog keeps the dialog built for an id, so this runs once per id; only id 0 is
		// built and any other id gets null.
		switch (id) {
		case 0:

			AlertDialog.Builder builder;
			builder = new AlertDialog.Builder(this);
			dialog = builder
					.setTitle("是否返回菜单")
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								// 继续游戏
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// Closes the dialog and undoes the OnPause done in onKeyDown,
									// so the game continues.
									dialog.cancel();
									m_View.m_MainGame.OnResume();
								}

							})
					.setPositiveButton("确认",
							new DialogInterface.OnClickListener() {
								// 返回主菜单
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									// The view's quit flag is raised first; then the menu is
									// started with a fade and this activity finishes, leaving the
									// back stack.
									m_View.m_IsQuit = true;
									Intent intent = new Intent();
									intent.setClass(MainActivity.this,
											MainMenuActivity_480.class);
									MainActivity.this.startActivity(intent);
									MainActivity.this.overridePendingTransition(
											android.R.anim.fade_in,
											android.R.anim.fade_out);
									MainActivity.this.finish();

								}
							}).create();
			return dialog;

		}
		return null;

	}

	@Override
	protected void onPause() {
		// 暂停线程
		if (m_View != null) {
			// Guarded because m_View is only set once onCreate has inflated the layout.
			m_View.Pause();
		}
		Log.d("Activity", "onPause");
		super.onPause();
	}

	@Override
	protected void onResume() {
		// 恢复线程
		if (m_View != null) {
			m_View.Resume();
		}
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

}
