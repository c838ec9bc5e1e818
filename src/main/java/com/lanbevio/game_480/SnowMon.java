package com.lanbevio.game_480;

/**
 * 怪物: walks its platform, turns at walls, falls through gaps (kinds 1 and 3 now and then jump up
 * to a platform 3 tiles above) and kills the hero on touch. Snow hits raise SnowTime (4 = a whole snowball); each
 * stage melts back after 60 frames without a hit. A kicked snowball rolls 4 units a frame,
 * bounces off walls, falls, kills every monster it meets and breaks after 3 bounces, or on the
 * floor when it is the last one. Position is the bottom centre in game units.
 */
public class SnowMon {
	SnowCanvas SC;
	int MonID; // SMon 下标
	int MonKind; // 0..3: image set, speed 1 + kind/2
	int MonX, MonY, Mondir, vy;
	int MonState; // 0 走 1 被雪 (SnowTime > 0) 2 雪球滚动
	int MonFrame;
	int MonEffect; // 命中时的白色闪光
	int SnowTime, SnowMeltTime;
	int RollBounce; // 滚动时撞墙次数
	boolean isDestroy = true;

	public SnowMon(SnowCanvas SC, int id) {
		this.SC = SC;
		MonID = id;
	}

	public void initMon(int kind, int x, int y, int dir) {
		MonKind = kind;
		MonX = x;
		MonY = y;
		Mondir = dir;
		vy = MonState = SnowTime = SnowMeltTime = MonFrame = 0;
		isDestroy = false;
	}

	// body box 14x15 above the feet
	boolean Touch(int x, int y, int w, int h) {
		return K_Tools.CheckRect(x, y, w, h, MonX - 7, MonY - 15, 14, 15);
	}

	public void RunMon() {
		if (isDestroy) return;
		SnowManage SM = SC.SManage;
		MonFrame++;
		if (MonFrame % 3 == 0) MonEffect = 0;
		if (MonState == 2) {
			RollMon();
			return;
		}
		if (SnowTime > 0 && ++SnowMeltTime >= 60) {
			SnowMeltTime = 0;
			if (--SnowTime == 0) MonState = 0;
		}
		vy = SM.Fall(MonX, MonY, vy, 5);
		MonY = SM.FallY;
		if (vy == 0 && MonState == 0) {
			int nx = MonX + Mondir * (1 + MonKind / 2);
			if (SM.Wall(nx + Mondir * 7, MonY)) Mondir = -Mondir;
			else MonX = nx;
			if (MonKind % 2 == 1 && K_Tools.Rand(80) == 0 && SM.Stand(MonX, MonY - 3 * SC.SMap.SingleMapHeight)) vy = -10;
		}
	}

	void RollMon() {
		SnowManage SM = SC.SManage;
		int nx = MonX + Mondir * 4;
		if (SM.Wall(nx + Mondir * 8, MonY)) {
			Mondir = -Mondir;
			if (++RollBounce >= 3) {
				SetDeath();
				return;
			}
		} else MonX = nx;
		vy = SM.Fall(MonX, MonY, vy, 4);
		MonY = SM.FallY;
		CheckRollAttackMon();
		for (int i = 0; i < SM.SHero.AS.length; i++) SM.SHero.AS[i].CheckRollAttackEff(MonID);
		if (vy == 0 && MonY >= (SC.SMap.MapRow - 1) * SC.SMap.SingleMapHeight && SM.LiveMon() == 1) SetDeath();
	}

	// 滚动的雪球撞到其他怪物
	public void CheckRollAttackMon() {
		for (SnowMon m : SC.SManage.SMon)
			if (m != this && !m.isDestroy && m.MonState != 2 && m.Touch(MonX - 7, MonY - 15, 14, 15))
				SC.SManage.KillMon(m, this);
	}

	/**
	 * 碰到主角: a walking monster kills it; a whole snowball that the hero walks into is kicked.
	 */
	public void CheckKillHero() {
		SnowHero h = SC.SManage.SHero;
		if (isDestroy || h.Hero_State == 1 || !h.Touch(MonX - 7, MonY - 15, 14, 15)) return;
		int dir = MonX > h.HeroX ? 1 : -1;
		if (MonState == 0) h.SetDeath();
		else if (MonState == 1 && SnowTime == 4 && (h.heroKey & (dir > 0 ? 4 : 2)) != 0) SC.SManage.Kick(this, dir);
	}

	// 被雪击中: n stages more (a rolling ball takes no snow)
	public void SetMonSnowTimeUP(int n) {
		if (MonState == 2) return;
		SnowTime = Math.min(4, SnowTime + n);
		SnowMeltTime = 0;
		MonState = 1;
		MonEffect = 0xffffffff;
		SnowManage.ADDP1Score(10);
		_Sound.szPlaySoundEFF(1);
	}

	// 消灭 (killed by a ball, or a ball that breaks) with a splash
	public void SetDeath() {
		isDestroy = true;
		SC.SManage.AddEffect(1, 0, MonX, MonY);
	}

	public void DrawMon() {
		if (isDestroy) return;
		SnowManage SM = SC.SManage;
		if (SnowTime < 4)
			K_Tools.DrawRegion(SM.SMonImageManage[MonKind][SnowTime > 0 ? 3 : MonFrame / 6 % 3], MonX, MonY, Mondir < 0 ? 2 : 0, MonEffect, 33, 255);
		if (SnowTime > 0)
			K_Tools.DrawRegion(SM.SnowImg[SnowTime - 1], MonX, MonY, MonState == 2 ? MonFrame % 4 : 0, 0, 33, 255);
	}
}
