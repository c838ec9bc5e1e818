/*
 * Shows the splash full-screen with no title bar: it records the display size, hands drawing and
 * taps to LogoView, and loads the saved activityTB flag from the saveJF preferences into
 * GlobalClass_800.
 */
package com.lanbevio;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.lanbevio.game_800.GlobalClass_800;

public class LogoActivity extends Activity {
	private LogoView mLogoView;
	public int deviceWidth,deviceHeight;//设备宽高
	SharedPreferences setting;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 没有标题栏、全屏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The no-title feature has to be requested before any content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		//获得设备宽高
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		deviceWidth = dm.widthPixels;
		deviceHeight = dm.heightPixels;
		
		// The size fields are filled first because the LogoView constructor reads them to scale
		// its bitmaps.
		mLogoView = new LogoView(this);
		setContentView(mLogoView);
		
		setting = getSharedPreferences("saveJF", 0);
		GlobalClass_800.activityTB = setting.getBoolean("activityTB", false);
		System.out.println(" 1      ======="+GlobalClass_800.activityTB);
	}
	
	@Override
	protected void onDestroy() {
		// Ends the view's redraw thread with the splash.
		mLogoView.m_IsQuit = true;
		super.onDestroy();
	}
	
	
}
