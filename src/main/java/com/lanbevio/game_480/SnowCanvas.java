/*
 * Runs one in-game session. The constructor sizes the game area to 256×224 scaled by
 * GlobalClass_480.cs, builds the map, manager, hero and touch overlay, restores saved progress and
 * starts the level held in GameLevel. The host calls Update, which reaches Main_Run to advance
 * timers and the manager unless paused or in the star ceremony. It calls Render, which reaches
 * paint to draw the game area through Main_Paint and then the screen UI through DrawUI_480.
 * GRunState moves between play, level change and game over, and taps switch pause, sound, continue
 * or quit. Progress passes to and from static fields of GlobalClass_480 through saveGame and
 * loadGame, and leaving the session starts another activity and finishes the current one.
 */
package com.lanbevio.game_480;

import android.content.Intent;

public class SnowCanvas implements MainGame{
	//主菜单
	public final byte MAIN_LOGO = 0;
	public final byte MAIN_MENU = 1;
	public final byte MAIN_GRUN = 2;
	public final byte MAIN_ANIMATION=3;
	/**
	 * Stays -1 until the constructor runs.
	 */
	public int SMainState = -1;
	/**
	 * Frame counter within the current GRunState. Transitions reset it to 0, or to -1 in
	 * SetGameStart, and Main_Run caps it.
	 */
	public int GameFrame;
	/***无敌模式***/
	public static final boolean MUTEKI = false;		
	
	//游戏运行
	public final byte GRUN_SATRT = 0;//游戏刚开始时
	public final byte GRUN_HIH = 1;//游戏进行
	public final byte GRUN_CHANGE = 2;//关卡变化
	public final byte GRUN_WIN = 3;
	public final byte GRUN_INPUT = 4;
	public final byte GRUN_GAMEOVER = 5;//Game Over
	public final byte GRUN_BOSSCHANG = 6;
	/**
	 * Selects the branch taken in Main_Paint, Main_Run, Main_Key, keyReleased and the pointer
	 * handlers.
	 */
	public int GRunState = -1;
	/**
	 * Static and 1-based, since DrawStar indexes Score[GameLevel-1]. loadGame fills it from
	 * GlobalClass_480.GameTemporaryLevel, and its decade picks the music track in several places.
	 */
	static int GameLevel;//关卡信息
	int selLvMax = 0;
	int selLvMin = 0;
	
	
	String RankinName = "SnowRanking.Save";//排行榜存档名
	Image Main_BuffCanvas;
	Image Main_BuffCanvas_gameOver;
	
	SnowMap SMap;
	SnowManage SManage;
	Touch_480 touch;
	
	
	int moveMap = 0;
	boolean m_IsQuit = false;
	
	public final byte GOSTIME1 = 8;
	public final byte GOSTIME2 = 15;
	public final byte GOSTIME3 = 22;
	public final byte GOSTIME4 = 29;
	public final byte GOSTIME5 = 36;
	public final byte GOSTIME6 = 43;
	public final byte GOSTIME7 = 50;
	public final byte GOSTIME8 = 57;
	public final byte GOSVIEWMONTIME = 86;
	
	/**
	 * Order matters here. The K_Tools geometry is set first, for example cs = 2 gives a 512×448
	 * game area. SManage.SHero must exist before loadGame writes its upgrade fields, and loadGame
	 * must set GameLevel before SetGameStart loads that level's map.
	 */
	public SnowCanvas(Graphics g){	
		K_Tools.FullWidth = GlobalClass_480.deviceWidth;
		K_Tools.FullHeight = GlobalClass_480.deviceHeight;
		K_Tools.GameWidth = 256 * GlobalClass_480.cs;
		K_Tools.GameHeight = 224 * GlobalClass_480.cs;
		K_Tools.OffSetX = 0;
		K_Tools.OffSetY = 0;
		K_Tools.g = g;
		SMap = new SnowMap(this);
		SManage = new SnowManage(this);
		SManage.SHero = new SnowHero(this, 1);
		
		// The overlay is built only for a 480-wide screen, the same condition paint checks before
		// drawing anything.
		if (GlobalClass_480.deviceWidth == 480) {
			touch = new Touch_480(K_Tools.g, this);
		}
		
		SnowManage.P1Control = true;
		SMainState = MAIN_GRUN;
		initPause();	
		initStar();
		loadGame();
		SetGameStart();
	}
	
	Image[] img_Pause;
	/**
	 * Fills 14 pause images. Indices 0–9 are picked by the tens and units of GameLevel-1 in
	 * DrawUI_480, 10–12 are drawn on the pause overlay, and 13 is tiled as border and pause
	 * background.
	 */
	public void initPause() {
		img_Pause = new Image[14];
		for (int i=0;i<img_Pause.length;i++) {
			img_Pause[i] = K_Tools.LoadImg("Pause/Pause_"+i);
		}
	}
	
	
	Image[] img_Score;
	Image[] img_Star ;
	/**
	 * img_Score is the 10-image digit set passed to DrawNum for the ceremony score. img_Star holds
	 * the four star frames used by DrawStar.
	 */
	public void initStar() {		
		img_Score = new Image[10];
		for (int i=0;i<img_Score.length;i++) {
			img_Score[i] = K_Tools.LoadImg("Star/Score_"+i);
		}
		img_Star   = new Image[4];
		
		for (int i=0;i<img_Star.length;i++) {
			img_Star[i] = K_Tools.LoadImg("Star/"+i);
		}
	}

	/**
	 * Draws in game-area coordinates, because paint has already translated by (72,16). It also
	 * advances the level-change timer and completes the map swap, so a level change finishes only
	 * while Render keeps being called.
	 */
	public void Main_Paint(){
		switch(SMainState){
		case MAIN_LOGO:
			
			break;
		case MAIN_MENU:
		
			
			break;
		case MAIN_GRUN:
			if (GRunState == GRUN_HIH) {
				SMap.DrawMap();
				SManage.DrawManage();
				if(GameLevel == 50 && GlobalClass_480.deviceWidth ==480){
					SMap.DrawRani_480();
				}
			}
			else if (GRunState == GRUN_CHANGE) {
				// Grows by 4 per painted frame, except while paused or during the ceremony. From 0
				// it hits exactly 200 after 50 frames. The equality test depends on 4 dividing
				// 200.
				if(!Pause && !GlobalClass_480.isStar) changTime+=4;
				if(changTime == 200){
                    // Promotes the second map and collision buffers to the active ones and drops
                    // the second set, then loads images for the current GameLevel.
                    SMap.MapData=SMap.MapData2;
                    SMap.MapData2=null;
                    SMap.MapCollData=SMap.MapCollData2; 
                    SMap.MapCollData2=null;
                    SMap.LoadMapImg(GameLevel);
					SManage.InitStart();
					GRunState = GRUN_HIH;
					changTime = 0;
					GameFrame = 0;
					// Track by level: below 10 → 35, 10–19 → 36, 20–29 → 35, 30–39 → 36, 40–49 →
					// 40, exactly 50 → 44.
					if(GameLevel < 10) K_Tools.g.sound.szPlaySound(35, true);
					else if(GameLevel < 20) K_Tools.g.sound.szPlaySound(36, true);
					else if(GameLevel < 30) K_Tools.g.sound.szPlaySound(35, true);
					else if(GameLevel < 40) K_Tools.g.sound.szPlaySound(36, true);
					else if(GameLevel < 50) K_Tools.g.sound.szPlaySound(40, true);
					else if(GameLevel == 50) K_Tools.g.sound.szPlaySound(44, true);
				}
				SMap.DrawChangMap();
				SManage.SHero.DrawHero();
				// The star ceremony is drawn over the change animation while
				// GlobalClass_480.isStar is set.
				if (GlobalClass_480.isStar) DrawStar();
				
			}else if (GRunState == GRUN_GAMEOVER) {
				// The game-over screen is laid out only for the 480-wide screen. (GameFrame/8)%2
				// swaps between two frames every 8 frames: GameFrame 0–7 gives offset 0 and 8–15
				// gives 1. Indices 12 and 13 are the two bottom images.
				if(GlobalClass_480.deviceWidth ==480){
					K_Tools.DrawImg(gameoverImg[11], 8, 16, 20, 255);
					K_Tools.DrawImg(gameoverImg[8], K_Tools.FullWidth/2- gameoverImg[8].getWidth()/2 - 25, 70, 3, 255);
					K_Tools.DrawRegion(gameoverImg[(GameFrame/8)%2], K_Tools.FullWidth/4-43, K_Tools.FullHeight/2, 2, 0, 33, 255);
					K_Tools.DrawRegion(gameoverImg[(GameFrame/8)%2+2], K_Tools.FullWidth/4-11, K_Tools.FullHeight/2, 2, 0, 33, 255);
					K_Tools.DrawImg(gameoverImg[(GameFrame/8)%2+4], K_Tools.FullWidth/4+26, K_Tools.FullHeight/2, 33, 255);
					K_Tools.DrawImg(gameoverImg[(GameFrame/8)%2+6], K_Tools.FullWidth/4+58, K_Tools.FullHeight/2, 33, 255);
				
					K_Tools.DrawImg(gameoverImg[12], K_Tools.FullWidth/4+10-60, K_Tools.FullHeight/2+40, 3, 255);
					K_Tools.DrawImg(gameoverImg[13], K_Tools.FullWidth/4+10+50, K_Tools.FullHeight/2+40, 3, 255);
				}
			}
			break;
		// Ending cartoon, driven by GameOverCartoonTime, which rises once per paint. A sun image
		// is revealed through a growing clip, a walking figure paces the centre, and two figures
		// drop in and then take turns hopping.
		case MAIN_ANIMATION:	
			K_Tools.g.drawImage(SMap.RaniImg[13], 0, 16, 0);
			// Once the sun has risen far enough (scaled height minus half the sun image minus
			// sunMove below 100), image 14 replaces it. When the cartoon counter reaches exactly
			// 1500, the session returns to the menu.
			if(K_Tools.GameHeight/GlobalClass_480.cs-SMap.RaniImg[12].getHeight()/2-sunMove < 100){
				K_Tools.g.drawImage(SMap.RaniImg[14], (K_Tools.GameWidth-SMap.RaniImg[14].getWidth())/2, (K_Tools.FullHeight-SMap.RaniImg[14].getHeight())/2-sunMove+10, 0);
				System.out.println("GameOverCartoonTime ============"+GameOverCartoonTime);
				if(GameOverCartoonTime == 1500) OnBackMenu();
			}
			else {
				// sunMove rises only on multiples of 16 from 198, so the first step is at 208. The
				// clip then uncovers sunMove + 20 rows of the sun.
				if(GameOverCartoonTime%16 == 0 && GameOverCartoonTime >= 198) sunMove++;
				K_Tools.g.setClip(0,  (K_Tools.FullHeight-SMap.RaniImg[12].getHeight())/2-sunMove+10, K_Tools.GameWidth, sunMove+20);
				K_Tools.g.drawImage(SMap.RaniImg[12], (K_Tools.GameWidth-SMap.RaniImg[12].getWidth())/2, (K_Tools.FullHeight-SMap.RaniImg[12].getHeight())/2-sunMove+10, 0);
				K_Tools.g.setClip(0, 0, K_Tools.GameWidth, K_Tools.GameHeight);
			}
			// Walkframe cycles 0, 1, 2, stepping on even swFrame values, and picks tiles[14..16].
			if(K_Tools.swFrame%2 == 0) {
				Walkframe++;
				Walkframe%=3;
			}
			// heroX swings between -20 and +20 around the centre. Direction 0 decrements until
			// heroX is -20, then 1 - heroDir flips it, and direction 1 increments up to +20.
			// Direction 1 draws with transform argument 2.
			if(heroDir == 0){
				if(K_Tools.GameWidth/2/GlobalClass_480.cs+heroX > K_Tools.GameWidth/2/GlobalClass_480.cs - 20) heroX--;
				else heroDir = 1-heroDir;
			}else {
				if(K_Tools.GameWidth/2/GlobalClass_480.cs+heroX < K_Tools.GameWidth/2/GlobalClass_480.cs + 20)heroX++;
				else heroDir = 1-heroDir;
			}
			K_Tools.DrawRegion(SManage.SHero.tiles[14+Walkframe], K_Tools.GameWidth/2/GlobalClass_480.cs+heroX, -SMap.RaniImg[8].getHeight()+95+120, heroDir == 0?0:2,0,3,255);
			// Each figure's y is -height + 15 + GameOverCartoonTime, so it drops 1 px per frame.
			// Frames 6 and 7 alternate every 8 frames while y < 136. Image 11 is used while y <
			// 165, then image 8 rests at -height + 195 until frame 198.
			if(-SMap.RaniImg[6].getHeight()+75+GameOverCartoonTime-60 < 136){
				if(GameOverCartoonTime%16 < 8){
					K_Tools.g.drawImage(SMap.RaniImg[6],K_Tools.GameWidth/2/GlobalClass_480.cs+ 60,-SMap.RaniImg[6].getHeight()+75+GameOverCartoonTime-60, 17);
					K_Tools.g.drawImage(SMap.RaniImg[6], K_Tools.GameWidth/2/GlobalClass_480.cs-60, -SMap.RaniImg[6].getHeight()+75+GameOverCartoonTime-60, 17);
				}else {
					K_Tools.g.drawImage(SMap.RaniImg[7], K_Tools.GameWidth/2/GlobalClass_480.cs+60,-SMap.RaniImg[7].getHeight()+75+GameOverCartoonTime-60, 17);
					K_Tools.g.drawImage(SMap.RaniImg[7], K_Tools.GameWidth/2/GlobalClass_480.cs-60, -SMap.RaniImg[7].getHeight()+75+GameOverCartoonTime-60, 17);
				}
			}else if(-SMap.RaniImg[6].getHeight()+75+GameOverCartoonTime-60 < 165){
				K_Tools.g.drawImage(SMap.RaniImg[11], K_Tools.GameWidth/2/GlobalClass_480.cs+60,-SMap.RaniImg[11].getHeight()+75+GameOverCartoonTime-60, 17);
				K_Tools.g.drawImage(SMap.RaniImg[11], K_Tools.GameWidth/2/GlobalClass_480.cs-60, -SMap.RaniImg[11].getHeight()+75+GameOverCartoonTime-60, 17);
			}
			else if(GameOverCartoonTime < 198){			
				K_Tools.g.drawImage(SMap.RaniImg[8], K_Tools.GameWidth/2/GlobalClass_480.cs+60,-SMap.RaniImg[8].getHeight()+75+120, 17);
				K_Tools.g.drawImage(SMap.RaniImg[8], K_Tools.GameWidth/2/GlobalClass_480.cs-60, -SMap.RaniImg[8].getHeight()+75+120, 17);
			}
			else{
				// After frame 198, GameOverTime runs a 129-step cycle. In steps 0–63 the right
				// figure hops, and in 64–128 the left one does. UpHeight falls by 2 over 15 steps
				// (-30) and then rises by 1 over 30 steps (+30), so it is back at 0 when the other
				// figure takes over.
				if(GameOverTime < 64){
					if(GameOverTime < 1){			
						K_Tools.g.drawImage(SMap.RaniImg[8], K_Tools.GameWidth/2/GlobalClass_480.cs+60,-SMap.RaniImg[8].getHeight()+75+120, 17);
					} 
					if(GameOverTime < 2){
						K_Tools.g.drawImage(SMap.RaniImg[7], K_Tools.GameWidth/2/GlobalClass_480.cs+60,-SMap.RaniImg[7].getHeight()+75+120, 17);
					} else if(GameOverTime < 9){
						UpHeight-=2;
						K_Tools.g.drawImage(SMap.RaniImg[7], K_Tools.GameWidth/2/GlobalClass_480.cs+60,-SMap.RaniImg[7].getHeight()+75+120+UpHeight, 17);
					} else if(GameOverTime < 17){
						UpHeight-=2;
						K_Tools.g.drawImage(SMap.RaniImg[6], K_Tools.GameWidth/2/GlobalClass_480.cs+60,-SMap.RaniImg[6].getHeight()+75+120+UpHeight, 17);
					}else if(GameOverTime < 18){
						K_Tools.g.drawImage(SMap.RaniImg[7], K_Tools.GameWidth/2/GlobalClass_480.cs+60,-SMap.RaniImg[7].getHeight()+75+120+UpHeight, 17);
					}else if(GameOverTime < 25){
						UpHeight++;
						K_Tools.g.drawImage(SMap.RaniImg[7], K_Tools.GameWidth/2/GlobalClass_480.cs+60,-SMap.RaniImg[7].getHeight()+75+120+UpHeight, 17);
					} else if(GameOverTime < 33){
						UpHeight++;
						K_Tools.g.drawImage(SMap.RaniImg[6], K_Tools.GameWidth/2/GlobalClass_480.cs+60,-SMap.RaniImg[6].getHeight()+75+120+UpHeight, 17);
					}else if(GameOverTime < 40){
						UpHeight++;
						K_Tools.g.drawImage(SMap.RaniImg[7], K_Tools.GameWidth/2/GlobalClass_480.cs+60,-SMap.RaniImg[7].getHeight()+75+120+UpHeight, 17);
					} else if(GameOverTime < 48){
						UpHeight++;
						K_Tools.g.drawImage(SMap.RaniImg[6], K_Tools.GameWidth/2/GlobalClass_480.cs+60,-SMap.RaniImg[6].getHeight()+75+120+UpHeight, 17);
					}else if(GameOverTime >=48 ){
						K_Tools.g.drawImage(SMap.RaniImg[8], K_Tools.GameWidth/2/GlobalClass_480.cs+60,-SMap.RaniImg[8].getHeight()+75+120+UpHeight, 17);
					}
					K_Tools.g.drawImage(SMap.RaniImg[8], K_Tools.GameWidth/2/GlobalClass_480.cs-60, -SMap.RaniImg[8].getHeight()+75+120, 17);
				}
				else{
					if(GameOverTime < 65){			
						K_Tools.g.drawImage(SMap.RaniImg[8], K_Tools.GameWidth/2/GlobalClass_480.cs-60, -SMap.RaniImg[8].getHeight()+75+120, 17);
					}
					if(GameOverTime < 66){
						K_Tools.g.drawImage(SMap.RaniImg[7], K_Tools.GameWidth/2/GlobalClass_480.cs-60, -SMap.RaniImg[7].getHeight()+75+120, 17);
					} else if(GameOverTime < 73){
						UpHeight-=2;
						K_Tools.g.drawImage(SMap.RaniImg[7], K_Tools.GameWidth/2/GlobalClass_480.cs-60, -SMap.RaniImg[7].getHeight()+75+120+UpHeight, 17);
					} else if(GameOverTime < 81){
						UpHeight-=2;
						K_Tools.g.drawImage(SMap.RaniImg[6], K_Tools.GameWidth/2/GlobalClass_480.cs-60, -SMap.RaniImg[6].getHeight()+75+120+UpHeight, 17);
					}else if(GameOverTime < 82){
						K_Tools.g.drawImage(SMap.RaniImg[7], K_Tools.GameWidth/2/GlobalClass_480.cs-60, -SMap.RaniImg[7].getHeight()+75+120+UpHeight, 17);
					}else if(GameOverTime < 89){
						UpHeight++;
						K_Tools.g.drawImage(SMap.RaniImg[7], K_Tools.GameWidth/2/GlobalClass_480.cs-60, -SMap.RaniImg[7].getHeight()+75+120+UpHeight, 17);
					} else if(GameOverTime < 97){
						UpHeight++;
						K_Tools.g.drawImage(SMap.RaniImg[6], K_Tools.GameWidth/2/GlobalClass_480.cs-60, -SMap.RaniImg[6].getHeight()+75+120+UpHeight, 17);
					}else if(GameOverTime < 104){
						UpHeight++;
						K_Tools.g.drawImage(SMap.RaniImg[7], K_Tools.GameWidth/2/GlobalClass_480.cs-60, -SMap.RaniImg[7].getHeight()+75+120+UpHeight, 17);
					} else if(GameOverTime < 112){
						UpHeight++;
						K_Tools.g.drawImage(SMap.RaniImg[6], K_Tools.GameWidth/2/GlobalClass_480.cs-60, -SMap.RaniImg[6].getHeight()+75+120+UpHeight, 17);
					}else if(GameOverTime >= 112){
						K_Tools.g.drawImage(SMap.RaniImg[8], K_Tools.GameWidth/2/GlobalClass_480.cs-60, -SMap.RaniImg[8].getHeight()+75+120+UpHeight, 17);
						// Set to -1 because the increment just below makes the next cycle start at
						// 0.
						if(GameOverTime == 128) GameOverTime = -1;
					}
					K_Tools.g.drawImage(SMap.RaniImg[8], K_Tools.GameWidth/2/GlobalClass_480.cs+60,-SMap.RaniImg[8].getHeight()+75+120, 17);
				}
				GameOverTime++;
			}
			GameOverCartoonTime++;
			
			break;
		default:
			break;
		}
	}
	int Walkframe =0;
	int heroX = 0;
	int heroDir = 0;
	/**
	 * Forwards presses to the manager only during play. The key itself is read from
	 * K_Tools.keyCode, which keyPressed sets for the duration of this call.
	 */
	public void Main_Key(){
		switch(SMainState){
		case MAIN_LOGO:break;
		case MAIN_MENU:break;
		case MAIN_GRUN:
			if(GRunState == GRUN_HIH){	
				SManage.KeyPrManage();	
			}
			break;
		case MAIN_ANIMATION:break;
		default:break;
		}
	}
	int changTime = 0;
	/**
	 * The whole update freezes while paused or during the star ceremony. swFrame wraps to 0 past
	 * 999999, but GameFrame resets to 10000, which keeps it clear of small values compared
	 * elsewhere, such as 5 during a level change.
	 */
	public void Main_Run(){
		if (!Pause && !GlobalClass_480.isStar) {
			K_Tools.swFrame++;
			if(K_Tools.swFrame > 999999) K_Tools.swFrame = 0;
			if(GameFrame > 999999) GameFrame = 10000;
			
			// DeathType starts a death countdown. SetGameOver fires on exactly the 1000th frame
			// and clears both DeathType and DeathTime.
			if(DeathType){DeathTime++ ;
			if(DeathTime >= 1000){
				if(DeathTime == 1000) SetGameOver();
			}
			}
			switch(SMainState){
			case MAIN_LOGO:break;
			case MAIN_MENU:break;
			case MAIN_GRUN:
				if(GRunState == GRUN_HIH){
					SManage.RunManage();
					GameFrame++;
				}
				else if(GRunState == GRUN_CHANGE){
					SManage.SHero.RunHero();
					if(GameFrame == 5){
						_Sound.szStopSoundBMG();
						if(GameLevel%10 == 0) K_Tools.g.sound.szPlaySound(33, false);
						else{
							K_Tools.g.sound.szPlaySound(29, false);
						}
					}
					SManage.SHero.MoveHero(0, -4);
					GameFrame++;
				}else if(GRunState == GRUN_INPUT) SManage.RunManage();
				else if(GRunState == GRUN_GAMEOVER){GameFrame++;}
				break;
			case MAIN_ANIMATION: 
				AniMationFrame++; 
				break;
					default:break;
			}
		}
	}
	
	int GameOverCartoonTime = 0;
	int GameOverTime = 0;
	int UpHeight = 0;
	int sunMove=0;
	/**
	 * A new press is ignored while K_Tools.keyCode is non-zero. Otherwise the code is stored,
	 * dispatched through Main_Key and cleared, so only one key is handled at a time.
	 */
	protected void keyPressed(int keyCode) {
		if(K_Tools.keyCode == 0){
		K_Tools.keyCode = keyCode;
		Main_Key();
		K_Tools.keyCode = 0;
		}
	}
	
	protected void keyReleased(int keyReCode) {
		switch(SMainState){
		case MAIN_LOGO:break;
		case MAIN_MENU:break;
		// This case has no break and continues into the MAIN_ANIMATION case, which only breaks.
		case MAIN_GRUN:if(GRunState == GRUN_HIH) SManage.KeyReManage(keyReCode);
		case MAIN_ANIMATION:break;
			default:break;
		}
	}
	
	public void Flush(){
	}
	
	public int AniMationFrame = 0;
	
	public void run() {
		Main_Run();
	}
	public static int flushconut = 0;
	
	/**
	 * Loads hero images, then the map images and slot-0 map data for GameLevel, then resets the
	 * manager through ChangInit.
	 */
	public void StartLevel(){
		SManage.SHero.LoadHero();
		SMap.LoadMapImg(GameLevel);
		SMap.LoadMapData(GameLevel, 0);
		SManage.ChangInit();
		
	}
	/**
	 * Keeps the highest level reached, in LvGameLevel_1 normally or LvGameLevel_2 when LvButton is
	 * set, and only raises it. It then copies score, upgrades, lives and LifeUp into
	 * GlobalClass_480 and persists them. DrawStar calls it after GameLevel++, so finishing level 7
	 * stores 8.
	 */
	public void saveGame() {
		//没有使用一键通关关卡
		if(!GlobalClass_480.LvButton)
		{
			if(GlobalClass_480.LvGameLevel_1 < GameLevel)
			{
				GlobalClass_480.LvGameLevel_1 = GameLevel;
			}
		}
		else if(GlobalClass_480.LvGameLevel_2 < GameLevel) 
		{
			GlobalClass_480.LvGameLevel_2 = GameLevel;
		}
		
		GlobalClass_480.Score10000 = SnowManage.P1Score10000;
		GlobalClass_480.SpeedUp = SManage.SHero.SpeedUp;
		GlobalClass_480.PowerUp = SManage.SHero.PowerUp;
		GlobalClass_480.RadiusUp = SManage.SHero.RadiusUp;
		GlobalClass_480.HeroLife = SnowManage.P1Life;
		GlobalClass_480.LifeUp[0] = LifeUp[0];
		GlobalClass_480.LifeUp[1] = LifeUp[1];
		GlobalClass_480.LifeUp[2] = LifeUp[2];
		GlobalClass_480.LifeUp[3] = LifeUp[3];
		GlobalClass_480.P1Score = SnowManage.P1Score;
		GlobalClass_480.saveGame();
		

	}
	
	/**
	 * Mirrors saveGame. It reads save slot 2 and the temporary level, so GameLevel comes from
	 * GameTemporaryLevel rather than the highest level reached.
	 */
	public void loadGame() {
		
		GlobalClass_480.loadGame(2);
		GlobalClass_480.loadTemporaryLV();
		GameLevel = GlobalClass_480.GameTemporaryLevel; 
		SnowManage.P1Score10000 = GlobalClass_480.Score10000;
		SManage.SHero.SpeedUp = GlobalClass_480.SpeedUp;
		SManage.SHero.PowerUp = GlobalClass_480.PowerUp;
		SManage.SHero.RadiusUp = GlobalClass_480.RadiusUp;
		SnowManage.P1Life = GlobalClass_480.HeroLife;
		LifeUp[0] = GlobalClass_480.LifeUp[0];
		LifeUp[1] = GlobalClass_480.LifeUp[1];
		LifeUp[2] = GlobalClass_480.LifeUp[2];
		LifeUp[3] = GlobalClass_480.LifeUp[3];
		SnowManage.P1Score = GlobalClass_480.P1Score;

	}
	
	/**
	 * LoadUI must come before anything paints. GameFrame is -1 so the first play frame counts from
	 * 0. Track: multiples of 10 below 50 → 40, 50 → 44, otherwise by decade 35, 36, 35, 36, 39.
	 * For example, level 20 gets 40, 21 gets 35 and 45 gets 39.
	 */
	public void SetGameStart(){
		LoadUI();
				
		StartLevel();
		
		SManage.InitStart();
		GRunState = GRUN_HIH;
		GameFrame = -1;
		if(GameLevel%10 == 0&&GameLevel <50) K_Tools.g.sound.szPlaySound(40, true);
		else if(GameLevel ==50 ) K_Tools.g.sound.szPlaySound(44, true);
		else if(GameLevel < 10) K_Tools.g.sound.szPlaySound(35, true);
		else if(GameLevel < 20) K_Tools.g.sound.szPlaySound(36, true);
		else if(GameLevel < 30) K_Tools.g.sound.szPlaySound(35, true);
		else if(GameLevel < 40) K_Tools.g.sound.szPlaySound(36, true);
		else if(GameLevel < 50) K_Tools.g.sound.szPlaySound(39, true);
	}
	
	/**
	 * Loads map data into slot 1 while the current map stays active, and starts the change at the
	 * hero's y. The 20 AS entries are hidden. Main_Paint completes the swap once changTime reaches
	 * 200.
	 */
	public void SetGRun_Chang(){
		SMap.LoadMapData(GameLevel, 1);
		SManage.ChangInit();
		SManage.SHero.SetLevelChang();
		GRunState = GRUN_CHANGE;
		GameFrame = 0;
		SMap.MapChangY = SManage.SHero.HeroY;
		
		for(int i= 0; i < 20; i++) SManage.SHero.AS[i].ViewState = 0;
	}
	
	Image[] gameoverImg ;
	int DeathTime = 0;
	boolean DeathType = false;
	/**
	 * Loads the 14 game-over images on first use only. It then restarts the game-over frame count
	 * and clears the death countdown.
	 */
	public void SetGameOver(){
		K_Tools.g.sound.szPlaySound(46, true);
		if(gameoverImg == null){
			gameoverImg = new Image[14];
			for(int i=0;i<gameoverImg.length;i++){
				gameoverImg[i] = K_Tools.LoadImg("GameOver/GameOver_"+i);
			}
		}
		DeathType = false; // the death is over: no second game over
		DeathTime = 0;
		GameFrame = 0;
		GRunState = GRUN_GAMEOVER;
	}
	
	
	//UI
	Image[] Life,YellBlueNum,PinkNum,PinkNumBig;
	Image[] UIImg;
	/**
	 * Draws in screen coordinates, since paint has undone its translate. It covers the border
	 * strips, lives, score, pause overlay, sound icon, LifeUp icons and the touch overlay.
	 */
	public void DrawUI_480(){
		K_Tools.g.setClip(0, 0, K_Tools.FullWidth, K_Tools.FullHeight);
		// Draws border strips left of the game area and from x = 72 + GameWidth rightward. They
		// are skipped while paused and during GRUN_CHANGE.
		if(!Pause && GRunState!=GRUN_CHANGE){
			for(int i=0;i<36;i++){
				K_Tools.DrawImg(img_Pause[13], img_Pause[13].getWidth()*i , 0, 0, 255);
			}
			for(int i=0;i<36;i++){
				K_Tools.DrawImg(img_Pause[13], 72 + K_Tools.GameWidth + img_Pause[13].getWidth()*i , 0, 0, 255);
			}	
		}
		K_Tools.DrawImg(UIImg[0], 0, 0, 0, 255);
		// Below 6 lives, one icon is drawn per life, spaced by width + 2. From 6 up, one icon, a
		// multiplier image and the count in YellBlueNum digits are drawn instead.
		if(SnowManage.P1Life < 6){
			for(int i=0;i<SnowManage.P1Life;i++)
				K_Tools.DrawImg(Life[0], 10 + (Life[0].getWidth()+2) * i, 7, 20, 255);
		}else{
			K_Tools.DrawImg(Life[0], 10, 7, 20, 255);
			K_Tools.DrawImg(Life[1], 10 + Life[0].getWidth() + 6, 12, 20, 255);
			K_Tools.DrawNum(SnowManage.P1Life, 10 + Life[0].getWidth() + 5 + Life[0].getWidth() + 5 + 17, 12, 20, 255, 0, 10, false, YellBlueNum);
		}
		// The counter rises in paint and resets when it passes 5, so a big score shows for 6
		// painted frames (counts 1–6).
		if(SnowManage.isP1ScoreBig){
			SnowManage.P1ScoreBigTime++;
			if(SnowManage.P1ScoreBigTime > 5){
				SnowManage.isP1ScoreBig = false;
				SnowManage.P1ScoreBigTime = 0;
			}
			K_Tools.DrawNum(SnowManage.P1Score, 160, 16, 10, 255, 0, 15, false, PinkNumBig);	
		}
		else
			K_Tools.DrawNum(SnowManage.P1Score, 210, 16, 10, 255, 0, 8, false, PinkNum);
		// The pause background is tiled 240 times, then the level number and two pause images go
		// on top.
		if(Pause){
			for(int i=0;i<240;i++){//暂停背景
				K_Tools.DrawImg(img_Pause[13], img_Pause[13].getWidth()*i , 0, 0, 255);
			}
			K_Tools.DrawImg(UIImg[10], 400 - UIImg[10].getWidth(), 0, 20, 255);
			// For level 23 both indices are 2. For level 10, MaxLv = 0 and MinLv = 9.
			int MaxLv = (GameLevel-1)/10;
			int MinLv = (GameLevel-1)%10;
			K_Tools.DrawImg(img_Pause[MaxLv], K_Tools.FullWidth/2-70, 87, 17, 255);
			K_Tools.DrawImg(img_Pause[10], K_Tools.FullWidth/2-31, 88, 17, 255);
			K_Tools.DrawImg(img_Pause[MinLv], K_Tools.FullWidth/2+10, 87, 17, 255);
			K_Tools.DrawImg(img_Pause[11], K_Tools.FullWidth/2-80, 135, 17, 255);
			K_Tools.DrawImg(img_Pause[12], K_Tools.FullWidth/2-20, 135, 17, 255);
		}
		// SndVolume is 0 or 1 (toggled with ^1 in pointerPressed). Icon 11 or 12 sits just left of
		// the pause icon, which is placed at 400 minus its width.
		if(GlobalClass_480.SndVolume == 0){
			K_Tools.DrawImg(UIImg[11], 400 - UIImg[10].getWidth() - UIImg[11].getWidth() -1, 2, 0, 255);
		}
		else{
			K_Tools.DrawImg(UIImg[12], 400 - UIImg[10].getWidth() - UIImg[11].getWidth() -1, 2, 0, 255);
		}
		// Each non-zero LifeUp slot i shows UIImg[2+i] at x = 72 + 16·i, on the row at
		// GameHeight/cs below the game area.
		if(SMainState == MAIN_GRUN && (GRunState == GRUN_HIH || GRunState == GRUN_CHANGE)){
			for(int i=0;i<4;i++){
				if(LifeUp[i] != 0) K_Tools.DrawImg(UIImg[2+i], 9*8 + i*16, K_Tools.GameHeight/GlobalClass_480.cs, 0, 255);
			}
		}
		// The overlay is hidden at game over, while paused and during the ceremony, the same
		// conditions that gate pointerMove.
		if(GRunState != GRUN_GAMEOVER && !Pause && !GlobalClass_480.isStar) touch.DrawTouch();		
	}
	/**
	 * Each set is loaded only while its field is null, so repeated calls reuse images. UIImg slot
	 * 0 is loaded only at width 480, and slots 6–9 stay null.
	 */
	public void LoadUI(){
		if(Life == null){
			Life = new Image[2];
			Life[0] = K_Tools.LoadImg("UI/Life");
			Life[1] = K_Tools.LoadImg("UI/life_x");
		}
		if(UIImg == null){
			UIImg = new Image[13];
			if(GlobalClass_480.deviceWidth == 480) UIImg[0] = K_Tools.LoadImg("UI/UI_4_480");
			UIImg[1] = K_Tools.LoadImg("UI/UI_5");
			UIImg[2] = K_Tools.LoadImg("UI/UI_0");
			UIImg[3] = K_Tools.LoadImg("UI/UI_1");
			UIImg[4] = K_Tools.LoadImg("UI/UI_2");
			UIImg[5] = K_Tools.LoadImg("UI/UI_3");
			UIImg[10] = K_Tools.LoadImg("Start_480/20");
			UIImg[11] = K_Tools.LoadImg("Start_480/3");
			UIImg[12] = K_Tools.LoadImg("Start_480/1");
		}
		if(YellBlueNum == null){
			YellBlueNum = new Image[10];
			for(int i=0;i<10;i++){
				YellBlueNum[i] = K_Tools.LoadImg("UI/Life_"+i);
			}
		}
		if(PinkNum == null){
			PinkNum = new Image[10];
			for(int i=0;i<10;i++){
				PinkNum[i] = K_Tools.LoadImg("UI/Score_"+i);
			}
		}
		if(PinkNumBig == null){
			PinkNumBig = new Image[10];
			for(int i=0;i<10;i++){
				PinkNumBig[i] = K_Tools.LoadImg("UI/ScoreBig_"+i);
			}
		}
	
	}

	int StarIndex = 0;
	int StarIndex_over = 0;
	int Num = 0;
	
	/**
	 * Ceremony after a level. Every even tick of P1Score10000Time, StarIndex steps 0 → 2 on the
	 * current slot, then moves to the next slot while Num < StarNum - 1. With StarNum = 3, slot 1
	 * moves on at tick 4, slot 2 at tick 10, and the last fills by tick 14. The counter pauses
	 * with the game.
	 */
	public void DrawStar() {//分数颁奖仪式
		K_Tools.DrawImg(img_Star[3],K_Tools.GameWidth / 2,K_Tools.GameHeight / 2- 20 ,3, 255);
		
		K_Tools.DrawImg(img_Star[0], K_Tools.GameWidth / 2 - 5 - img_Star[0].getWidth(), K_Tools.GameHeight / 2, 3, 255);
		K_Tools.DrawImg(img_Star[0], K_Tools.GameWidth / 2, K_Tools.GameHeight / 2, 3, 255);
		K_Tools.DrawImg(img_Star[0], K_Tools.GameWidth / 2 + 5 + img_Star[0].getWidth(), K_Tools.GameHeight / 2, 3, 255);
		
		K_Tools.DrawNum(SnowManage.P1Score, K_Tools.GameWidth / 2 , K_Tools.GameHeight / 2 - 20, 3, 255, 0, 8, false, img_Score);
		switch (Num) {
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
			K_Tools.DrawImg(img_Star[StarIndex], K_Tools.GameWidth / 2 - 5 - img_Star[0].getWidth() + (img_Star[0].getWidth() + 5)*2, K_Tools.GameHeight / 2, 3, 255);
			break;
		}
		if(!Pause){
			if(SManage.P1Score10000Time % 2 ==0){
				if(StarIndex<2){
					StarIndex++;
				}else {
					if(Num < GlobalClass_480.StarNum-1){
						Num++;
						StarIndex=0;
					}
				}
			}
			SManage.P1Score10000Time++;
		}
		// At tick 140 the result is recorded, GameLevel advances and is saved, the ceremony state
		// is reset, and the level-select activity replaces this one.
		if (SManage.P1Score10000Time == 140) {
			if(!GlobalClass_480.LvButton){
				// Only a better star count overwrites the stored one.
				if(GlobalClass_480.Score[GameLevel-1] < GlobalClass_480.StarNum){
					GlobalClass_480.Score[GameLevel-1] = GlobalClass_480.StarNum;
					if(GameLevel <= 10){
						if(GlobalClass_480.Score[0] == 3 && GlobalClass_480.Score[1] == 3 &&
								GlobalClass_480.Score[2] == 3 && GlobalClass_480.Score[3] == 3 &&
								GlobalClass_480.Score[4] == 3 && GlobalClass_480.Score[5] == 3 &&
								GlobalClass_480.Score[6] == 3 && GlobalClass_480.Score[7] == 3 &&
								GlobalClass_480.Score[8] == 3 && GlobalClass_480.Score[9] == 1){
							GlobalClass_480.Difficulty[0] = 1;	
							GlobalClass_480.LvButtonTime = true;
						}
					}
					else if(GameLevel <= 20){
						if(GlobalClass_480.Score[10] == 3 && GlobalClass_480.Score[11] == 3 &&
								GlobalClass_480.Score[12] == 3 && GlobalClass_480.Score[13] == 3 &&
								GlobalClass_480.Score[14] == 3 && GlobalClass_480.Score[15] == 3 &&
								GlobalClass_480.Score[16] == 3 && GlobalClass_480.Score[17] == 3 &&
								GlobalClass_480.Score[18] == 3 && GlobalClass_480.Score[19] == 1){
							GlobalClass_480.Difficulty[1] = 1;	
							GlobalClass_480.LvButtonTime = true;
						}
					}
					else if(GameLevel <= 30){
						if(GlobalClass_480.Score[20] == 3 && GlobalClass_480.Score[21] == 3 &&
								GlobalClass_480.Score[22] == 3 && GlobalClass_480.Score[23] == 3 &&
								GlobalClass_480.Score[24] == 3 && GlobalClass_480.Score[25] == 3 &&
								GlobalClass_480.Score[26] == 3 && GlobalClass_480.Score[27] == 3 &&
								GlobalClass_480.Score[28] == 3 && GlobalClass_480.Score[29] == 1){
							GlobalClass_480.Difficulty[2] = 1;
							GlobalClass_480.LvButtonTime = true;
						}
					}
					else if(GameLevel <= 40){
						if(GlobalClass_480.Score[30] == 3 && GlobalClass_480.Score[31] == 3 &&
								GlobalClass_480.Score[32] == 3 && GlobalClass_480.Score[33] == 3 &&
								GlobalClass_480.Score[34] == 3 && GlobalClass_480.Score[35] == 3 &&
								GlobalClass_480.Score[36] == 3 && GlobalClass_480.Score[37] == 3 &&
								GlobalClass_480.Score[38] == 3 && GlobalClass_480.Score[39] == 1){
							GlobalClass_480.Difficulty[3] = 1;
							GlobalClass_480.LvButtonTime = true;
						}
					}
					else if(GameLevel <= 50){
						if(GlobalClass_480.Score[40] == 3 && GlobalClass_480.Score[41] == 3 &&
								GlobalClass_480.Score[42] == 3 && GlobalClass_480.Score[43] == 3 &&
								GlobalClass_480.Score[44] == 3 && GlobalClass_480.Score[45] == 3 &&
								GlobalClass_480.Score[46] == 3 && GlobalClass_480.Score[47] == 3 &&
								GlobalClass_480.Score[48] == 3 && GlobalClass_480.Score[49] == 1){
							GlobalClass_480.Difficulty[4] = 1;
							GlobalClass_480.LvButtonTime = true;
						}
					}
				}
			}else{
				// When LvButton is set, results go to LvScore and no unlock check runs.
				if(GlobalClass_480.LvScore[GameLevel-1] < GlobalClass_480.StarNum){
					GlobalClass_480.LvScore[GameLevel-1] = GlobalClass_480.StarNum;
				}
			}
			
			// Incremented before saveGame, so the saved level is the next one.
			GameLevel++;
			
			saveGame();
			StarIndex = 0;
			Num = 0;
			GlobalClass_480.isStar = false;
			SManage.P1Score10000Time = 0;
			GlobalClass_480.StarNum = 1;
			SnowManage.isP1Life = false;//加分之后的标识恢复
			SnowManage.P1Score10000 = false;
				// Opens SelectLvActivity with request code 11 and finishes MainActivity.mActivity,
				// so this session does not resume.
				Intent intent = new Intent();
                intent.setClass(MainActivity.mActivity, SelectLvActivity.class);
                MainActivity.mActivity.startActivityForResult(intent, 11);
                MainActivity.mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                MainActivity.mActivity.finish();
		}
	}
	
	@Override
	public void UpdateSound(int Volum) {

	}
	@Override
	public void Update() {
		// Host update hook. The whole game step goes through run and Main_Run.
		run();
	}
	@Override
	public void Render() {
		// Host draw hook, forwarded to paint.
		paint();
	}
	
	/**
	 * Draws only on a 480-wide screen. The (72,16) translate puts the game area inside the screen
	 * for Main_Paint and is undone before DrawUI_480, whose border and LifeUp positions also use
	 * the 72 offset.
	 */
	public void paint() {
		if (K_Tools.g != null) {
			if (GlobalClass_480.deviceWidth == 480) {
				K_Tools.g.translate(72, 16);
				Main_Paint();
				K_Tools.g.translate(-72, -16);
				DrawUI_480();

			}
		}
	}

	/**
	 * Four slots copied to and from GlobalClass_480.LifeUp by saveGame and loadGame. A non-zero
	 * slot shows an icon.
	 */
	int[] LifeUp = new int[4];
	@Override
	public void StopAllSound(){}
	@Override
	public void pointerPressed(int x,int y) {
		if(SMainState != MAIN_ANIMATION){
			if (GRunState == GRUN_GAMEOVER) {
				if (x > K_Tools.FullWidth / 2 - 100 && x < K_Tools.FullWidth / 2 + 10 && y > K_Tools.FullHeight - 40 && y < K_Tools.FullHeight) {
					SnowManage.P1Life = 3;
					SManage.ChangInit();
					SManage.InitStart();
					GRunState = GRUN_HIH;
					DeathType = false;
					DeathTime = 0;
					GameFrame = 0;
					SnowManage.P1Control = true;
					if(GameLevel%10 == 0 && GameLevel<50) K_Tools.g.sound.szPlaySound(40, true);
					else if(GameLevel ==50) K_Tools.g.sound.szPlaySound(44, true);
					else if(GameLevel < 10) K_Tools.g.sound.szPlaySound(35, true);
					else if(GameLevel < 20) K_Tools.g.sound.szPlaySound(36, true);
					else if(GameLevel < 30) K_Tools.g.sound.szPlaySound(35, true);
					else if(GameLevel < 40) K_Tools.g.sound.szPlaySound(36, true);
					else if(GameLevel < 50) K_Tools.g.sound.szPlaySound(39, true);

				}
				if (x > K_Tools.FullWidth / 2 + 10 && x < K_Tools.FullWidth / 2 + 100 + gameoverImg[12].getWidth() + 10 && y > K_Tools.FullHeight - 40 && y < K_Tools.FullHeight) {
					SnowManage.P1Life = 3;
					DeathType = false;
					DeathTime = 0;
					GameFrame = 0;
					saveGame();
					OnBackMenu();
				}
			} else {
				// While paused, a tap near the centre resumes, and the top-right 40×40 square
				// opens dialog 0.
				if (Pause) {
					if (x > K_Tools.FullWidth / 2 - img_Pause[12].getWidth() / 2 - 10 && x < K_Tools.FullWidth / 2 + img_Pause[12].getWidth() + 10 && y > K_Tools.FullHeight / 2 - img_Pause[12].getHeight() / 2 - 10 && y < K_Tools.FullHeight / 2 + img_Pause[12].getHeight() + 10)
						OnResume();
					else if (x > K_Tools.FullWidth - 40 && x < K_Tools.FullWidth && y > 0 && y < 40)
						Graphics.m_activity.showDialog(0);
				} else if (SMainState == MAIN_GRUN) {
					// During play, the top-right 40×40 square pauses and the square to its left
					// toggles sound. The tap is still passed to touch.TouchPress afterwards.
					if (x > K_Tools.FullWidth - 40 && x < K_Tools.FullWidth && y > 0 && y < 40)
						OnPause();
					else if (x > K_Tools.FullWidth - 80 && x < K_Tools.FullWidth - 40 && y > 0 && y < 40) {
						// Turning sound on restarts the level track, with 40–49 → 40 and 50 → 44,
						// unlike SetGameStart, which uses 39 for the 40s. Turning it off stops
						// both music and effects.
						GlobalClass_480.SndVolume = GlobalClass_480.SndVolume ^ 1;
						if(GlobalClass_480.SndVolume == 1) {
							if (GameLevel < 10)
								K_Tools.g.sound.szPlaySound(35, true);
							else if (GameLevel < 20)
								K_Tools.g.sound.szPlaySound(36, true);
							else if (GameLevel < 30)
								K_Tools.g.sound.szPlaySound(35, true);
							else if (GameLevel < 40)
								K_Tools.g.sound.szPlaySound(36, true);
							else if (GameLevel < 50)
								K_Tools.g.sound.szPlaySound(40, true);
							else if(GameLevel == 50 )
								K_Tools.g.sound.szPlaySound(44, true);
						} else {
							_Sound.szStopSoundBMG();
							_Sound.szStopSoundEFF();
						}
					}
					touch.TouchPress(x, y);
				}
			}
		}
	}

	@Override
	public void pointerReleased(int x,int y) {
		touch.TouchRelease(x, y);
	}

	@Override
	public void pointerMove(int x,int y) {
		// Drags are passed on only while the touch overlay is visible.
		if (GRunState != GRUN_GAMEOVER && !Pause && !GlobalClass_480.isStar) touch.TouchDrag(x, y);
	}
	boolean Pause;
	
	@Override
	public void OnPause() {
		Pause = true;
		_Sound.szStopSoundEFF();
		_Sound.szStopSoundBMG();
	}

	@Override
	public void OnResume() {
		Pause = false;
		if(GlobalClass_480.SndVolume == 1)
		{
			if(GameLevel < 10) K_Tools.g.sound.szPlaySound(35, true);
			else if(GameLevel < 20) K_Tools.g.sound.szPlaySound(36, true);
			else if(GameLevel < 30) K_Tools.g.sound.szPlaySound(35, true);
			else if(GameLevel < 40) K_Tools.g.sound.szPlaySound(36, true);
			else if(GameLevel < 50) K_Tools.g.sound.szPlaySound(40, true);
			else if(GameLevel ==50) K_Tools.g.sound.szPlaySound(44, true);
		}
	}
	
	
	@Override
	public void OnBack() {
	}
	
	/**
	 * Flips only the pause flag, without touching sound.
	 */
	@Override
	public void OnPauseNoSound() {
		Pause = true;
	}

	@Override
	public void OnResumeNoSound() {
		Pause = false;
		
	}
	
	/**
	 * Stops all sound, sets K_Tools.g.m_IsQuit, opens MainMenuActivity_480 and finishes
	 * Graphics.m_activity.
	 */
	public void OnBackMenu(){
		_Sound.szStopSoundEFF();
		_Sound.szStopSoundBMG();
		K_Tools.g.m_IsQuit = true;
		Intent intent = new Intent();
        intent.setClass(Graphics.m_activity, MainMenuActivity_480.class);
        Graphics.m_activity.startActivity(intent);
        Graphics.m_activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        Graphics.m_activity.finish();
	}

	/**
	 * Recycles the bitmaps held by the map, UI, ceremony, pause, digits, game-over, manager, hero
	 * and touch sets, then drops the references. isRecycled is checked first, so a bitmap already
	 * recycled is skipped. Loops without element null checks require every element of that array
	 * to be set.
	 */
	public void release() {
		if(SMap != null){
			if(SMap.MapImg != null){
				if(!SMap.MapImg.m_img.isRecycled()) SMap.MapImg.m_img.recycle();
				SMap.MapImg = null;
			}
			if(SMap.BgImg != null){
				if(!SMap.BgImg.m_img.isRecycled()) SMap.BgImg.m_img.recycle();
				SMap.BgImg = null;
			}
			if(SMap.MapImg2 != null){
				if(!SMap.MapImg2.m_img.isRecycled()) SMap.MapImg2.m_img.recycle();
				SMap.MapImg2 = null;
			}
			if(SMap.BgImg2 != null){
				if(!SMap.BgImg2.m_img.isRecycled()) SMap.BgImg2.m_img.recycle();
				SMap.BgImg2 = null;
			}
			if(SMap.RaniImg != null){
				for(int i=0;i<SMap.RaniImg.length;i++){
					if(!SMap.RaniImg[i].m_img.isRecycled()) SMap.RaniImg[i].m_img.recycle();
				}
				SMap.RaniImg = null;
			}
			if(SMap.MonBoss != null){
				if(!SMap.MonBoss.m_img.isRecycled()) SMap.MonBoss.m_img.recycle();
				SMap.MonBoss = null;
			}
			SMap.MapData = null;	
			SMap.MapCollData = null;	
			SMap.MapData2 = null;	
			SMap.MapCollData2 = null;	
			SMap = null;
		}
		for(int i=0;i<UIImg.length;i++){
			if(UIImg[i] != null && !UIImg[i].m_img.isRecycled()) UIImg[i].m_img.recycle();
		}
		UIImg = null;
		for(int i=0;i<img_Star.length;i++){
			if(img_Star[i] != null){
				if(!img_Star[i].m_img.isRecycled()) img_Star[i].m_img.recycle();
				img_Star[i] = null;
			}
		}
		if(img_Pause != null){
			for(int i=0;i<img_Pause.length;i++){
				if(!img_Pause[i].m_img.isRecycled()) img_Pause[i].m_img.recycle();
			}
			img_Pause = null;
		}
		for(int i=0;i<PinkNum.length;i++){
			if(PinkNum[i] != null){
				if(!PinkNum[i].m_img.isRecycled()) PinkNum[i].m_img.recycle();
				PinkNum[i] = null;
			}
		}
		for(int i=0;i<Life.length;i++){
			if(Life[i] != null){
				if(!Life[i].m_img.isRecycled()) Life[i].m_img.recycle();
				Life[i] = null;
			}
		}
		for(int i=0;i<PinkNumBig.length;i++){
			if(PinkNumBig[i] != null){
				if(!PinkNumBig[i].m_img.isRecycled()) PinkNumBig[i].m_img.recycle();
				PinkNumBig[i] = null;
			}
		}
		if(YellBlueNum != null){
			for(int i=0;i<YellBlueNum.length;i++){
				if(!YellBlueNum[i].m_img.isRecycled()) YellBlueNum[i].m_img.recycle();
			}
			YellBlueNum = null;
		}
		if(gameoverImg != null){
			for(int i=0;i<gameoverImg.length;i++){
				if(!gameoverImg[i].m_img.isRecycled()) gameoverImg[i].m_img.recycle();
			}
			gameoverImg = null;
		}
		if(SManage != null){
			// Marks all 20 roll slots empty with -1 and drops the effect and monster image
			// references.
			for(int i=0;i<20;i++){
				SManage.RollSnowID[i] = -1;
			}
			for(int i=0;i<20;i++){
				SManage.SEffect[i] = null;
			}
			for(int i=0;i<20;i++){
				SManage.SMonImageManage[i] = null;
			}
			for(int i=0;i<20;i++){
				SManage.EffectImg[i] = null;
			}
			if(SManage.ScoreImg !=null){
				for(int i=0;i<SManage.ScoreImg.length;i++){
					if(!SManage.ScoreImg[i].m_img.isRecycled()) SManage.ScoreImg[i].m_img.recycle();
				}
				SManage.ScoreImg = null;
			}
			if(SManage.DeathImg !=null){
				for(int i=0;i<SManage.DeathImg.length;i++){
					if(!SManage.DeathImg[i].m_img.isRecycled()) SManage.DeathImg[i].m_img.recycle();
				}
				SManage.DeathImg = null;
			}
			if(SManage.SnowEffectImg !=null){
				for(int i=0;i<SManage.SnowEffectImg.length;i++){
					if(!SManage.SnowEffectImg[i].m_img.isRecycled()) SManage.SnowEffectImg[i].m_img.recycle();
				}
				SManage.SnowEffectImg = null;
			}
			if(SManage.ItemImg !=null){
				for(int i=0;i<SManage.ItemImg.length;i++){
					if(!SManage.ItemImg[i].m_img.isRecycled()) SManage.ItemImg[i].m_img.recycle();
				}
				SManage.ItemImg = null;
			}
			
			if(SManage.ghostImg !=null){
				for(int i=0;i<SManage.ghostImg.length;i++){
					if(!SManage.ghostImg[i].m_img.isRecycled()) SManage.ghostImg[i].m_img.recycle();
				}
				SManage.ghostImg = null;
			}
			if(SManage.SnowImg !=null){
				for(int i=0;i<SManage.SnowImg.length;i++){
					if(!SManage.SnowImg[i].m_img.isRecycled()) SManage.SnowImg[i].m_img.recycle();
				}
				SManage.SnowImg = null;
			}
			if(SManage.SHero.ASImg !=null){
				for(int i=0;i<SManage.SHero.ASImg.length;i++){
					if(!SManage.SHero.ASImg[i].m_img.isRecycled()) SManage.SHero.ASImg[i].m_img.recycle();
				}
				SManage.SHero.ASImg = null;
			}
			if(SManage.SHero.tiles !=null){
				for(int i=0;i<SManage.SHero.tiles.length;i++){
					if(!SManage.SHero.tiles[i].m_img.isRecycled()) SManage.SHero.tiles[i].m_img.recycle();
				}
				SManage.SHero.tiles = null;
			}
			if(SManage.Score !=null){
				for(int i=0;i<SManage.Score.length;i++){
					SManage.Score[i] = null;
				}
				SManage.Score = null;
			}
			// The hero is dropped only after its image arrays are recycled above.
			if(SManage.SHero != null){
				SManage.SHero = null;
			}
			if(SManage.SMon != null){
				SManage.SMon = null;
			}
		}
		if(touch != null){
			for(int i=0;i<touch.touchimg.length;i++){
				if(touch.touchimg[i] != null){
					if(!touch.touchimg[i].m_img.isRecycled()) touch.touchimg[i].m_img.recycle();
					touch.touchimg[i] = null;
				}
				
		}
		}
		
	}

	@Override
	public void onDestroy() {
		// saveGame must run before release, because it reads SManage.SHero and release sets it to
		// null. The resets afterwards match the end of DrawStar, so a later session starts with
		// isStar false and StarNum 1.
		saveGame();
		release();
		StarIndex = 0;
		Num = 0;
		GlobalClass_480.isStar = false;
		SManage.P1Score10000Time = 0;
		GlobalClass_480.StarNum = 1;
		SnowManage.isP1Life = false;//加分之后的标识恢复
		SnowManage.P1Score10000 = false;
	}

	@Override
	public void onMenu() {
		
	}
	@Override
	public int GetGameSpeed() {
		return 0;
	}

}
