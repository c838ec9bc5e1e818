package com.lanbevio.game_480;

/**
 * 游戏管理: places the level's monsters, runs and draws the hero, monsters, effects and items,
 * score pop-ups and the nemesis SuSi (out after 1800 frames, chasing the hero); keeps score,
 * lives and the extra life at every 10000 points; ends the level when the last monster goes
 * (stars by time, then the level change, or the ending after level 50) and sets DeathType when
 * the last life is lost. Also the map tests shared by hero, monsters and items.
 */
public class SnowManage {
	SnowCanvas SC;
	SnowHero SHero;
	SnowMon[] SMon = new SnowMon[20];
	SnowShot[] SEffect = new SnowShot[20]; // 溅开与道具
	Image[][] SMonImageManage = new Image[20][]; // 每种怪物的图 (kinds 0..3)
	Image[][] EffectImg = new Image[20][]; // SEffect[i] 的图
	int[] RollSnowID = new int[20]; // 把怪物 i 撞死的雪球 (SMon 下标), -1 = none
	int[][] Score = new int[10][4]; // 分数弹出: x, y, image, frames left
	Image[] ScoreImg, DeathImg, SnowEffectImg, ItemImg, ghostImg, SnowImg;
	SuSi Susi = new SuSi();
	int P1Score10000Time; // frames of the extra-life sign (the star ceremony counts on it too)
	boolean isHideTrue; // hero blinks off while invulnerable
	int FallY; // new y from Fall

	static boolean P1Control; // 玩家可以操作
	static int P1Life, P1Score;
	static boolean P1Score10000; // an extra life has been earned by score
	static boolean isP1Life; // extra-life sign showing
	static boolean isP1ScoreBig; // score drawn big for a few frames
	static int P1ScoreBigTime;

	public SnowManage(SnowCanvas SC) {
		this.SC = SC;
		for (int i = 0; i < 4; i++) SMonImageManage[i] = K_Tools.LoadSpriteImg("Mon/Mon" + i + "_.png", 4);
		ScoreImg = K_Tools.LoadSpriteImg("Score/Score_.png", 4);
		DeathImg = K_Tools.LoadSpriteImg("Death/Death_.png", 4);
		SnowEffectImg = K_Tools.LoadSpriteImg("Effect/Effect_.png", 4);
		ItemImg = K_Tools.LoadSpriteImg("Item/Item_.png", 4);
		ghostImg = K_Tools.LoadSpriteImg("Ghost/Ghost_.png", 2);
		SnowImg = K_Tools.LoadSpriteImg("Snow/Snow_.png", 4);
		for (int i = 0; i < 20; i++) {
			SMon[i] = new SnowMon(SC, i);
			SEffect[i] = new SnowShot(SC, i);
		}
	}

	// 清场: no monsters, effects, pop-ups or nemesis
	public void ChangInit() {
		for (int i = 0; i < 20; i++) {
			SMon[i].isDestroy = true;
			SEffect[i].ViewState = 0;
			RollSnowID[i] = -1;
		}
		for (int[] s : Score) s[3] = 0;
		Susi.isExist = false;
		Susi.SuSiTime = 1800;
	}

	/**
	 * 开始本关: the hero at the start; 3 + ((lv-1)%10)/3 monsters spread over the platform cells
	 * (code 1 under an open cell) from left to right, facing alternately, two kinds per block.
	 */
	public void InitStart() {
		SHero.InitHero();
		P1Control = true;
		SnowMap m = SC.SMap;
		int lv = SnowCanvas.GameLevel, n = 3 + (lv - 1) % 10 / 3, c = 0;
		int[] spot = new int[m.MapRow * m.MapColumn];
		for (int col = 0; col < m.MapColumn; col++)
			for (int row = 1; row < m.MapRow; row++)
				if (m.GetMapCollData(col, row) == 1 && m.GetMapCollData(col, row - 1) == 0) spot[c++] = row * m.MapColumn + col;
		for (int i = 0; i < n; i++) {
			int s = spot[i * c / n];
			SMon[i].initMon(((lv - 1) / 10 + i % 2) % 4, s % m.MapColumn * m.SingleMapWitdh + m.SingleMapWitdh / 2,
					s / m.MapColumn * m.SingleMapHeight, i % 2 == 0 ? 1 : -1);
		}
	}

	public void RunManage() {
		SHero.RunHero();
		isHideTrue = SHero.SuperTime > 0 && SHero.SuperTime / 3 % 2 == 0;
		for (SnowMon m : SMon) {
			m.RunMon();
			m.CheckKillHero();
		}
		for (SnowShot e : SEffect) e.RunSnowEffect();
		for (int[] s : Score)
			if (s[3] > 0) { s[3]--; s[1]--; }
		if (!Susi.isExist && SC.GameFrame >= Susi.SuSiTime) {
			Susi.isExist = true;
			Susi.SuSiX = (short) (SC.SMap.MapColumn * SC.SMap.SingleMapWitdh / 2);
			Susi.SuSiY = 0;
		}
		if (Susi.isExist) {
			Susi.SuSiX += Integer.signum(SHero.HeroX - Susi.SuSiX);
			Susi.SuSiY += Integer.signum(SHero.HeroY - Susi.SuSiY);
			if (SHero.Touch(Susi.SuSiX - 6, Susi.SuSiY - 14, 12, 14)) SHero.SetDeath();
		}
		if (isP1Life && ++P1Score10000Time > 40) {
			isP1Life = false;
			P1Score10000Time = 0;
		}
		if (LiveMon() == 0 && SHero.Hero_State != 1) LevelClear();
	}

	// 过关: 3 stars under 600 frames, 2 under 1200, else 1 (1 on every tenth level)
	void LevelClear() {
		int lv = SnowCanvas.GameLevel;
		GlobalClass_480.StarNum = lv % 10 == 0 ? 1 : SC.GameFrame < 600 ? 3 : SC.GameFrame < 1200 ? 2 : 1;
		isP1Life = false;
		P1Score10000Time = 0;
		isHideTrue = false;
		if (lv == 50) {
			SC.SMainState = SC.MAIN_ANIMATION;
			return;
		}
		GlobalClass_480.isStar = true;
		SC.SetGRun_Chang();
	}

	// 主角死亡动画结束: back at the start while lives remain, else game over follows
	void HeroDead() {
		if (--P1Life > 0) {
			SHero.InitHero();
			SHero.SuperTime = 120;
			P1Control = true;
		} else SC.DeathType = true;
	}

	public void DrawManage() {
		for (SnowMon m : SMon) m.DrawMon();
		for (SnowShot e : SEffect) e.DrawSnowEffect();
		SHero.DrawHero();
		if (Susi.isExist)
			K_Tools.DrawRegion(ghostImg[SC.GameFrame / 8 % 2], Susi.SuSiX, Susi.SuSiY, SHero.HeroX < Susi.SuSiX ? 2 : 0, 0, 33, 200);
		for (int[] s : Score)
			if (s[3] > 0) K_Tools.DrawImg(ScoreImg[s[2]], s[0], s[1], 33, 255);
		if (isP1Life && P1Score10000Time / 4 % 2 == 0) K_Tools.DrawImg(SC.Life[0], SHero.HeroX, SHero.HeroY - 24, 33, 255);
	}

	public void KeyPrManage() {
		if (P1Control) SHero.KeyHero(K_Tools.keyCode, true);
	}

	public void KeyReManage(int key) {
		SHero.KeyHero(key, false);
	}

	int LiveMon() {
		int n = 0;
		for (SnowMon m : SMon) if (!m.isDestroy) n++;
		return n;
	}

	// 踢雪球
	void Kick(SnowMon m, int dir) {
		m.MonState = 2;
		m.Mondir = dir;
		m.RollBounce = 0;
		AddScore(500, m.MonX, m.MonY - 16);
		_Sound.szPlaySoundEFF(2);
	}

	// 雪球撞死怪物: 1000, doubled for each monster this ball killed before; an item one time in 3
	void KillMon(SnowMon m, SnowMon ball) {
		int k = 0;
		for (int id : RollSnowID) if (id == ball.MonID) k++;
		RollSnowID[m.MonID] = ball.MonID;
		m.SetDeath();
		AddScore(1000 << k, m.MonX, m.MonY - 16);
		if (K_Tools.Rand(3) == 0) AddEffect(2, K_Tools.Rand(4), m.MonX, m.MonY);
		_Sound.szPlaySoundEFF(3);
	}

	// 道具: 0 speed, 1 power, 2 range, 3 life
	void GetItem(int kind) {
		if (kind == 0) SHero.SpeedUp = true;
		else if (kind == 1) SHero.PowerUp = true;
		else if (kind == 2) SHero.RadiusUp = true;
		else P1Life++;
		SC.LifeUp[kind] = 1;
		AddScore(500, SHero.HeroX, SHero.HeroY - 24);
		_Sound.szPlaySoundEFF(5);
	}

	// type 1 splash, 2 item of kind num
	void AddEffect(int type, int num, int x, int y) {
		for (SnowShot e : SEffect)
			if (e.ViewState == 0) {
				e.effectType = type;
				EffectImg[e.effectId] = type == 1 ? SnowEffectImg : ItemImg;
				e.SetFrame(type == 1 ? 0 : num, type == 1 ? 4 : 1);
				e.InitNormalEffect(x, y, 1);
				return;
			}
	}

	// adds the points and pops up their sign (100 / 500 / 1000 / 5000 images)
	void AddScore(int v, int x, int y) {
		ADDP1Score(v);
		for (int[] s : Score)
			if (s[3] == 0) {
				s[0] = x;
				s[1] = y;
				s[2] = v >= 5000 ? 3 : v >= 1000 ? 2 : v >= 500 ? 1 : 0;
				s[3] = 20;
				return;
			}
	}

	// 加分; one more life each time the score passes a multiple of 10000
	public static void ADDP1Score(int n) {
		P1Score += n;
		isP1ScoreBig = true;
		P1ScoreBigTime = 0;
		if (P1Score / 10000 > (P1Score - n) / 10000) {
			P1Life++;
			P1Score10000 = isP1Life = true;
		}
	}

	// 地图: collision code at a point in game units (negative outside the map)
	int Coll(int x, int y) {
		return SC.SMap.GetMapCollData(Math.floorDiv(x, SC.SMap.SingleMapWitdh), Math.floorDiv(y, SC.SMap.SingleMapHeight));
	}

	// the cell whose top is y can be stood on (SnowEffect's rule: 1 platform, 7 solid)
	boolean Stand(int x, int y) {
		return SEffect[0].CheckEffectDonwToWalk(Coll(x, y), x);
	}

	boolean OnGround(int x, int y, int half) {
		return y % SC.SMap.SingleMapHeight == 0 && (Stand(x - half, y) || Stand(x + half, y));
	}

	// a wall (solid) just above the feet at x
	boolean Wall(int x, int y) {
		return Coll(x, y - 1) == 7;
	}

	/**
	 * 重力: feet (x, y) move by vy, landing on the first standable top crossed while falling
	 * (platforms are passed going up). Leaves the new y in FallY and returns the new vy: 0 on the
	 * ground, else one more, at most 4.
	 */
	int Fall(int x, int y, int vy, int half) {
		FallY = y;
		if (vy >= 0 && OnGround(x, y, half)) return 0;
		FallY = y + vy;
		int th = SC.SMap.SingleMapHeight;
		for (int b = (Math.floorDiv(y, th) + 1) * th; vy > 0 && b <= FallY; b += th)
			if (Stand(x - half, b) || Stand(x + half, b)) {
				FallY = b;
				return 0;
			}
		return Math.min(vy + 1, 4);
	}
}
