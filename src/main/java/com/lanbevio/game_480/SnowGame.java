/*
 * Every method is an empty no-op, covering keys, running and drawing.
 */
package com.lanbevio.game_480;

public  class SnowGame 
{
	public     void   KeyRelGame() {};

	public     void   KeyPreGame() {};
	
	public  void RunGame() {};
	
	public  void DrawGame(){};

}
