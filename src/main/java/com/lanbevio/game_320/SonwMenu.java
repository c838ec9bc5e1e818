/*
 * A menu dispatcher keyed by SMenuState, with six byte state constants and three switches in
 * Paint_Menu, Init_Menu and Key_Menu. Each state also has separate Init, Paint and Key methods,
 * but the switches do not call them. Each case body and each per-state method contains no
 * statements. State values that no case matches, including MENU_START, fall through every switch
 * with no effect.
 */
package com.lanbevio.game_320;

public class SonwMenu
{
	/**
	 * Defaults to 0, MENU_MAIN; no method of this class assigns it.
	 */
	int SMenuState;
	/**
	 * These finals have constant initializers, which lets the switches use them as case labels.
	 */
	public final byte MENU_MAIN = 0,
		MENU_START = 1,
		MENU_OPTION = 2,
		MENU_HELP = 3,
		MENU_ABOUT = 4,
		MENU_EXITGAME = 5;
	
	public SonwMenu()
	{
		// initMenu runs once per instance, before any switch reads SMenuState.
		initMenu();
	}
	
	public void initMenu()
	{
		
	}
	
	public void Paint_Menu()
	{
		// MENU_START has no case here.
		switch(SMenuState)
		{
		case MENU_MAIN:
			
			break;
		case MENU_OPTION:
			
			break;
		case MENU_HELP:
			
			break;
		case MENU_ABOUT:
			
			break;
		case MENU_EXITGAME:
			
			break;
		}
	}
	
	public void Init_Menu()
	{
		// Covers the same five states as Paint_Menu.
		switch(SMenuState)
		{
		case MENU_MAIN:
			
			break;
		case MENU_OPTION:
			
			break;
		case MENU_HELP:
			
			break;
		case MENU_ABOUT:
			
			break;
		case MENU_EXITGAME:
			
			break;
		}
	}
	
	public void Key_Menu()
	{
		// The same five cases again; key input has no effect for MENU_START.
		switch(SMenuState)
		{
		case MENU_MAIN:
			
			break;
		case MENU_OPTION:
			
			break;
		case MENU_HELP:
			
			break;
		case MENU_ABOUT:
			
			break;
		case MENU_EXITGAME:
			
			break;
		}
	}
	
// #################################################################################
// ***************************************************** MENU_MAIN 主菜单
// #################################################################################
	public void MENU_MAIN_Init()
	{
		
	}
	
	public void MENU_MAIN_Paint()
	{
		
	}
	
	public void MENU_MAIN_Key()
	{
		
	}
// #################################################################################
// ***************************************************** MENU_START 开始菜单
// #################################################################################
	public void MENU_START_Init()
	{
		
	}
	
	public void MENU_START_Paint()
	{
		
	}
	
	public void MENU_START_Key()
	{
		
	}
// #################################################################################
// ***************************************************** MENU_OPTION 设置菜单
// #################################################################################
	public void MENU_OPTION_Init()
	{
		
	}
	
	public void MENU_OPTION_Paint()
	{
		
	}
	
	public void MENU_OPTION_Key()
	{
		
	}
// #################################################################################
// ***************************************************** MENU_HELP 帮助菜单
// #################################################################################
	public void MENU_HELP_Init()
	{
		
	}
	
	public void MENU_HELP_Paint()
	{
		
	}
	
	public void MENU_HELP_Key()
	{
		
	}
// #################################################################################
// ***************************************************** MENU_ABOUT 关于菜单
// #################################################################################
	public void MENU_ABOUT_Init()
	{
		
	}
	
	public void MENU_ABOUT_Paint()
	{
		
	}
	
	public void MENU_ABOUT_Key()
	{
		
	}
// #################################################################################
// ***************************************************** MENU_EXITGAME 退出菜单
// #################################################################################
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
