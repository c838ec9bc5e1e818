package com.lanbevio.game_800;

/**
 * 雪花: the snow the hero throws (type 0: 6 units a frame for its range, snows the first monster
 * it meets, kicks a whole snowball), the splash it leaves (type 1), and the items that rolled
 * monsters drop (type 2: falls, waits 300 frames, taken on the hero's touch).
 */
public class SnowShot extends SnowEffect {
	int ViewState; // 0 unused, 1 shown
	int vy;

	public SnowShot(SnowCanvas SC) {
		this.SC = SC;
	}

	/** skill 0 snow, 1 splash, 2..5 item of kind skill-2 */
	public void InitNormalEffect(int SkillId, int x, int y) {
		effectType = Math.min(SkillId, 2);
		effectNum = SkillId - 2;
		SetEffectPosition(x, y);
		effectFrame = 0;
		effectHp = effectType == 2 ? 300 : 12;
		vy = 0;
		ViewState = 1;
	}

	/** throws this snow if it is free: power in snow stages, range in units */
	public boolean SetEffectSnowTimeUP(int power, int dir, int x, int y, int range) {
		if (ViewState != 0)
			return false;
		InitNormalEffect(0, x, y);
		effectDir = dir;
		effectHpMix = power;
		effectHp = range;
		return true;
	}

	public void SetFrame(int realFrame, int frameTime) {
		EffectShowFrame = realFrame / frameTime % 4;
	}

	/** 0 while it goes on, 1 when it is over */
	public int RunSnowEffect() {
		SnowManage M = SC.SManage;
		effectFrame++;
		if (effectType == 0) {
			int step = Math.min(6, effectHp);
			effectHp -= step;
			MoveEffect(effectDir == 0 ? -step : step, 0);
			SetFrame(effectFrame, 2);
			if (CheckKillAllMon() < 0 && M.Coll(effectX, effectY) != 7 && effectHp > 0)
				return 0;
			M.AddEffect(1, effectX, effectY);
		} else if (effectType == 1) {
			SetFrame(effectFrame, 3);
			if (effectFrame < 12)
				return 0;
		} else {
			effectY = M.Drop(effectX, effectY, vy, 4);
			vy = M.Landed ? 0 : Math.min(vy + 1, 4);
			if (CheckKillHero() != 0)
				M.GetItem(effectNum);
			else if (--effectHp > 0)
				return 0;
		}
		ViewState = 0;
		return 1;
	}

	/** snows (or kicks) the first monster the snow meets; its slot, or -1 */
	public int CheckKillAllMon() {
		for (int i = 0; i < 20; i++) {
			SnowMon m = SC.SManage.SMon[i];
			if (m == null)
				continue;
			int w = m.GetTrueMonW(), h = m.GetTrueMonH();
			if (!K_Tools.CheckRect(effectX - 4, effectY - 4, 8, 8, m.GetTrueMonX() - w / 2, m.GetTrueMonY() - h, w, h))
				continue;
			if (m.MonState == SnowMon.M_SNOW && m.SnowTime >= SnowMon.SNOWBALL) {
				m.SetMonDown(effectDir);
				return i;
			}
			if (m.SetMonSnowTimeUP(effectHpMix))
				return i;
		}
		return -1;
	}

	/** a rolling snowball swallows the snow it meets */
	public void CheckRollAttackEff(int monId) {
		SnowMon b = SC.SManage.SMon[monId];
		if (K_Tools.CheckRect(effectX - 4, effectY - 4, 8, 8, b.MonX - 8, b.MonY - 16, 16, 16))
			ViewState = 0;
	}

	/** 1 when the hero touches this item */
	public int CheckKillHero() {
		SnowHero H = SC.SManage.SHero;
		return H.Hero_State != 3 && H.Hero_State < 4
				&& K_Tools.CheckRect(effectX - 6, effectY - 12, 12, 12, H.HeroX - 6, H.HeroY - 20, 12, 20) ? 1 : 0;
	}

	public void DrawSnowEffect() {
		Image[] img = SC.SManage.EffectImg[effectType];
		if (effectType == 2)
			K_Tools.DrawImg(img[effectNum], effectX, effectY, 33, effectHp < 60 && effectHp / 4 % 2 == 0 ? 96 : 255);
		else
			K_Tools.DrawImg(img[EffectShowFrame], effectX, effectY, 3, 255);
	}

	public int GetEffectX() {
		return effectX;
	}

	public int GetEffectY() {
		return effectY;
	}
}
