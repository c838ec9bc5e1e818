/*
 * Runs one level-based game session on a touch screen: the constructor builds the map, manager,
 * hero and touch input, restores progress from GlobalClass_320 and starts the saved level. Each
 * frame, Update calls Main_Run to advance state and Render calls paint, which draws the scene with
 * Main_Paint and then the HUD with DrawUI. SMainState chooses between play and the ending scene,
 * and GRunState chooses the phase within play: normal play, the scrolling change to the next
 * level, name input, or game over. SetGRun_Chang records the level's stars, saves and starts the
 * change phase; Main_Paint and Main_Run then share changTime and MapChangY to finish the swap.
 * Pause and GlobalClass_320.isStar freeze Main_Run and most input, while release and onDestroy
 * save progress and recycle bitmaps.
 */
package com.lanbevio.game_320;

import android.content.Intent;

import com.lanbevio.R;

public class SnowCanvas implements MainGame
{
	public static int flushconut = 0;
	public static final boolean MUTEKI = false;

	/**
	 * Set by OnPause and cleared by OnResume. While it is true, Main_Run does nothing, DrawStar
	 * stops counting, and taps reach only the resume and dialog regions.
	 */
	boolean Pause;

	
	public final byte MAIN_LOGO = 0, MAIN_MENU = 1, MAIN_GRUN = 2, MAIN_ANIMATION = 3;
	
	/**
	 * Stays -1 until the constructor sets MAIN_GRUN, so nothing runs or draws before then;
	 * MAIN_ANIMATION switches Main_Paint to the ending scene.
	 */
	public int SMainState = -1;

	public final byte GRUN_SATRT = 0, // 游戏开始

	GRUN_HIH = 1, // 游戏进行中

	GRUN_CHANGE = 2, // 打死最后几个怪切换新关时

	GRUN_WIN = 3, // 胜利

	GRUN_INPUT = 4, // 输名字

	GRUN_GAMEOVER = 5, GRUN_BOSSCHANG = 6; // BOSS 状态切换

	public int GRunState = -1;

	/**
	 * GameFrame counts Main_Run ticks within the current GRunState and is reset on each change of
	 * state. The change phase uses it to cue a jingle at 5, and the game-over screen divides it by
	 * 8 to flip frames.
	 */
	public int GameFrame, AniMationFrame;
	
	Image Main_BuffCanvas, Main_BuffCanvas_gameOver;

	int selLvMax = 0, selLvMin = 0;

	SnowMap SMap;

	SnowManage SManage;

	Touch touch;

	static int GameLevel;

	String RankinName = "SnowRanking.Save";

	/**
	 * StarIndex is the frame of the star now animating in DrawStar, and Num is the slot it
	 * occupies; both go back to 0 when the overlay ends.
	 */
	int StarIndex = 0,StarIndex_over = 0, Num = 0;

	/**
	 * One flag per power-up icon, copied to and from GlobalClass_320.LifeUp by saveGame and
	 * loadGame; a nonzero entry makes DrawUI show UIImg[2 + i].
	 */
	int[] LifeUp = new int[4];

	public final byte GOSTIME1 = 8, GOSTIME2 = 15, GOSTIME3 = 22, GOSTIME4 = 29, GOSTIME5 = 36, GOSTIME6 = 43, GOSTIME7 = 50, GOSTIME8 = 57, GOSVIEWMONTIME = 86;

	/**
	 * DeathTime counts Main_Run ticks while DeathType is set; SetGameOver fires when it reaches
	 * 1000 and clears both.
	 */
	int moveMap = 0, DeathTime = 0;

	boolean DeathType = false;

	int GameOverCartoonTime = 0; // 结束时动画时间

	int GameOverTime = 0, UpHeight = 0; // 结束时动画时间

	/**
	 * Pixels the sun has risen in the ending scene; each extra pixel raises the leaf image by one
	 * and makes its clip one row taller.
	 */
	int sunMove = 0;

	Image[] gameoverImg;

	boolean m_IsQuit = false;

	Image[] img_Pause;

	Image[] img_Score;

	Image[] img_Star;
	
	/**
	 * Walkframe cycles 0 to 2 to pick hero tiles 14 to 16 in the ending. heroX is the hero's
	 * offset from the screen centre, kept between -20 and +20 by flipping heroDir (0 moves left, 1
	 * moves right).
	 */
	int Walkframe = 0;
	
	int heroX = 0;
	
	int heroDir = 0;
	
	/**
	 * Order matters here: the hero must exist before loadGame writes its SpeedUp, PowerUp and
	 * RadiusUp, and loadGame must set GameLevel before SetGameStart loads that level.
	 */
	public SnowCanvas(Graphics _g)
	{
		K_Tools.FullWidth = GlobalClass_320.deviceWidth;
		K_Tools.FullHeight = GlobalClass_320.deviceHeight;

		// The playfield is a fixed 256 by 224 grid scaled by GlobalClass_320.cs, while FullWidth
		// and FullHeight keep the real device size.
		K_Tools.GameWidth = GlobalClass_320.cs * 256;
		K_Tools.GameHeight = GlobalClass_320.cs * 224;

		K_Tools.OffSetX = 0;
		K_Tools.OffSetY = 0;

		K_Tools.g = _g;

		SMap = new SnowMap(this);

		SManage = new SnowManage(this);

		SManage.SHero = new SnowHero(this, 1);

		touch = new Touch(K_Tools.g, this);

		SnowManage.P1Control = true;

		SMainState = MAIN_GRUN;

		initPause();
		
		initStar();

		loadGame();

		// Clears the star-overlay state, part of which lives in static fields of GlobalClass_320
		// and SnowManage, so play starts without the overlay showing.
		StarIndex = 0;
		Num = 0;
		GlobalClass_320.isStar = false;
		SManage.P1Score10000Time = 0;
		GlobalClass_320.StarNum = 1;
		SnowManage.isP1Life = false;
		SnowManage.P1Score10000 = false;

		SetGameStart();

	}

	/**
	 * Images 0 to 9 are picked by a level digit in DrawUI; images 10 to 12 are fixed parts of the
	 * pause screen.
	 */
	public void initPause()
	{
		img_Pause = new Image[13];

		for (int i = 0; i < img_Pause.length; i++)
			img_Pause[i] = K_Tools.LoadImg("Pause/Pause_" + i);
	}

	/**
	 * img_Score holds ten digit images for DrawNum in DrawStar. In img_Star, frame 0 fills each
	 * empty slot, frames 0 to 2 animate the current star, frame 2 marks a finished star and frame
	 * 3 is drawn above the row.
	 */
	public void initStar()
	{
		img_Score = new Image[10];

		for (int i = 0; i < img_Score.length; i++)
		{
			img_Score[i] = K_Tools.LoadImg("Star/Score_" + i);
		}

		img_Star = new Image[4];

		for (int i = 0; i < img_Star.length; i++)
		{
			img_Star[i] = K_Tools.LoadImg("Star/" + i);
		}
	}

	/**
	 * Besides drawing, this advances changTime, GameOverCartoonTime, GameOverTime, sunMove and the
	 * hero walk, so those counters move once per drawn frame, not once per Main_Run tick. Only
	 * MAIN_GRUN and MAIN_ANIMATION draw anything.
	 */
	public void Main_Paint()
	{
		switch (SMainState)
		{
			case MAIN_GRUN:
				if (GRunState == GRUN_HIH)
				{
					SMap.DrawMap();

					SManage.DrawManage();

					// On level 50 of a 240-wide screen, an extra layer is drawn over the play
					// scene.
					if (GameLevel == 50 && GlobalClass_320.deviceWidth == 240)
					{
						SMap.DrawRani_240();
					}
				}
				else if (GRunState == GRUN_CHANGE)// 打死最后几个怪切换新关时
				{
					// changTime grows only after MapChangY, which Main_Run lowers by 2 a tick from
					// the hero's Y, drops below 0, and it stops while paused or while the star
					// overlay is up. At 4 per frame it takes 63 frames to reach 252, the value
					// Main_Run waits for.
					if(SMap.MapChangY < 0&&!Pause&&!GlobalClass_320.isStar)
					{
						changTime+=4;
					}
					
					SMap.DrawChangMap();
					SManage.SHero.DrawHero();
					if(GlobalClass_320.isStar)
					{
						DrawStar();
					}
				}
				else if (GRunState == GRUN_GAMEOVER&&GlobalClass_320.deviceWidth == 240)
				{
					K_Tools.DrawImg(gameoverImg[11], 8, 31, 20, 255);// 背景

					K_Tools.DrawImg(gameoverImg[8], K_Tools.FullWidth / 2 + 15, K_Tools.FullHeight / 2 - 85, 3, 255);// 文字

					K_Tools.DrawRegion(gameoverImg[GameFrame / 8 % 2], K_Tools.FullWidth / 2 - 43, K_Tools.FullHeight / 2, 2, 0, 33, 255);

					K_Tools.DrawRegion(gameoverImg[GameFrame / 8 % 2 + 2], K_Tools.FullWidth / 2 - 11, K_Tools.FullHeight / 2, 2, 0, 33, 255);

					K_Tools.DrawImg(gameoverImg[GameFrame / 8 % 2 + 4], K_Tools.FullWidth / 2 + 26, K_Tools.FullHeight / 2, 33, 255);

					K_Tools.DrawImg(gameoverImg[GameFrame / 8 % 2 + 6], K_Tools.FullWidth / 2 + 58, K_Tools.FullHeight / 2, 33, 255);
					// 按钮
					K_Tools.DrawImg(gameoverImg[12], K_Tools.FullWidth / 2 + 10 - 60, K_Tools.FullHeight / 2 + 40, 3, 255);
					// This button and the one above sit left and right of FullWidth / 2 + 10.
					// pointerPressed splits its game-over hit boxes at that same x, restarting the
					// level on the left and going back to the menu on the right.
					K_Tools.DrawImg(gameoverImg[13], K_Tools.FullWidth / 2 + 10 + 50, K_Tools.FullHeight / 2 + 40, 3, 255);
				}
				break;
			// GameOverCartoonTime rises by one at the end of each drawn frame, and the balloons,
			// the sun and the peaches are all timed from it.
			case MAIN_ANIMATION:// ---------------------------------------------------结束场景
			{
				K_Tools.g.drawImage(SMap.RaniImg[13], 0, 16, 0);// 太阳云层
				// GameHeight / cs is 224, so this holds once sunMove exceeds 124 minus half of
				// RaniImg[12]'s height; the finished image 14 then replaces the rising leaf.
				if (K_Tools.GameHeight / GlobalClass_320.cs - (SMap.RaniImg[12].getHeight() / 2) - sunMove < 100)
				{
					K_Tools.g.drawImage(SMap.RaniImg[14], (K_Tools.FullWidth / GlobalClass_320.cs - SMap.RaniImg[14].getWidth()) / 2, (K_Tools.FullHeight - SMap.RaniImg[14].getHeight()) / 2 - sunMove + 10, 0);
					System.out.println("GameOverCartoonTime ============" + GameOverCartoonTime);
					// OnBackMenu fires only on the exact frame 1500, and only if the sun has
					// finished rising by then.
					if (GameOverCartoonTime == 1500)
					{
						OnBackMenu();
					}
				}
				else
				{
					// The sun begins rising at frame 198, the same frame the peach bounce starts,
					// and climbs one pixel every 16 frames.
					if (GameOverCartoonTime % 16 == 0 && GameOverCartoonTime >= 198)
						sunMove++;
					// The clip starts at the image's current top and is 108 wide by sunMove + 20
					// tall, so the leaf shows a little more as it rises. Resetting the clip right
					// after keeps later drawing from being cut off.
					K_Tools.g.setClip((K_Tools.FullWidth - SMap.RaniImg[12].getWidth()) / 2, (K_Tools.FullHeight - SMap.RaniImg[12].getHeight()) / 2 - sunMove + 10, 108, sunMove + 20);
					K_Tools.g.drawImage(SMap.RaniImg[12], (K_Tools.FullWidth - SMap.RaniImg[12].getWidth()) / 2, (K_Tools.FullHeight - SMap.RaniImg[12].getHeight()) / 2 - sunMove + 10, 0);// 阳光中间叶子
					K_Tools.g.setClip(0, 0, K_Tools.FullWidth, K_Tools.GameHeight);
				}
				
				// swFrame counts only in Main_Run, so the walk frame changes on every second run
				// tick.
				if(K_Tools.swFrame%2==0)
				{
					Walkframe = (Walkframe + 1) % 3;
				}
				
				// Example: heroDir 0 lowers heroX one per frame until it reaches -20, then the
				// direction flips and heroX climbs to +20.
				if(heroDir==0)
				{
					if(K_Tools.FullWidth/2/GlobalClass_320.cs + heroX  >  K_Tools.FullWidth/2/GlobalClass_320.cs - 20)
					{
						heroX--;
					}
					else
					{
						heroDir = 1 - heroDir;
					}
				}
				else
				{
					if(K_Tools.FullWidth/2/GlobalClass_320.cs + heroX  <  K_Tools.FullWidth/2/GlobalClass_320.cs + 20)
					{
						heroX++;
					}
					else
					{
						heroDir = 1 - heroDir;
					}
				}
				
					// Flip 2 mirrors the tile when heroDir is 1, so the hero faces the way it
					// moves; the y matches the resting line of the peaches.
					K_Tools.DrawRegion(SManage.SHero.tiles[14+Walkframe],K_Tools.FullWidth/2/GlobalClass_320.cs + heroX, -SMap.RaniImg[8].getHeight()+95+120,  heroDir ==0 ? 0 : 2, 0, 3, 255);

				// The balloons' y is 15 - height + GameOverCartoonTime, so they fall one pixel per
				// frame. Images 6 and 7 swap every 8 frames until y reaches 136, image 11 shows
				// until 165, and then image 8 rests at 195 - height.
				if (-SMap.RaniImg[6].getHeight() + 75 + GameOverCartoonTime - 60 < 136)
				{// 降落气球效果
					
					if (GameOverCartoonTime % 16 < 8)
					{
						K_Tools.g.drawImage(SMap.RaniImg[6], K_Tools.FullWidth / 2 / GlobalClass_320.cs + 60,  -SMap.RaniImg[6].getHeight() + 75 + GameOverCartoonTime - 60, 17);
						K_Tools.g.drawImage(SMap.RaniImg[6], K_Tools.FullWidth / 2 / GlobalClass_320.cs - 60, -SMap.RaniImg[6].getHeight() + 75 + GameOverCartoonTime - 60, 17);
					}
					else
					{
						K_Tools.g.drawImage(SMap.RaniImg[7], K_Tools.FullWidth / 2 / GlobalClass_320.cs + 60, -SMap.RaniImg[7].getHeight() + 75 + GameOverCartoonTime - 60, 17);
						K_Tools.g.drawImage(SMap.RaniImg[7], K_Tools.FullWidth / 2 / GlobalClass_320.cs - 60, -SMap.RaniImg[7].getHeight() + 75 + GameOverCartoonTime - 60, 17);
					}
				}else if (-SMap.RaniImg[6].getHeight() + 75 + GameOverCartoonTime - 60 < 165)
				{// 降落气球效果
					K_Tools.g.drawImage(SMap.RaniImg[11], K_Tools.FullWidth / 2 / GlobalClass_320.cs + 60,  -SMap.RaniImg[11].getHeight() + 75 + GameOverCartoonTime - 60, 17);
					K_Tools.g.drawImage(SMap.RaniImg[11], K_Tools.FullWidth / 2 / GlobalClass_320.cs - 60, -SMap.RaniImg[11].getHeight() + 75 + GameOverCartoonTime - 60, 17);
				}
				
				else if (GameOverCartoonTime < 198)
				{
					K_Tools.g.drawImage(SMap.RaniImg[8], K_Tools.FullWidth / 2 / GlobalClass_320.cs + 60, -SMap.RaniImg[8].getHeight() + 75 + 120, 17);
					K_Tools.g.drawImage(SMap.RaniImg[8], K_Tools.FullWidth / 2 / GlobalClass_320.cs - 60, -SMap.RaniImg[8].getHeight() + 75 + 120, 17);
				}
				else
				{
					// Trace of the right peach: over frames 2 to 8 UpHeight falls to -14, over 9
					// to 16 it falls to -30, it holds at 17, and over 18 to 47 it rises by 1 a
					// frame back to 0, so the peach lands where it started. The left peach rests
					// meanwhile.
					if (GameOverTime < 64)// 第一个桃子动画
					{
						if (GameOverTime < 1)
						{
							K_Tools.g.drawImage(SMap.RaniImg[8], K_Tools.FullWidth / 2 / GlobalClass_320.cs + 60,  -SMap.RaniImg[8].getHeight() + 75 + 120, 17);
						}
						if (GameOverTime < 2)
						{
							K_Tools.g.drawImage(SMap.RaniImg[7], K_Tools.FullWidth / 2 / GlobalClass_320.cs + 60, -SMap.RaniImg[7].getHeight() + 75 + 120, 17);
						}
						else
						{
							if (GameOverTime < 9)
							{
								UpHeight -= 2;
								K_Tools.g.drawImage(SMap.RaniImg[7], K_Tools.FullWidth / 2 / GlobalClass_320.cs + 60, -SMap.RaniImg[7].getHeight() + 75 + 120 + UpHeight, 17);
							}
							else if(GameOverTime < 17)
							{
								UpHeight -= 2;
								K_Tools.g.drawImage(SMap.RaniImg[6], K_Tools.FullWidth / 2 / GlobalClass_320.cs + 60, -SMap.RaniImg[6].getHeight() + 75 + 120 + UpHeight, 17);
							}
							else
							{
								if (GameOverTime < 18)
								{
									K_Tools.g.drawImage(SMap.RaniImg[7], K_Tools.FullWidth / 2 / GlobalClass_320.cs + 60, -SMap.RaniImg[7].getHeight() + 75 + 120 + UpHeight, 17);
								}
								else if(GameOverTime < 25)
								{
									UpHeight ++;
									K_Tools.g.drawImage(SMap.RaniImg[7], K_Tools.FullWidth / 2 / GlobalClass_320.cs + 60, -SMap.RaniImg[7].getHeight() + 75 + 120 + UpHeight, 17);
								}
								else if(GameOverTime < 33)
								{
									UpHeight ++;
									K_Tools.g.drawImage(SMap.RaniImg[6], K_Tools.FullWidth / 2 / GlobalClass_320.cs + 60, -SMap.RaniImg[6].getHeight() + 75 + 120 + UpHeight, 17);
								}
								else if(GameOverTime < 40)
								{
									UpHeight ++;
									K_Tools.g.drawImage(SMap.RaniImg[7], K_Tools.FullWidth / 2 / GlobalClass_320.cs + 60, -SMap.RaniImg[7].getHeight() + 75 + 120 + UpHeight, 17);
								}
								else if(GameOverTime < 48)
								{
									UpHeight ++;
									K_Tools.g.drawImage(SMap.RaniImg[6], K_Tools.FullWidth / 2 / GlobalClass_320.cs + 60, -SMap.RaniImg[6].getHeight() + 75 + 120 + UpHeight, 17);
								}								
								else if(GameOverTime >= 48)
								{
									K_Tools.g.drawImage(SMap.RaniImg[8], K_Tools.FullWidth / 2 / GlobalClass_320.cs + 60, -SMap.RaniImg[8].getHeight() + 75 + 120 + UpHeight, 17);
								}
							}
						}
						K_Tools.g.drawImage(SMap.RaniImg[8], K_Tools.FullWidth / 2 / GlobalClass_320.cs - 60, -SMap.RaniImg[8].getHeight() + 75 + 120, 17);
					}
					else
					{ // 第二个桃子动画
						// Mirrors the first bounce for the left peach, 64 frames later: UpHeight
						// again goes to -30 and back to 0 by frame 112.
						if (GameOverTime < 65)
						{
							K_Tools.g.drawImage(SMap.RaniImg[8], K_Tools.FullWidth / 2 / GlobalClass_320.cs - 60, -SMap.RaniImg[8].getHeight() + 75 + 120, 17);
						}
						if (GameOverTime < 66)
						{
							K_Tools.g.drawImage(SMap.RaniImg[7], K_Tools.FullWidth / 2 / GlobalClass_320.cs - 60, -SMap.RaniImg[7].getHeight() + 75 + 120, 17);
						}
						else
						{
							if (GameOverTime < 73)
							{
								UpHeight -= 2;
								K_Tools.g.drawImage(SMap.RaniImg[7], K_Tools.FullWidth / 2 / GlobalClass_320.cs - 60, -SMap.RaniImg[7].getHeight() + 75 + 120 + UpHeight, 17);
							}
							else if(GameOverTime < 81)
							{
								UpHeight -= 2;
								K_Tools.g.drawImage(SMap.RaniImg[6], K_Tools.FullWidth / 2 / GlobalClass_320.cs - 60, -SMap.RaniImg[6].getHeight() + 75 + 120 + UpHeight, 17);
							}
							else
							{
								if (GameOverTime < 82)
								{
									K_Tools.g.drawImage(SMap.RaniImg[7], K_Tools.FullWidth / 2 / GlobalClass_320.cs - 60, -SMap.RaniImg[7].getHeight() + 75 + 120 + UpHeight, 17);
								}
								else if(GameOverTime < 89)
								{
									UpHeight ++;
									K_Tools.g.drawImage(SMap.RaniImg[7], K_Tools.FullWidth / 2 / GlobalClass_320.cs - 60, -SMap.RaniImg[7].getHeight() + 75 + 120 + UpHeight, 17);
								}
								else if(GameOverTime < 97)
								{
									UpHeight ++;
									K_Tools.g.drawImage(SMap.RaniImg[6], K_Tools.FullWidth / 2 / GlobalClass_320.cs - 60, -SMap.RaniImg[6].getHeight() + 75 + 120 + UpHeight, 17);
								}
								else if(GameOverTime < 104)
								{
									UpHeight ++;
									K_Tools.g.drawImage(SMap.RaniImg[7], K_Tools.FullWidth / 2 / GlobalClass_320.cs - 60, -SMap.RaniImg[7].getHeight() + 75 + 120 + UpHeight, 17);
								}
								else if(GameOverTime < 112)
								{
									UpHeight ++;
									K_Tools.g.drawImage(SMap.RaniImg[6], K_Tools.FullWidth / 2 / GlobalClass_320.cs - 60, -SMap.RaniImg[6].getHeight() + 75 + 120 + UpHeight, 17);
								}								
								else if(GameOverTime >= 112)
								{
									K_Tools.g.drawImage(SMap.RaniImg[8], K_Tools.FullWidth / 2 / GlobalClass_320.cs - 60, -SMap.RaniImg[8].getHeight() + 75 + 120 + UpHeight, 17);
									// At 128 it is set to -1, and the increment below turns it
									// into 0, so the two bounces repeat every 129 frames.
									if (GameOverTime == 128)
									{
										GameOverTime = -1;
									}
								}
							}
						}
						K_Tools.g.drawImage(SMap.RaniImg[8], K_Tools.FullWidth / 2 / GlobalClass_320.cs + 60, -SMap.RaniImg[8].getHeight() + 75 + 120, 17);
					}
					
					GameOverTime++;
				}
				GameOverCartoonTime++;
			}
				break;
			default:
				break;
		}
	}

	/**
	 * Key input reaches the manager only during normal play; keyPressed stores the key in
	 * K_Tools.keyCode before calling this.
	 */
	public void Main_Key()
	{
		switch (SMainState)
		{
			case MAIN_GRUN:
				if (GRunState == GRUN_HIH)
				{
					SManage.KeyPrManage();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Nothing here runs while paused or while the star overlay is up. That holds the level change
	 * and the death countdown still until DrawStar clears isStar.
	 */
	public void Main_Run()
	{
		if(!Pause && !GlobalClass_320.isStar)
		{
		
		K_Tools.swFrame++;// 频率控制器
		// GameFrame wraps to 10000 rather than 0, which keeps it clear of small values such as the
		// 5 the change phase tests for.
		if (K_Tools.swFrame > 999999)K_Tools.swFrame = 0;
		if (GameFrame > 999999)GameFrame = 10000;

		if (DeathType)
		{
			DeathTime++;
			// SetGameOver runs only on the tick DeathTime equals 1000, and it clears DeathType so
			// counting stops.
			if (DeathTime >= 1000)
			{
				if (DeathTime == 1000)
				{
					SetGameOver();
				}
			}
		}
			
		switch (SMainState)
		{
			case MAIN_GRUN:// --------------------------------------------------游戏进行中
				if (GRunState == GRUN_HIH)
				{
					SManage.RunManage();
					GameFrame++;
				}
				else if (GRunState == GRUN_CHANGE)
				{
					// During the change the hero climbs 4 pixels a tick while MapChangY drops 2,
					// and changTime is advanced separately by Main_Paint.
					SManage.SHero.RunHero();

					SMap.MapChangY -= 2;
					// GameFrame is 0 when SetGRun_Chang starts this phase, so this runs on the
					// sixth tick. Every tenth level gets jingle 33 and the others get 29.
					if (GameFrame == 5)
					{
						_Sound.szStopSoundBMG();
						if (GameLevel%10==0)
						{
							K_Tools.g.sound.szPlaySound(33, false);
						}
						else
						{
							K_Tools.g.sound.szPlaySound(29, false);
						}
					}

					SManage.SHero.MoveHero(0, -4);

					GameFrame++;
					if (changTime == 252)
					{
						// Moves the pre-loaded next-level data into the live slots and nulls the
						// spares, so the next SetGRun_Chang must load them again.
						SMap.MapData = SMap.MapData2;
						SMap.MapData2 = null;
						SMap.MapCollData = SMap.MapCollData2;
						SMap.MapCollData2 = null;
						SMap.LoadMapImg(GameLevel);
						
						SManage.InitStart();
						GRunState = GRUN_HIH;
						moveMap = 0;
						changTime = 0;
						GameFrame = 0;
						
						// Level music by range, for example: GameLevel 25 plays 35, 45 plays 40
						// and 50 plays 44.
						if (GameLevel < 10)
						{
							K_Tools.g.sound.szPlaySound(35, true);
						} else if (GameLevel < 20)
						{
							K_Tools.g.sound.szPlaySound(36, true);
						} else if (GameLevel < 30)
						{
							K_Tools.g.sound.szPlaySound(35, true);
						} else if (GameLevel < 40)
						{
							K_Tools.g.sound.szPlaySound(36, true);
						} else if (GameLevel < 50)
						{
							K_Tools.g.sound.szPlaySound(40, true);
						} else if (GameLevel == 50)
						{
							K_Tools.g.sound.szPlaySound(44, true);
						}
						
						
					}
				}

				else if (GRunState == GRUN_INPUT)
				{
					// While names are being entered, the manager keeps running but GameFrame is
					// not advanced.
					SManage.RunManage();
				}
				else if (GRunState == GRUN_GAMEOVER)
				{
					GameFrame++;
				}
				
				break;
			case MAIN_ANIMATION:
				AniMationFrame++;
				break;
		}
		}
	}

	/**
	 * Advanced by 4 in Main_Paint during the change phase. Main_Run swaps in the new map when it
	 * reaches 252, and DrawUI uses it to slide the next background from x 258 to 6.
	 */
	int changTime = 0;

	/**
	 * K_Tools.keyCode is both the current key and a busy flag: a press is handled only when it is
	 * 0, and it goes back to 0 right after Main_Key, so handlers read the key from there.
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

	/**
	 * The released code goes straight to the manager, and only during normal play.
	 */
	protected void keyReleased(int keyReCode)
	{
		switch (SMainState)
		{
			case MAIN_GRUN:
				if (GRunState == GRUN_HIH)
				{
					SManage.KeyReManage(keyReCode);
				}
				break;
			default:
				break;
		}
	}

	public void Flush()
	{
	}

	public void run()
	{
		Main_Run();
	}

	

	/**
	 * Loads the hero, then map images and map data into slot 0 for the current GameLevel, then
	 * resets the manager; GameLevel must already be set.
	 */
	public void StartLevel()
	{
		SManage.SHero.LoadHero();
		SMap.LoadMapImg(GameLevel);
		SMap.LoadMapData(GameLevel, 0);
		SManage.ChangInit();
	}

	/**
	 * LvButton chooses which mode's best-level record is updated, and that record only ever rises.
	 * The hero's upgrades, lives, LifeUp flags and score are copied out before
	 * GlobalClass_320.saveGame persists them.
	 */
	public void saveGame()
	{
		if (!GlobalClass_320.LvButton)
		{
			if (GlobalClass_320.LvGameLevel_1 < GameLevel)
			{
				GlobalClass_320.LvGameLevel_1 = GameLevel;
			}

		}
		else
		{
			if (GlobalClass_320.LvGameLevel_2 < GameLevel)
			{
				GlobalClass_320.LvGameLevel_2 = GameLevel;
			}
		}
		GlobalClass_320.Score10000 = SnowManage.P1Score10000;
		GlobalClass_320.SpeedUp = SManage.SHero.SpeedUp;
		GlobalClass_320.PowerUp = SManage.SHero.PowerUp;
		GlobalClass_320.RadiusUp = SManage.SHero.RadiusUp;
		GlobalClass_320.HeroLife = SnowManage.P1Life;
		GlobalClass_320.LifeUp[0] = LifeUp[0];
		GlobalClass_320.LifeUp[1] = LifeUp[1];
		GlobalClass_320.LifeUp[2] = LifeUp[2];
		GlobalClass_320.LifeUp[3] = LifeUp[3];
		GlobalClass_320.P1Score = SnowManage.P1Score;
		GlobalClass_320.saveGame();
	}

	/**
	 * The inverse of saveGame: the level comes from GameTemporaryLevel, and the hero fields need
	 * SManage.SHero to exist already.
	 */
	public void loadGame()
	{
		GlobalClass_320.loadGame(2);
		GlobalClass_320.loadTemporaryLV();

		GameLevel = GlobalClass_320.GameTemporaryLevel;
		SnowManage.P1Score10000 = GlobalClass_320.Score10000;
		SManage.SHero.SpeedUp = GlobalClass_320.SpeedUp;
		SManage.SHero.PowerUp = GlobalClass_320.PowerUp;
		SManage.SHero.RadiusUp = GlobalClass_320.RadiusUp;
		SnowManage.P1Life = GlobalClass_320.HeroLife;
		LifeUp[0] = GlobalClass_320.LifeUp[0];
		LifeUp[1] = GlobalClass_320.LifeUp[1];
		LifeUp[2] = GlobalClass_320.LifeUp[2];
		LifeUp[3] = GlobalClass_320.LifeUp[3];
		SnowManage.P1Score = GlobalClass_320.P1Score;
	}

	/**
	 * GameFrame starts at -1 so that the first Main_Run tick makes it 0. Music: multiples of 10
	 * below 50 use 40, level 50 uses 44, and the rest go by tens, for example 7 plays 35, 13 plays
	 * 36 and 44 plays 39.
	 */
	public void SetGameStart()
	{
		LoadUI();

		StartLevel();

		SManage.InitStart();

		GRunState = GRUN_HIH;
		GameFrame = -1;
		if (GameLevel%10==0&&GameLevel<50)
		{
			K_Tools.g.sound.szPlaySound(40, true);
		} else if (GameLevel == 50)
		{
			K_Tools.g.sound.szPlaySound(44, true);
		}else if (GameLevel < 10)
		{
			K_Tools.g.sound.szPlaySound(35, true);
		} else if (GameLevel < 20)
		{
			K_Tools.g.sound.szPlaySound(36, true);
		} else if (GameLevel < 30)
		{
			K_Tools.g.sound.szPlaySound(35, true);
		} else if (GameLevel < 40)
		{
			K_Tools.g.sound.szPlaySound(36, true);
		} else if (GameLevel < 50)
		{
			K_Tools.g.sound.szPlaySound(39, true);
		} 
	}

	/**
	 * Score is indexed by GameLevel - 1, and a level's star record only rises. When it does, the
	 * block of ten that the level belongs to is checked for an unlock.
	 */
	public void SetGRun_Chang()
	{
		if (!GlobalClass_320.LvButton)
		{
			// Score is indexed by GameLevel - 1, so levels are 1-based. A level's star count is
			// only rewritten when the new count is better.
			if (GlobalClass_320.Score[GameLevel - 1] < GlobalClass_320.StarNum)
			{
				GlobalClass_320.Score[GameLevel - 1] = GlobalClass_320.StarNum;
				// Example: finishing level 14 writes Score[13] and then checks Score[10] to
				// Score[19]. If the first nine are 3 and the tenth is 1, Difficulty[1] is set and
				// LvButtonTime raised.
				if (GameLevel <= 10)
				{
					if (GlobalClass_320.Score[0] == 3
							&& GlobalClass_320.Score[1] == 3
							&& GlobalClass_320.Score[2] == 3
							&& GlobalClass_320.Score[3] == 3
							&& GlobalClass_320.Score[4] == 3
							&& GlobalClass_320.Score[5] == 3
							&& GlobalClass_320.Score[6] == 3
							&& GlobalClass_320.Score[7] == 3
							&& GlobalClass_320.Score[8] == 3
							&& GlobalClass_320.Score[9] == 1)
					{
						GlobalClass_320.Difficulty[0] = 1;
						GlobalClass_320.LvButtonTime = true;
					}
				}
				else if (GameLevel <= 20)
				{
					if (GlobalClass_320.Score[10] == 3
							&& GlobalClass_320.Score[11] == 3
							&& GlobalClass_320.Score[12] == 3
							&& GlobalClass_320.Score[13] == 3
							&& GlobalClass_320.Score[14] == 3
							&& GlobalClass_320.Score[15] == 3
							&& GlobalClass_320.Score[16] == 3
							&& GlobalClass_320.Score[17] == 3
							&& GlobalClass_320.Score[18] == 3
							&& GlobalClass_320.Score[19] == 1)
					{
						GlobalClass_320.Difficulty[1] = 1;
						GlobalClass_320.LvButtonTime = true;
					}
				}
				else if (GameLevel <= 30)
				{
					if (GlobalClass_320.Score[20] == 3
							&& GlobalClass_320.Score[21] == 3
							&& GlobalClass_320.Score[22] == 3
							&& GlobalClass_320.Score[23] == 3
							&& GlobalClass_320.Score[24] == 3
							&& GlobalClass_320.Score[25] == 3
							&& GlobalClass_320.Score[26] == 3
							&& GlobalClass_320.Score[27] == 3
							&& GlobalClass_320.Score[28] == 3
							&& GlobalClass_320.Score[29] == 1)
					{
						GlobalClass_320.Difficulty[2] = 1;
						GlobalClass_320.LvButtonTime = true;
					}
				}
				else if (GameLevel <= 40)
				{
					if (GlobalClass_320.Score[30] == 3
							&& GlobalClass_320.Score[31] == 3
							&& GlobalClass_320.Score[32] == 3
							&& GlobalClass_320.Score[33] == 3
							&& GlobalClass_320.Score[34] == 3
							&& GlobalClass_320.Score[35] == 3
							&& GlobalClass_320.Score[36] == 3
							&& GlobalClass_320.Score[37] == 3
							&& GlobalClass_320.Score[38] == 3
							&& GlobalClass_320.Score[39] == 1)
					{
						GlobalClass_320.Difficulty[3] = 1;
						GlobalClass_320.LvButtonTime = true;
					}
				}
				else if (GameLevel <= 50)
				{
					if (GlobalClass_320.Score[40] == 3
							&& GlobalClass_320.Score[41] == 3
							&& GlobalClass_320.Score[42] == 3
							&& GlobalClass_320.Score[43] == 3
							&& GlobalClass_320.Score[44] == 3
							&& GlobalClass_320.Score[45] == 3
							&& GlobalClass_320.Score[46] == 3
							&& GlobalClass_320.Score[47] == 3
							&& GlobalClass_320.Score[48] == 3
							&& GlobalClass_320.Score[49] == 1)
					{
						GlobalClass_320.Difficulty[4] = 1;
						GlobalClass_320.LvButtonTime = true;
					}
				}
			}
		}
		else
		{
			if (GlobalClass_320.LvScore[GameLevel - 1] < GlobalClass_320.StarNum)
				GlobalClass_320.LvScore[GameLevel - 1] = GlobalClass_320.StarNum;
		}

		// GameLevel is raised before saveGame, so the saved best level is the one about to start.
		GameLevel++;

		saveGame();

		// The next level's map is loaded with argument 1, and Main_Run moves MapData2 and
		// MapCollData2 into place when changTime reaches 252.
		SMap.LoadMapData(GameLevel, 1);
		// The finished level's background scrolls out (DrawChangMap) as the next one's comes in (DrawUI).
		UIImg[7] = SMap.BgImg;
		UIImg[8] = K_Tools.LoadImg("DataMap/" + GameLevel + "bg");
		SManage.ChangInit();
		SManage.SHero.SetLevelChang();
		GRunState = GRUN_CHANGE;
		GameFrame = 0;
		// MapChangY starts at the hero's Y, so changTime waits until Main_Run has pushed it below
		// 0.
		SMap.MapChangY = SManage.SHero.HeroY;

		// Resets ViewState on all 20 AS entries of the hero.
		for (int i = 0; i < 20; i++)
		{
			SManage.SHero.AS[i].ViewState = 0;
		}
	}

	/**
	 * Plays sound 46 on loop. The 14 game-over images are loaded on the first call and kept until
	 * release.
	 */
	public void SetGameOver()
	{
		K_Tools.g.sound.szPlaySound(46, true);
		
		if (gameoverImg == null)
		{
			gameoverImg = new Image[14];

			for (int i = 0; i < gameoverImg.length; i++)
				gameoverImg[i] = K_Tools.LoadImg("GameOver/GameOver_" + i);
		}

		// The death is over: DeathTime does not count on to a second game over.
		DeathType = false;
		DeathTime = 0;
		GameFrame = 0;
		GRunState = GRUN_GAMEOVER;

	}

	/**
	 * Drawn after paint has undone its shift, so the HUD uses unshifted coordinates clipped to the
	 * game width.
	 */
	public void DrawUI()
	{
		K_Tools.g.setClip(0, 0, K_Tools.GameWidth, K_Tools.FullHeight);

		// UIImg[8] is the next level's background set by SetGRun_Chang; at x = 258 - changTime it
		// slides in from 258 to 6 over the change.
		K_Tools.g.drawImage(UIImg[8], 258 - changTime, 16);

		K_Tools.DrawImg(UIImg[0], 0, 0, 0, 255);

		if (Pause)
		{
			K_Tools.DrawImg(UIImg[10], K_Tools.FullWidth - UIImg[10].getWidth(), 0, 20, 255);

			// Example: GameLevel 23 gives MaxLv 2 and MinLv 2, drawn as img_Pause[2] on either
			// side of img_Pause[10].
			int MaxLv = (GameLevel - 1) / 10;
			int MinLv = (GameLevel - 1) % 10;

			K_Tools.DrawImg(img_Pause[MaxLv], K_Tools.GameWidth / 2 - 40, K_Tools.GameHeight / 2 + 7 - 40, 17, 255);

			K_Tools.DrawImg(img_Pause[10], K_Tools.GameWidth / 2, K_Tools.GameHeight / 2 + 15 - 40, 17, 255);

			K_Tools.DrawImg(img_Pause[MinLv], K_Tools.GameWidth / 2 + 40, K_Tools.GameHeight / 2 + 7 - 40, 17, 255);

			K_Tools.DrawImg(img_Pause[11], K_Tools.GameWidth / 2 - 50, K_Tools.GameHeight / 2 + 15, 17, 255);
			K_Tools.DrawImg(img_Pause[12], K_Tools.GameWidth / 2 + 10, K_Tools.GameHeight / 2 + 15, 17, 255);
		}

		// A mute icon is drawn just left of the UIImg[10] corner image when sound is off.
		if (GlobalClass_320.SndVolume == 0)
		{
			K_Tools.DrawImg(UIImg[11], K_Tools.FullWidth - UIImg[10].getWidth() - UIImg[11].getWidth() - 1, 2, 0, 255);
		}

		K_Tools.DrawNum(SnowManage.P1Score, 110, 16, 10, 255, 0, 8, false, PinkNum);

		if (SMainState == MAIN_GRUN)
		{
			if (GRunState == GRUN_HIH || GRunState == GRUN_CHANGE)
			{
				// Lives use the YellBlueNum digits and the score above uses PinkNum; lives are
				// shown only during play and level change.
				K_Tools.DrawNum(SnowManage.P1Life, 40, 16, 6, 255, 0, 8, false, YellBlueNum);

				// Each set LifeUp flag shows its icon at x = 72 + 16 * i, 16 pixels above the
				// bottom of the playfield.
				for (int i = 0; i < 4; i++)
				{
					if (LifeUp[i] != 0)
					{
						K_Tools.DrawImg(UIImg[2 + i], 16 * i + 72, K_Tools.GameHeight / GlobalClass_320.cs - 16, 0, 255);
					}
				}
			}
		}

		// Touch controls are hidden while paused or while the star overlay is up, matching the
		// states in which pointerPressed ignores them.
		if (!Pause && !GlobalClass_320.isStar)
		{
			touch.DrawTouch();// 手机屏幕触控
		}
	}

	Image[] UIImg;

	Image[] YellBlueNum, PinkNum;

	/**
	 * Loads lazily, so repeated calls reuse the images. Slots 0 to 5 and 10 to 12 are filled here,
	 * 7 and 8 by SetGRun_Chang, and 6 and 9 stay null, which release skips.
	 */
	public void LoadUI()
	{
		if (UIImg == null)
		{
			UIImg = new Image[13];

			UIImg[0] = K_Tools.LoadImg("UI/UI_4");// 下降
			UIImg[1] = K_Tools.LoadImg("UI/UI_5");// 中线
			UIImg[2] = K_Tools.LoadImg("UI/UI_0");// 强大火焰
			UIImg[3] = K_Tools.LoadImg("UI/UI_1");// 强大血瓶
			UIImg[4] = K_Tools.LoadImg("UI/UI_2");// 使劲跑鞋
			UIImg[5] = K_Tools.LoadImg("UI/UI_3");// 巨人药水

			UIImg[10] = K_Tools.LoadImg(R.drawable.ui_5);
			UIImg[11] = K_Tools.LoadImg("Start/3");
			UIImg[12] = K_Tools.LoadImg("Start/Key_Bg");
		}

		if (YellBlueNum == null)
		{
			YellBlueNum = new Image[10];

			for (int i = 0; i < YellBlueNum.length; i++)
			{
				YellBlueNum[i] = K_Tools.LoadImg("UI/Life_" + i);
			}
		}

		if (PinkNum == null)
		{
			PinkNum = new Image[10];
			for (int i = 0; i < PinkNum.length; i++)
			{
				PinkNum[i] = K_Tools.LoadImg("UI/Score_" + i);
			}
		}

	}

	/**
	 * Draws the star result over the level change: three empty slots, the score, finished stars in
	 * earlier slots and the animating star in slot Num. P1Score10000Time counts unpaused frames of
	 * the overlay.
	 */
	public void DrawStar()
	{
		K_Tools.DrawImg(img_Star[3], K_Tools.GameWidth / 2, K_Tools.GameHeight / 2 - 20, 3, 255);

		K_Tools.DrawImg(img_Star[0], K_Tools.GameWidth / 2 - 5 - img_Star[0].getWidth(), K_Tools.GameHeight / 2, 3, 255);

		K_Tools.DrawImg(img_Star[0], K_Tools.GameWidth / 2, K_Tools.GameHeight / 2, 3, 255);

		K_Tools.DrawImg(img_Star[0], K_Tools.GameWidth / 2 + 5 + img_Star[0].getWidth(), K_Tools.GameHeight / 2, 3, 255);

		K_Tools.DrawNum(SnowManage.P1Score, K_Tools.GameWidth / 2, K_Tools.GameHeight / 2 - 20, 3, 255, 0, 8, false, img_Score);

		switch (Num)
		{
			case 0:
				K_Tools.DrawImg(img_Star[StarIndex], K_Tools.GameWidth / 2 - 5 - img_Star[0].getWidth(), K_Tools.GameHeight / 2, 3, 255);
				break;
			case 1:
				K_Tools.DrawImg(img_Star[2], K_Tools.GameWidth / 2 - 5 - img_Star[1].getWidth(), K_Tools.GameHeight / 2, 3, 255);

				K_Tools.DrawImg(img_Star[StarIndex], K_Tools.GameWidth / 2 - 5 - img_Star[0].getWidth() + (img_Star[0].getWidth() + 5), K_Tools.GameHeight / 2, 3, 255);
				break;
			case 2:
				K_Tools.DrawImg(img_Star[2], K_Tools.GameWidth / 2 - 5 - img_Star[1].getWidth(), K_Tools.GameHeight / 2, 3, 255);

				K_Tools.DrawImg(img_Star[2], K_Tools.GameWidth / 2 - 5 - img_Star[1].getWidth() + (img_Star[1].getWidth() + 5), K_Tools.GameHeight / 2, 3, 255);

				K_Tools.DrawImg(img_Star[StarIndex], K_Tools.GameWidth / 2 - 5 - img_Star[0].getWidth() + (img_Star[0].getWidth() + 5) * 2, K_Tools.GameHeight / 2, 3, 255);
				break;
		}

		if (!Pause)
		{
			// Trace with StarNum 3: on even counts StarIndex goes 0 to 1 to 2, then at count 4 Num
			// moves to 1 and StarIndex restarts. Slot 2 starts at count 10 and is finished by
			// count 14, after which the row holds.
			if (SManage.P1Score10000Time % 2 == 0)
			{
				if (StarIndex < 2)
				{
					StarIndex++;
				}
				else
				{
					if (Num < GlobalClass_320.StarNum - 1)
					{
						Num++;
						StarIndex = 0;
					}
				}

			}

			SManage.P1Score10000Time++;
		}

		// After 140 counts the overlay resets itself and clears isStar, which lets Main_Run and
		// changTime resume the level change.
		if (SManage.P1Score10000Time >= 140)
		{
			StarIndex = 0;
			Num = 0;
			GlobalClass_320.isStar = false;
			SManage.P1Score10000Time = 0;
			GlobalClass_320.StarNum = 1;
			SnowManage.isP1Life = false;
			SnowManage.P1Score10000 = false;
		}
	}

	@Override
	public void UpdateSound(int Volum)
	{

	}

	@Override
	public void Update()
	{
		run();
	}

	@Override
	public void Render()
	{
		paint();
	}

	/**
	 * Only the 240-wide layout is drawn. The scene is shifted 8 pixels left, and the shift is
	 * undone before the HUD is drawn.
	 */
	public void paint()
	{
		if (K_Tools.g != null && GlobalClass_320.deviceWidth == 240)
		{
			K_Tools.g.translate(-8, 0);

			Main_Paint();

			K_Tools.g.translate(8, 0);

			DrawUI();

		}
	}

	@Override
	public void StopAllSound()
	{

	}

	@Override
	public int GetGameSpeed()
	{
		return 0;
	}

	@Override
	public void pointerPressed(int x, int y)
	{
		if(Pause)
		{	
			// While paused, a tap near the centre, inside a box sized from img_Pause[12], resumes,
			// and the top-right 40 by 40 corner opens dialog 1.
			if(x > K_Tools.FullWidth / 2 - img_Pause[12].getWidth() / 2 - 10&&x < K_Tools.FullWidth / 2 + img_Pause[12].getWidth() + 10 && y > K_Tools.FullWidth / 2 - img_Pause[12].getHeight() / 2-10&&y < K_Tools.FullWidth / 2 + img_Pause[12].getHeight()+10)
			{
				OnResume();
			}
			else if (x > K_Tools.FullWidth - 40 && x < K_Tools.FullWidth && y > 0 && y < 40)
			{
				Graphics.m_activity.showDialog(1);
			}
		}
		else
		{
			if (SMainState == MAIN_GRUN)
			{
				// In play, the top-right 40 by 40 corner pauses and the 40 by 40 square just left
				// of it toggles sound.
				if (x > K_Tools.FullWidth - 40 && x < K_Tools.FullWidth && y > 0 && y < 40)
				{
					OnPause();
				}
				else if (x > K_Tools.FullWidth - 80 && x < K_Tools.FullWidth - 40 && y > 0 && y < 40)
				{
					// XOR flips SndVolume between 0 and 1. Turning sound on restarts the level's
					// music; turning it off stops both music and effects.
					GlobalClass_320.SndVolume ^= 1;
					if (GlobalClass_320.SndVolume == 1)
					{
						
						if (GameLevel < 10)
						{
							K_Tools.g.sound.szPlaySound(35, true);
						} else if (GameLevel < 20)
						{
							K_Tools.g.sound.szPlaySound(36, true);
						} else if (GameLevel < 30)
						{
							K_Tools.g.sound.szPlaySound(35, true);
						} else if (GameLevel < 40)
						{
							K_Tools.g.sound.szPlaySound(36, true);
						} else if (GameLevel < 50)
						{
							K_Tools.g.sound.szPlaySound(40, true);
						} else if (GameLevel == 50)
						{
							K_Tools.g.sound.szPlaySound(44, true);
						}
					
					}
					else
					{
						_Sound.szStopSoundBMG();
						_Sound.szStopSoundEFF();
					}

				}
				// This is a separate if, so a tap that toggled sound also reaches touch.TouchPress
				// below, while a tap that paused does not, because Pause is now set.
				if (SMainState != MAIN_ANIMATION)
				{
					if (GRunState == GRUN_GAMEOVER)
					{
						// Both buttons share a 40-pixel band ending at gameoverImg[11]'s height +
						// 32. The left one replays the current level with 3 lives and restarts its
						// music.
						if (x > K_Tools.FullWidth / 2 - 100 && x < K_Tools.FullWidth / 2 + 10 && y > gameoverImg[11].getHeight() + 32 - 40 && y < gameoverImg[11].getHeight() + 32)
						{
							SnowManage.P1Life = 3;
							SManage.ChangInit();
							SManage.InitStart();
							GRunState = GRUN_HIH;
							DeathType = false;
							DeathTime = 0;
							GameFrame = 0;
							SnowManage.P1Control = true;

							if (GameLevel % 10 == 0 && GameLevel < 50)
							{
								K_Tools.g.sound.szPlaySound(40, true);
							} else if (GameLevel == 50)
							{
								K_Tools.g.sound.szPlaySound(44, true);
							} else if (GameLevel < 10)
							{
								K_Tools.g.sound.szPlaySound(35, true);
							} else if (GameLevel < 20)
							{
								K_Tools.g.sound.szPlaySound(36, true);
							} else if (GameLevel < 30)
							{
								K_Tools.g.sound.szPlaySound(35, true);
							} else if (GameLevel < 40)
							{
								K_Tools.g.sound.szPlaySound(36, true);
							} else if (GameLevel < 50)
							{
								K_Tools.g.sound.szPlaySound(39, true);
							}

						}
						// The right button restores 3 lives, saves, and goes back to the main
						// menu.
						if (x > K_Tools.FullWidth / 2 + 10 && x < K_Tools.FullWidth / 2 + 100 + gameoverImg[12].getWidth() + 10 && y > gameoverImg[11].getHeight() + 32 - 40 && y < gameoverImg[11].getHeight() + 32)
						{
							SnowManage.P1Life = 3;
							DeathType = false;
							DeathTime = 0;
							GameFrame = 0;
							saveGame();
							OnBackMenu();
						}
					}
					else if (!Pause && GRunState != GRUN_GAMEOVER && !GlobalClass_320.isStar)
					{
						touch.TouchPress(x, y);// 手机触控
					}
				}
			}
		}

	}

	@Override
	public void pointerReleased(int x, int y)
	{
		// Releases are passed on in every state, even while paused, so the touch controls do not
		// miss the end of a press.
		touch.TouchRelease(x, y);// 手机触控
	}

	@Override
	public void pointerMove(int x, int y)
	{
		// Drags reach the touch controls only in active play, not while paused, during the star
		// overlay, at game over or in the ending.
		if(!Pause && !GlobalClass_320.isStar)
		{
			if (GRunState != GRUN_GAMEOVER && SMainState != MAIN_ANIMATION)
			{
				System.out.println("333333333333333333333333333333333333");
				touch.TouchDrag(x, y);// 手机触控
			}
		}
		
	}

	/**
	 * Stops both sound channels, flags the graphics object to quit, opens MainMenuActivity_320
	 * with a fade, and finishes the current activity.
	 */
	public void OnBackMenu()
	{
		_Sound.szStopSoundEFF();
		_Sound.szStopSoundBMG();
		K_Tools.g.m_IsQuit = true;
		Intent intent = new Intent();
		intent.setClass(Graphics.m_activity, MainMenuActivity_320.class); // 返回主菜单
		Graphics.m_activity.startActivity(intent);
		Graphics.m_activity.overridePendingTransition(
				android.R.anim.fade_in, // 新的Activity进入的效果
				android.R.anim.fade_out); // 旧的Activity退出的效果
		Graphics.m_activity.finish();
	}

	/**
	 * Recycles the bitmaps held by the map, the HUD, the manager, the hero and the touch controls,
	 * then drops the references.
	 */
	public void release()
	{
		if (SMap != null)
		{
			if (SMap.MapImg != null)
			{
				// Each bitmap is checked with isRecycled first because some images are shared;
				// UIImg[7] can be the same Image as SMap.BgImg.
				if (!SMap.MapImg.m_img.isRecycled())
					SMap.MapImg.m_img.recycle();
				SMap.MapImg = null;
			}

			if (SMap.BgImg != null)
			{
				if (!SMap.BgImg.m_img.isRecycled())
					SMap.BgImg.m_img.recycle();
				SMap.BgImg = null;
			}

			if (SMap.MapImg2 != null)
			{
				if (!SMap.MapImg2.m_img.isRecycled())
					SMap.MapImg2.m_img.recycle();
				SMap.MapImg2 = null;
			}

			if (SMap.BgImg2 != null)
			{
				if (!SMap.BgImg2.m_img.isRecycled())
					SMap.BgImg2.m_img.recycle();
				SMap.BgImg2 = null;
			}

			if (SMap.RaniImg != null)
			{
				for (int i = 0; i < SMap.RaniImg.length; i++)
				{
					if (!SMap.RaniImg[i].m_img.isRecycled())
						SMap.RaniImg[i].m_img.recycle();
				}
				SMap.RaniImg = null;
			}

			if (SMap.MonBoss != null)
			{
				if (!SMap.MonBoss.m_img.isRecycled())
					SMap.MonBoss.m_img.recycle();
				SMap.MonBoss = null;
			}

			SMap.MapData = null;
			SMap.MapCollData = null;

			SMap.MapData2 = null;
			SMap.MapCollData2 = null;

			SMap = null;
		}

		if (UIImg != null)
		{
			for (int i = 0; i < UIImg.length; i++)
			{
				if (UIImg[i] != null)
				{
					if (!UIImg[i].m_img.isRecycled())
						UIImg[i].m_img.recycle();
				}
			}
			UIImg = null;
		}

		if (img_Pause != null)
		{
			for (int i = 0; i < img_Pause.length; i++)
			{
				if (!img_Pause[i].m_img.isRecycled())
					img_Pause[i].m_img.recycle();
			}

			img_Pause = null;
		}

		if (PinkNum != null)
		{
			for (int i = 0; i < PinkNum.length; i++)
			{
				if (!PinkNum[i].m_img.isRecycled())
					PinkNum[i].m_img.recycle();
			}

			PinkNum = null;
		}

		if (YellBlueNum != null)
		{
			for (int i = 0; i < YellBlueNum.length; i++)
			{
				if (!YellBlueNum[i].m_img.isRecycled())
					YellBlueNum[i].m_img.recycle();
			}

			YellBlueNum = null;
		}

		if (gameoverImg != null)
		{
			for (int i = 0; i < gameoverImg.length; i++)
			{
				if (!gameoverImg[i].m_img.isRecycled())
					gameoverImg[i].m_img.recycle();
			}

			gameoverImg = null;
		}

		if (SManage != null)
		{

			// Clears the manager's 20-slot tables so none of their entries is still referenced.
			for (int i = 0; i < 20; i++)
			{
				SManage.RollSnowID[i] = -1;
			}

			for (int i = 0; i < 20; i++)
			{
				SManage.SEffect[i] = null;
			}

			for (int i = 0; i < 20; i++)
			{
				SManage.SMonImageManage[i] = null;
			}

			for (int i = 0; i < 20; i++)
			{
				SManage.EffectImg[i] = null;
			}

			if (SManage.ScoreImg != null)
			{

				for (int i = 0; i < SManage.ScoreImg.length; i++)
				{
					if (!SManage.ScoreImg[i].m_img.isRecycled())
						SManage.ScoreImg[i].m_img.recycle();
				}
				SManage.ScoreImg = null;
			}

			if (SManage.DeathImg != null)
			{

				for (int i = 0; i < SManage.DeathImg.length; i++)
				{
					if(!SManage.DeathImg[i].m_img.isRecycled())
						SManage.DeathImg[i].m_img.recycle();
				}
				SManage.DeathImg = null;
			}

			if (SManage.SnowEffectImg != null)
			{

				for (int i = 0; i < SManage.SnowEffectImg.length; i++)
				{
					if(!SManage.SnowEffectImg[i].m_img.isRecycled())
						SManage.SnowEffectImg[i].m_img.recycle();
				}
				SManage.SnowEffectImg = null;
			}

			if (SManage.ItemImg != null)
			{

				for (int i = 0; i < SManage.ItemImg.length; i++)
				{
					if(!SManage.ItemImg[i].m_img.isRecycled())
					SManage.ItemImg[i].m_img.recycle();
				}
				SManage.ItemImg = null;
			}

			if (SManage.ghostImg != null)
			{

				for (int i = 0; i < SManage.ghostImg.length; i++)
				{
					if(!SManage.ghostImg[i].m_img.isRecycled())
					SManage.ghostImg[i].m_img.recycle();
				}
				SManage.ghostImg = null;
			}

			if (SManage.SnowImg != null)
			{
				for (int i = 0; i < SManage.SnowImg.length; i++)
				{
					if(!SManage.SnowImg[i].m_img.isRecycled())
					SManage.SnowImg[i].m_img.recycle();
					
				}
				SManage.SnowImg = null;
			}
			
			if (SManage.Score != null)
			{
				for (int i = 0; i < SManage.Score.length; i++)
				{
					SManage.Score[i] = null;
				}
				SManage.Score = null;
			}
			
			if (SManage.SHero != null)
			{
				
				if (SManage.SHero.ASImg != null)
				{
					for (int i = 0; i < SManage.SHero.ASImg.length; i++)
					{
						if(SManage.SHero.ASImg[i] != null)
						{
							if(!SManage.SHero.ASImg[i].m_img.isRecycled())
							{
								SManage.SHero.ASImg[i].m_img.recycle();
							}
						}
					}
					SManage.SHero.ASImg = null;
				}
				
				
				
				if (SManage.SHero.tiles != null)
				{
					for (int i = 0; i < SManage.SHero.tiles.length; i++)
					{
						if(SManage.SHero.tiles[i] != null)
						{
							if(!SManage.SHero.tiles[i].m_img.isRecycled())
							{
								SManage.SHero.tiles[i].m_img.recycle();
							}
						}
						
					}
					SManage.SHero.tiles = null;
				}
				
				
				
				if (SManage.SHero != null)
				{
					SManage.SHero = null;
				}
			}
			
			if (SManage.SMon != null)
			{
				SManage.SMon = null;
			}
		}

		// Touch images are recycled and nulled one at a time, but the touchimg array itself is
		// kept.
		if (touch != null)
		{

			for (int i = 0; i < touch.touchimg.length; i++)
			{
				if (touch.touchimg[i] != null)
				{
					if (!touch.touchimg[i].m_img.isRecycled())
						touch.touchimg[i].m_img.recycle();
					touch.touchimg[i] = null;
				}
			}
		}
		
	}

	@Override
	public void OnPause()
	{
		// Both sound channels stop; OnResume restarts only the music.
		Pause = true;
		_Sound.szStopSoundEFF();
		_Sound.szStopSoundBMG();
	}

	@Override
	public void OnResume()
	{
		// Music comes back only if sound is on, chosen by the same level ranges as in Main_Run.
		Pause = false;
		if (GlobalClass_320.SndVolume == 1)
		{
			if (GameLevel < 10)
			{
				K_Tools.g.sound.szPlaySound(35, true);
			} else if (GameLevel < 20)
			{
				K_Tools.g.sound.szPlaySound(36, true);
			} else if (GameLevel < 30)
			{
				K_Tools.g.sound.szPlaySound(35, true);
			} else if (GameLevel < 40)
			{
				K_Tools.g.sound.szPlaySound(36, true);
			} else if (GameLevel < 50)
			{
				K_Tools.g.sound.szPlaySound(40, true);
			} else if (GameLevel == 50)
			{
				K_Tools.g.sound.szPlaySound(44, true);
			}
		}
	}

	@Override
	public void OnBack()
	{

	}

	@Override
	public void onMenu()
	{

	}
	
	@Override
	public void onDestroy()
	{
		// saveGame must run before release, because it reads SManage.SHero, which release sets to
		// null.
		saveGame();
		release();
		
		// The star-overlay fields, some of them static, are cleared so the next session does not
		// start with the overlay showing.
		StarIndex = 0;
		Num = 0;
		GlobalClass_320.isStar = false;
		SManage.P1Score10000Time = 0;
		GlobalClass_320.StarNum = 1;
		SnowManage.isP1Life = false;
		SnowManage.P1Score10000 = false;
	}
}
