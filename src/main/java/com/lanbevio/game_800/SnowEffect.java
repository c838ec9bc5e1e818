/*
 * Abstract base for one snow effect: subclasses set it up, run, draw it and test its hits against
 * monsters and the hero, while its position is kept here and changed through the shared relative
 * and absolute moves.
 */
package com.lanbevio.game_800;

/**
 * Base for one snow effect; subclasses supply the per-skill behaviour, while position moves are
 * shared here.
 */
public abstract class SnowEffect
{
	SnowCanvas SC;
	
	int effectX, effectY,
		effectDir;
	int effectType;
	int effectFrame;
	int effectNum;
	int effectHp,
		effectHpMix;
	int EffectShowFrame;
	
	public abstract void InitNormalEffect(int SkillId,int x, int y);
	public abstract void SetFrame(int realFrame, int frameTime);
	public abstract void CheckRollAttackEff(int monId);
	public abstract int CheckKillAllMon();
	public abstract int CheckKillHero();
	public abstract void DrawSnowEffect();
	public abstract int RunSnowEffect();
	public abstract boolean SetEffectSnowTimeUP(int effId,
												int dir,
												int x, int y,
												int realFrame
												);
	public abstract int GetEffectX();
	public abstract int GetEffectY();
	
	/**
	 * Adds the offsets to the current position, where SetEffectPosition overwrites it instead.
	 */
	public void MoveEffect(int x, int y) { effectX += x; effectY += y; }
	public void SetEffectPosition(int x, int y)
	{
		effectX = x;
		effectY = y;
	}
}
