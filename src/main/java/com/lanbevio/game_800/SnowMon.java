package com.lanbevio.game_800;

/**
 * 怪物: walks the platforms, turns at walls, falls down gaps (kinds 2 and 3 also jump up); snow
 * hits raise SnowTime to a snowball that melts back unless hit again; a kicked snowball rolls,
 * bounces, kills the monsters it meets and breaks.
 */
public class SnowMon {
	static final int M_WALK = 0, M_SNOW = 3, M_DIE = 4, M_ROLL = 5;
	static final int SNOWBALL = 4; // SnowTime of a whole snowball

	SnowCanvas SC;
	int MonX, MonY, // feet centre
		MonState, MonFrame, Mondir; // Mondir 0 left, 1 right
	int MonShowFrame, MonOffsetX, MonOffsetY, MonTransform, MonEffect, MonAlign, MonAlpha;
	Image[] MonTiles;
	int MonTileCountMax, MonInitX, MonInitY;
	int SnowTime, MeltTime;
	int DeathType; // 0 killed by a roll, 1 broken snowball
	int actionCode; // slot in SMon
	boolean isDestroy;
	int MonKind, vy, Bounce;
	boolean air;

	SnowMon(SnowCanvas SC, int kind, int code) {
		this.SC = SC;
		MonKind = kind;
		actionCode = code;
		initMon();
	}

	void initMon() {
		MonTileCountMax = 4;
		if (SC.SManage.SMonImageManage[MonKind] == null)
			SC.SManage.SMonImageManage[MonKind] = K_Tools.LoadSpriteImg("Mon/Mon" + MonKind + "_.png", MonTileCountMax);
		MonTiles = SC.SManage.SMonImageManage[MonKind];
	}

	void InitNormal(int subX, int subY, int dir) {
		SetMonPosition(subX, subY);
		MonInitX = subX;
		MonInitY = subY;
		Mondir = dir;
		MonState = M_WALK;
		SnowTime = 0;
	}

	// map box (leading edges for walls) and hit box, around the feet centre
	int GetMonCSCollX() { return -7; }
	int GetMonCSCollW() { return 14; }
	int GetTrueMonX() { return MonX; }
	int GetTrueMonY() { return MonY; }
	int GetTrueMonW() { return 16; }
	int GetTrueMonH() { return 16; }

	int RunMon() {
		SnowManage M = SC.SManage;
		MonFrame++;
		if (MonState == M_DIE) { // knocked away by a roll
			MoveMon(Mondir == 0 ? -2 : 2, vy++);
			SetFrame(3, 0);
			if (MonFrame > 30)
				isDestroy = true;
			return 0;
		}
		int edge = MonX + (Mondir == 0 ? GetMonCSCollX() : GetMonCSCollX() + GetMonCSCollW());
		if (MonState == M_WALK && !air) {
			int nx = MonX + (Mondir == 0 ? -1 : 1) * (1 + MonKind % 2);
			if (M.Wall(edge, MonY))
				Mondir ^= 1;
			else
				MonX = nx;
			if (MonKind >= 2 && K_Tools.Rand(80) == 0) {
				air = true;
				vy = -10;
			}
		} else if (MonState == M_ROLL) {
			if (M.Wall(edge + (Mondir == 0 ? -4 : 4), MonY)) {
				Mondir ^= 1;
				if (++Bounce >= 3)
					SetSnowDestroy();
			} else
				MonX += Mondir == 0 ? -4 : 4;
			for (int i = 0; i < 20; i++) {
				if (i != actionCode && M.SMon[i] != null)
					M.SMon[i].CheckRollAttackMon(actionCode);
				if (M.SHero.AS[i].ViewState != 0)
					M.SHero.AS[i].CheckRollAttackEff(actionCode);
			}
			if (!air && MonY >= (SC.SMap.MapRow - 1) * SC.SMap.SingleMapHeight && Alone())
				SetSnowDestroy();
		} else if (MonState == M_SNOW && ++MeltTime >= 60) {
			MeltTime = 0;
			if (--SnowTime <= 0)
				MonState = M_WALK;
		}
		int hw = GetMonCSCollW() / 2 - 2;
		if (air) {
			MonY = M.Drop(MonX, MonY, vy, hw);
			if (M.Landed)
				air = false;
			vy = M.Landed ? 0 : Math.min(vy + 1, 4);
		} else if (!M.OnGround(MonX, MonY, hw)) {
			air = true;
			vy = 0;
		}
		SetFrame(air ? 2 : 0, MonState == M_WALK ? MonFrame / 8 : 0);
		return 0;
	}

	/** the only monster left */
	boolean Alone() {
		for (int i = 0; i < 20; i++)
			if (i != actionCode && SC.SManage.SMon[i] != null)
				return false;
		return true;
	}

	/** tiles: 0-1 walk, 2 in the air, 3 knocked away */
	void SetFrame(int BiggestSpirite, int Frame) {
		MonShowFrame = BiggestSpirite == 0 ? Frame % 2 : BiggestSpirite;
		MonTransform = Mondir == 1 ? 2 : 0;
		MonAlign = 33;
		MonAlpha = 255;
	}

	void DrawMon() {
		if (SnowTime < SNOWBALL)
			K_Tools.DrawRegion(MonTiles[MonShowFrame], MonX + MonOffsetX, MonY + MonOffsetY, MonTransform, MonEffect, MonAlign, MonAlpha);
		if (SnowTime > 0)
			K_Tools.DrawImg(SC.SManage.SnowImg[SnowTime - 1], MonX, MonY, 33, 255);
	}

	/** a live monster kills the hero on touch; a still snowball is pushed the way the hero walks */
	int CheckKillHero() {
		SnowHero H = SC.SManage.SHero;
		if (MonState == M_DIE || MonState == M_ROLL || H.Hero_State == 3 || H.Hero_State >= 4
				|| !K_Tools.CheckRect(H.GetHeroX() - 6, H.GetHeroY() - 12, 12, 12, MonX - 7, MonY - 14, 14, 14))
			return 0;
		if (SnowTime >= SNOWBALL) {
			if (H.MoveKey != 0 && (H.HeroDir == 1) == (MonX > H.HeroX))
				SetMonDown(H.HeroDir);
			return 0;
		}
		if (SnowTime > 0 || H.isCheet() != 0)
			return 0;
		H.SetDeath(0);
		return 1;
	}

	/** a snow hit: Time stages more snow (snowball at 4), melting starts over */
	boolean SetMonSnowTimeUP(int Time) {
		if (MonState == M_DIE || MonState == M_ROLL)
			return false;
		SnowTime = Math.min(SNOWBALL, SnowTime + Time);
		MeltTime = 0;
		MonState = M_SNOW;
		SnowManage.ADDP1Score(10);
		return true;
	}

	/** 能否被雪球所杀 */
	boolean IsEffectKillMon() {
		return MonState != M_DIE && MonState != M_ROLL;
	}

	/** killed by the snowball rolling in slot SnowBallNum: 1000, doubled for each earlier victim of that roll */
	void SetDeath(int dir, int SnowBallNum) {
		SnowManage M = SC.SManage;
		int k = 0;
		for (int i = 0; i < 20; i++)
			if (M.RollSnowID[i] == SnowBallNum)
				k++;
		M.RollSnowID[actionCode] = SnowBallNum;
		M.AddScore(1000 << k, MonX, MonY - 16);
		MonState = M_DIE;
		DeathType = 0;
		Mondir = dir;
		SnowTime = 0;
		MonFrame = 0;
		vy = -6;
		_Sound.szPlaySoundEFF(18);
		if (K_Tools.Rand(3) == 0)
			M.AddEffect(2 + K_Tools.Rand(4), MonX, MonY);
	}

	/** 踢雪球: the snowball starts rolling toward HeroDir */
	void SetMonDown(int HeroDir) {
		MonState = M_ROLL;
		Mondir = HeroDir;
		Bounce = 0;
		SC.SManage.AddScore(500, MonX, MonY - 16);
		_Sound.szPlaySoundEFF(32);
	}

	void CheckRollAttackMon(int code) {
		SnowMon b = SC.SManage.SMon[code];
		int w = GetTrueMonW(), h = GetTrueMonH();
		if (b != null && IsEffectKillMon()
				&& K_Tools.CheckRect(b.MonX - 8, b.MonY - 16, 16, 16, GetTrueMonX() - w / 2, GetTrueMonY() - h, w, h))
			SetDeath(b.Mondir, code);
	}

	/** the snowball breaks with a splash */
	void SetSnowDestroy() {
		isDestroy = true;
		DeathType = 1;
		SC.SManage.AddEffect(1, MonX, MonY - 8);
	}

	void Destroy() {
		isDestroy = true;
		SC.SManage.RollSnowID[actionCode] = -1;
	}

	void MoveMon(int x, int y) {
		MonX += x;
		MonY += y;
	}

	void SetMonPosition(int x, int y) {
		MonX = x;
		MonY = y;
	}
}
