/*
 * Holds the game's shared static state and moves it to and from a 1024-byte big-endian save file
 * through FILE, plus a separate 4-byte file for a temporary level. saveGame writes each field at a
 * fixed byte offset and loadGame reads it back from the same offset, so a change to either method
 * must be mirrored in the other. loadGame picks which activity's context opens the file and fills
 * in defaults when no file is found. In both cases it then sets GameLevel from LvButton.
 */
package com.lanbevio.game_480;

/**
 * 480 全局数据与存档: as GlobalClass_800 (same fields, save layout and file names), with one
 * SndVolume (1 on, 0 off) for music and effects.
 */
public class GlobalClass_480 {
	
	public static int P1Score;
	public static int HeroLife;
	
	public static  int GameLevel;
	
	public static  int GameTemporaryLevel;
	
	public static final int MAIN_TITLE = 0;
	public static final int MAIN_MENU = 1;
	public static final int MAIN_START = 2;
	public static final int MAIN_OPTION = 3;
	public static final int MAIN_HELP = 4;
	public static final int MAIN_ABOUT = 5;
	public static final int MAIN_EXIT = 6;
	
	public static int deviceWidth = 480;
	
	public static int deviceHeight = 320;
	
	public static int SMainState = -1;
	/**
	 * 声音 1开 0关
	 */
	public static int SndVolume;
	
	public static boolean  SpeedUp;
	
	public static boolean  PowerUp;
	
	public static boolean  RadiusUp;
	
	public static int[] LifeUp = new int[4];
	
	/**
	 * 最高分
	 */
	public static int[] Score = new int[50];
	public static int[] LvScore = new int[50];
	/**
	 * 通关记录
	 */
	public static int isPass;
	public static int isPassLv;
	public static int LvGameLevel_1;//普通关
	public static int LvGameLevel_2;//生存关
	public static boolean LvButton;
	public static boolean LvButtonTime;
	/**
	 * 游戏难度
	 */
	public static int[] Difficulty = new int[5];
	
	public static int cs = 1;//256x224 游戏单位 x cs
	/**
	 * 10000分奖励生命
	 */
	public static boolean  Score10000; 
	
	public static int isDifficulty = 0;//生存模式难度
	
	public static boolean isStar = false;
	
	public static int StarNum = 1;//关卡识别码
	
	public static boolean isBossPass = false;//BOSS是否已击败
	
	public static boolean activityTB = false;
	
	public static void saveGame(){
		byte buf[] = new byte[1024];
		int idx = 0;
		FILE.szIntToBytes(buf, idx, HeroLife); idx += 4;
		// The three power-up flags are stored inverted, with true written as 0 and false as 1.
		// loadGame reads only 1 as false, so any other stored value comes back as true.
		FILE.szIntToBytes(buf, idx, SpeedUp ? 0 : 1); idx += 4;
		FILE.szIntToBytes(buf, idx, PowerUp ? 0 : 1); idx += 4;
		FILE.szIntToBytes(buf, idx, RadiusUp ? 0 : 1); idx += 4;
		FILE.szIntToBytes(buf, idx, LifeUp[0]); idx += 4;
		FILE.szIntToBytes(buf, idx, LifeUp[1]); idx += 4;
		FILE.szIntToBytes(buf, idx, LifeUp[2]); idx += 4;
		FILE.szIntToBytes(buf, idx, LifeUp[3]); idx += 4;
		FILE.szIntToBytes(buf, idx, P1Score); idx += 4;
		FILE.szIntToBytes(buf, idx, isPass); idx += 4;
		FILE.szIntToBytes(buf, idx, isPassLv); idx += 4;
		FILE.szIntToBytes(buf, idx, LvGameLevel_1); idx += 4;
		// The twelve ints above fill bytes 0-47 and the five difficulties fill bytes 48-67, so the
		// jump to 72 below skips bytes 68-71.
		for(int i = 0; i <5; i ++)
			{FILE.szIntToBytes(buf, idx, Difficulty[i]); idx += 4;}
		// the save layout leaves a gap before the scores
		idx = 72;
		for(int i = 0; i < Score.length; i ++)
		{FILE.szIntToBytes(buf, idx, Score[i]); idx += 4;}
		
		// The 50 scores end at byte 272 (72 + 50*4) and bytes 272-275 are skipped. LvGameLevel_2
		// sits at 276 and LvScore fills bytes 280-479; the rest of the buffer stays zero.
		idx = 276;
		FILE.szIntToBytes(buf, idx, LvGameLevel_2); idx += 4;
		for(int i = 0; i < LvScore.length; i ++)
		{FILE.szIntToBytes(buf, idx, LvScore[i]); idx += 4;}
		
		String filename="SonwBros.sav";		
		FILE.FileWrite(filename, buf);
		buf = null;
	}
	
	public static void loadGame(int loadMode){
		
		byte fdata[];		
		String filename="SonwBros.sav";
		// loadMode 0 reads through the main menu activity, 1 through the level-select activity,
		// and any other value through the game view's activity. If that static context is null,
		// read fails inside its try and returns null, which looks like a missing file and resets
		// everything to defaults.
		if(loadMode == 0){ fdata = FILE.FileReadMenu(filename); } 
		else if(loadMode == 1){ fdata = FILE.FileReadSel(filename); } 
		else{ fdata = FILE.FileRead(filename); }
		
		// With no save, the player gets three lives, no power-ups, the first level in both modes,
		// and all scores and difficulties at zero.
		if(fdata == null){
			HeroLife = 3;
			SpeedUp = PowerUp = RadiusUp = false;
			LifeUp[0] = LifeUp[1] = LifeUp[2] = LifeUp[3] = 0;
			P1Score = 0;
			isPass = 0;
			isPassLv = 0;
			LvGameLevel_1 = 1;
			LvGameLevel_2 = 1;
			
			for(int i = 0; i < Difficulty.length; i ++)
				{Difficulty[i] = 0; }
			for(int i = 0; i < Score.length; i ++)
				{Score[i] = 0;}
			for(int i = 0; i < LvScore.length; i ++)
				{LvScore[i] = 0;}
		}
		else
		{
			int idx = 0; int numb = 0;								    
			HeroLife = FILE.szByteToInt(fdata, idx); idx += 4;
			numb = FILE.szByteToInt(fdata, idx); idx += 4;
			if(numb == 1) SpeedUp = false; else SpeedUp = true;
			
			numb = FILE.szByteToInt(fdata, idx); idx += 4;
			if(numb == 1) PowerUp = false; else PowerUp = true;
			
			numb = FILE.szByteToInt(fdata, idx); idx += 4;
			if(numb == 1) RadiusUp = false; else RadiusUp = true;
			
			LifeUp[0] = FILE.szByteToInt(fdata, idx); idx += 4;
			LifeUp[1] = FILE.szByteToInt(fdata, idx); idx += 4;
			LifeUp[2] = FILE.szByteToInt(fdata, idx); idx += 4;
			LifeUp[3] = FILE.szByteToInt(fdata, idx); idx += 4;
			
			P1Score = FILE.szByteToInt(fdata, idx); idx += 4;
			
			isPass = FILE.szByteToInt(fdata, idx); idx += 4;
			isPassLv = FILE.szByteToInt(fdata, idx); idx += 4;
			LvGameLevel_1 = FILE.szByteToInt(fdata, idx); idx += 4;
			for(int i = 0; i < Difficulty.length; i ++)
				{Difficulty[i] = FILE.szByteToInt(fdata, idx); idx += 4;}
			// the save layout leaves a gap before the scores
			idx = 72;
			for(int i = 0; i < Score.length; i ++)
			{Score[i] = FILE.szByteToInt(fdata, idx); idx += 4;}
			idx = 276;
			LvGameLevel_2 = FILE.szByteToInt(fdata, idx); idx += 4;
			
			for(int i = 0; i < LvScore.length; i ++)
				{LvScore[i] = FILE.szByteToInt(fdata, idx); idx += 4;}
		}
		// This runs after either branch, so GameLevel always follows the loaded or default level
		// of the mode that LvButton selects: false picks the normal levels, true the survival
		// levels.
		if(!LvButton){
			GameLevel = LvGameLevel_1;
		}
		else
			GameLevel = LvGameLevel_2;
	}
	/**
	 * Writes lv as one big-endian int into its own file through the level-select activity.
	 * loadTemporaryLV reads it back through the game view's activity and falls back to level 1
	 * when the file is absent.
	 */
	public static void saveTemporaryLV(int lv){
		byte buf[] = new byte[4];
		int idx = 0;
		FILE.szIntToBytes(buf, idx, lv); idx += 4;
		String filename="SonwBrosTemporary.sav";		
		FILE.FileWriteSel(filename, buf);
		buf = null;
	}
	public static void loadTemporaryLV(){
		byte fdata[];		
		String filename="SonwBrosTemporary.sav";
		fdata = FILE.FileRead(filename); 
		if(fdata == null){
			GameTemporaryLevel = 1;
		}
		else
			GameTemporaryLevel = FILE.szByteToInt(fdata, 0);
	}

}
