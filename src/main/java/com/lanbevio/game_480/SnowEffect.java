/*
 * Abstract base for one game effect object. It keeps position, frame, type, state, direction, hit
 * points and drawing attributes in package fields. Subclasses supply setup, per-frame running,
 * drawing, and hit checks against the hero and monsters. The concrete methods only move effectX
 * and effectY, either absolutely or by a delta, and test whether a falling object may rest on a
 * tile.
 */
package com.lanbevio.game_480;

public abstract class SnowEffect
{

	public  abstract int CheckKillHero();
	public  abstract int CheckKillAllMon();
	public abstract void CheckRollAttackEff(int monId);
	
	public abstract int GetEffectX();
	public abstract int GetEffectY();
	public void SetEffectX( int nX )
	{
		effectX = nX;
	}
	public void SetEffectY( int nY )
	{
		effectY = nY;
	}
	
	/**
	 * Relative move: from (10, 10), a call with (3, -2) leaves the effect at (13, 8).
	 */
	public void MoveEffect( int nX , int nY )
	{
		effectX += nX ;
		effectY += nY   ;
	}
	
	public void SetEffectPosition(int mX , int mY )
	{
		effectX=mX;
		effectY=mY;
	}
	
	public abstract void SetFrame( int nFrame , int nNum );
	public abstract boolean SetEffectSnowTimeUP( int bCheckTime ,int bUsed , int nCanEat ,int nTimeCount , int nFrameEffect );
	/**
	 *  下落类物体是否能站在上面
	 * @param tileType   当前地形物品
	 * @param playx       角色X坐标
	 * @return 能否站在上面
	 */
	public boolean CheckEffectDonwToWalk(int tileType ,int playx )
	{
		
		// Types 1, 7, 41 and 51 are standable across the whole cell, 42 only on its right half, 52
		// only on its left half, and any other type not at all. Example with width 32 and playx
		// 70: the cell starts at ttx = 64, so type 42 needs 80 < playx <= 96 and fails, while type
		// 52 needs 64 <= playx < 80 and holds.
		int ttx = 0 ;
		
		
		switch( tileType ){
        case 1:
        case 7:
        case 41:
        case 51:
                return true;
        case 42:
        // 只有右半格可站立
        ttx = (playx  / SC.SMap.SingleMapWitdh ) * SC.SMap.SingleMapWitdh ;
        if( playx > ttx + SC.SMap.SingleMapWitdh / 2 && playx <= ttx + SC.SMap.SingleMapWitdh )
	             return true;
           break;
        case 52:
        // 只有左半格可站立
        ttx = (playx  / SC.SMap.SingleMapWitdh ) * SC.SMap.SingleMapWitdh ;
        // When this test fails, control falls into default and returns false.
        if( playx >= ttx  && playx < ttx  + SC.SMap.SingleMapWitdh / 2 )
           return true;
		default: return false;
		}
		// Reached only when the type 42 test fails and breaks out.
		return false;
    }
	
	public  abstract void DrawSnowEffect();
	public abstract int RunSnowEffect();
	int effectX;
	int effectY;
	int effectId;
	int effectNum;
	int effectFrame;  //当前效果的帧数
	int effectType;
	int effectState;
	
	public final byte EFFECT_STATE_ZERO  =  0;
	public final byte EFFECT_STATE_ONE     = 1;
	public final byte EFFECT_STATE_TWO    =  2;
	public final byte EFEECT_STATE_THREE =   3;
	public final byte EFFECT_STATE_FOUR    = 4;
	
	int  effectDir;
	int  effectHp;
	
	int  effectHpMix;
	SnowCanvas SC;
	
	int EffectOffsetX;
    int EffectOffsetY;
    int EffectShowFrame;
    int EffectEffect;
	int EffectTransform;
	int EffectTileCountMax;
	int EffectAlign;
	int EffectAlpha;
	boolean BubbleItem;
	boolean BubbleMove;
	boolean BubbleEmpty;
	boolean isAttect;//动画是否结束
	boolean isDestrey;//物体是否消失
	public  abstract void InitNormalEffect( int x , int y , int d);

}
