/*
 * A boss enemy drives itself through a MonState machine in RunMon and draws with DrawMon. It drops
 * to the floor, climbs, spawns three FloorBoss3Monster minions, glides along a straight line to a
 * random floor point, rests, and repeats. MonFrame is the shared tick counter: RunMon increments
 * it at the end, so a state that sets it to -1 starts at 0 on the next tick. SetFrame maps an
 * animation group and frame through ShowMonSpirit into ShowMonData, and DrawMon then shifts the
 * tile by a damage tier taken from BossHP. Snowball and roll hits reach AddBossHp, whose zero
 * crossing starts the M_DIE fly-off sequence.
 */
package com.lanbevio.game_320;

public class FloorBoss3 extends SnowMon {
	int fireframe;
	/**
	 * SetBossDonwY stores one of these two rows in BossSelectY, and GetBossDonwY scales that row
	 * by the map's single tile height.
	 */
	byte BossDownY = 8, BossDownY2 = 13, BossSelectY;
	int BossAIType;
	/**
	 * Each row is an animation group chosen by SetFrame's first argument, and its values index
	 * ShowMonData; for example, group 3 alternates rows 8 and 9.
	 */
	public static byte ShowMonSpirit[][] = { { 0, 1, 2, 3, 4, 5 }, { 5 }, { 6, 7 }, { 8, 9 }, { 10, 11 }, { 12, 13 },
			{ 6, 14 }, { 15, 16 } };
	/** State 51为刚出现动画 */
	int BossStateType;
	/**
	 * Working position along the glide path in state 54, recomputed each tick from the line
	 * equation.
	 */
	int TmonsterX;
	int TmonsterY;
	/**
	 * Glide target; both are set to -1 on arrival.
	 */
	int DestinationX;
	int DestinationY;
	/**
	 * dy/dx between the glide start and the destination, or 0 when both share an x.
	 */
	float slope = 0;
	/**
	 * 0 or 2 means x dominates and steps left or right; 1 or 3 means y dominates and steps up or
	 * down.
	 */
	int GhostMoveType = 0;
	/**
	 * Facing captured when a glide starts, and reused as the escape direction while dying.
	 */
	byte Ddir;
	int BossUpConut, BossUpReachY;
	/**
	 * Flash countdowns with -1 meaning idle; snow hits add 4 to the first and roll hits add 16 to
	 * the second.
	 */
	int HpDonwShowFrame = -1;
	int HpDonwShowFrame2 = -1;

	public FloorBoss3(SnowCanvas mycan) {
		SC = mycan;
		initMon();
	}

	int GetMonCSCollX() {
		return -12;
	}

	int GetMonCSCollY() {
		return -46;
	}

	int GetMonCSCollW() {
		return 24;
	}

	int GetMonCSCollH() {
		return 44;
	}

	/**
	 * The sprite set is cached in image slot 15, so later instances reuse the loaded tiles.
	 */
	void initMon() {
		MonTileCountMax = 34;
		if (SC.SManage.SMonImageManage[15] != null) {
			MonTiles = SC.SManage.SMonImageManage[15];
		} else {
			SC.SManage.SMonImageManage[15] = K_Tools.LoadSpriteImg("FloorBoss/Floor3Boss_.png", MonTileCountMax);
			MonTiles = SC.SManage.SMonImageManage[15];
		}
	}

	public int JumpNum = 0;

	/** MonState 51为刚出现动画 */
	void InitNormal(int subX, int subY, int dir) {
		// dir doubles as BossAIType, which delays drawing until game frame 72 or 172 and running
		// until 220 or 320.
		Mondir = dir;
		MonInitX = subX;
		MonInitY = subY;
		SetMonPosition(subX, subY);
		BOSSHPMAX = 600;
		BossHP = BOSSHPMAX;
		MonState = 51;
		MonFrame = 0;
		BossAIType = dir;
	}

	void DrawMon() {
		if (SC.GameFrame < (BossAIType == 0 ? 72 : 172))
			return;

		int ShowFrame = MonShowFrame;
		if (MonState == M_DIE) {
			if (MonShowFrame == 6) {
				ShowFrame = 23;
			}
		} else {
			// Damage tiers: above 400 HP uses base tiles, 201–400 adds 10, and 200 or less adds
			// 17; for example, HP 350 with MonShowFrame 3 draws tile 13.
			if (BossHP <= 200) {
				ShowFrame = MonShowFrame + 17;
			} else if (BossHP <= 400) {
				ShowFrame = MonShowFrame + 10;
			}
			// During a heavy flash, ticks not divisible by 4 keep the current tier and every
			// fourth tick shows one tier healthier; above 400 HP the base tile stays.
			if (HpDonwShowFrame2 > 0) {
				if (HpDonwShowFrame2 % 4 != 0) {
					if (BossHP <= 200) {
						ShowFrame = MonShowFrame + 17;
					} else if (BossHP <= 400) {
						ShowFrame = MonShowFrame + 10;
					}
				} else {
					if (BossHP <= 200) {
						ShowFrame = MonShowFrame + 10;
					} else if (BossHP <= 400) {
						ShowFrame = MonShowFrame;
					}
				}
				HpDonwShowFrame2--;
				if (HpDonwShowFrame >= 0) {
					HpDonwShowFrame--;
				}
			} else if (HpDonwShowFrame >= 0) {
				if (HpDonwShowFrame % 4 != 0) {
					if (BossHP <= 200) {
						ShowFrame = MonShowFrame + 24;
					} else if (BossHP <= 400) {
						ShowFrame = MonShowFrame + 17;
					} else {
						ShowFrame = MonShowFrame + 10;
					}
				} else {
					if (BossHP <= 200) {
						ShowFrame = MonShowFrame + 10;
					} else if (BossHP <= 400) {
						ShowFrame = MonShowFrame;
					}
				}
				HpDonwShowFrame--;
			}
		}
		// A tile index at or beyond MonTileCountMax (34) is not drawn.
		if (ShowFrame >= MonTileCountMax) {
			System.out.println("Out");
		} else {
			K_Tools.DrawRegion(MonTiles[ShowFrame], MonX + MonOffsetX, MonY + MonOffsetY, MonTransform, MonEffect,
					MonAlign, MonAlpha);
		}
	}

	void KeyMon() {

	}

	public int GetBossDonwY() {
		return BossSelectY * SC.SMap.SingleMapHeight;
	}

	public void SetBossDonwY(int index) {
		BossSelectY = index == 0 ? BossDownY : BossDownY2;
	}

	int RunMon() {
		if (SC.GameFrame < (BossAIType == 0 ? 220 : 320))
			return 0;
		// Entry: substate 0 falls 4 per tick to the floor line at GameHeight/cs - 16, then
		// substate 1 plays group 0 for 25 ticks.
		if (MonState == 51) {
			if (BossStateType == 0) {
				SetFrame(0, 0);
				MoveMon(0, 4);// 不用速度向下掉
				if (MonY >= K_Tools.GameHeight / GlobalClass_320.cs - 16) {
					MonY = K_Tools.GameHeight / GlobalClass_320.cs - 16;
					BossStateType = 1;
					MonFrame = -1;
				}
			} else if (BossStateType == 1) {
				SetFrame(0, MonFrame / 5 + 1);
				if (MonFrame > 24) {
					MonState = 52;
					MonFrame = -1;
				}
			}
		} else if (MonState == 52) {
			// Climbs 1 or 2 pixels on 10 of every 12 ticks until it reaches 146 above the screen
			// bottom.
			if (MonFrame % 12 < 10) {
				MoveMon(0, -(MonFrame % 2 + 1));
				SetFrame(2, 0);
			} else {
				SetFrame(2, 1);
			}
			if (MonY < K_Tools.GameHeight / GlobalClass_320.cs - 146) {
				MonY = K_Tools.GameHeight / GlobalClass_320.cs - 146;
				MonState = 53;
				MonFrame = -1;
			}
		} else if (MonState == 53) {
			if (MonFrame < 2) {
				SetFrame(2, 1);
			} else if (MonFrame < 42) {
				SetFrame(Mondir == 0 ? 3 : 4, MonFrame / 5 % 2);
				// Spawns fire at MonFrame 12, 22 and 32, placing minions 6, 15 and 29 below MonY
				// with SpecialType 0, 1 and 2; an index of -1 skips that spawn.
				if (MonFrame != 2 && (MonFrame - 2) % 10 == 0) {
					int AddNum = SC.SManage.GetBossAddMonsterIndex();
					if ((MonFrame - 2) / 10 == 1) {
						if (AddNum != -1) {
							K_Tools.g.sound.szPlaySoundEFF(4);
							SC.SManage.SMon[AddNum] = new FloorBoss3Monster(SC, 0, AddNum);
							((FloorBoss3Monster) SC.SManage.SMon[AddNum]).InitSpecial(MonX, MonY + 6, Mondir);
							SC.SManage.SMon[AddNum].SpecialType = 0;
						}
					} else if ((MonFrame - 2) / 10 == 2) {
						if (AddNum != -1) {
							K_Tools.g.sound.szPlaySoundEFF(4);
							SC.SManage.SMon[AddNum] = new FloorBoss3Monster(SC, 0, AddNum);
							((FloorBoss3Monster) SC.SManage.SMon[AddNum]).InitSpecial(MonX, MonY + 15, Mondir);
							SC.SManage.SMon[AddNum].SpecialType = 1;
						}
					}
					if ((MonFrame - 2) / 10 == 3) {
						if (AddNum != -1) {
							K_Tools.g.sound.szPlaySoundEFF(4);
							SC.SManage.SMon[AddNum] = new FloorBoss3Monster(SC, 0, AddNum);
							((FloorBoss3Monster) SC.SManage.SMon[AddNum]).InitSpecial(MonX, MonY + 29, Mondir);
							SC.SManage.SMon[AddNum].SpecialType = 2;
						}
					}
				}
			} else if (MonFrame == 42) {
				MonFrame = -1;
				MonState = 54;
			}
		} else if (MonState == 54) {
			SetFrame(Mondir == 0 ? 3 : 4, MonFrame / 5 % 2);
			// On the first tick, the destination is off screen beyond the faced edge with 20%
			// chance, otherwise on the faced side, and always on the floor line.
			if (MonFrame == 0) {
				// 计算目的地
				if (Mondir == 0) {// 向左
					DestinationX = K_Tools.Rand(100) < 20 ? -K_Tools.Rand(K_Tools.GameWidth / GlobalClass_320.cs - 30)
							: K_Tools.Rand(MonX - 30);
				} else {// 向右
					DestinationX = K_Tools.Rand(100) < 20 ? K_Tools.GameWidth / GlobalClass_320.cs
							+ K_Tools.Rand(K_Tools.GameWidth / GlobalClass_320.cs - 30) : K_Tools.GameWidth
							/ GlobalClass_320.cs - K_Tools.Rand(K_Tools.GameWidth / GlobalClass_320.cs - MonX - 30);
				}
				DestinationY = K_Tools.GameHeight / GlobalClass_320.cs - 16;
				TmonsterX = MonX;
				TmonsterY = MonY;
				/* 已知方程上两点(x1,y1)、(x2,y2) y1-y2=k(x1-x2)求k的公式 */
				if ((TmonsterX - DestinationX) != 0)
					slope = (float) (TmonsterY * 1.0 - DestinationY) / (TmonsterX - DestinationX);
				else
					slope = 0;

				// Example: start (100,60) and destination (40,224) give slope -164/60 ≈ -2.73;
				// since 164 > 60, GhostMoveType = 2+1 = 3 (step down).
				if (K_Tools.Abs(TmonsterY - DestinationY) > K_Tools.Abs(TmonsterX - DestinationX)) {
					GhostMoveType = ((TmonsterY - DestinationY) > 0 ? 0 : 2) + 1;
				} else
					GhostMoveType = ((TmonsterX - DestinationX) > 0 ? 0 : 2) + 0;
				Ddir = (byte) Mondir;
			}
			int speedMAX = 2;
			// Horizontal mode steps x by 2 and derives y from the line; past 20 px from the edge
			// ahead, the sprite moves opposite to the path step and flips facing.
			if (GhostMoveType == 0 || GhostMoveType == 2) {
				/* 横向移动 */
				int tmpX = TmonsterX;
				TmonsterX += GhostMoveType == 0 ? -speedMAX : speedMAX;
				TmonsterY = (int) ((TmonsterX - DestinationX) * slope + DestinationY + 0.5);
				if ((Ddir != 1 && TmonsterX < 20) || (Ddir != 0 && TmonsterX > K_Tools.GameWidth / GlobalClass_320.cs - 20)) {
					Mondir = TmonsterX < 20 ? 1 : 0;
					MoveMon(-(TmonsterX - tmpX), 0);
				} else
					MoveMon(TmonsterX - tmpX, 0);
				MonY = TmonsterY;
			} else if (GhostMoveType == 1 || GhostMoveType == 3) {
				/* 纵向移动 */
				TmonsterY += (GhostMoveType == 1 ? -speedMAX : speedMAX);
				// Vertical mode derives x from the inverse line, and a slope of 0 leaves x fixed.
				if (slope != 0) {
					TmonsterX = (int) (((TmonsterY / slope) - (DestinationY / slope) + DestinationX + 0.5));
				}
				MonX = TmonsterX;
				MonY = TmonsterY;
			}
			// Arrival within 3 px in both axes turns the boss around, but it is forced to face
			// inward when within 60 px of either edge.
			if (K_Tools.Abs(TmonsterX - DestinationX) < 3 && K_Tools.Abs(TmonsterY - DestinationY) < 3) {
				MonY = DestinationY;
				DestinationX = DestinationY = -1;
				MonState = 55;
				MonFrame = -1;
				Mondir = 1 - Mondir;
				if (MonX < 60) {
					Mondir = 1;
				} else if (MonX > K_Tools.GameWidth / GlobalClass_320.cs - 60) {
					Mondir = 0;
				}
			}
		} else if (MonState == 55) {
			// Rests for 33 ticks, then climbs again.
			SetFrame(1, 0);
			if (MonFrame == 32) {
				MonFrame = -1;
				MonState = 52;
			}
		} else if (MonState == 56) {
			// Entered from a roll hit mid-glide, it sinks 1 px per tick to the floor and then
			// rests.
			SetFrame(5, MonFrame / 5 % 2);
			MonY++;
			if (MonY >= K_Tools.GameHeight / GlobalClass_320.cs - 16) {
				MonFrame = -1;
				MonState = 55;
			}
		} else if (MonState == M_DIE) {
			// Death substate 0 shakes for 121 ticks, then heads toward the far side: Ddir 1
			// (rightward) when left of screen centre.
			if (BossStateType == 0) {
				SetFrame(6, MonFrame / 3 % 2);
				if (MonFrame > 120) {
					BossStateType = 1;
					MonFrame = -1;
					Ddir = (byte) (MonX < K_Tools.GameWidth / GlobalClass_320.cs >> 1 ? 1 : 0);
				}
			} else if (BossStateType == 1) {
				SetFrame(7, MonFrame / 3 % 2);
				// Drifts 2 px per tick sideways while rising 0–2 px, until within 24 px of the
				// target edge.
				MoveMon(Ddir == 0 ? -2 : 2, -(MonFrame % 3));

				if ((Ddir == 0 && MonX < 24) || (Ddir == 1 && MonX > K_Tools.GameWidth / GlobalClass_320.cs - 24)) {
					BossStateType = 2;
					MonFrame = -1;
				}
			} else if (BossStateType == 2) {
				SetFrame(7, MonFrame / 3 % 2);

				// Bounces back away from that edge, rising 4–5 px per tick; above -100 the boss
				// and all non-boss monsters in slots 0–19 are flagged destroyed.
				if (MonFrame % 2 == 0)
					MoveMon(Ddir == 1 ? -3 : 3, -5);
				else
					MoveMon(Ddir == 1 ? -4 : 4, -4);
				if (MonY < -100) {
					isDestroy = true;
					BossStateType = 3;
					for (int i = 0; i < 20; i++) {
						if (SC.SManage.SMon[i] != null && !SC.SManage.SMon[i].isBoss) {
							SC.SManage.SMon[i].isDestroy = true;
						}
					}
				}
			}
		}
		MonFrame++;
		return 0;
	}

	public void SetDonw() {
		MonNextState = 1;
	}

	/** 杀人 */
	int CheckKillHero() {
		// 角色能不死吗
		if (SC.SManage.SHero.isCheet() != 0)
			return 0;
		// No kill while the hero is cheating or in states 3 or 100, or while the boss is dying or
		// entering.
		if (SC.SManage.SHero.Hero_State == 3 || SC.SManage.SHero.Hero_State == 100)
			return 0;
		if (MonState == M_DIE || MonState == 51)
			return 0;
		// A 12×12 hero box is tested against a boss box spanning MonX-11 to MonX+9 and 48 px above
		// MonY.
		int[] CHDeath = new int[4];
		int[] CMDeath = new int[4];
		CHDeath[0] = SC.SManage.SHero.GetHeroX() - 6;
		CHDeath[1] = SC.SManage.SHero.GetHeroY() - 12;
		CHDeath[2] = 12;
		CHDeath[3] = 12;
		CMDeath[0] = GetTrueMonX() - ((GetTrueMonW() - 2) / 2);
		CMDeath[1] = MonY - GetTrueMonH();
		CMDeath[2] = GetTrueMonW() - 4;
		CMDeath[3] = GetTrueMonH();
		if (K_Tools.CheckRect(CHDeath, CMDeath)) {
			SC.SManage.SHero.SetDeath(0);
		}
		return 0;

	}

	int GetTrueMonX() {
		return MonX;
	}

	int GetTrueMonY() {
		return MonY;
	}

	int GetTrueMonW() {
		return 24;
	}

	int GetTrueMonH() {
		return 48;
	}

	/**
	 * Each snow hit removes 1 HP and extends the light flash by 4 ticks, scoring 10 only while
	 * SnowTime is below 252.
	 */
	boolean SetMonSnowTimeUP(int Time) {
		if (MonState == M_DIE || MonState == 51)
			return false;
		else {
			if (SnowTime < 252)
				SnowManage.ADDP1Score(10);
			this.HpDonwShowFrame += 4;
			AddBossHp(-1);
			return true;
		}
	}

	/** 判断能否被雪球所杀 */
	boolean IsEffectKillMon() {
		return false;
	}

	/**
	 * A roll hit costs 200 HP, so three such hits empty the full 600; the rolling snowball in slot
	 * SnowBallNum is removed.
	 */
	public void SetDeath(int dir, int SnowBallNum) {
		this.HpDonwShowFrame2 += 4 * 4;
		SC.SManage.SMon[SnowBallNum].SetSnowDestroy();
		AddBossHp(-200);
	}

	public void SetMonDown(int HeroDir) {
		MonState = 1;
	}

	/**
	 * A negative frame changes nothing, and a frame past the group length wraps; for example,
	 * group 0 (length 6) with frame 7 uses index 1.
	 */
	public void SetFrame(int BiggestSpirite, int Frame) {
		int i;
		if (Frame >= 0) {
			i = Frame;
			if (i >= ShowMonSpirit[BiggestSpirite].length)
				i %= ShowMonSpirit[BiggestSpirite].length;
			short tmpdata[] = ShowMonData[ShowMonSpirit[BiggestSpirite][i]];
			MonShowFrame = tmpdata[0];
			MonOffsetX = tmpdata[1];
			MonOffsetY = tmpdata[2];
			MonTransform = tmpdata[3];
			MonEffect = tmpdata[4];
			MonAlign = tmpdata[5];
			MonAlpha = tmpdata[6];
		}
	}

	/**
	 * Same lookup, but the wrapped index is written back into the caller's array.
	 */
	public void SetFrame(int BiggestSpirite, int Frame[]) {
		if (Frame[0] >= 0) {
			if (Frame[0] >= ShowMonSpirit[BiggestSpirite].length) {
				Frame[0] %= ShowMonSpirit[BiggestSpirite].length;
			}
			short tmpdata[] = ShowMonData[ShowMonSpirit[BiggestSpirite][Frame[0]]];
			MonShowFrame = tmpdata[0];
			MonOffsetX = tmpdata[1];
			MonOffsetY = tmpdata[2];
			MonTransform = tmpdata[3];
			MonEffect = tmpdata[4];
			MonAlign = tmpdata[5];
			MonAlpha = tmpdata[6];
		}
	}

	/**
	 * Each row holds tile, x offset, y offset, transform, effect, align and alpha, copied in that
	 * order by SetFrame.
	 */
	public static short[][] ShowMonData = {
	{ 0, -24, -45, 0, 0, 0, 255 }, { 1, -24, -45, 0, 0, 0, 255 },
			{ 2, -24, -45, 0, 0, 0, 255 }, { 3, -24, -45, 0, 0, 0, 255 },
			{ 4, -24, -45, 0, 0, 0, 255 }, { 5, -24, -45, 0, 0, 0, 255 },
			{ 6, -24, -45, 0, 0, 0, 255 }, { 7, -24, -45, 0, 0, 0, 255 },
			{ 8, -24, -45, 0, 0, 0, 255 }, { 9, -24, -45, 0, 0, 0, 255 },
			{ 8, -24, -45, 2, 0, 0, 255 }, { 9, -24, -45, 2, 0, 0, 255 },
			{ 10, -24, -45, 0, 0, 0, 255 }, { 11, -24, -45, 0, 0, 0, 255 },
			{ 12, -24, -45, 0, 0, 0, 255 }, { 13, -24, -45, 0, 0, 0, 255 },
			{ 14, -24, -45, 0, 0, 0, 255 },

	};

	public void AddBossHp(int Hp) {
		// Damage is ignored once dying; reaching 0 HP enters M_DIE and resets the death substate
		// and tick counter.
		if (MonState == M_DIE || MonNextState == M_DIE)
			return;
		else {
			BossHP += Hp;
			if (BossHP <= 0) {
				MonState = M_DIE;
				DeathType = 0;
				BossStateType = 0;
				MonFrame = 0;
				boolean cleer = false;
				// Non-boss monsters are cleared only when the other boss slot (18 or 19, chosen by
				// actionCode) is empty or already dying.
				if (actionCode == 19) {
					if (SC.SManage.SMon[18] == null || SC.SManage.SMon[18].MonState == M_DIE)
						cleer = true;
				} else {
					if (SC.SManage.SMon[19] == null || SC.SManage.SMon[19].MonState == M_DIE)
						cleer = true;
				}
				if (cleer) {
					for (int i = 0; i < 20; i++) {
						if (SC.SManage.SMon[i] != null && !SC.SManage.SMon[i].isBoss) {
							SC.SManage.SMon[i].Destroy();
							SC.SManage.SMon[i] = null;
						}
					}
				}
			}
		}
	}

	/** 滚筒主滚检测怪物滚筒攻击 MainMonsterX、Y为主滚怪物 */
	public void CheckRollAttackMon(int code) {
		// The rolling monster in slot code gets a 24×24 box offset by (-12,-24) from its position,
		// tested against a boss box centred on MonX and rising 48 px.
		if (SC.SManage.SMon[code] != null && MonState != M_DIE) {
			int MainX = SC.SManage.SMon[code].GetTrueMonX();
			int MainY = SC.SManage.SMon[code].GetTrueMonY();
			// 修改滚筒位置
			MainX -= 12;
			MainY -= 24;
			int SubX = GetTrueMonX();
			int SubY = GetTrueMonY();
			int SubW = GetTrueMonW();
			int SubH = GetTrueMonH();
			// 修改关卡BOSS位置
			SubX -= (SubW >> 1);
			SubY -= SubH;
			if (K_Tools.CheckRect(MainX, MainY, 24, 24, SubX, SubY, SubW, SubH)) {
				SetDeath(9, code);
				// A roll hit during a glide drops the boss into the falling state 56 and turns it,
				// again forced to face inward near edges.
				if (MonState == 54) {
					MonState = 56;
					MonFrame = 0;
					Mondir = 1 - Mondir;
					if (MonX < 60) {
						Mondir = 1;
					} else if (MonX > K_Tools.GameWidth / GlobalClass_320.cs - 60) {
						Mondir = 0;
					}
				}
			}

		}
	}

	public void Destroy() {
	}

	void InitSpecial(int subx, int suby, int dir) {
	}
}
