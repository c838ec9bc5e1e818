package com.lanbevio.game_480;

/**
 * 主角: walks 2 units a frame (3 with SpeedUp), turns, jumps (55) and falls on the map's
 * collision, throws snow (56; PowerUp snows harder, RadiusUp flies farther), kicks a whole
 * snowball in front of it, dies on a monster's touch and comes back at the start with 120
 * frames of invulnerability, and rises during the level change. Position is the bottom centre.
 * Tiles: 0-1 stand, 2-3 throw or kick, 4 rise, 5 fall, 10-13 level change, 14-16 walk.
 */
public class SnowHero {
	SnowCanvas SC;
	int HeroX, HeroY, HeroDir = 1, vy; // HeroDir 1 右 -1 左
	int Hero_State; // 0 站 1 死亡 2 走 4 扔雪/踢 5 空中 6 过关上升
	int heroKey; // 按住的方向: 2 左 4 右 8 上 16 下
	boolean isSuper; // 自由模式 (SnowCanvas.MUTEKI): moves in four directions, cannot die
	boolean SpeedUp, PowerUp, RadiusUp;
	int StateTime, ThrowTime, SuperTime; // 状态计时, 扔雪姿势, 复活后的无敌
	Image[] tiles, ASImg;
	SnowShot[] AS = new SnowShot[20];

	// player is 1: the only player
	public SnowHero(SnowCanvas SC, int player) {
		this.SC = SC;
		isSuper = SnowCanvas.MUTEKI;
		for (int i = 0; i < AS.length; i++) AS[i] = new SnowShot(SC, i);
	}

	public void LoadHero() {
		if (tiles == null) tiles = K_Tools.LoadSpriteImg("Hero/Hero_.png", 20);
		if (ASImg == null) ASImg = K_Tools.LoadSpriteImg("Hero/AS_.png", 4);
	}

	// 起点: on the floor near the left wall, facing right
	void InitHero() {
		HeroX = 40;
		HeroY = (SC.SMap.MapRow - 1) * SC.SMap.SingleMapHeight;
		HeroDir = 1;
		vy = Hero_State = StateTime = ThrowTime = SuperTime = 0;
		for (int i = 0; i < AS.length; i++) AS[i].ViewState = 0;
	}

	// body box 12x22 above the feet
	boolean Touch(int x, int y, int w, int h) {
		return K_Tools.CheckRect(x, y, w, h, HeroX - 6, HeroY - 22, 12, 22);
	}

	void KeyHero(int key, boolean press) {
		int bit = key == -3 ? 2 : key == -4 ? 4 : key == -1 ? 8 : key == -2 ? 16 : 0;
		if (!press) {
			heroKey &= ~bit;
			return;
		}
		heroKey |= bit;
		if (Hero_State == 1 || Hero_State == 6) return;
		if (key == 55 && !isSuper && vy == 0 && SC.SManage.OnGround(HeroX, HeroY, 5)) {
			vy = -10;
			Hero_State = 5;
		} else if (key == 56 && ThrowTime == 0) {
			ThrowTime = 6;
			for (SnowMon m : SC.SManage.SMon)
				if (!m.isDestroy && m.MonState == 1 && m.SnowTime == 4 && m.Touch(HeroX + HeroDir * 6 - 6, HeroY - 22, 12, 22)) {
					SC.SManage.Kick(m, HeroDir);
					return;
				}
			for (SnowShot s : AS)
				if (s.ViewState == 0) {
					s.effectType = 0;
					s.SetFrame(0, 4);
					s.Range = RadiusUp ? 64 : 40;
					s.Power = PowerUp ? 2 : 1;
					s.InitNormalEffect(HeroX + HeroDir * 8, HeroY - 8, HeroDir);
					break;
				}
		}
	}

	public void RunHero() {
		StateTime++;
		for (SnowShot s : AS) s.RunSnowEffect();
		if (Hero_State == 6) return; // MoveHero lifts it
		if (Hero_State == 1) {
			if (StateTime == 40) SC.SManage.HeroDead();
			return;
		}
		if (SuperTime > 0) SuperTime--;
		if (ThrowTime > 0) ThrowTime--;
		int dx = ((heroKey & 4) != 0 ? 1 : 0) - ((heroKey & 2) != 0 ? 1 : 0);
		int dy = ((heroKey & 16) != 0 ? 1 : 0) - ((heroKey & 8) != 0 ? 1 : 0);
		int sp = SpeedUp ? 3 : 2;
		if (dx != 0) HeroDir = dx;
		if (dx != 0 && !SC.SManage.Wall(HeroX + dx * sp + dx * 6, HeroY)) HeroX += dx * sp;
		if (isSuper) {
			HeroY = Math.max(24, Math.min((SC.SMap.MapRow - 1) * SC.SMap.SingleMapHeight, HeroY + dy * sp));
		} else {
			vy = SC.SManage.Fall(HeroX, HeroY, vy, 5);
			HeroY = SC.SManage.FallY;
		}
		Hero_State = vy != 0 ? 5 : ThrowTime > 0 ? 4 : dx != 0 || dy != 0 ? 2 : 0;
	}

	// 被怪物或宿敌碰到
	public void SetDeath() {
		if (isSuper || SuperTime > 0 || Hero_State == 1 || Hero_State == 6) return;
		Hero_State = 1;
		StateTime = 0;
		SnowManage.P1Control = false;
		_Sound.szPlaySoundEFF(4);
	}

	public void SetLevelChang() {
		Hero_State = 6;
		StateTime = heroKey = vy = SuperTime = 0;
	}

	public void MoveHero(int dx, int dy) {
		HeroX += dx;
		HeroY += dy;
	}

	public void DrawHero() {
		if (Hero_State == 1) {
			if (StateTime < 40) K_Tools.DrawRegion(SC.SManage.DeathImg[StateTime / 10], HeroX, HeroY, HeroDir < 0 ? 2 : 0, 0, 33, 255);
		} else if (!SC.SManage.isHideTrue) {
			int f = Hero_State == 6 ? 10 + StateTime / 4 % 4 : Hero_State == 5 ? (vy < 0 ? 4 : 5)
					: Hero_State == 4 ? 2 + (ThrowTime < 3 ? 1 : 0) : Hero_State == 2 ? 14 + StateTime / 3 % 3 : StateTime / 10 % 2;
			K_Tools.DrawRegion(tiles[f], HeroX, HeroY, HeroDir < 0 ? 2 : 0, 0, 33, 255);
		}
		for (SnowShot s : AS) s.DrawSnowEffect();
	}
}
