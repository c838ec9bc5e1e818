/*
 * Robolectric tests of the 240x320 game. start writes the temporary save and a progress save,
 * builds MainActivity and keeps its SnowCanvas and SnowManage; step advances the main looper 50 ms
 * per frame, and touch and tap send one-pointer events to the game view. The tests place monsters
 * by hand, tap screen buttons or set fields directly, step frames until a state changes, each loop
 * with an upper bound, then check game state, static scores and lives, and what loadGame reads
 * back.
 */
package com.lanbevio.game_320;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** The 240x320 game: a level to its clear, game over, and level 30's bosses. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w240dp-h320dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Game320Test {
	MainActivity a;
	SnowCanvas sc;
	SnowManage M;

	/** the game at level lv, with 3 lives and no score */
	void start(int lv) throws Exception {
		// Offset 0 of the temporary save holds the level to play.
		Select320Test.write("SonwBrosTemporary.sav", 0, lv);
		// Offset and value pairs, as in Select320Test: offset 0 gives 3 lives and offset 44 makes
		// lv the level reached, so the level is open.
		Select320Test.write("SonwBros.sav", 0, 3, 4, 1, 8, 1, 12, 1, 44, lv);
		GlobalClass_320.LvButton = false;
		a = Robolectric.buildActivity(MainActivity.class).setup().get();
		sc = (SnowCanvas) a.m_View.m_MainGame;
		M = sc.SManage;
	}

	/**
	 * One iteration is one 50 ms frame, so 20 steps are a second of play.
	 */
	void step(int n) {
		for (int i = 0; i < n; i++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	void touch(int action, int x, int y) {
		// Down time and event time are both 0; the game view only reads the action and position.
		a.m_View.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	@Test
	public void levelPlayedToItsClearScrollsToTheNextSaved() throws Exception {
		start(1);
		int x = 150; // the level's monsters walk the floor ahead of the hero
		for (SnowMon m : M.SMon)
			if (m != null) {
				// Monsters go on the floor row y = 208 at x = 150, 170, 190, spaced 20 apart.
				m.InitNormal(x, 208, 1);
				x += 20;
			}
		// At most 10 snow taps, each followed by 8 frames, ending early once the level leaves
		// GRUN_HIH.
		for (int i = 0; i < 10 && sc.GRunState == sc.GRUN_HIH; i++) {
			tap(228, 260); // SNOW
			step(8);
		}
		for (int i = 0; i < 200 && sc.GRunState == sc.GRUN_HIH; i++)
			step(1);
		assertEquals(sc.GRUN_CHANGE, sc.GRunState);
		assertTrue(GlobalClass_320.isStar);
		assertEquals(3, GlobalClass_320.StarNum);
		assertEquals(3, GlobalClass_320.Score[0]);
		// The lower bound works out as 40 + 500 + 1000 + 2000 = 3540 points.
		assertTrue(SnowManage.P1Score >= 4 * 10 + 500 + 1000 + 2000);
		// loadGame(2) reads back what the level clear saved, so LvGameLevel_1 of 2 shows the next
		// level was written.
		GlobalClass_320.loadGame(2);
		assertEquals(2, GlobalClass_320.LvGameLevel_1);
		for (int i = 0; i < 600 && sc.GRunState != sc.GRUN_HIH; i++)
			step(1);
		assertEquals(2, SnowCanvas.GameLevel);
		assertEquals(208, M.SHero.HeroY);
		assertNotNull(M.SMon[0]);
	}

	/** the hero dies on a monster until the game is over */
	void dieToGameOver() {
		// Each frame monster 0 is put on the hero, so every respawned hero is hit again; 1400
		// frames is 70 s of play.
		for (int i = 0; i < 1400 && sc.GRunState != sc.GRUN_GAMEOVER; i++) {
			if (M.SMon[0] != null)
				M.SMon[0].InitNormal(M.SHero.HeroX, M.SHero.HeroY, 0);
			step(1);
		}
		assertEquals(sc.GRUN_GAMEOVER, sc.GRunState);
		assertEquals(0, SnowManage.P1Life);
	}

	@Test
	public void gameOverRetriesOrSavesAndReturnsToTheMenu() throws Exception {
		start(4);
		dieToGameOver();
		tap(30, 220); // left: retry
		assertEquals(sc.GRUN_HIH, sc.GRunState);
		// Retry restores 3 lives and keeps level 4.
		assertEquals(3, SnowManage.P1Life);
		assertEquals(4, SnowCanvas.GameLevel);
		dieToGameOver();
		tap(220, 220); // right: menu
		assertEquals(MainMenuActivity_320.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// The save written on the way to the menu holds 3 lives.
		GlobalClass_320.loadGame(2);
		assertEquals(3, GlobalClass_320.HeroLife);
	}

	@Test
	public void level30BossesComeInDropMinionsFallAndTheLevelClears() throws Exception {
		start(30);
		// Level 30 puts the two FloorBoss3 in slots 18 and 19, facing opposite ways.
		assertTrue(M.SMon[18] instanceof FloorBoss3 && M.SMon[19] instanceof FloorBoss3);
		assertEquals(0, M.SMon[18].Mondir);
		assertEquals(1, M.SMon[19].Mondir);
		M.SHero.Cheet = 99999; // keep the hero out of the fight
		// Up to 700 frames for the bosses to add minions; the first minion takes slot 0.
		for (int i = 0; i < 700 && M.GetBossAddMonsterIndex() < 4; i++)
			step(1);
		SnowMon minion = M.SMon[0];
		assertTrue(minion instanceof FloorBoss3Monster);
		assertNotEquals(51, M.SMon[18].MonState); // came in
		for (int b = 18; b < 20; b++) {
			SnowMon boss = M.SMon[b];
			int hp = boss.BossHP;
			// A snow hit on a boss returns true and takes one HP.
			assertTrue(boss.SetMonSnowTimeUP(1)); // a snow hit
			assertEquals(hp - 1, boss.BossHP);
			// With 200 HP the death checked below comes from the rolled minions, not from HP run
			// down.
			boss.BossHP = 200;
			// Each non-null slot is frozen, placed on the boss and dropped, with one frame per
			// slot, until the boss dies or 20 slots are tried.
			for (int i = 0; i < 20 && boss.MonState != SnowMon.M_DIE; i++) { // a rolled minion
				SnowMon ball = M.SMon[i];
				if (ball == null)
					continue;
				ball.SetMonSnowTimeUP(4);
				ball.SetMonPosition(boss.MonX, boss.MonY);
				ball.SetMonDown(0);
				step(1);
			}
			assertEquals(SnowMon.M_DIE, boss.MonState);
		}
		for (int i = 0; i < 600 && sc.GRunState == sc.GRUN_HIH; i++)
			step(1);
		// The cleared boss slot is null and the level moves on to 31.
		assertNull(M.SMon[18]);
		assertEquals(sc.GRUN_CHANGE, sc.GRunState);
		assertEquals(31, SnowCanvas.GameLevel);
	}

	/** level 1 with only its first monster, walking the floor away from the hero */
	SnowMon oneMonster() throws Exception {
		start(1);
		// Slots 1 and 2 are emptied so only monster 0 acts.
		M.SMon[1] = M.SMon[2] = null;
		M.SMon[0].InitNormal(150, 208, 1);
		return M.SMon[0];
	}

	@Test
	public void snowStagesMeltBackAndPowerUpDoublesTheExtraLifeAt10000() throws Exception {
		SnowMon m = oneMonster();
		// 9990 points: the first snow hit carries the score past 10000 and gives a fourth life.
		SnowManage.P1Score = 9990;
		for (int i = 0; i < 3; i++) {
			tap(228, 260);
			step(8);
		}
		assertEquals(3, m.SnowTime);
		assertEquals(4, SnowManage.P1Life); // the first hit passed 10000 points
		// 60 frames are 3 s, enough for one snow stage to melt, 3 down to 2.
		step(60);
		assertEquals(2, m.SnowTime);
		// With PowerUp one tap takes the monster from 2 straight to SNOWBALL.
		M.SHero.PowerUp = true;
		tap(228, 260);
		step(8);
		assertEquals(SnowMon.SNOWBALL, m.SnowTime);
		int x = m.MonX;
		step(60);
		assertEquals(x, m.MonX); // a snowball stays until kicked
	}

	@Test
	public void heroJumpsUpThroughAPlatformFallsOffItsEndAndStopsAtTheWall() throws Exception {
		SnowMon m = oneMonster();
		// The monster is parked high on a platform at y = 64, out of the hero's way.
		m.InitNormal(200, 64, 1);
		m.SetMonSnowTimeUP(4); // parked for the whole test
		tap(170, 300); // JUMP
		step(30);
		assertEquals(160, M.SHero.HeroY); // on the platform of row 10
		// A down with no up keeps the stick held left for all 80 frames.
		touch(MotionEvent.ACTION_DOWN, 20, 260); // stick left, held
		step(80);
		assertEquals(208, M.SHero.HeroY);
		// x = 22 is where the left wall stops the hero.
		assertEquals(22, M.SHero.HeroX);
	}

	@Test
	public void deathCostsALifeAndTheHeroComesBackInvulnerable() throws Exception {
		SnowMon m = oneMonster();
		m.InitNormal(M.SHero.HeroX, 208, 1);
		// 45 frames cover the death and the respawn: 3 lives become 2.
		step(45);
		assertEquals(2, SnowManage.P1Life);
		assertEquals(0, M.SHero.Hero_State);
		assertTrue(M.SHero.isCheet() > 0);
		// A second contact right after respawn must not kill, while isCheet is still above 0.
		m.InitNormal(M.SHero.HeroX, 208, 1);
		step(5);
		assertNotEquals(3, M.SHero.Hero_State);
		assertEquals(2, SnowManage.P1Life);
	}

	@Test
	public void anItemIsTakenAndTheNemesisComesAfter90Seconds() throws Exception {
		oneMonster();
		M.AddEffect(2 + 1, M.SHero.HeroX, 190); // a power item drops by the hero
		step(20);
		// Taking the item sets PowerUp and LifeUp[1] and scores 500.
		assertTrue(M.SHero.PowerUp);
		assertEquals(1, sc.LifeUp[1]);
		assertEquals(500, SnowManage.P1Score);
		assertFalse(M.Susi.isExist);
		// 1800 frames of 50 ms are 90 s, the time the nemesis waits for.
		sc.GameFrame = 1800;
		step(2);
		assertTrue(M.Susi.isExist);
		int d = Math.abs(M.Susi.SuSiX - M.SHero.HeroX);
		step(10);
		// Within 10 frames the nemesis is closer to the hero than it was.
		assertTrue(Math.abs(M.Susi.SuSiX - M.SHero.HeroX) < d);
	}

	@Test
	public void level50ClearedPlaysTheEndingThenTheMenu() throws Exception {
		start(50);
		M.ChangInit(); // its monsters are gone
		// 25 frames after the clear, level 50 switches to the ending animation and sets isPass.
		step(25);
		assertEquals(sc.MAIN_ANIMATION, sc.SMainState);
		assertEquals(1, GlobalClass_320.isPass);
		// 1500 frames are 75 s, enough for the ending to finish and open the menu.
		step(1500);
		assertEquals(MainMenuActivity_320.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aSlowerReplayKeepsTheLevelsBetterStarCount() throws Exception {
		start(1);
		// A best of 2 stars is already recorded for level 1.
		GlobalClass_320.Score[0] = 2;
		// 1300 frames of 50 ms are 65 s.
		sc.GameFrame = 1300; // past 60 s: one star
		M.ChangInit(); // its monsters are gone
		for (int i = 0; i < 300 && sc.GRunState == sc.GRUN_HIH; i++)
			step(1);
		assertEquals(1, GlobalClass_320.StarNum);
		// The replay's single star does not replace the stored 2.
		assertEquals(2, GlobalClass_320.Score[0]);
	}

	@Test
	public void collisionLookupsAtTheMapsRightAndBottomEdgesAreOutsideIt() throws Exception {
		start(1);
		SnowMap m = sc.SMap;
		// Column MapColumn and row MapRow are one past the last, and return -3 and -4 as outside
		// codes.
		assertEquals(-3, m.GetMapCollDataLsy(m.MapColumn, 0));
		assertEquals(-4, m.GetMapCollDataLsy(0, m.MapRow));
		// right and bottom are the pixel edges of the map: origin plus tile size times the tile
		// count.
		int right = m.MapX + m.SingleMapWitdh * m.MapColumn, bottom = m.MapY + m.SingleMapHeight * m.MapRow;
		assertTrue(m.GetMapCollData(right - 8, bottom - 8, 8, 8, 0)); // the corner wall, its far corners on the edge
	}
}
