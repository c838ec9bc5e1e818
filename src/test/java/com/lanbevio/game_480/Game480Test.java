package com.lanbevio.game_480;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The 480 game: saves, a level cleared, game over, and the rules a level is played by. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Game480Test {
	ActivityController<MainActivity> ctl;
	SnowCanvas c;
	SnowManage m;
	SnowHero h;

	@Before
	public void setUp() {
		GlobalClass_480.SndVolume = 0;
		GlobalClass_480.isStar = GlobalClass_480.LvButton = false;
		play();
	}

	/** Starts the game (level from the temporary save, level 1 without one) and runs a frame. */
	void play() {
		ctl = Robolectric.buildActivity(MainActivity.class).setup();
		c = ctl.get().m_View.m_MainGame;
		m = c.SManage;
		h = m.SHero;
		step(1);
	}

	void step(int frames) {
		for (int i = 0; i < frames; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	/** Leaves only monster 0, a whole snowball on the top platform (it melts slowly, harmless). */
	void quiet() {
		for (SnowMon mo : m.SMon) mo.isDestroy = true;
		m.SMon[0].initMon(0, 120, 64, 1);
		m.SMon[0].SetMonSnowTimeUP(4);
	}

	@Test
	public void progressSurvivesARestartAndDefaultsHoldWithoutASave() {
		assertEquals(1, SnowCanvas.GameLevel);
		assertEquals(3, SnowManage.P1Life);
		SnowManage.P1Life = 5;
		SnowManage.P1Score = 4321;
		h.PowerUp = true;
		c.LifeUp[1] = 1;
		ctl.pause().stop().destroy(); // saves
		SnowManage.P1Life = SnowManage.P1Score = 0;
		GlobalClass_480.LifeUp[1] = 0;
		play();
		assertEquals(5, SnowManage.P1Life);
		assertEquals(4321, SnowManage.P1Score);
		assertTrue(h.PowerUp && !h.SpeedUp);
		assertEquals(1, c.LifeUp[1]);
	}

	@Test
	public void clearingALevelShowsStarsSavesAndOpensTheLevelSelectWithTheNextLevel() {
		for (SnowMon mo : m.SMon) if (!mo.isDestroy) mo.SetDeath();
		step(1);
		assertTrue(GlobalClass_480.isStar);
		assertEquals(3, GlobalClass_480.StarNum); // cleared within 30 s
		step(140);
		assertEquals(SelectLvActivity.class.getName(), shadowOf(ctl.get()).getNextStartedActivity().getComponent().getClassName());
		assertEquals(3, GlobalClass_480.Score[0]);
		GlobalClass_480.loadGame(2);
		assertEquals(2, GlobalClass_480.GameLevel);
	}

	@Test
	public void clearingLevel50PlaysTheEndingThenReturnsToTheMenu() {
		SnowCanvas.GameLevel = 50;
		c.SetGameStart();
		for (SnowMon mo : m.SMon) if (!mo.isDestroy) mo.SetDeath();
		step(60);
		assertEquals(c.MAIN_ANIMATION, c.SMainState);
		step(1500);
		assertEquals(MainMenuActivity_480.class.getName(), shadowOf(ctl.get()).getNextStartedActivity().getComponent().getClassName());
	}

	/** The last life lost: the game-over screen, whose left button replays the level, the right one goes to the menu. */
	void gameOver() {
		SnowManage.P1Life = 1;
		h.SetDeath();
		step(45);
		assertTrue(c.DeathType);
		step(1000);
		assertEquals(c.GRUN_GAMEOVER, c.GRunState);
	}

	@Test
	public void losingTheLastLifeEndsInGameOverWithRetryAndMenu() {
		gameOver();
		c.pointerPressed(150, 300);
		assertEquals(c.GRUN_HIH, c.GRunState);
		assertEquals(3, SnowManage.P1Life);
		assertEquals(3, m.LiveMon());
		gameOver();
		c.pointerPressed(400, 300);
		assertEquals(MainMenuActivity_480.class.getName(), shadowOf(ctl.get()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void heroJumpsOntoAPlatformStandsThereAndIsStoppedByTheWall() {
		quiet();
		c.keyPressed(55); // level 1: a platform over the start, 3 tiles up
		step(30);
		assertEquals(160, h.HeroY);
		assertEquals(40, h.HeroX);
		c.keyPressed(-4); // walks off the platform's end, falls to the floor, stops at the right wall
		step(120);
		assertEquals(208, h.HeroY);
		assertEquals(232, h.HeroX);
	}

	@Test
	public void powerItemThenTwoHitsMakeASnowballWhoseRollKillsAndScoringPast10000GivesALife() {
		quiet();
		m.SMon[1].initMon(0, 80, 208, 1);
		m.SMon[2].initMon(0, 200, 208, 1);
		m.AddEffect(2, 1, h.HeroX, h.HeroY);
		step(1);
		assertTrue(h.PowerUp);
		assertEquals(1, c.LifeUp[1]);
		SnowManage.P1Score = 9000;
		int lives = SnowManage.P1Life;
		for (int i = 0; i < 2; i++) {
			c.keyPressed(56);
			step(8);
		}
		assertEquals(4, m.SMon[1].SnowTime);
		c.keyPressed(-4); // walks into the snowball: kicked
		step(60);
		assertTrue(m.SMon[2].isDestroy);
		assertEquals(1, m.RollSnowID[2]);
		assertEquals(9000 + 20 + 500 + 1000, SnowManage.P1Score);
		assertEquals(lives + 1, SnowManage.P1Life);
	}

	@Test
	public void backAsksBeforeLeavingAndTheDrawnPlayButtonResumes() {
		MainActivity a = ctl.get();
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(a.isFinishing());
		assertTrue(c.Pause);
		ShadowDialog.getLatestDialog().dismiss();
		c.pointerPressed(220, 147); // PLAY on the pause panel
		assertFalse(c.Pause);
	}

	@Test
	public void theSticksCentreIsTheKnobsCentre() {
		quiet();
		h.isSuper = true; // all four directions by angle
		c.pointerPressed(55, 260); // 5 px left of the centre
		assertEquals(2, h.heroKey); // left
	}

	@Test
	public void collisionLookupsAtTheMapsRightAndBottomEdgesAreOutsideIt() {
		SnowMap mp = c.SMap;
		assertEquals(-3, mp.GetMapCollDataLsy(mp.MapColumn, 0));
		assertEquals(-4, mp.GetMapCollDataLsy(0, mp.MapRow));
		int right = mp.MapX + mp.SingleMapWitdh * mp.MapColumn, bottom = mp.MapY + mp.SingleMapHeight * mp.MapRow;
		assertTrue(mp.GetMapCollData(right - 8, bottom - 8, 8, 8, 0)); // the corner wall, its far corners on the edge
	}
}
