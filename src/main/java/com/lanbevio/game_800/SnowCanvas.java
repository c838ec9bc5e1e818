package com.lanbevio.game_800;

import android.content.Intent;

import com.lanbevio.R;

/**
 * Runs one play session at 800x480, after game_320's SnowCanvas: the 256x224-unit field is drawn at
 * cs = 2 (512x448 pixels) at (OX, OY), the UI and touch controls in the panels beside it. It holds
 * the map, manager and hero, drives play through SMainState and GRunState, moves on level to level
 * and, while the game is not activated, opens Demo for any level above 10.
 */
public class SnowCanvas implements MainGame
{
	public static final boolean MUTEKI = false;
	static final int OX = 144, OY = 16; // 游戏区在屏幕上的位置
	static final int GOBTNY = 185; // game-over buttons, in game units

	boolean Pause;

	public final byte MAIN_GRUN = 2, MAIN_ANIMATION = 3; // 游戏进行中, 结束场景
	public int SMainState = -1;
	public final byte GRUN_HIH = 1, // 游戏进行中
			GRUN_CHANGE = 2, // 打死最后几个怪切换新关时
			GRUN_GAMEOVER = 5;
	public int GRunState = -1;
	public int GameFrame;

	SnowMap SMap;
	SnowManage SManage;
	Touch_800 touch;
	static int GameLevel;

	int StarIndex = 0, Num = 0;
	int[] LifeUp = new int[4];
	int DeathTime = 0, changTime = 0;
	boolean DeathType = false;
	int GameOverCartoonTime = 0, GameOverTime = 0, UpHeight = 0, sunMove = 0; // 结束时动画
	int Walkframe = 0, heroX = 0, heroDir = 0;

	Image[] gameoverImg, img_Pause, img_Score, img_Star, UIImg, Life, YellBlueNum, PinkNum;

	public SnowCanvas(Graphics _g)
	{
		// The screen is 800x480 (touches come scaled to it); the field is 256x224 units times cs.
		K_Tools.FullWidth = 800;
		K_Tools.FullHeight = 480;
		K_Tools.GameWidth = GlobalClass_800.cs * 256;
		K_Tools.GameHeight = GlobalClass_800.cs * 224;
		K_Tools.OffSetX = 0;
		K_Tools.OffSetY = 0;
		K_Tools.g = _g;
		SMap = new SnowMap(this);
		SManage = new SnowManage(this);
		// The hero must exist before loadGame, which writes SpeedUp, PowerUp and RadiusUp into it.
		SManage.SHero = new SnowHero(this, 1);
		touch = new Touch_800(K_Tools.g, this);
		SnowManage.P1Control = true;
		SMainState = MAIN_GRUN;
		img_Pause = LoadImgs("Pause/Pause_", 13);
		img_Score = LoadImgs("Star/Score_", 10);
		img_Star = LoadImgs("Star/", 4);
		loadGame();
		// After loadGame, so P1Score10000 always starts false whatever value was loaded.
		ResetStar();
		SetGameStart();
	}

	static Image[] LoadImgs(String name, int n)
	{
		Image[] img = new Image[n];
		for (int i = 0; i < n; i++)
			img[i] = K_Tools.LoadImg(name + i);
		return img;
	}

	public void Main_Paint()
	{
		switch (SMainState)
		{
		case MAIN_GRUN:
			if (GRunState == GRUN_HIH)
			{
				SMap.DrawMap();
				SManage.DrawManage();
				if (GameLevel == 50)
					SMap.DrawRani();
			}
			else if (GRunState == GRUN_CHANGE)
			{
				// changTime advances here in paint, only once the hero has risen (MapChangY < 0),
				// the game is not paused and the star panel is closed.
				if (SMap.MapChangY < 0 && !Pause && !GlobalClass_800.isStar)
					changTime += 4;
				SMap.DrawChangMap();
				SManage.SHero.DrawHero();
			}
			else if (GRunState == GRUN_GAMEOVER)
			{
				int cx = K_Tools.GameWidth / GlobalClass_800.cs / 2, f = GameFrame / 8 % 2;
				K_Tools.DrawImg(gameoverImg[11], 8, 16, 20, 255); // 背景
				K_Tools.DrawImg(gameoverImg[8], cx + 15, 60, 3, 255); // 文字
				K_Tools.DrawRegion(gameoverImg[f], cx - 43, 145, 2, 0, 33, 255);
				K_Tools.DrawRegion(gameoverImg[f + 2], cx - 11, 145, 2, 0, 33, 255);
				K_Tools.DrawImg(gameoverImg[f + 4], cx + 26, 145, 33, 255);
				K_Tools.DrawImg(gameoverImg[f + 6], cx + 58, 145, 33, 255);
				K_Tools.DrawImg(gameoverImg[12], cx - 50, GOBTNY, 3, 255); // 按钮
				K_Tools.DrawImg(gameoverImg[13], cx + 60, GOBTNY, 3, 255);
			}
			break;
		case MAIN_ANIMATION: // 结束场景
			DrawEnding();
			break;
		}
	}

	/**
	 * The ending after level 50, in game units. Its counters advance in paint; the scene returns to
	 * the menu on frame 1500 once the sun has risen.
	 */
	void DrawEnding()
	{
		Image[] rani = SMap.RaniImg;
		int cx = K_Tools.GameWidth / GlobalClass_800.cs / 2, h = K_Tools.GameHeight / GlobalClass_800.cs;
		K_Tools.g.drawImage(rani[13], 0, 16, 0); // 太阳云层
		if (h - rani[12].getHeight() / 2 - sunMove < 100)
		{
			K_Tools.g.drawImage(rani[14], cx - rani[14].getWidth() / 2, (h - rani[14].getHeight()) / 2 - sunMove + 10, 0);
			if (GameOverCartoonTime == 1500)
				OnBackMenu();
		}
		else
		{
			// From frame 198 the sun rises 1 unit every 16 frames; the clip shows what has risen.
			if (GameOverCartoonTime % 16 == 0 && GameOverCartoonTime >= 198)
				sunMove++;
			int y = (h - rani[12].getHeight()) / 2 - sunMove + 10;
			K_Tools.g.setClip(cx - rani[12].getWidth() / 2, y, rani[12].getWidth(), sunMove + 20);
			K_Tools.g.drawImage(rani[12], cx - rani[12].getWidth() / 2, y, 0); // 阳光中间叶子
			K_Tools.g.setClip(0, 0, cx * 2, h);
		}
		// The hero walks frames 14 to 16 and paces between -20 and +20 around the centre.
		if (K_Tools.swFrame % 2 == 0)
			Walkframe = (Walkframe + 1) % 3;
		if (heroDir == 0 ? heroX > -20 : heroX < 20)
			heroX += heroDir == 0 ? -1 : 1;
		else
			heroDir = 1 - heroDir;
		K_Tools.DrawRegion(SManage.SHero.tiles[14 + Walkframe], cx + heroX, -rani[8].getHeight() + 215, heroDir == 0 ? 0 : 2, 0, 3, 255);
		// Balloons fall 1 unit per frame, land, and rest until frame 198; then the two peaches hop
		// in turn, a 128-frame cycle.
		int by = 15 + GameOverCartoonTime;
		if (-rani[6].getHeight() + by < 136)
		{
			int i = GameOverCartoonTime % 16 < 8 ? 6 : 7;
			Peach(i, 60, by);
			Peach(i, -60, by);
		}
		else if (-rani[6].getHeight() + by < 165)
		{
			Peach(11, 60, by);
			Peach(11, -60, by);
		}
		else if (GameOverCartoonTime < 198)
		{
			Peach(8, 60, 195);
			Peach(8, -60, 195);
		}
		else
		{
			if (GameOverTime < 64)
			{
				Hop(GameOverTime, 60);
				Peach(8, -60, 195);
			}
			else
			{
				Hop(GameOverTime - 64, -60);
				if (GameOverTime == 128)
					GameOverTime = -1;
				Peach(8, 60, 195);
			}
			GameOverTime++;
		}
		GameOverCartoonTime++;
	}

	void Peach(int i, int dx, int y)
	{
		K_Tools.g.drawImage(SMap.RaniImg[i], K_Tools.GameWidth / GlobalClass_800.cs / 2 + dx, -SMap.RaniImg[i].getHeight() + y, 17);
	}

	/** One hop, t = 0..64: up 2 units a frame for 15 frames, down 1 a frame for 30, so UpHeight is back at 0. */
	void Hop(int t, int dx)
	{
		int i = 8;
		if (t < 1)
			Peach(8, dx, 195);
		if (t < 2)
			i = 7;
		else if (t < 17)
		{
			UpHeight -= 2;
			i = t < 9 ? 7 : 6;
		}
		else if (t == 17)
			i = 7;
		else if (t < 48)
		{
			UpHeight++;
			i = t < 25 || t >= 33 && t < 40 ? 7 : 6;
		}
		Peach(i, dx, 195 + UpHeight);
	}

	public void Main_Key()
	{
		if (SMainState == MAIN_GRUN && GRunState == GRUN_HIH)
			SManage.KeyPrManage();
	}

	/** Per-tick update: frame counters, the death countdown and the level-change rise. */
	public void Main_Run()
	{
		// Nothing advances while paused or while the star panel is shown, not even swFrame.
		if (Pause || GlobalClass_800.isStar)
			return;
		if (++K_Tools.swFrame > 999999) K_Tools.swFrame = 0; // 频率控制器
		// GameFrame wraps to 10000, so checks on small counts such as GameFrame == 5 cannot fire again.
		if (GameFrame > 999999) GameFrame = 10000;
		// Game over comes 1000 unpaused ticks after the last life's DeathType.
		if (DeathType && ++DeathTime == 1000)
			SetGameOver();
		if (SMainState != MAIN_GRUN)
			return;
		if (GRunState == GRUN_HIH)
		{
			SManage.RunManage();
			GameFrame++;
		}
		else if (GRunState == GRUN_CHANGE)
		{
			SManage.SHero.RunHero();
			SMap.MapChangY -= 2;
			// Five frames into the change the music stops and a jingle plays: 33 when the new level
			// is a multiple of 10, 29 otherwise.
			if (GameFrame == 5)
			{
				_Sound.szStopSoundBMG();
				K_Tools.g.sound.szPlaySound(GameLevel % 10 == 0 ? 33 : 29, false);
			}
			SManage.SHero.MoveHero(0, -4);
			GameFrame++;
			// changTime grows by 4 per paint and lands on 252 exactly: the next level's grids,
			// preloaded by SetGRun_Chang, become live before its images load and play starts.
			if (changTime == 252)
			{
				SMap.MapData = SMap.MapData2;
				SMap.MapData2 = null;
				SMap.MapCollData = SMap.MapCollData2;
				SMap.MapCollData2 = null;
				SMap.LoadMapImg(GameLevel);
				SManage.InitStart();
				GRunState = GRUN_HIH;
				changTime = 0;
				GameFrame = 0;
				PlayBGM(false);
				CheckDemo();
			}
		}
		else if (GRunState == GRUN_GAMEOVER)
			GameFrame++;
	}

	/**
	 * K_Tools.keyCode doubles as a busy flag: a press that arrives while another is being handled
	 * is dropped.
	 */
	protected void keyPressed(int keyCode)
	{
		if (K_Tools.keyCode == 0)
		{
			K_Tools.keyCode = keyCode;
			Main_Key();
			K_Tools.keyCode = 0;
		}
	}

	protected void keyReleased(int keyReCode)
	{
		if (SMainState == MAIN_GRUN && GRunState == GRUN_HIH)
			SManage.KeyReManage(keyReCode);
	}

	/** Background music by the level's decade; start = a level's first start or a retry, where each tenth level has its own. */
	void PlayBGM(boolean start)
	{
		int id;
		if (GameLevel == 50) id = 44;
		else if (start && GameLevel % 10 == 0) id = 40;
		else if (GameLevel >= 40) id = start ? 39 : 40;
		else id = GameLevel / 10 % 2 == 0 ? 35 : 36;
		K_Tools.g.sound.szPlaySound(id, true);
	}

	/**
	 * 激活: while the game is not activated it stops at level 10; starting, reaching or resuming a
	 * level above it opens Demo, and the game waits paused behind it.
	 */
	void CheckDemo()
	{
		if (!GlobalClass_800.activityTB && GameLevel > 10)
		{
			OnPause();
			Graphics.m_activity.startActivity(new Intent(Graphics.m_activity, Demo.class));
		}
	}

	public void StartLevel()
	{
		SManage.SHero.LoadHero();
		SMap.LoadMapImg(GameLevel);
		SMap.LoadMapData(GameLevel, 0);
		SManage.ChangInit();
	}

	public void saveGame()
	{
		// LvButton picks which of the two progress slots is raised; a slot only ever increases.
		if (!GlobalClass_800.LvButton)
		{
			if (GlobalClass_800.LvGameLevel_1 < GameLevel)
				GlobalClass_800.LvGameLevel_1 = GameLevel;
		}
		else if (GlobalClass_800.LvGameLevel_2 < GameLevel)
			GlobalClass_800.LvGameLevel_2 = GameLevel;
		GlobalClass_800.Score10000 = SnowManage.P1Score10000;
		GlobalClass_800.SpeedUp = SManage.SHero.SpeedUp;
		GlobalClass_800.PowerUp = SManage.SHero.PowerUp;
		GlobalClass_800.RadiusUp = SManage.SHero.RadiusUp;
		GlobalClass_800.HeroLife = SnowManage.P1Life;
		System.arraycopy(LifeUp, 0, GlobalClass_800.LifeUp, 0, 4);
		GlobalClass_800.P1Score = SnowManage.P1Score;
		GlobalClass_800.saveGame();
	}

	public void loadGame()
	{
		GlobalClass_800.loadGame(2);
		GlobalClass_800.loadTemporaryLV();
		GameLevel = GlobalClass_800.GameTemporaryLevel;
		SnowManage.P1Score10000 = GlobalClass_800.Score10000;
		SManage.SHero.SpeedUp = GlobalClass_800.SpeedUp;
		SManage.SHero.PowerUp = GlobalClass_800.PowerUp;
		SManage.SHero.RadiusUp = GlobalClass_800.RadiusUp;
		SnowManage.P1Life = GlobalClass_800.HeroLife;
		System.arraycopy(GlobalClass_800.LifeUp, 0, LifeUp, 0, 4);
		SnowManage.P1Score = GlobalClass_800.P1Score;
	}

	/** Loads the UI and level, resets the manager, enters play and starts the level's music. */
	public void SetGameStart()
	{
		LoadUI();
		StartLevel();
		SManage.InitStart();
		GRunState = GRUN_HIH;
		GameFrame = -1;
		PlayBGM(true);
		CheckDemo();
	}

	/**
	 * Records the finished level's stars, advances GameLevel, saves (so the saved level is the one
	 * about to be played), and starts the change to the next level.
	 */
	public void SetGRun_Chang()
	{
		if (!GlobalClass_800.LvButton)
		{
			// A level's stars are only rewritten by a better count.
			if (GlobalClass_800.Score[GameLevel - 1] < GlobalClass_800.StarNum)
			{
				GlobalClass_800.Score[GameLevel - 1] = GlobalClass_800.StarNum;
				// A block of ten levels unlocks its Difficulty entry when its first nine levels hold
				// 3 each and its tenth holds exactly 1.
				int b = (GameLevel - 1) / 10 * 10;
				boolean all = GlobalClass_800.Score[b + 9] == 1;
				for (int i = b; i < b + 9; i++)
					all &= GlobalClass_800.Score[i] == 3;
				if (all)
				{
					GlobalClass_800.Difficulty[b / 10] = 1;
					GlobalClass_800.LvButtonTime = true;
				}
			}
		}
		else if (GlobalClass_800.LvScore[GameLevel - 1] < GlobalClass_800.StarNum)
			GlobalClass_800.LvScore[GameLevel - 1] = GlobalClass_800.StarNum;
		GameLevel++;
		saveGame();
		// The next level is loaded while the old map is still drawn; Main_Run makes it live.
		SMap.LoadMapData(GameLevel, 1);
		SManage.ChangInit();
		SManage.SHero.SetLevelChang();
		GRunState = GRUN_CHANGE;
		GameFrame = 0;
		SMap.MapChangY = SManage.SHero.HeroY;
		for (int i = 0; i < 20; i++)
			SManage.SHero.AS[i].ViewState = 0;
	}

	public void SetGameOver()
	{
		K_Tools.g.sound.szPlaySound(46, true);
		if (gameoverImg == null)
			gameoverImg = LoadImgs("GameOver/GameOver_", 14);
		DeathType = false; // the death is over: no second game over
		DeathTime = 0;
		GameFrame = 0;
		GRunState = GRUN_GAMEOVER;
	}

	/**
	 * The UI beside the field: lives, score and power-ups in the left panel (at scale cs), pause (back
	 * while paused) and sound at the top right, the star and pause panels over the field's centre.
	 */
	public void DrawUI()
	{
		int cx = K_Tools.FullWidth / 2, cy = K_Tools.FullHeight / 2;
		K_Tools.g.setClip(0, 0, K_Tools.FullWidth, K_Tools.FullHeight);
		K_Tools.DrawImg(UIImg[Pause ? 10 : 0], K_Tools.FullWidth - 40, 0, 20, 255); // 暂停 / 返回
		K_Tools.DrawImg(UIImg[GlobalClass_800.SndVolumeBMG == 0 ? 11 : 12], K_Tools.FullWidth - 80, 0, 20, 255); // 声音
		K_Tools.g.sc = GlobalClass_800.cs;
		K_Tools.DrawImg(Life[0], 5, 15, 6, 255);
		K_Tools.DrawNum(SnowManage.P1Score, OX / 2 - 5, 28, 10, 255, 0, 8, false, PinkNum);
		if (SMainState == MAIN_GRUN && (GRunState == GRUN_HIH || GRunState == GRUN_CHANGE))
		{
			K_Tools.DrawNum(SnowManage.P1Life, 8 + Life[0].getWidth(), 15, 6, 255, 0, 8, false, YellBlueNum);
			// LifeUp slots 0 to 3 show UIImg[2] to UIImg[5].
			for (int i = 0; i < 4; i++)
				if (LifeUp[i] != 0)
					K_Tools.DrawImg(UIImg[2 + i], 5 + 16 * i, 38, 20, 255);
		}
		K_Tools.g.sc = 1;
		if (GRunState == GRUN_CHANGE && GlobalClass_800.isStar)
			DrawStar(cx, cy);
		if (Pause)
		{
			// GameLevel 15 shows 1 - 4: (GameLevel - 1) / 10 and (GameLevel - 1) % 10.
			K_Tools.DrawImg(img_Pause[(GameLevel - 1) / 10], cx - 40, cy - 33, 17, 255);
			K_Tools.DrawImg(img_Pause[10], cx, cy - 25, 17, 255);
			K_Tools.DrawImg(img_Pause[(GameLevel - 1) % 10], cx + 40, cy - 33, 17, 255);
			K_Tools.DrawImg(img_Pause[11], cx - 50, cy + 15, 17, 255);
			K_Tools.DrawImg(img_Pause[12], cx + 10, cy + 15, 17, 255);
		}
		else if (!GlobalClass_800.isStar && GRunState != GRUN_GAMEOVER)
			touch.DrawTouch(); // 手机屏幕触控
	}

	public void LoadUI()
	{
		// Each set is loaded only on its first call.
		if (UIImg == null)
		{
			UIImg = new Image[13];
			UIImg[0] = K_Tools.LoadImg("Start_480/20");
			for (int i = 0; i < 4; i++)
				UIImg[2 + i] = K_Tools.LoadImg("UI/UI_" + i); // 强大火焰, 强大血瓶, 使劲跑鞋, 巨人药水
			UIImg[10] = K_Tools.LoadImg(R.drawable.ui_5);
			UIImg[11] = K_Tools.LoadImg("Start/3");
			UIImg[12] = K_Tools.LoadImg("Start/Key_Bg");
			Life = new Image[] { K_Tools.LoadImg("UI/Life") };
			YellBlueNum = LoadImgs("UI/Life_", 10);
			PinkNum = LoadImgs("UI/Score_", 10);
		}
	}

	/**
	 * The star panel after a clear: each star steps through img_Star 0 to 2, one step every 2
	 * ticks, then the next starts, until StarNum stars show. After 140 ticks the panel closes.
	 */
	public void DrawStar(int cx, int cy)
	{
		int w = img_Star[0].getWidth() + 5;
		K_Tools.DrawImg(img_Star[3], cx, cy - 20, 3, 255);
		for (int i = 0; i < 3; i++)
			K_Tools.DrawImg(img_Star[i < Num ? 2 : i == Num ? StarIndex : 0], cx + (i - 1) * w, cy, 3, 255);
		K_Tools.DrawNum(SnowManage.P1Score, cx, cy - 20, 3, 255, 0, 8, false, img_Score);
		if (!Pause)
		{
			if (SManage.P1Score10000Time % 2 == 0)
			{
				if (StarIndex < 2)
					StarIndex++;
				else if (Num < GlobalClass_800.StarNum - 1)
				{
					Num++;
					StarIndex = 0;
				}
			}
			SManage.P1Score10000Time++;
		}
		if (SManage.P1Score10000Time >= 140)
			ResetStar();
	}

	void ResetStar()
	{
		StarIndex = 0;
		Num = 0;
		GlobalClass_800.isStar = false;
		SManage.P1Score10000Time = 0;
		GlobalClass_800.StarNum = 1;
		SnowManage.isP1Life = false;
		SnowManage.P1Score10000 = false;
	}

	@Override
	public void Update()
	{
		Main_Run();
	}

	@Override
	public void Render()
	{
		// The field is drawn in game units, scaled by cs and clipped to itself; the UI in pixels.
		K_Tools.g.translate(OX, OY);
		K_Tools.g.sc = GlobalClass_800.cs;
		K_Tools.g.setClip(0, 0, K_Tools.GameWidth / GlobalClass_800.cs, K_Tools.GameHeight / GlobalClass_800.cs);
		Main_Paint();
		K_Tools.g.sc = 1;
		K_Tools.g.translate(-OX, -OY);
		DrawUI();
	}

	/** true when (x, y) falls on img drawn centred at (ix, iy) at scale s, with 10 pixels to spare */
	static boolean OnImg(int x, int y, int ix, int iy, Image img, int s)
	{
		return Math.abs(x - ix) < img.getWidth() * s / 2 + 10 && Math.abs(y - iy) < img.getHeight() * s / 2 + 10;
	}

	@Override
	public void pointerPressed(int x, int y)
	{
		int cs = GlobalClass_800.cs, cx = K_Tools.GameWidth / cs / 2;
		boolean corner = x > K_Tools.FullWidth - 40 && y < 40;
		if (Pause)
		{
			// Paused: the continue button resumes, the top-right corner asks about the menu.
			if (OnImg(x, y, K_Tools.FullWidth / 2 + 10, K_Tools.FullHeight / 2 + 15 + img_Pause[12].getHeight() / 2, img_Pause[12], 1))
				OnResume();
			else if (corner)
				Graphics.m_activity.showDialog(0);
		}
		else if (SMainState == MAIN_GRUN)
		{
			// In play the top-right 40x40 corner pauses, the 40 pixels left of it toggle sound.
			if (corner)
				OnPause();
			else if (x > K_Tools.FullWidth - 80 && x <= K_Tools.FullWidth - 40 && y < 40)
			{
				// Music and effects are switched together; turning on restarts the level's music.
				GlobalClass_800.SndVolumeBMG ^= 1;
				GlobalClass_800.SndVolumeEFF = GlobalClass_800.SndVolumeBMG;
				if (GlobalClass_800.SndVolumeBMG == 1)
					PlayBGM(false);
				else
				{
					_Sound.szStopSoundBMG();
					_Sound.szStopSoundEFF();
				}
			}
			if (GRunState == GRUN_GAMEOVER)
			{
				// Left button: retry the level with 3 lives; right button: save and return to the menu.
				if (OnImg(x, y, OX + (cx - 50) * cs, OY + GOBTNY * cs, gameoverImg[12], cs))
				{
					SnowManage.P1Life = 3;
					SManage.ChangInit();
					SManage.InitStart();
					GRunState = GRUN_HIH;
					DeathType = false;
					DeathTime = 0;
					GameFrame = 0;
					SnowManage.P1Control = true;
					PlayBGM(true);
				}
				else if (OnImg(x, y, OX + (cx + 60) * cs, OY + GOBTNY * cs, gameoverImg[13], cs))
				{
					SnowManage.P1Life = 3;
					DeathType = false;
					DeathTime = 0;
					GameFrame = 0;
					saveGame();
					OnBackMenu();
				}
			}
			else if (!Pause && !GlobalClass_800.isStar)
				touch.TouchPress(x, y); // 手机触控
		}
	}

	@Override
	public void pointerReleased(int x, int y)
	{
		touch.TouchRelease(x, y);
	}

	@Override
	public void pointerMove(int x, int y)
	{
		if (GRunState != GRUN_GAMEOVER && SMainState != MAIN_ANIMATION && !Pause && !GlobalClass_800.isStar)
			touch.TouchDrag(x, y);
	}

	public void OnBackMenu()
	{
		_Sound.szStopSoundEFF();
		_Sound.szStopSoundBMG();
		K_Tools.g.m_IsQuit = true;
		Graphics.m_activity.startActivity(new Intent(Graphics.m_activity, MainMenuActivity_800.class)); // 返回主菜单
		Graphics.m_activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		Graphics.m_activity.finish();
	}

	static void Free(Image... img)
	{
		if (img != null)
			for (Image i : img)
				if (i != null && !i.m_img.isRecycled())
					i.m_img.recycle();
	}

	/** Frees the bitmaps and drops map, manager and hero references; nothing is drawn afterwards. */
	public void release()
	{
		if (SMap != null)
		{
			Free(SMap.MapImg, SMap.BgImg, SMap.MonBoss);
			Free(SMap.RaniImg);
			SMap = null;
		}
		Free(UIImg);
		Free(img_Pause);
		Free(img_Score);
		Free(img_Star);
		Free(Life);
		Free(PinkNum);
		Free(YellBlueNum);
		Free(gameoverImg);
		UIImg = img_Pause = img_Score = img_Star = Life = PinkNum = YellBlueNum = gameoverImg = null;
		if (SManage != null)
		{
			for (int i = 0; i < 20; i++)
			{
				SManage.RollSnowID[i] = -1;
				SManage.SEffect[i] = null;
				SManage.SMonImageManage[i] = null;
				SManage.EffectImg[i] = null;
			}
			Free(SManage.ScoreImg);
			Free(SManage.DeathImg);
			Free(SManage.SnowEffectImg);
			Free(SManage.ItemImg);
			Free(SManage.ghostImg);
			Free(SManage.SnowImg);
			SManage.ScoreImg = SManage.DeathImg = SManage.SnowEffectImg = SManage.ItemImg = SManage.ghostImg = SManage.SnowImg = null;
			SManage.Score = null;
			if (SManage.SHero != null)
			{
				Free(SManage.SHero.ASImg);
				Free(SManage.SHero.tiles);
				SManage.SHero = null;
			}
			SManage.SMon = null;
		}
		if (touch != null)
			Free(touch.touchimg);
	}

	@Override
	public void OnPause()
	{
		// Pausing stops music and effects; OnResume restarts only the music, when it is on.
		Pause = true;
		_Sound.szStopSoundEFF();
		_Sound.szStopSoundBMG();
	}

	@Override
	public void OnResume()
	{
		Pause = false;
		if (GlobalClass_800.SndVolumeBMG == 1)
			PlayBGM(false);
		CheckDemo(); // back from Demo without activation: no play above level 10
	}

	@Override
	public void onDestroy()
	{
		// saveGame must run before release, which nulls SManage.SHero.
		saveGame();
		release();
		ResetStar();
	}
}
