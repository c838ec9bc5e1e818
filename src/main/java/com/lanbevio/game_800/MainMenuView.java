/*
 * Draws and drives the 800x480 main menu: onDraw scales the canvas when the device is wider than
 * 800 and paints the screen that GlobalClass_800.SMainState names, and the onTouch* handlers
 * change that state, MenuIndex and the shared settings. A background thread calls postInvalidate
 * about every 50 ms until the activity is destroyed, so each change shows on the next repaint.
 * Button positions come from the widths of the startImage bitmaps, and the touch tests repeat the
 * same geometry, so drawing and hit tests must change together. Option toggles are saved as three
 * big-endian ints through FILE and read back in the constructor. Tapping an open map stores a
 * starting level in the activity and switches to MainActivity.
 */
package com.lanbevio.game_800;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import com.lanbevio.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * 800x480 主菜单: draws the screen GlobalClass_800.SMainState selects (title, start with the
 * stages, option, help, about, exit) and takes its touches, which MainMenuActivity_800 sends on
 * ACTION_UP already scaled to 800x480. Repainted by its own thread, as the 480 menu.
 * The option values are kept in an option file, written when one changes; without that file
 * the choice made at the music prompt (LogoView) holds.
 */
public class MainMenuView extends View implements Runnable {
	static final int W = 800, H = 480;
	/**
	 * Read and written only through FILE's Menu pair, so it lives in the menu activity's files
	 * folder.
	 */
	static final String OPTION_FILE = "SonwBrosOption.sav";

	Bitmap[] title;
	Bitmap[] startImage;
	Bitmap[] img_Option;
	Bitmap[] img_Num;
	Bitmap img_Button;
	Bitmap img_Help_bg;
	Bitmap img_Help_page1;
	Bitmap img_Help_page2;
	Bitmap img_About;

	/**
	 * Shared page index: help uses 0 and 1, about uses 0 to 2. It is reset to 0 on entering those
	 * screens and on going back.
	 */
	int MenuIndex = 0; // 帮助/关于的页
	/**
	 * Rises by one per title repaint, about 20 a second; onTouchTitle ignores taps until it passes
	 * 50.
	 */
	int timeCount; // 标题画了几帧
	/**
	 * Blink clock for the difficulty button: bit 2 picks image 18 or 19, so each image holds for
	 * four repaints, about 200 ms.
	 */
	int LvTime;
	// 五个地图图标 (72x72) 的位置
	int[][] coord = { { 592, 82 }, { 423, 195 }, { 257, 127 }, { 65, 172 }, { 187, 303 } };
	/**
	 * Row order matches getOption and the toggle branches in onTouchOption: music, effects,
	 * vibration.
	 */
	String[] optName = { "音乐", "音效", "震动" };
	/**
	 * Five lines per about page: page MenuIndex shows entries MenuIndex*5 to MenuIndex*5+4, so the
	 * 15 entries fill exactly the three pages onTouchAbout cycles through.
	 */
	String[] aboutStr = { "开发商:示例游戏", "工作室", "客服电话:000-00000000", "-000",
			"网址:www.company.example", "客服信箱:service@company.example", "示例游戏工作室",
			"为雪人兄弟游戏的", "软件著作权人。示例游戏", "工作室在", "中国大陆从事本游戏的商",
			"业运营，示例游戏", "工作室同时负责", "处理本游戏运营的相关客", "户服务及技术支持。" };
	Paint m_paintColor = new Paint();
	MainMenuActivity_800 mActivity;
	/**
	 * Copied once at construction; onDraw compares the width with W to decide whether to scale.
	 */
	public int deviceWidth;
	public int deviceHeight;

	public MainMenuView(MainMenuActivity_800 activity) {
		super(activity);
		mActivity = activity;
		deviceWidth = GlobalClass_800.deviceWidth;
		deviceHeight = GlobalClass_800.deviceHeight;
		m_paintColor.setTextSize(14);
		m_paintColor.setColor(Color.WHITE);
		m_paintColor.setTextAlign(Paint.Align.CENTER);

		initStart();
		img_Help_bg = loadImage("Menu/help_bg.png"); // 对话框
		img_Help_page1 = loadImage("Menu/help_page1.png");
		img_Help_page2 = loadImage("Menu/help_page2.png");
		img_About = loadImage("Menu/about_bg.png");
		// Index 0 is the on image and 1 the off image; DrawOption picks 1 when the option's value
		// is 0.
		img_Option = new Bitmap[] { loadImage("Option/on.png"), loadImage("Option/off.png") };
		// Overrides the sound and vibration values only when the option file exists.
		loadOption();

		// -1: first start, the title; back from the game: the start screen
		GlobalClass_800.SMainState = GlobalClass_800.SMainState == -1 ? GlobalClass_800.MAIN_TITLE
				: GlobalClass_800.MAIN_START;
		// Started last, after every bitmap and the state are set, and the thread sleeps 50 ms
		// before its first repaint request.
		new Thread(this).start(); // 启动刷新线程
	}

	public void initStart() {
		title = new Bitmap[] { readBitMap(R.drawable.title_1), readBitMap(R.drawable.title_7),
				readBitMap(R.drawable.title_8), readBitMap(R.drawable.title_9) };
		// 0 about, 1 option (sound on), 2 help, 3 option (sound off), 4/15 normal/advanced line,
		// 5-9 open maps, 10-14 locked maps, 16/17 normal/advanced button, 18/19 blink, 20/21 backgrounds
		startImage = new Bitmap[22];
		startImage[0] = readBitMap(R.drawable.ui_10);
		startImage[1] = readBitMap(R.drawable.ui_8);
		startImage[2] = readBitMap(R.drawable.ui_11);
		startImage[3] = readBitMap(R.drawable.ui_9);
		// Indices 4 to 19 load assets named by their own index, so asset names and array slots
		// must match.
		for (int i = 4; i < 20; i++)
			startImage[i] = loadImage("Start_480/" + i + ".png");
		startImage[20] = readBitMap(R.drawable.ground);
		startImage[21] = readBitMap(R.drawable.advanced);
		img_Button = loadImage("Menu/break.png"); // 返回
		img_Num = new Bitmap[11]; // 数字 0-9, 10 是 "-"
		for (int i = 0; i < img_Num.length; i++)
			img_Num[i] = loadImage("Menu/" + i + ".png");
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Touches arrive already scaled to 800x480, so drawing in those units and scaling the
		// canvas keeps the pictures and hit tests aligned. On 1600x960 each unit becomes two
		// pixels; narrower screens draw unscaled.
		if (deviceWidth > W) canvas.scale(deviceWidth / (float) W, deviceHeight / (float) H);
		switch (GlobalClass_800.SMainState) {
		case GlobalClass_800.MAIN_TITLE: DrawTitle(canvas); break;
		case GlobalClass_800.MAIN_START: DrawStart(canvas); break;
		case GlobalClass_800.MAIN_OPTION: DrawOption(canvas); break;
		case GlobalClass_800.MAIN_HELP:
			DrawPanel(canvas, img_Help_bg, 2);
			Bitmap page = MenuIndex == 0 ? img_Help_page1 : img_Help_page2;
			canvas.drawBitmap(page, (W - page.getWidth()) / 2, (H - page.getHeight()) / 2 - 20, m_paintColor);
			break;
		case GlobalClass_800.MAIN_ABOUT:
			DrawPanel(canvas, img_About, 3);
			float ts = m_paintColor.getTextSize();
			// The first line sits one text height plus 20 below the panel top and each later line
			// is 4 px more than the text size lower: with size 14 the lines fall at top+34, 52,
			// 70, 88 and 106.
			for (int z = 0; z < 5; z++)
				canvas.drawText(aboutStr[MenuIndex * 5 + z], W / 2, (H - img_About.getHeight()) / 2 + ts + 20
						+ (ts + 4) * z, m_paintColor);
			break;
		case GlobalClass_800.MAIN_EXIT: canvas.drawText("退出游戏", W / 2, H / 2, m_paintColor); break;
		}
	}

	void DrawBg(Canvas canvas, Bitmap bg) {
		canvas.drawBitmap(bg, null, new Rect(0, 0, W, H), m_paintColor);
	}

	public void DrawTitle(Canvas canvas) {
		canvas.drawBitmap(title[0], W / 2 - title[0].getWidth() / 2, H / 2 - title[0].getHeight() / 2, m_paintColor);
		canvas.drawBitmap(title[1], W / 3 - title[1].getWidth() / 2, H / 2 - title[1].getHeight() / 2, m_paintColor);
		canvas.drawBitmap(title[3], W / 2 - title[3].getWidth() / 2, H - title[3].getHeight(), m_paintColor);
		canvas.drawBitmap(title[2], W / 2 + title[2].getWidth(), H / 2 - 30, m_paintColor);
		// Counts only while the title is shown.
		timeCount++;
	}

	// 地图 i 是否开启: 进度到了, 噩梦难度还要本块已通关
	boolean stageOpen(int i) {
		int lv = GlobalClass_800.GameLevel;
		// Each map covers ten levels, and map i opens once GameLevel exceeds i*10, so GameLevel 21
		// opens maps 0 to 2. In the advanced mode, the block holding the current level, (lv-1)/10,
		// must also have Difficulty 1; for level 21 that is Difficulty[2].
		return lv > i * 10 && (!GlobalClass_800.LvButton || GlobalClass_800.Difficulty[(lv - 1) / 10] == 1);
	}

	/**
	 * The option icon is drawn at x 10, so help starts 6 px past its right edge.
	 */
	int helpX() { return startImage[1].getWidth() + 16; }

	/**
	 * About follows help: option width plus 20 plus help width.
	 */
	int aboutX() { return startImage[1].getWidth() + 20 + startImage[2].getWidth(); }

	public void DrawStart(Canvas canvas) {
		DrawBg(canvas, startImage[GlobalClass_800.LvButton ? 21 : 20]);
		Bitmap line = startImage[GlobalClass_800.LvButton ? 15 : 4]; // 线
		canvas.drawBitmap(line, (W - line.getWidth()) / 2, (H - line.getHeight()) / 2 + 22, m_paintColor);
		canvas.drawBitmap(startImage[0], aboutX(), 10, m_paintColor); // 关于
		// The option icon shows its sound-off image only when both music and effects are off.
		boolean mute = GlobalClass_800.SndVolumeBMG == 0 && GlobalClass_800.SndVolumeEFF == 0;
		canvas.drawBitmap(startImage[mute ? 3 : 1], 10, 10, m_paintColor); // 设置
		canvas.drawBitmap(startImage[2], helpX(), 10, m_paintColor); // 帮助
		for (int i = 0; i < 5; i++)
			canvas.drawBitmap(startImage[i + (stageOpen(i) ? 5 : 10)], coord[i][0], coord[i][1], m_paintColor);
		// 难度按钮, blinking while the advanced mode is newly open
		Bitmap b = GlobalClass_800.LvButtonTime ? startImage[(LvTime >> 2 & 1) == 1 ? 18 : 19]
				: startImage[GlobalClass_800.LvButton ? 17 : 16];
		// Placed 10 px from the bottom-right corner using image 18's size, whichever image is
		// drawn.
		canvas.drawBitmap(b, W - startImage[18].getWidth() - 10, H - startImage[18].getHeight() - 10, m_paintColor);
		// Advances on every start-screen repaint, whether or not the button blinks.
		LvTime++;
	}

	// 对话框: 背景, 面板, 返回按钮, 页码 (pages 0: none)
	void DrawPanel(Canvas canvas, Bitmap panel, int pages) {
		DrawBg(canvas, startImage[GlobalClass_800.LvButton ? 21 : 20]);
		int px = (W - panel.getWidth()) / 2, py = (H - panel.getHeight()) / 2;
		canvas.drawBitmap(panel, px, py, m_paintColor);
		// Right edge flush with the panel, vertically centred on its bottom edge; onBack tests the
		// same rectangle.
		canvas.drawBitmap(img_Button, px + panel.getWidth() - img_Button.getWidth(),
				py + panel.getHeight() - img_Button.getHeight() / 2, m_paintColor);
		if (pages == 0) return;
		// The counter reads current-total, 12 px above the panel bottom; MenuIndex+1 gives the
		// current digit, and pages is the total.
		int ny = py + panel.getHeight() - img_Num[10].getHeight() - 12;
		canvas.drawBitmap(img_Num[MenuIndex + 1], W / 2 - 45, ny, m_paintColor);
		canvas.drawBitmap(img_Num[10], W / 2 - img_Num[10].getWidth() / 2, ny, m_paintColor);
		canvas.drawBitmap(img_Num[pages], W / 2 + 35, ny, m_paintColor);
	}

	int optY(int i) {
		// Rows are centred on the lines at one quarter, one half and three quarters of the help
		// panel's height, so optY(1) centres the middle row on the panel's midpoint.
		return (H - img_Help_bg.getHeight()) / 2 + img_Help_bg.getHeight() * (i + 1) / 4 - img_Option[0].getHeight() / 2;
	}

	int getOption(int i) {
		// Any index other than 0 or 1 returns vibration, so callers pass only 0 to 2.
		return i == 0 ? GlobalClass_800.SndVolumeBMG : i == 1 ? GlobalClass_800.SndVolumeEFF : GlobalClass_800.isVibrate;
	}

	public void DrawOption(Canvas canvas) {
		DrawPanel(canvas, img_Help_bg, 0);
		for (int i = 0; i < 3; i++) {
			canvas.drawText(optName[i], W / 2 - 70, optY(i) + img_Option[0].getHeight() / 2 + 5, m_paintColor);
			canvas.drawBitmap(img_Option[getOption(i) == 0 ? 1 : 0], W / 2, optY(i), m_paintColor);
		}
	}

	static boolean in(int x, int y, int rx, int ry, int rw, int rh) {
		// Strict comparisons, so a touch exactly on an edge misses.
		return x > rx && x < rx + rw && y > ry && y < ry + rh;
	}

	// 返回按钮: back to the start screen
	boolean onBack(Bitmap panel, int x, int y) {
		if (!in(x, y, (W + panel.getWidth()) / 2 - img_Button.getWidth(),
				(H + panel.getHeight()) / 2 - img_Button.getHeight() / 2, img_Button.getWidth(), img_Button.getHeight()))
			return false;
		// The reset makes the next help or about screen open on its first page.
		MenuIndex = 0;
		GlobalClass_800.SMainState = GlobalClass_800.MAIN_START;
		return true;
	}

	public void onTouchTitle(int x, int y) {
		// taps count only after 50 title frames (about 2.5 s)
		if (timeCount > 50) GlobalClass_800.SMainState = GlobalClass_800.MAIN_START;
	}

	public void onTouchStart(int x, int y) {
		// The tests run in order and the first match wins: help, option, about, difficulty, then
		// the maps. The icon rectangles start at y 0 and reach 10 px below the icons.
		if (in(x, y, helpX(), 0, startImage[2].getWidth(), startImage[0].getHeight() + 10)) { // 帮助
			_Sound.szPlaySoundEFF(11);
			MenuIndex = 0;
			GlobalClass_800.SMainState = GlobalClass_800.MAIN_HELP;
		} else if (in(x, y, 10, 0, startImage[1].getWidth(), startImage[1].getHeight() + 10)) { // 设置
			_Sound.szPlaySoundEFF(11);
			GlobalClass_800.SMainState = GlobalClass_800.MAIN_OPTION;
		} else if (in(x, y, aboutX(), 0, startImage[0].getWidth(), startImage[1].getHeight() + 10)) { // 关于
			_Sound.szPlaySoundEFF(11);
			MenuIndex = 0;
			GlobalClass_800.SMainState = GlobalClass_800.MAIN_ABOUT;
		} else if (x > W - startImage[18].getWidth() - 20 && y > H - startImage[16].getHeight() - 20) { // 难度按钮
			_Sound.szPlaySoundEFF(11);
			// The first tap after the advanced mode newly opens switches to it and stops the
			// blink; later taps toggle between the modes.
			if (GlobalClass_800.LvButtonTime) {
				GlobalClass_800.LvButton = true;
				GlobalClass_800.LvButtonTime = false;
			} else
				GlobalClass_800.LvButton = !GlobalClass_800.LvButton;
			// Loaded at once, so stageOpen and the map images show the chosen mode on the next
			// repaint.
			GlobalClass_800.loadGame(0); // GameLevel of the chosen mode
		} else
			for (int i = 0; i < 5; i++)
				if (in(x, y, coord[i][0], coord[i][1], 72, 72)) onTouchStage(i);
	}

	// 地图 i: a locked one refuses; an open one starts at the player's level inside it, or at its
	// first level when the player is past it (map 5: when the mode is passed)
	void onTouchStage(int i) {
		if (!stageOpen(i)) {
			// A locked map only plays sound 13 and leaves the screen unchanged.
			_Sound.szPlaySoundEFF(13);
			return;
		}
		int lv = GlobalClass_800.GameLevel;
		// For maps 0 to 3, past means GameLevel is beyond the map's last level. With level 25, map
		// 1 (levels 11 to 20) starts at 11 and map 2 starts at 25. Map 4 has no next block, so the
		// chosen mode's pass flag decides.
		boolean past = i == 4 ? (GlobalClass_800.LvButton ? GlobalClass_800.isPassLv : GlobalClass_800.isPass) == 1
				: lv > (i + 1) * 10;
		mActivity.saveTemporaryLV(past ? i * 10 + 1 : lv);
		Intent intent = new Intent();
		intent.setClass(mActivity, MainActivity.class);
		mActivity.startActivity(intent);
		mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		// The menu activity closes after it starts the game, with a fade between them.
		mActivity.finish();
	}

	public void onTouchOption(int x, int y) {
		// Back takes priority; otherwise each row's switch image is its hit area.
		if (!onBack(img_Help_bg, x, y))
			for (int i = 0; i < 3; i++)
				if (in(x, y, W / 2, optY(i), img_Option[0].getWidth(), img_Option[0].getHeight())) {
					if (i == 0) { // 音乐
						// XOR flips between 0 and 1. Turning music on starts sound 37 looping;
						// turning it off stops the music.
						GlobalClass_800.SndVolumeBMG ^= 1;
						if (GlobalClass_800.SndVolumeBMG == 1) _Sound.szPlaySoundBMG(37);
						else _Sound.szStopSoundBMG();
					} else if (i == 1) { // 音效
						GlobalClass_800.SndVolumeEFF ^= 1;
						// Turning effects off pauses any effects already playing.
						if (GlobalClass_800.SndVolumeEFF == 0) _Sound.szStopSoundEFF();
					} else { // 震动
						GlobalClass_800.isVibrate ^= 1;
						// A 100 ms buzz confirms only the switch to on.
						if (GlobalClass_800.isVibrate == 1) mActivity.SetVibrator(100);
					}
					// Each toggle rewrites all three values together.
					saveOption();
				}
		// Plays on every tap of the option screen, including misses and the back button.
		_Sound.szPlaySoundEFF(11);
	}

	public void onTouchHelp(int x, int y) {
		_Sound.szPlaySoundEFF(11);
		// Any tap outside the back button flips between the two pages.
		if (!onBack(img_Help_bg, x, y)) MenuIndex ^= 1; // 两页
	}

	public void onTouchAbout(int x, int y) {
		_Sound.szPlaySoundEFF(11);
		// Cycles 0, 1, 2, then back to 0.
		if (!onBack(img_About, x, y)) MenuIndex = (MenuIndex + 1) % 3; // 三页
	}

	public void onTouchExit(int x, int y) {
		// Any tap on the exit screen asks the activity for dialog 0.
		mActivity.showDialog(0);
	}

	void saveOption() {
		// Music goes at offset 0, effects at 4 and vibration at 8, the order loadOption reads them
		// back.
		byte[] buf = new byte[12];
		for (int i = 0; i < 3; i++)
			FILE.szIntToBytes(buf, i * 4, getOption(i));
		FILE.FileWriteMenu(OPTION_FILE, buf);
	}

	void loadOption() {
		byte[] buf = FILE.FileReadMenu(OPTION_FILE);
		if (buf == null) return; // 没有设置文件: LogoView 的选择
		GlobalClass_800.SndVolumeBMG = FILE.szByteToInt(buf, 0);
		GlobalClass_800.SndVolumeEFF = FILE.szByteToInt(buf, 4);
		GlobalClass_800.isVibrate = FILE.szByteToInt(buf, 8);
	}

	@Override
	public void run() {
		// Ends when the activity is destroyed or when the thread is interrupted during its sleep.
		while (!mActivity.isDestroyed()) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return;
			}
			// postInvalidate is used because this thread is not the UI thread; onDraw then runs on
			// the main thread.
			postInvalidate(); // 约每 50 ms 重画
		}
	}

	public Bitmap readBitMap(int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 keeps no alpha and uses half the memory, so drawable resources decoded here come
		// back opaque.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		InputStream is = getResources().openRawResource(resId);
		Bitmap b = BitmapFactory.decodeStream(is, null, opt);
		try { is.close(); } catch (IOException e) { }
		return b;
	}

	// asset ldpi/<name>, null when missing
	public Bitmap loadImage(String name) {
		try {
			InputStream is = mActivity.getAssets().open("ldpi/" + name);
			Bitmap b = BitmapFactory.decodeStream(is);
			is.close();
			return b;
		} catch (Exception e) {
			// A missing asset is logged under its name and yields null.
			Log.d("loadImage", name);
			return null;
		}
	}
}
