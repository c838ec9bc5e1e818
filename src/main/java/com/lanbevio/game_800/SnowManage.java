package com.lanbevio.game_800;

/**
 * 游戏管理 (from game_320, less its level 30 bosses): places the level's monsters, runs and draws hero,
 * monsters, snow, items, score pop-ups and the nemesis SuSi; keeps score and lives; on the last
 * monster sets the stars and moves to the next level (level 50: the ending). Also the map
 * physics (walls, one-way platforms, gravity) that hero, monsters and items share.
 */
public class SnowManage {
	SnowCanvas SC;
	SnowHero SHero;
	SnowMon[] SMon = new SnowMon[20];
	SnowEffect[] SEffect = new SnowEffect[20]; // splashes and items
	Image[][] SMonImageManage = new Image[20][]; // 0..3 monster kinds
	Image[][] EffectImg = new Image[20][]; // by effectType: 0 thrown snow, 1 splash, 2 items
	int[] RollSnowID = new int[20]; // the rolling snowball that killed each monster, -1 none
	int[][] Score = new int[20][]; // pop-ups {x, y, image, frames left}
	Image[] ScoreImg, DeathImg, SnowEffectImg, ItemImg, ghostImg, SnowImg;
	int P1Score10000Time; // frames of the extra-life sign (the star panel counts on it too)
	boolean isHideTrue; // the level's monsters are all gone
	int ClearTime;
	SuSi Susi = new SuSi();
	boolean Landed;

	static boolean P1Control, P1Score10000, isP1Life;
	static int P1Life, P1Score;

	public SnowManage(SnowCanvas SC) {
		this.SC = SC;
		ScoreImg = K_Tools.LoadSpriteImg("Score/Score_.png", 4);
		DeathImg = K_Tools.LoadSpriteImg("Death/Death_.png", 4);
		SnowEffectImg = K_Tools.LoadSpriteImg("Effect/Effect_.png", 4);
		ItemImg = K_Tools.LoadSpriteImg("Item/Item_.png", 4);
		ghostImg = K_Tools.LoadSpriteImg("Ghost/Ghost_.png", 2);
		SnowImg = K_Tools.LoadSpriteImg("Snow/Snow_.png", 4);
		for (int i = 0; i < 20; i++)
			RollSnowID[i] = -1;
	}

	/** clears what the old level left */
	public void ChangInit() {
		for (int i = 0; i < 20; i++) {
			if (SMon[i] != null)
				SMon[i].Destroy();
			SMon[i] = null;
			SEffect[i] = null;
			Score[i] = null;
			RollSnowID[i] = -1;
		}
		Susi.isExist = false;
	}

	/** hero to the start point and the level's monsters in place */
	public void InitStart() {
		EffectImg[0] = SHero.ASImg;
		EffectImg[1] = SnowEffectImg;
		EffectImg[2] = ItemImg;
		SHero.InitHero();
		P1Control = true;
		ClearTime = 0;
		isHideTrue = false;
		Susi.isExist = false;
		Susi.SuSiTime = 0;
		int lv = SnowCanvas.GameLevel;
		// platform tops (collision 1 with room above), column by column from the left
		int[] cand = new int[256];
		int n = 0;
		SnowMap m = SC.SMap;
		for (int c = 1; c < m.MapColumn - 1; c++)
			for (int r = 1; r < m.MapRow - 1; r++)
				if (m.GetMapCollData(c, r) == 1 && m.GetMapCollData(c, r - 1) == 0)
					cand[n++] = c * 16 + r;
		int count = 3 + ((lv - 1) % 10) / 3;
		for (int i = 0; i < count && n > 0; i++) {
			int p = cand[(2 * i + 1) * n / (2 * count)];
			SMon[i] = new SnowMon(SC, ((lv - 1) / 10) % 4, i);
			SMon[i].InitNormal((p / 16) * m.SingleMapWitdh + m.SingleMapWitdh / 2, (p % 16) * m.SingleMapHeight, i % 2);
		}
	}

	public void RunManage() {
		SHero.RunHero();
		for (int i = 0; i < 20; i++)
			if (SHero.AS[i].ViewState != 0)
				SHero.AS[i].RunSnowEffect();
		boolean any = false;
		for (int i = 0; i < 20; i++) {
			SnowMon m = SMon[i];
			if (m == null)
				continue;
			m.RunMon();
			if (m.isDestroy) {
				m.Destroy();
				SMon[i] = null;
				continue;
			}
			m.CheckKillHero();
			any = true;
		}
		for (int i = 0; i < 20; i++) {
			if (SEffect[i] != null && SEffect[i].RunSnowEffect() != 0)
				SEffect[i] = null;
			if (Score[i] != null && --Score[i][3] < 0)
				Score[i] = null;
			else if (Score[i] != null)
				Score[i][1]--;
		}
		RunSuSi();
		if (isP1Life && ++P1Score10000Time > 40) {
			isP1Life = false;
			P1Score10000Time = 0;
		}
		isHideTrue = !any;
		// the level is won a second after the last monster goes, if the hero is up
		if (!any && SHero.Hero_State != 3 && SHero.Hero_State != 100 && ++ClearTime >= 20)
			LevelClear();
	}

	void LevelClear() {
		int lv = SnowCanvas.GameLevel;
		GlobalClass_800.StarNum = lv % 10 == 0 ? 1 : SC.GameFrame < 600 ? 3 : SC.GameFrame < 1200 ? 2 : 1;
		P1Score10000Time = 0;
		SHero.MoveKey = 0;
		P1Control = false;
		if (lv == 50) {
			int[] s = GlobalClass_800.LvButton ? GlobalClass_800.LvScore : GlobalClass_800.Score;
			if (s[49] < 3)
				s[49] = GlobalClass_800.StarNum;
			if (GlobalClass_800.LvButton)
				GlobalClass_800.isPassLv = 1;
			else
				GlobalClass_800.isPass = 1;
			SC.saveGame();
			_Sound.szStopSoundBMG();
			SC.SMainState = SC.MAIN_ANIMATION;
			return;
		}
		GlobalClass_800.isStar = true;
		SC.SetGRun_Chang();
	}

	/** 神秘人: comes after 90 s of a level and chases the hero */
	void RunSuSi() {
		SuSi s = Susi;
		if (!s.isExist) {
			if (SC.GameFrame >= 1800 && SHero.Hero_State != 100) {
				s.isExist = true;
				s.SuSiX = (short) (SHero.HeroX < 128 ? 232 : 24);
				s.SuSiY = 40;
			}
			return;
		}
		s.SuSiTime++;
		s.SuSiX += Integer.signum(SHero.HeroX - s.SuSiX);
		s.SuSiY += Integer.signum(SHero.HeroY - s.SuSiY);
		if (SHero.isCheet() == 0 && K_Tools.CheckRect(s.SuSiX - 6, s.SuSiY - 14, 12, 12, SHero.HeroX - 6, SHero.HeroY - 12, 12, 12))
			SHero.SetDeath(1);
	}

	public void DrawManage() {
		for (int i = 0; i < 20; i++)
			if (SMon[i] != null)
				SMon[i].DrawMon();
		for (int i = 0; i < 20; i++)
			if (SEffect[i] != null)
				SEffect[i].DrawSnowEffect();
		SHero.DrawHero();
		for (int i = 0; i < 20; i++) {
			if (SHero.AS[i].ViewState != 0)
				SHero.AS[i].DrawSnowEffect();
			if (Score[i] != null)
				K_Tools.DrawImg(ScoreImg[Score[i][2]], Score[i][0], Score[i][1], 33, 255);
		}
		if (Susi.isExist)
			K_Tools.DrawImg(ghostImg[Susi.SuSiTime / 8 % 2], Susi.SuSiX, Susi.SuSiY, 33, 255);
		if (isP1Life && P1Score10000Time / 4 % 2 == 0)
			K_Tools.DrawImg(ItemImg[3], SHero.HeroX, SHero.HeroY - 26, 33, 255);
	}

	public void KeyPrManage() {
		if (P1Control)
			SHero.KeyHero(K_Tools.keyCode);
	}

	public void KeyReManage(int key) {
		if (key == SHero.MoveKey)
			SHero.MoveKey = 0;
	}

	/** 加分; one more life each time the score passes a multiple of 10000 */
	public static void ADDP1Score(int n) {
		if ((P1Score + n) / 10000 > P1Score / 10000) {
			P1Life++;
			P1Score10000 = isP1Life = true;
		}
		P1Score += n;
	}

	/** points with a pop-up at (x, y) */
	void AddScore(int n, int x, int y) {
		ADDP1Score(n);
		for (int i = 0; i < 20; i++)
			if (Score[i] == null) {
				Score[i] = new int[] { x, y, n >= 5000 ? 3 : n >= 1000 ? 2 : n >= 500 ? 1 : 0, 30 };
				return;
			}
	}

	/** skill 1 splash, 2..5 item of kind skill-2 */
	void AddEffect(int skill, int x, int y) {
		for (int i = 0; i < 20; i++)
			if (SEffect[i] == null) {
				SEffect[i] = new SnowShot(SC);
				SEffect[i].InitNormalEffect(skill, x, y);
				return;
			}
	}

	/** 道具: 0 speed, 1 power, 2 range, 3 one more life */
	void GetItem(int kind) {
		if (kind == 0)
			SHero.SpeedUp = true;
		else if (kind == 1)
			SHero.PowerUp = true;
		else if (kind == 2)
			SHero.RadiusUp = true;
		else
			P1Life++;
		SC.LifeUp[kind] = 1;
		AddScore(500, SHero.HeroX, SHero.HeroY - 24);
		_Sound.szPlaySoundEFF(12);
	}

	// ---- map physics, in game units: cell (x/16, y/16); 1 one-way platform, 7 solid ----
	int Coll(int x, int y) {
		return SC.SMap.GetMapCollData(x < 0 ? -1 : x / SC.SMap.SingleMapWitdh, y < 0 ? -1 : y / SC.SMap.SingleMapHeight);
	}

	/** a solid cell at the leading edge x of a body standing at feet y */
	boolean Wall(int x, int y) {
		return Coll(x, y - 2) == 7 || Coll(x, y - 12) == 7;
	}

	/** the top of a standable cell that feet at x cross going from y0 down to y1, else -1 */
	int Land(int x, int y0, int y1) {
		int top = y1 < 0 ? -1 : y1 / SC.SMap.SingleMapHeight * SC.SMap.SingleMapHeight;
		int c = Coll(x, top);
		return top >= 0 && y0 <= top && (c == 1 || c == 7) ? top : -1;
	}

	boolean OnGround(int x, int y, int hw) {
		return Land(x - hw, y, y) >= 0 || Land(x + hw, y, y) >= 0;
	}

	/** feet y after one frame at speed vy; Landed when it came to rest on a top */
	int Drop(int x, int y, int vy, int hw) {
		Landed = false;
		if (vy > 0) {
			int t = Math.max(Land(x - hw, y, y + vy), Land(x + hw, y, y + vy));
			if (t >= 0) {
				Landed = true;
				return t;
			}
		}
		return y + vy;
	}
}
