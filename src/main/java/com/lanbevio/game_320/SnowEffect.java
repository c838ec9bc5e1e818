package com.lanbevio.game_320;

/**
 * Base for one snow effect; subclasses supply the per-skill behaviour, while position moves and
 * the walk-down check are shared here.
 */
public abstract class SnowEffect
{
	SnowCanvas SC;
	
	int effectId;
	int effectX, effectY,
		effectDir;
	int effectState;
	int effectType;
	public final byte EFFECT_STATE_ZERO	 =0;
	public final byte EFFECT_STATE_ONE	 =1;
	public final byte EFFECT_STATE_TWO	 =2;
	public final byte EFEECT_STATE_THREE =3;
	public final byte EFFECT_STATE_FOUR	 =4;
	int effectFrame;
	int effectNum;
	boolean isDestrey;
	boolean isAttect;
	int effectHp,
		effectHpMix;
	int EffectShowFrame,
		EffectOffsetX,
		EffectOffsetY,
		EffectTransform,
		EffectAlpha,
		EffectAlign;
	int EffectTileCountMax,
		EffectEffect;
	boolean BubbleEmpty,
		BubbleItem,
		BubbleMove;
	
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
	
	public void SetEffectX(int x) { effectX = x; }
	public void SetEffectY(int y) { effectY = y; }
	public void MoveEffect(int x, int y) { effectX += x; effectY += y; }
	public void SetEffectPosition(int x, int y)
	{
		effectX = x;
		effectY = y;
	}
	
	/**
	 * Tile types 1, 7, 41 and 51 always allow walking down; 42 allows it only in the right half of
	 * a map cell, 52 only in the left half; every other type returns false.
	 */
	public boolean CheckEffectDonwToWalk(int tileType, int x)
	{
		switch(tileType)
		{
		case 1: case 7: case 41: case 51:
			return true;
		case 42:
			{
				// Rounds x down to the start of its cell, e.g. width 16, x 25 gives 16, and 25 is
				// past 16 + 8 so type 42 passes.
				int tmpw = x / SC.SMap.SingleMapWitdh * SC.SMap.SingleMapWitdh;
				if(x > tmpw + SC.SMap.SingleMapWitdh / 2
					&& x <= tmpw + SC.SMap.SingleMapWitdh)
				{
					return true;
				}
			}
			break;
		case 52:
			{
				int tmpw = x / SC.SMap.SingleMapWitdh * SC.SMap.SingleMapWitdh;
				if(x >= tmpw
					&& x < tmpw + SC.SMap.SingleMapWitdh / 2)
				{
					return true;
				}
			}
			break;
		}
		return false;
	}
}
