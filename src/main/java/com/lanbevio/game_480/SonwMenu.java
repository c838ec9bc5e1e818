/*
 * Defines menu state codes 0 to 5 for the main, start, option, help, about and exit screens, and
 * keeps the current one in SMenuState. Paint_Menu, Init_Menu and Key_Menu each switch on that
 * state, and each screen has its own Init, Paint and Key methods. As written, each switch has only
 * a default branch that returns, and the per-screen methods have empty bodies.
 */
package com.lanbevio.game_480;

public class SonwMenu {
	public final byte MENU_MAIN = 0;

	public final byte MENU_START = 1;

	public final byte MENU_OPTION = 2;

	public final byte MENU_HELP = 3;

	public final byte MENU_ABOUT = 4;

	public final byte MENU_EXITGAME = 5;
	
	
	/**
	 * This holds one of the MENU_ codes and starts at 0, which is MENU_MAIN. No shown code changes
	 * it.
	 */
	int SMenuState;
	
	public SonwMenu()
	{
		initMenu();
	}
	
	public void initMenu()
	{
		
	}
	
	public void Paint_Menu()
	{
		// Every state, MENU_MAIN included, reaches the default branch and returns without drawing.
		switch(SMenuState)
		{
		default:
			return;
		}
	}
	
	public void Init_Menu()
	{
		switch(SMenuState)
		{
		default:
			return;
		}
	}
	
	public void Key_Menu()
	{
		switch(SMenuState)
		{
		default:
			return;
		}
	}
	
	
//	-------------------------------------主菜单界面
	public void MENU_MAIN_Init()
	{
		
	}
	public void MENU_MAIN_Paint()
	{
		
	}
	public void MENU_MAIN_Key()
	{
		
	}
	

//	-------------------------------------开始游戏界面
	public void MENU_START_Init()
	{
		
	}
	public void MENU_START_Paint()
	{
		
	}
	public void MENU_START_Key()
	{
		
	}
	

//	-------------------------------------设置界面
	public void MENU_OPTION_Init()
	{
		
	}
	public void MENU_OPTION_Paint()
	{
		
	}
	public void MENU_OPTION_Key()
	{
		
	}
	

//	-------------------------------------帮助界面
	public void MENU_HELP_Init()
	{
		
	}
	public void MENU_HELP_Paint()
	{
		
	}
	public void MENU_HELP_Key()
	{
		
	}


//	-------------------------------------关于界面	
	public void MENU_ABOUT_Init()
	{
		
	}
	public void MENU_ABOUT_Paint()
	{
		
	}
	public void MENU_ABOUT_Key()
	{
		
	}
	

//	-------------------------------------退出游戏界面
	public void MENU_EXITGAME_Init()
	{
		
	}
	public void MENU_EXITGAME_Paint()
	{
		
	}
	public void MENU_EXITGAME_Key()
	{
		
	}
	

}
