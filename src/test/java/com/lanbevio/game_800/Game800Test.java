package com.lanbevio.game_800;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.OutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The 800 game: a level played to its clear, game over (retry, menu), and the activation gate. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Game800Test {
	MainActivity a;
	SnowCanvas c;

	@Before
	public void setUp() {
		GlobalClass_800.SndVolumeBMG = GlobalClass_800.SndVolumeEFF = 0;
		GlobalClass_800.isVibrate = 1;
		GlobalClass_800.activityTB = GlobalClass_800.isStar = false;
	}

	/** Starts the game at level lv, as the menu leaves it in the temporary save. */
	void start(int lv) throws Exception {
		byte[] b = new byte[4];
		FILE.szIntToBytes(b, 0, lv);
		try (OutputStream o = RuntimeEnvironment.getApplication().openFileOutput("SonwBrosTemporary.sav", Context.MODE_PRIVATE)) {
			o.write(b);
		}
		a = Robolectric.buildActivity(MainActivity.class).setup().get();
		c = (SnowCanvas) a.m_View.m_MainGame;
		step(1);
	}

	void step(int frames) {
		for (int i = 0; i < frames; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
	}

	void touch(int action, int x, int y) {
		a.m_View.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Leaves monster 0 alone on the floor, 40 units to the right of the hero. */
	SnowMon alone() {
		for (SnowMon m : c.SManage.SMon) if (m != null) m.isDestroy = true;
		SnowMon m = c.SManage.SMon[0];
		m.isDestroy = false;
		m.SetMonPosition(c.SManage.SHero.HeroX + 40, c.SManage.SHero.HeroY);
		return m;
	}

	@Test
	public void levelPlayedToItsClearShowsStarsSavesAndGoesOn() throws Exception {
		start(1);
		SnowMon m = alone();
		for (int i = 0; i < 4; i++) { // four throws with the fire button make a snowball
			tap(764, 356);
			step(8);
		}
		assertEquals(SnowMon.SNOWBALL, m.SnowTime);
		touch(MotionEvent.ACTION_DOWN, 110, 400); // stick right: the hero walks into it and kicks it
		step(20);
		touch(MotionEvent.ACTION_UP, 110, 400);
		assertNull(c.SManage.SMon[0]); // rolled alone on the floor: broken
		assertEquals(4 * 10 + 500, SnowManage.P1Score); // snow hits and the kick
		step(20);
		assertTrue(GlobalClass_800.isStar);
		assertEquals(3, GlobalClass_800.StarNum);
		assertEquals(2, SnowCanvas.GameLevel);
		GlobalClass_800.LvGameLevel_1 = GlobalClass_800.Score[0] = 0;
		GlobalClass_800.loadGame(2); // what was saved
		assertEquals(2, GlobalClass_800.LvGameLevel_1);
		assertEquals(3, GlobalClass_800.Score[0]);
		for (int i = 0; i < 400 && c.GRunState != c.GRUN_HIH; i++) step(1);
		assertFalse(GlobalClass_800.isStar);
		assertEquals(c.GRUN_HIH, c.GRunState); // level 2 is played
		assertNotNull(c.SManage.SMon[0]);
	}

	/** The hero's last life goes on a monster's touch (a buzz); game over follows. */
	void die() {
		SnowManage.P1Life = 1;
		c.SManage.SHero.Cheet = 0;
		alone().SetMonPosition(c.SManage.SHero.HeroX, c.SManage.SHero.HeroY);
		step(1);
		assertEquals(3, c.SManage.SHero.Hero_State);
		assertTrue(shadowOf((Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		for (int i = 0; i < 1100 && c.GRunState != c.GRUN_GAMEOVER; i++) step(1);
		assertEquals(c.GRUN_GAMEOVER, c.GRunState);
	}

	@Test
	public void gameOverOffersRetryAndMenu() throws Exception {
		start(3);
		die();
		tap(300, 386); // left: the level again with 3 lives
		assertEquals(c.GRUN_HIH, c.GRunState);
		assertEquals(3, SnowManage.P1Life);
		step(2);
		assertEquals(0, c.SManage.SHero.Hero_State);
		die();
		tap(520, 386); // right: saved, back to the menu
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(MainMenuActivity_800.class.getName(), next.getComponent().getClassName());
		assertTrue(a.isFinishing());
		GlobalClass_800.HeroLife = 0;
		GlobalClass_800.loadGame(2);
		assertEquals(3, GlobalClass_800.HeroLife);
	}

	@Test
	public void aboveLevelTenOnlyWhenActivated() throws Exception {
		start(11);
		assertEquals(Demo.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(c.Pause);
		c.OnResume(); // back from Demo unpaid: Demo again
		assertEquals(Demo.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(c.Pause);
		GlobalClass_800.activityTB = true;
		start(11);
		assertNull(shadowOf(a).getNextStartedActivity());
		assertFalse(c.Pause);
		assertEquals(11, SnowCanvas.GameLevel);
	}

	@Test
	public void backAsksBeforeLeavingTheGame() throws Exception {
		start(1);
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(a.isFinishing());
		assertTrue(c.Pause);
	}
}
