package com.lanbevio.game_480;

/**
 * 雪弹与效果: one slot of the hero's thrown snow (effectType 0, SnowHero.AS), a snow splash (1)
 * or a dropped item (2, effectNum = item kind) in SnowManage.SEffect. A slot is in use while
 * ViewState is 1. Positions are the bottom centre in game units.
 */
public class SnowShot extends SnowEffect {
	int ViewState; // 0 空闲 1 显示
	int Range; // 雪弹飞行距离 40 (RadiusUp 64)
	int Power; // 每次命中加的 SnowTime 1 (PowerUp 2)
	int vy; // 道具下落速度

	public SnowShot(SnowCanvas SC, int id) {
		this.SC = SC;
		effectId = id;
	}

	@Override
	public void InitNormalEffect(int x, int y, int d) {
		SetEffectPosition(x, y);
		effectDir = d;
		effectHp = 0;
		vy = 0;
		isAttect = false;
		ViewState = 1;
	}

	@Override
	public int RunSnowEffect() {
		if (ViewState == 0) return 0;
		SnowManage SM = SC.SManage;
		if (effectType == 0) {
			// 飞行 6/帧: ends on a wall, on a monster (which it snows) or after Range
			MoveEffect(effectDir * 6, 0);
			int hit = CheckKillAllMon();
			if (hit >= 0) SM.SMon[hit].SetMonSnowTimeUP(Power);
			if (SetEffectSnowTimeUP(6, hit >= 0 || SM.Wall(effectX, effectY - 4) ? 1 : 0, 0, Range, 6))
				SM.AddEffect(1, 0, GetEffectX(), GetEffectY());
		} else if (effectType == 1) {
			SetEffectSnowTimeUP(1, 0, 0, 8, 2); // 溅开: four frames of two
		} else {
			// 道具: falls onto the ground, taken by the hero, gone after 400 frames
			vy = SM.Fall(effectX, effectY, vy, 4);
			effectY = SM.FallY;
			if (SetEffectSnowTimeUP(1, 0, 1, 400, 1) && isAttect) SM.GetItem(effectNum);
		}
		return ViewState;
	}

	/**
	 * 计时: the clock (effectHp) moves by bCheckTime and the frame steps every nFrameEffect from
	 * effectNum over EffectTileCountMax frames. The effect ends when bUsed, when the hero takes it
	 * (nCanEat: isAttect) or when the clock reaches nTimeCount; returns true when it ended.
	 */
	@Override
	public boolean SetEffectSnowTimeUP(int bCheckTime, int bUsed, int nCanEat, int nTimeCount, int nFrameEffect) {
		effectHp += bCheckTime;
		effectFrame = effectNum + effectHp / nFrameEffect % EffectTileCountMax;
		isAttect = nCanEat != 0 && CheckKillHero() != 0;
		if (bUsed != 0 || isAttect || effectHp >= nTimeCount) ViewState = 0;
		return ViewState == 0;
	}

	// first frame and frame count
	@Override
	public void SetFrame(int nFrame, int nNum) {
		effectNum = nFrame;
		EffectTileCountMax = nNum;
	}

	// 1 when the living hero touches this effect
	@Override
	public int CheckKillHero() {
		SnowHero h = SC.SManage.SHero;
		return h.Hero_State != 1 && h.Touch(effectX - 5, effectY - 10, 10, 10) ? 1 : 0;
	}

	// the monster this snow hits (not a rolling ball), or -1
	@Override
	public int CheckKillAllMon() {
		for (int i = 0; i < SC.SManage.SMon.length; i++) {
			SnowMon m = SC.SManage.SMon[i];
			if (!m.isDestroy && m.MonState != 2 && m.Touch(effectX - 5, effectY - 10, 10, 10)) return i;
		}
		return -1;
	}

	// a rolling snowball (SMon index) swallows the flying snow it meets
	@Override
	public void CheckRollAttackEff(int monId) {
		if (ViewState != 0 && effectType == 0 && SC.SManage.SMon[monId].Touch(effectX - 5, effectY - 10, 10, 10))
			ViewState = 0;
	}

	@Override
	public int GetEffectX() {
		return effectX;
	}

	@Override
	public int GetEffectY() {
		return effectY;
	}

	@Override
	public void DrawSnowEffect() {
		if (ViewState == 0) return;
		Image[] img = effectType == 0 ? SC.SManage.SHero.ASImg : SC.SManage.EffectImg[effectId];
		K_Tools.DrawRegion(img[effectFrame], effectX, effectY, effectDir < 0 ? 2 : 0, 0, 33, 255);
	}
}
