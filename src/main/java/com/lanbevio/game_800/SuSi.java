/*
 * Chasing ghost's state; SnowManage.RunSuSi spawns it, steps it toward the hero, and kills on
 * touch.
 */
package com.lanbevio.game_800;

class SuSi
{
	boolean isExist;
	short SuSiX, SuSiY;
	/**
	 * Frames since it appeared; DrawManage swaps its two images every 8 frames.
	 */
	int SuSiTime;
}
