package com.lanbevio.game_800;

/**
 * 主角: walks (2 units a frame, 3 with SpeedUp), jumps and falls on the map's collision data,
 * throws snow (farther with RadiusUp, stronger with PowerUp), dies on a monster's touch and comes
 * back with 120 frames of invulnerability while lives remain (a hit buzzes when isVibrate is 1),
 * rises during the level change.
 * Hero_State: 0 stand, 1 throw, 2 walk, 3 dying, 4 level change, 5 in the air, 100 out of lives.
 */
public class SnowHero {
	SnowCanvas SC;
	int PlayerNo;
	Image[] tiles; // 0-1 stand, 2-3 throw, 4-5 up/down, 14-16 walk, 17-19 rising
	Image[] ASImg;
	SnowShot[] AS = new SnowShot[20];
	int HeroX, HeroY, HeroDir = 1; // feet centre; HeroDir 0 left, 1 right
	int Hero_State, MoveKey, vy, ThrowTime, DeathFrame, Cheet, Frame;
	boolean air, SpeedUp, PowerUp, RadiusUp;

	public SnowHero(SnowCanvas SC, int no) {
		this.SC = SC;
		PlayerNo = no;
		for (int i = 0; i < AS.length; i++)
			AS[i] = new SnowShot(SC);
	}

	public void LoadHero() {
		tiles = K_Tools.LoadSpriteImg("Hero/Hero_.png", 20);
		ASImg = K_Tools.LoadSpriteImg("Hero/AS_.png", 4);
	}

	/** at the start point: the middle of the floor */
	void InitHero() {
		HeroX = SC.SMap.MapColumn * SC.SMap.SingleMapWitdh / 2;
		HeroY = (SC.SMap.MapRow - 1) * SC.SMap.SingleMapHeight;
		Hero_State = MoveKey = vy = ThrowTime = Cheet = 0;
		air = false;
		for (int i = 0; i < AS.length; i++)
			AS[i].ViewState = 0;
	}

	public void RunHero() {
		Frame++;
		if (Hero_State == 4 || Hero_State == 100)
			return;
		if (Hero_State == 3) {
			if (++DeathFrame < 40)
				return;
			if (--SnowManage.P1Life > 0) {
				InitHero();
				Cheet = 120;
				SnowManage.P1Control = true;
			} else {
				SnowManage.P1Life = 0;
				Hero_State = 100;
				SC.DeathType = true;
			}
			return;
		}
		SnowManage M = SC.SManage;
		if (Cheet > 0)
			Cheet--;
		if (ThrowTime > 0)
			ThrowTime--;
		if (MoveKey != 0) {
			HeroDir = MoveKey == -3 ? 0 : 1;
			int nx = HeroX + (HeroDir == 0 ? -1 : 1) * (SpeedUp ? 3 : 2);
			if (!M.Wall(nx + (HeroDir == 0 ? -6 : 6), HeroY))
				HeroX = nx;
		}
		if (air) {
			HeroY = M.Drop(HeroX, HeroY, vy, 5);
			if (M.Landed)
				air = false;
			vy = M.Landed ? 0 : Math.min(vy + 1, 4);
		} else if (!M.OnGround(HeroX, HeroY, 5)) {
			air = true;
			vy = 0;
		}
		Hero_State = ThrowTime > 0 ? 1 : air ? 5 : MoveKey != 0 ? 2 : 0;
	}

	/** keys from Touch: -3 left, -4 right, 55 jump, 56 throw */
	void KeyHero(int key) {
		if (Hero_State == 3 || Hero_State == 4 || Hero_State == 100)
			return;
		if (key == -3 || key == -4)
			MoveKey = key;
		else if (key == 55 && !air) {
			air = true;
			vy = -10; // rises 55 units: past the platform three tiles up
		} else if (key == 56 && ThrowTime == 0) {
			for (int i = 0; i < AS.length; i++)
				if (AS[i].SetEffectSnowTimeUP(PowerUp ? 2 : 1, HeroDir, HeroX + (HeroDir == 0 ? -8 : 8), HeroY - 14, RadiusUp ? 64 : 40)) {
					ThrowTime = 6;
					Hero_State = 1;
					break;
				}
		}
	}

	public void DrawHero() {
		if (Hero_State == 100)
			return;
		if (Hero_State == 3) {
			K_Tools.DrawImg(SC.SManage.DeathImg[DeathFrame / 10], HeroX, HeroY, 33, 255);
			return;
		}
		if (Cheet > 0 && Frame % 4 < 2)
			return; // blinks while it cannot be killed
		int t;
		switch (Hero_State) {
		case 1: t = 2 + (ThrowTime < 3 ? 1 : 0); break;
		case 2: t = 14 + Frame / 3 % 3; break;
		case 4: t = 17 + Frame / 4 % 3; break;
		case 5: t = vy < 0 ? 4 : 5; break;
		default: t = Frame / 16 % 2;
		}
		K_Tools.DrawRegion(tiles[t], HeroX, HeroY, HeroDir == 1 ? 2 : 0, 0, 33, 255);
	}

	/** killed (type 0 by a monster, 1 by SuSi) unless it cannot be */
	public void SetDeath(int type) {
		if (isCheet() != 0 || Hero_State == 3 || Hero_State >= 4)
			return;
		Hero_State = 3;
		DeathFrame = 0;
		MoveKey = 0;
		SnowManage.P1Control = false;
		_Sound.szPlaySoundEFF(type == 0 ? 41 : 47);
		if (GlobalClass_800.isVibrate == 1)
			MainActivity.mActivity.SetVibrator(100);
	}

	/** non-zero while the hero cannot be killed: frames left after coming back */
	public int isCheet() {
		return SnowCanvas.MUTEKI ? 1 : Cheet;
	}

	/** the level change: the hero rises with the old map */
	public void SetLevelChang() {
		Hero_State = 4;
		MoveKey = 0;
		air = false;
	}

	public void MoveHero(int dx, int dy) {
		HeroX += dx;
		HeroY += dy;
	}

	public int GetHeroX() {
		return HeroX;
	}

	public int GetHeroY() {
		return HeroY;
	}
}
