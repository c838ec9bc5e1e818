package com.lanbevio.game_320;

/**
 * 三关BOSS的小怪: thrown out of FloorBoss3 toward its facing, farther by SpecialType (0-2); once
 * landed it is an ordinary monster.
 */
public class FloorBoss3Monster extends SnowMon {

	public FloorBoss3Monster(SnowCanvas SC, int kind, int code) {
		super(SC, kind, code);
	}

	void InitSpecial(int subx, int suby, int dir) {
		InitNormal(subx, suby, dir);
		air = true;
		vy = -4;
	}

	int RunMon() {
		if (air && MonState == M_WALK) {
			int nx = MonX + (Mondir == 0 ? -1 : 1) * (1 + SpecialType);
			if (!SC.SManage.Wall(nx + (Mondir == 0 ? -8 : 8), MonY))
				MonX = nx;
		}
		return super.RunMon();
	}
}
