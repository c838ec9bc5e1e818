/*
 * Four per-frame hooks for run, draw, key press and key release; none performs any action.
 */
package com.lanbevio.game_320;

public class SnowGame
{
	public void RunGame()
	{
		
	}
	
	public void DrawGame()
	{
		
	}
	
	public void KeyPreGame()
	{
		
	}
	
	public void KeyRelGame()
	{
		
	}
}
