/*
 * Draws the game's main menu and handles its taps as one custom View, switching among title,
 * start, option, help, about and exit screens by the shared GlobalClass_480.SMainState. The
 * constructor loads bitmaps from resources and assets, picks the first screen, starts the
 * background music and then starts a thread whose run loop calls postInvalidate every 50 ms, so
 * onDraw repaints whatever screen the state names. The draw methods advance frame counters
 * (timeCount, LvTime) themselves, so animation and tap delays are counted in redraws. The onTouch
 * methods, one per screen, change SMainState, MenuIndex and the global difficulty flags, and a tap
 * on an open map icon stores a start level through the activity and moves to SelectLvActivity.
 */
package com.lanbevio.game_480;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lanbevio.R;

import java.io.IOException;
import java.io.InputStream;

public class MainMenuView extends View implements Runnable {
	/**
	 * Slots 0 to 3 are the top-row buttons (0 about, 1 sound on, 2 help, 3 sound off), 4 to 19
	 * come from the Start_480 assets, and 20 and 21 are the two full-screen backgrounds chosen by
	 * GlobalClass_480.LvButton.
	 */
	Bitmap[] startImage;
	Bitmap[] img_Option;
	/**
	 * Only slots 0, 6, 7 and 8 are loaded and drawn; the other slots stay null.
	 */
	Bitmap[] title;
	Bitmap[] img_game;

	/**
	 * Count of map icons drawn lit, set in initStart as (GameLevel - 1) / 10 + 1; for GameLevel 23
	 * that is 22 / 10 + 1 = 3, so icons 0, 1 and 2 are lit.
	 */
	int index;

	/**
	 * Page number on the help screen (0 or 1) and the about screen (0 to 2); each entry into those
	 * screens resets it to 0.
	 */
	int MenuIndex = 0;
	String[] str = { "开始游戏", "游戏设置", "游戏帮助", "游戏关于", "退出游戏" };

	int TitleIndex = 0;

	/**
	 * Top-left pixel of each of the five map icons; onTouchStart treats each as a 72 by 72 tap
	 * box, and the values are not scaled to the screen size.
	 */
	int[][] coord = { { 355, 55 }, { 254, 130 }, { 154, 85 }, { 39, 115 },
			{ 112, 202 } };

	/**
	 * Redraw counter of the start screen; bit 2 of it flips every 4 frames, so blinking images
	 * change about every 200 ms at the 50 ms refresh.
	 */
	int LvTime = 0;

	/**
	 * Title redraw count; onTouchTitle ignores taps until it passes 50.
	 */
	int timeCount;
	Paint m_paintColor;

	Canvas canvas;

	/**
	 * Shared by every decode in loadImage.
	 */
	public BitmapFactory.Options m_sBmpOption = new BitmapFactory.Options();

	Bitmap img_Button;
	/**
	 * DrawOption draws SndVolume - 1 volume marks from this field, which is separate from
	 * GlobalClass_480.SndVolume flipped by the sound button.
	 */
	int SndVolume;
	/**
	 * Digit images 0 to 9, with slot 10 drawn as the dash between page numbers.
	 */
	Bitmap[] img_Num;
	Bitmap img_Help_bg;
	Bitmap img_Help_page1;
	Bitmap img_Help_page2;
	Bitmap img_About;

	MainMenuActivity_480 mActivity;

	public int deviceWidth;
	public int deviceHeight;

	public MainMenuView(Context context) {
		super(context);

		// The context must be a MainMenuActivity_480, or the cast throws ClassCastException.
		mActivity = (MainMenuActivity_480) context;
		// The screen size is copied once here, so later changes to the globals are not seen.
		deviceWidth = GlobalClass_480.deviceWidth;
		deviceHeight = GlobalClass_480.deviceHeight;

		// 画笔
		m_paintColor = new Paint();

		// 文字画笔 设置文字大小
		m_paintColor.setTextSize(14);

		// Everything onDraw reads is loaded before the refresh thread below starts, so the first
		// redraw finds its bitmaps.
		initStart();
		initAbout();
		initHelp();

		// A state of -1 marks the first entry and shows the title; any other value skips straight
		// to the start screen.
		if (GlobalClass_480.SMainState == -1) {
			GlobalClass_480.SMainState = GlobalClass_480.MAIN_TITLE;
		} else {
			GlobalClass_480.SMainState = GlobalClass_480.MAIN_START;
		}

		_Sound.szPlaySoundBMG(35);
		new Thread(this).start(); // 启动刷新线程
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A state matching none of these cases draws nothing.
		switch (GlobalClass_480.SMainState) {
		case GlobalClass_480.MAIN_TITLE:
			DrawTitle(canvas);
			break;
		case GlobalClass_480.MAIN_START: // 绘制
			DrawStart(canvas);
			break;
		case GlobalClass_480.MAIN_OPTION:
			DrawOption(canvas);
			break;
		case GlobalClass_480.MAIN_HELP:
			DrawHelp(canvas);
			break;
		case GlobalClass_480.MAIN_ABOUT:
			DrawAbout(canvas);
			break;
		case GlobalClass_480.MAIN_EXIT:
			DrawExit(canvas);
			break;
		}
	}

	// 初始化
	public void initStart() {
		// 初始化选择关卡的状态
		index = (GlobalClass_480.GameLevel - 1) / 10 + 1;

		// Resets the page index because initStart also runs after a difficulty change.
		MenuIndex = 0;

		// 加载一些背景和资源，以及开始要用到的一些资源

		// 加载的是选择关卡 全难度图片
		if (img_game == null) {
			// The null checks load these arrays once per view; img_Button and img_Num below are
			// reloaded on every call, including the one after a difficulty tap.
			img_game = new Bitmap[2];
			img_game[0] = readBitMap(R.drawable.game_1);
			img_game[1] = readBitMap(R.drawable.game_2);
		}

		if (title == null) {
			title = new Bitmap[9];
			title[0] = readBitMap(R.drawable.title_1);
			title[6] = readBitMap(R.drawable.title_7);
			title[7] = readBitMap(R.drawable.title_8);
			title[8] = readBitMap(R.drawable.title_9);
		}

		if (startImage == null) {
			startImage = new Bitmap[22];
			startImage[0] = readBitMap(R.drawable.ui_10);
			startImage[1] = readBitMap(R.drawable.ui_8);
			startImage[2] = readBitMap(R.drawable.ui_11);
			startImage[3] = readBitMap(R.drawable.ui_9);
			// Fills slots 4 to 19 from assets; loadImage returns null for a missing or undecodable
			// file, leaving that slot null.
			for (int i = 4; i < 20; i++) {
				startImage[i] = loadImage("Start_480/" + i + ".png");
			}
			startImage[20] = readBitMap(R.drawable.ground);
			startImage[21] = readBitMap(R.drawable.advanced);
		}

		img_Button = loadImage("Menu/break.png"); // 返回
		img_Num = new Bitmap[11]; // 数字
		for (int i = 0; i < img_Num.length; i++) {
			img_Num[i] = loadImage("Menu/" + i + ".png");
		}

	}

	public Bitmap readBitMap(int resId) {
		// RGB_565 stores 2 bytes per pixel and has no alpha channel, so these resource images lose
		// any transparency.
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 获取资源图片
		InputStream is = getResources().openRawResource(resId);
		Bitmap b = BitmapFactory.decodeStream(is, null, opt);
		// Close errors are ignored; the decoded bitmap is returned either way.
		try { is.close(); } catch (IOException e) { }
		return b;
	}

	public void initOption() {

	}

	public void initHelp() {
		img_Help_bg = loadImage("Menu/help_bg.png"); // 对话框
		img_Help_page1 = loadImage("Menu/help_page1.png"); // 帮助
		img_Help_page2 = loadImage("Menu/help_page2.png"); // 帮助
	}

	public void initAbout() {
		img_About = loadImage("Menu/about_bg.png"); // 关于
	}

	public void DrawTitle(Canvas canvas) {
		// TitleIndex only advances on even frames, cycling 0 to 5.
		if (timeCount % 2 == 0) {
			if (TitleIndex < 5) {
				TitleIndex++;
			} else {
				TitleIndex = 0;
			}
		}
		// Centres title[0]; with a 480 px wide screen and a 200 px wide image, x = 240 - 100 =
		// 140.
		canvas.drawBitmap(title[0], deviceWidth / 2 - title[0].getWidth() / 2,
				deviceHeight / 2 - title[0].getHeight() / 2, m_paintColor);

		// Centred on the point one third across the screen instead of the middle.
		canvas.drawBitmap(title[6], deviceWidth / 3 - title[6].getWidth() / 2,
				deviceHeight / 2 - title[6].getHeight() / 2, m_paintColor);

		// Centred horizontally with its bottom edge on the bottom of the screen.
		canvas.drawBitmap(title[8], deviceWidth / 2 - title[8].getWidth() / 2,
				deviceHeight - title[8].getHeight(), m_paintColor);

		// Its left edge sits one image width right of the centre, and its top 30 px above the
		// vertical centre.
		canvas.drawBitmap(title[7],
				deviceWidth / 2 + title[7].getWidth(),
				deviceHeight / 2 - 30, m_paintColor);
		// Counted here, so the tap delay in onTouchTitle depends on how many titles were drawn.
		timeCount++;
	}

	// 绘制开始
	public void DrawStart(Canvas canvas) {

		if (!GlobalClass_480.LvButton) { // 普通关卡没有开启
			canvas.drawBitmap(startImage[20], 0, 0, m_paintColor);
		} else { // 普通关卡已经开启
			canvas.drawBitmap(startImage[21], 0, 0, m_paintColor);
		}

		// 线
		if (GlobalClass_480.LvButton) {
			// The line image is centred and shifted 15 px down; slot 15 is used in nightmare mode
			// and slot 4 otherwise.
			canvas.drawBitmap(startImage[15],
					(deviceWidth - startImage[15].getWidth()) / 2,
					(deviceHeight - startImage[15].getHeight()) / 2 + 15,
					m_paintColor);
		} else {
			canvas.drawBitmap(startImage[4],
					(deviceWidth - startImage[4].getWidth()) / 2,
					(deviceHeight - startImage[4].getHeight()) / 2 + 15,
					m_paintColor);
		}

		// 关于
		canvas.drawBitmap(startImage[0], startImage[1].getWidth() + 15
				+ startImage[2].getWidth() + 5, 10, m_paintColor);

		// 声音
		if (GlobalClass_480.SndVolume == 0) {
			// The sound button is at x = 10, help at startImage[1] width + 16 and about after that
			// plus help width + 5; onTouchStart tests the same ranges.
			canvas.drawBitmap(startImage[3], 10, 10, m_paintColor);
		} else {
			canvas.drawBitmap(startImage[1], 10, 10, m_paintColor);
		}

		// 帮助
		canvas.drawBitmap(startImage[2], startImage[1].getWidth() + 10 + 6, 10,
				m_paintColor);

		if (!GlobalClass_480.LvButton) { // 普通难度
			// Icons below index use lit slot i + 5 and the rest locked slot i + 10; with index 3,
			// icons 0 to 2 use slots 5 to 7 and icons 3 and 4 use slots 13 and 14.
			for (int i = 0; i < 5; i++) {
				if (i < index) {
					canvas.drawBitmap(startImage[i + 5], coord[i][0],
							coord[i][1], m_paintColor);
				} else {
					canvas.drawBitmap(startImage[i + 10], coord[i][0],
							coord[i][1], m_paintColor);
				}
			}
		} else { // 噩梦难度
			for (int i = 0; i < 5; i++) {
				// In nightmare mode, a Difficulty entry of 0 for the current level's tier of ten
				// draws all five icons locked; any other value applies the normal rule.
				if (GlobalClass_480.Difficulty[(GlobalClass_480.GameLevel - 1)
						/ 10] == 0) {
					canvas.drawBitmap(startImage[i + 10], coord[i][0],
							coord[i][1], m_paintColor);
				} else {
					if (i < index) {
						canvas.drawBitmap(startImage[i + 5], coord[i][0],
								coord[i][1], m_paintColor);
					} else {
						canvas.drawBitmap(startImage[i + 10], coord[i][0],
								coord[i][1], m_paintColor);
					}
				}
			}
		}

		// Switches between the two img_game frames each time bit 2 of LvTime flips, giving the
		// top-right icon its blink.
		if ((LvTime >> 2 & 1) == 1) {
			canvas.drawBitmap(img_game[0], deviceWidth
					- img_game[0].getWidth() - 5, 0, m_paintColor);
		} else {
			canvas.drawBitmap(img_game[1], deviceWidth
					- img_game[0].getWidth() - 5, 0, m_paintColor);
		}

		// 难度按钮
		if (GlobalClass_480.LvButtonTime) {
			// While LvButtonTime is set the difficulty button blinks between slots 18 and 19;
			// otherwise slot 16 or 17 shows the current mode, all placed bottom-right by slot 18's
			// size with a 10 px margin.
			if ((LvTime >> 2 & 1) == 1) {

				canvas.drawBitmap(startImage[18], deviceWidth
						- startImage[18].getWidth() - 10, deviceHeight
						- startImage[18].getHeight() - 10, m_paintColor);

			} else {

				canvas.drawBitmap(startImage[19], deviceWidth
						- startImage[18].getWidth() - 10, deviceHeight
						- startImage[18].getHeight() - 10, m_paintColor);
			}
		} else {
			if (!GlobalClass_480.LvButton) { // 普通难度
				canvas.drawBitmap(startImage[16], deviceWidth
						- startImage[18].getWidth() - 10, deviceHeight
						- startImage[18].getHeight() - 10, m_paintColor);

			} else { // 噩梦难度
				canvas.drawBitmap(startImage[17], deviceWidth
						- startImage[18].getWidth() - 10, deviceHeight
						- startImage[18].getHeight() - 10, m_paintColor);

			}
		}

		// Incremented last so every frame of the start screen counts once.
		LvTime++;
	}

	// 绘制设置
	public void DrawOption(Canvas canvas) {

		if (!GlobalClass_480.LvButton) { // 普通关卡没有开启
			canvas.drawBitmap(startImage[20], 0, 0, m_paintColor);
		} else { // 普通关卡已经开启
			canvas.drawBitmap(startImage[21], 0, 0, m_paintColor);
		}

		// 背景
		canvas.drawBitmap(img_Option[0],
				(deviceWidth - img_Option[0].getWidth()) / 2,
				(deviceHeight - img_Option[0].getHeight()) / 2, m_paintColor);

		// 返回
		canvas.drawBitmap(img_Button, (deviceWidth - img_Option[0].getWidth())
				/ 2 + img_Option[0].getWidth() - img_Button.getWidth(),
				(deviceHeight - img_Option[0].getHeight()) / 2
						+ img_Option[0].getHeight() - img_Button.getHeight()
						/ 2, m_paintColor);

		// 画设置
		m_paintColor.setColor(Color.WHITE);
		for (int i = 0; i < SndVolume - 1; i++) {

			canvas.drawBitmap(img_Option[1],
					(deviceWidth - img_Option[0].getWidth()) / 2 + 80 + i * 50,
					(deviceHeight - img_Option[0].getHeight()) / 2 + 90,
					m_paintColor);

		}

	}

	// 绘制帮助
	public void DrawHelp(Canvas canvas) {

		if (!GlobalClass_480.LvButton) { // 普通关卡没有开启
			canvas.drawBitmap(startImage[20], 0, 0, m_paintColor);
		} else { // 普通关卡已经开启
			canvas.drawBitmap(startImage[21], 0, 0, m_paintColor);
		}

		// 背景
		canvas.drawBitmap(img_Help_bg,
				(deviceWidth - img_Help_bg.getWidth()) / 2,
				(deviceHeight - img_Help_bg.getHeight()) / 2, m_paintColor);

		// 返回
		canvas.drawBitmap(img_Button, (deviceWidth - img_Help_bg.getWidth()) / 2
				+ img_Help_bg.getWidth() - img_Button.getWidth(),
				(deviceHeight - img_Help_bg.getHeight()) / 2
						+ img_Help_bg.getHeight() - img_Button.getHeight() / 2,
				m_paintColor);

		// Shows the page as current digit, dash, total: MenuIndex 0 gives 1-2.
		canvas.drawBitmap(img_Num[MenuIndex + 1], deviceWidth / 2 - 45,
				deviceHeight / 2 + 52, m_paintColor);

		// -
		canvas.drawBitmap(img_Num[10], deviceWidth / 2
				- img_Num[10].getWidth() / 2, deviceHeight / 2 + 50,
				m_paintColor);

		// 2
		canvas.drawBitmap(img_Num[2], deviceWidth / 2 + 35, deviceHeight / 2
				+ 52, m_paintColor);

		m_paintColor.setColor(Color.WHITE);
		// The paint colour stays white for every later draw, since the paint is shared.
		if (MenuIndex == 0) {
			canvas.drawBitmap(img_Help_page1,
					(deviceWidth - img_Help_page1.getWidth()) / 2,
					(deviceHeight - img_Help_page1.getHeight()) / 2 - 20,
					m_paintColor);
		}
		if (MenuIndex == 1) {
			canvas.drawBitmap(img_Help_page2,
					(deviceWidth - img_Help_page2.getWidth()) / 2,
					(deviceHeight - img_Help_page2.getHeight()) / 2 - 20,
					m_paintColor);
		}
	}

	// 绘制关于
	public void DrawAbout(Canvas canvas) {

		if (!GlobalClass_480.LvButton) { // 普通关卡没有开启
			canvas.drawBitmap(startImage[20], 0, 0, m_paintColor);
		} else { // 普通关卡已经开启
			canvas.drawBitmap(startImage[21], 0, 0, m_paintColor);
		}

		// 背景
		canvas.drawBitmap(img_About, (deviceWidth - img_About.getWidth()) / 2,
				(deviceHeight - img_About.getHeight()) / 2, m_paintColor);

		// 返回
		canvas.drawBitmap(img_Button, (deviceWidth - img_About.getWidth()) / 2
				+ img_About.getWidth() - img_Button.getWidth(),
				(deviceHeight - img_About.getHeight()) / 2
						+ img_About.getHeight() - img_Button.getHeight() / 2,
				m_paintColor);

		// Same page display with a total of 3: MenuIndex 1 gives 2-3.
		canvas.drawBitmap(img_Num[MenuIndex + 1], deviceWidth / 2 - 45,
				deviceHeight / 2 + 52, m_paintColor);

		// -
		canvas.drawBitmap(img_Num[10], deviceWidth / 2
				- img_Num[10].getWidth() / 2, deviceHeight / 2 + 50,
				m_paintColor);

		// 3
		canvas.drawBitmap(img_Num[3], deviceWidth / 2 + 35, deviceHeight / 2
				+ 52, m_paintColor);

		m_paintColor.setColor(Color.WHITE);
		// 把换行的字放到一个字符串数组

		String[] str = { "开发商:示例游戏",
				"工作室",
				"客服电话:000-00000000",
				"-000",
				"网址:www.company.example",
				"客服信箱:service@company.example",
				"示例游戏工作室",
				"为雪人兄弟游戏的",
				"软件著作权人。示例游戏",
				"工作室在",
				"中国大陆从事本游戏的商",
				"业运营，示例游戏",
				"工作室同时负责",
				"处理本游戏运营的相关客",
				"户服务及技术支持。", "" };
		// Each text line is centred on the screen; line z of a page sits at the help dialog's top
		// + (textSize + 20) + (textSize + 4) * z, so with size 14 the first line is 34 px down and
		// lines are 18 px apart.
		m_paintColor.setTextAlign(Paint.Align.CENTER);
		// Pages show entries 0 to 4, 5 to 9 and 10 to 14; entries from 15 on are never drawn.
		if (MenuIndex == 0) {
			// 画多行文本
			for (int z = 0; z < 5; z++) {
				canvas.drawText(str[z], deviceWidth / 2,
						(deviceHeight - img_Help_bg.getHeight()) / 2
								+ (m_paintColor.getTextSize() + 20)
								+ (m_paintColor.getTextSize() + 4) * (z),
						m_paintColor);
			}
		}

		if (MenuIndex == 1) {
			// 画多行文本
			for (int z = 5; z < 10; z++) {
				canvas.drawText(str[z], deviceWidth / 2,
						(deviceHeight - img_Help_bg.getHeight()) / 2
								+ (m_paintColor.getTextSize() + 20)
								+ (m_paintColor.getTextSize() + 4) * (z - 5),
						m_paintColor);
			}
		} else if (MenuIndex == 2) {
			// 画多行文本
			for (int z = 10; z < 15; z++) {
				canvas.drawText(str[z], deviceWidth / 2,
						(deviceHeight - img_Help_bg.getHeight()) / 2
								+ (m_paintColor.getTextSize() + 20)
								+ (m_paintColor.getTextSize() + 4) * (z - 10),
						m_paintColor);
			}
		}
	}

	// 绘制退出
	public void DrawExit(Canvas canvas) {
		m_paintColor.setColor(Color.WHITE);
		// Drawn at fixed pixel coordinates, not scaled to the screen.
		canvas.drawText("退出游戏", 40, 100, m_paintColor);
	}

	public void onTouchTitle(MotionEvent event) {
		// At the 50 ms refresh, taps are ignored for about the first 2.5 seconds of the title.
		if (timeCount <= 50) {
			return;
		}
		GlobalClass_480.SMainState = GlobalClass_480.MAIN_START;
	}

	public void onTouchStart(MotionEvent event) {

		// Tests run in order and the first match wins, so the empty branch for the top-right icon
		// takes every tap in that area ahead of the tests below it.
		if ((event.getX() > deviceWidth - img_game[0].getWidth() - 5)

				&& (event.getY() > 0)
				&& (event.getY() < img_game[0].getHeight())) {

			// 右上角图标区域的点击不做处理
		}

		// 帮助点击
		else if ((event.getX() > startImage[1].getWidth()
				+ 10
				+ 6
				&& event.getX() < startImage[1].getWidth() + 10 + 6
						+ startImage[2].getWidth() && event.getY() > 0 && event
				.getY() < startImage[0].getHeight() + 10)) {

			// The help box's lower bound uses the about image's height plus 10.
			_Sound.szPlaySoundEFF(11);

			MenuIndex = 0;
			GlobalClass_480.SMainState = GlobalClass_480.MAIN_HELP;

		} else if ((event.getX() > 10 && event.getX() < 10
				+ startImage[1].getWidth() && event.getY() > 0 && event.getY() < startImage[1].getHeight() + 10)) { // 声音点击

			// XOR with 1 flips 0 and 1; music is restarted on 1 and all sound is stopped on 0.
			GlobalClass_480.SndVolume = GlobalClass_480.SndVolume ^ 1;

			if (GlobalClass_480.SndVolume == 1) {

				_Sound.szPlaySoundEFF(11);
				_Sound.szPlaySoundBMG(35);
			} else {
				_Sound.szStopSoundBMG();
				_Sound.szStopSoundEFF();
			}

		} else if ((event.getX() > startImage[1].getWidth() + 15
				+ startImage[2].getWidth() + 5
				&& event.getX() < startImage[1].getWidth() + 15
						+ startImage[2].getWidth() + 5
						+ startImage[0].getWidth() && event.getY() > 0 && event
				.getY() < startImage[1].getHeight() + 10)) // 关于点击
		{

			_Sound.szPlaySoundEFF(11);

			MenuIndex = 0;
			GlobalClass_480.SMainState = GlobalClass_480.MAIN_ABOUT;

		} else if ((event.getX() > deviceWidth - startImage[18].getWidth() - 20
				&& event.getX() < deviceWidth
				&& event.getY() > deviceHeight - startImage[16].getHeight()
						- 20 && event.getY() < deviceHeight)) // 难度按钮
		{

			// The tap box has a 20 px margin while the button is drawn with 10 px, so it takes
			// taps slightly outside the image; after the flags change, game data is reloaded and
			// initStart recomputes index from the new GameLevel.
			_Sound.szPlaySoundEFF(11);

			// 是否开启噩梦难度判定
			if (GlobalClass_480.LvButtonTime) {
				// The first tap while the button blinks switches to nightmare and stops the blink;
				// later taps toggle between the two modes.
				GlobalClass_480.LvButton = true;
				GlobalClass_480.LvButtonTime = false;
			} else {
				GlobalClass_480.LvButton = !GlobalClass_480.LvButton;
			}

			// 加载游戏数据
			GlobalClass_480.loadGame(0);
			// 初始化选择关卡相关数据
			this.initStart();

		} else if (event.getX() > coord[0][0]
				&& event.getX() < coord[0][0] + 72 && event.getY() > coord[0][1]
				&& event.getY() < coord[0][1] + 72)

		{

			// In nightmare mode a tap returns with no sound unless the Difficulty entry for
			// GameLevel's tier is 1; every map reads the entry of the current level's tier,
			// whichever map was tapped.
			if (GlobalClass_480.LvButton) { // 普通难度背景是否已通关判定

				if (GlobalClass_480.Difficulty[(GlobalClass_480.GameLevel - 1) / 10] != 1) { // 未通关判定

					return;
				}
				// Saves GameLevel if it lies in this map's levels, else the map's first level:
				// GameLevel 7 saves 7 and GameLevel 23 saves 1.
				if (GlobalClass_480.GameLevel > 10) {
					mActivity.saveTemporaryLV(1);
				} else {
					mActivity.saveTemporaryLV(GlobalClass_480.GameLevel);
				}

			} else {
				if (GlobalClass_480.GameLevel > 10) {
					mActivity.saveTemporaryLV(1);
				} else {
					mActivity.saveTemporaryLV(GlobalClass_480.GameLevel);
				}

			}

			// Starting the next activity also finishes this one.
			GoSelectLvActivity();

		} else if (event.getX() > coord[1][0]
				&& event.getX() < coord[1][0] + 72 && event.getY() > coord[1][1]
				&& event.getY() < coord[1][1] + 72) { // 第二个地图

			// Map 2 is locked while GameLevel is 10 or less, and only sound effect 13 plays;
			// otherwise GameLevel 15 saves 15 and GameLevel 34 saves 11.
			if (GlobalClass_480.GameLevel <= 10) {
				_Sound.szPlaySoundEFF(13);
			} else {

				if (GlobalClass_480.LvButton) { // 普通难度背景是否已通关判定

					if (GlobalClass_480.Difficulty[(GlobalClass_480.GameLevel - 1) / 10] != 1) { // 未通关判定

						return;
					}

					if (GlobalClass_480.GameLevel > 20) {
						mActivity.saveTemporaryLV(11);
					} else {
						mActivity.saveTemporaryLV(GlobalClass_480.GameLevel);
					}

				} else {
					if (GlobalClass_480.GameLevel > 20) {
						mActivity.saveTemporaryLV(11);
					} else {
						mActivity.saveTemporaryLV(GlobalClass_480.GameLevel);
					}

				}

				GoSelectLvActivity();
			}
		} else if (event.getX() > coord[2][0]
				&& event.getX() < coord[2][0] + 72 && event.getY() > coord[2][1]
				&& event.getY() < coord[2][1] + 72) { // 第三个地图
			// Same pattern for map 3: locked up to level 20, saves GameLevel up to 30, else 21.
			if (GlobalClass_480.GameLevel <= 20) {
				_Sound.szPlaySoundEFF(13);
			} else {

				if (GlobalClass_480.LvButton) { // 普通难度背景是否已通关判定

					if (GlobalClass_480.Difficulty[(GlobalClass_480.GameLevel - 1) / 10] != 1) { // 未通关判定

						return;
					}
					if (GlobalClass_480.GameLevel > 30) {
						mActivity.saveTemporaryLV(21);
					} else {
						mActivity.saveTemporaryLV(GlobalClass_480.GameLevel);
					}
				} else {
					if (GlobalClass_480.GameLevel > 30) {
						mActivity.saveTemporaryLV(21);
					} else {
						mActivity.saveTemporaryLV(GlobalClass_480.GameLevel);
					}

				}

				GoSelectLvActivity();
			}
		} else if (event.getX() > coord[3][0]
				&& event.getX() < coord[3][0] + 72 && event.getY() > coord[3][1]
				&& event.getY() < coord[3][1] + 72) {
			// Same pattern for map 4: locked up to level 30, saves GameLevel up to 40, else 31.
			if (GlobalClass_480.GameLevel <= 30) {
				_Sound.szPlaySoundEFF(13);
			} else {

				if (GlobalClass_480.LvButton) { // 普通难度背景是否已通关判定

					if (GlobalClass_480.Difficulty[(GlobalClass_480.GameLevel - 1) / 10] != 1) { // 未通关判定

						return;
					}
					if (GlobalClass_480.GameLevel > 40) {
						mActivity.saveTemporaryLV(31);
					} else {
						mActivity.saveTemporaryLV(GlobalClass_480.GameLevel);
					}
				} else {
					if (GlobalClass_480.GameLevel > 40) {
						mActivity.saveTemporaryLV(31);
					} else {
						mActivity.saveTemporaryLV(GlobalClass_480.GameLevel);
					}

				}

				GoSelectLvActivity();
			}
		} else if (event.getX() > coord[4][0]
				&& event.getX() < coord[4][0] + 72 && event.getY() > coord[4][1]
				&& event.getY() < coord[4][1] + 72) {
			if (GlobalClass_480.GameLevel <= 40) {
				_Sound.szPlaySoundEFF(13);
			} else {
				if (GlobalClass_480.LvButton) { // 普通难度背景是否已通关判定

					if (GlobalClass_480.Difficulty[(GlobalClass_480.GameLevel - 1) / 10] != 1) { // 未通关判定

						return;
					}
					// The last map has no upper level bound; isPassLv in nightmare or isPass in
					// normal mode equal to 1 saves 41, otherwise GameLevel.
					if (GlobalClass_480.isPassLv == 1) {
						mActivity.saveTemporaryLV(41);
					} else {
						mActivity.saveTemporaryLV(GlobalClass_480.GameLevel);
					}
				} else {
					if (GlobalClass_480.isPass == 1) {
						mActivity.saveTemporaryLV(41);
					} else {
						mActivity.saveTemporaryLV(GlobalClass_480.GameLevel);
					}

				}

				GoSelectLvActivity();
			}
		}
	}

	public void onTouchOption(MotionEvent event) {
	}

	public void onTouchHelp(MotionEvent event) {
		// The click sound plays on every tap, including ones that only turn the page.
		_Sound.szPlaySoundEFF(11);
		// The return box runs from the button's left edge to the screen's right edge, and
		// vertically over the button, whose top is half its height above the dialog's bottom.
		if (event.getX() > (deviceWidth - img_Help_bg.getWidth()) / 2
				+ img_Help_bg.getWidth() - img_Button.getWidth()
				&& event.getX() < deviceWidth
				&& event.getY() > (deviceHeight - img_Help_bg.getHeight()) / 2
						+ img_Help_bg.getHeight() - img_Button.getHeight() / 2
				&& event.getY() < (deviceHeight - img_Help_bg.getHeight()) / 2
						+ img_Help_bg.getHeight() - img_Button.getHeight() / 2
						+ img_Button.getHeight()) {
			MenuIndex = 0;
			GlobalClass_480.SMainState = GlobalClass_480.MAIN_START;

		} else {

			// Any tap outside the return button flips between pages 0 and 1.
			MenuIndex = MenuIndex ^ 1;

		}
	}

	public void onTouchAbout(MotionEvent event) {
		_Sound.szPlaySoundEFF(11);

		// The x bound comes from the help dialog's width while the y bounds come from the about
		// image.
		if (event.getX() > (deviceWidth - img_Help_bg.getWidth()) / 2
				+ img_Help_bg.getWidth() - img_Button.getWidth()
				&& event.getX() < deviceWidth
				&& event.getY() > (deviceHeight - img_About.getHeight()) / 2
						+ img_About.getHeight() - img_Button.getHeight() / 2
				&& event.getY() < (deviceHeight - img_About.getHeight()) / 2
						+ img_About.getHeight() - img_Button.getHeight() / 2
						+ img_Button.getHeight()) {
			MenuIndex = 0;
			GlobalClass_480.SMainState = GlobalClass_480.MAIN_START;

		} else {

			// Other taps cycle the pages 0, 1, 2, then back to 0.
			MenuIndex++;

			if (MenuIndex > 2) {
				MenuIndex = 0;

			}

		}
	}

	public void onTouchExit(MotionEvent event) {
		// Asks the activity for its dialog with id 0.
		mActivity.showDialog(0);
	}

	@Override
	public void run() {
		// Runs until the thread is interrupted or the activity is destroyed; postInvalidate may be
		// called off the UI thread and makes onDraw run on it.
		while (!Thread.currentThread().isInterrupted() && !mActivity.isDestroyed()) {
			try {
				Thread.sleep(50);
				postInvalidate();
			} catch (Exception e) {
				e.printStackTrace();
				// Thread.sleep clears the interrupt flag when it throws, so the flag is set again
				// here to end the loop after any exception.
				Thread.currentThread().interrupt();
			}
		}

	}

	public Bitmap loadImage(String strFileName) {
		Bitmap bitmap = null;
		// Every asset path is prefixed with ldpi/, and a failed read returns null instead of a
		// bitmap.
		byte[] byData = loadBinary("ldpi/"+strFileName);
		if (byData == null)
			return null;

		try {
			// decodeByteArray returns null for bytes it cannot decode, which is also returned.
			bitmap = BitmapFactory.decodeByteArray(byData, 0, byData.length,
					m_sBmpOption);

		} catch (Exception e) {
			e.printStackTrace();// 异常处理
		}

		return bitmap;
	}

	/**
	 * 从Assets中读取二进制数据
	 */
	public final byte[] loadBinary(String strFileName) {
		byte[] byResult = null;
		try {
			InputStream is = mActivity.getAssets().open(strFileName);
			if (is != null) {
				// The buffer is sized by available() and filled by one read call; on any exception
				// the file name is logged and null is returned.
				byResult = new byte[is.available()];
				is.read(byResult);
				is.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("loadBinary", "strFileName = " + strFileName);
			byResult = null;
		}
		return byResult;
	}

	public void GoSelectLvActivity() {
		Intent intent = new Intent();
		intent.setClass(mActivity, SelectLvActivity.class);
		mActivity.startActivity(intent);
		// The fade transition is set right after startActivity so it applies to this switch;
		// finishing removes the menu from the back stack.
		mActivity
				.overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
		mActivity.finish();
	}

	public void OnMoreGame() {
		// Opens a web page through the static activity reference, finishes that activity, then
		// kills the process.
		Uri myBlogUri = Uri.parse("http://game.10086.cn/a");
		Intent i = new Intent(Intent.ACTION_VIEW, myBlogUri);
		MainMenuActivity_480.mActivity.startActivity(i);
		MainMenuActivity_480.mActivity.finish();

		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);

	}

}
