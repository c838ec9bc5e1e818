/*
 * Robolectric tests of the 480 menu, driven by taps and the back key, that read
 * GlobalClass_480.SMainState to see which screen each input left. setUp sets the static sound,
 * difficulty and menu state before building the activity, because these statics are shared across
 * tests and steer the menu. tap draws once after each touch, so its result is the state after one
 * frame. The level-select test builds SelectLvActivity from a save written through the menu
 * activity, so the two activities share that save.
 */
package com.lanbevio.game_480;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.lanbevio.LogoTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The 480 menu and its level select. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-mdpi")
public class Menu480Test {
	/**
	 * The bitmap matches the 480x320 mdpi qualifiers, so dp and pixel coordinates agree and the
	 * taps hit the drawn buttons.
	 */
	final Canvas canvas = new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888));
	MainMenuActivity_480 a;

	@Before
	public void setUp() {
		// Every media source reports 1000 ms and no preparation delay, so the menu music can
		// prepare and report isPlaying.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		GlobalClass_480.SMainState = GlobalClass_480.MAIN_START; // back from a game: the start screen
		// Music on at start, which soundAndDifficultyToggle needs for its first assertion.
		GlobalClass_480.SndVolume = 1;
		// Both flags start false, so the first difficulty tap in soundAndDifficultyToggle turns
		// LvButton on.
		GlobalClass_480.LvButton = GlobalClass_480.LvButtonTime = false;
		a = Robolectric.buildActivity(MainMenuActivity_480.class).setup().get();
	}

	/**
	 * Sends only ACTION_DOWN at (x, y), then draws one frame before reading the state.
	 */
	int tap(int x, int y) {
		a.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		a.mView.draw(canvas);
		return GlobalClass_480.SMainState;
	}

	/**
	 * Sends only the key down, and gives the resulting menu state.
	 */
	int back() {
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		return GlobalClass_480.SMainState;
	}

	@Test
	public void titleLeadsToStartWhosePagesGoBackAndBackAsksToQuit() {
		// Any state other than MAIN_START makes the new activity open on the title, as the next
		// assertion shows.
		GlobalClass_480.SMainState = -1;
		a = Robolectric.buildActivity(MainMenuActivity_480.class).setup().get();
		assertEquals(GlobalClass_480.MAIN_TITLE, tap(240, 160)); // too early
		// Fifty frames let the title run before a tap moves it on.
		for (int i = 0; i < 50; i++) a.mView.draw(canvas);
		assertEquals(GlobalClass_480.MAIN_START, tap(240, 160));
		assertEquals(GlobalClass_480.MAIN_HELP, tap(76, 20)); // help: two pages, then its back button
		tap(240, 160);
		// MenuIndex counts pages from 0, so one tap leaves help on its second page.
		assertEquals(1, a.mView.MenuIndex);
		assertEquals(GlobalClass_480.MAIN_START, tap(320, 250));
		assertEquals(GlobalClass_480.MAIN_ABOUT, tap(120, 20)); // about: three pages, Back returns
		tap(240, 160);
		tap(240, 160);
		// Two taps leave about on its third page, index 2.
		assertEquals(2, a.mView.MenuIndex);
		// The first back leaves about without a dialog. Only a back on the start screen opens the
		// quit dialog.
		assertEquals(GlobalClass_480.MAIN_START, back());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(GlobalClass_480.MAIN_START, back());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void soundAndDifficultyToggle() {
		assertTrue(_Sound.sound.player.isPlaying());
		// The sound button sets the volume to 0 and drops the player.
		tap(30, 20);
		assertEquals(0, GlobalClass_480.SndVolume);
		assertNull(_Sound.sound.player);
		tap(30, 20);
		assertTrue(_Sound.sound.player.isPlaying());
		// The difficulty button flips LvButton on each tap.
		tap(440, 300);
		assertTrue(GlobalClass_480.LvButton);
		tap(440, 300);
		assertFalse(GlobalClass_480.LvButton);
	}

	@Test
	public void lockedStageRefusesOpenStageSavesTheLevelAndOpensTheLevelSelect() {
		tap(280, 160); // stage 2: locked at level 1
		assertNull(shadowOf(a).getNextStartedActivity());
		tap(380, 80); // stage 1
		// An open stage starts SelectLvActivity instead of the game.
		assertEquals(SelectLvActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// Reads back the temporary level that the stage tap saved.
		a.loadTemporaryLV();
		assertEquals(1, GlobalClass_480.GameTemporaryLevel);
	}

	@Test
	public void levelSelectShowsStarsAndLivesTogglesSoundPlaysOnlyOpenLevelsAndGoesBack() {
		Graphics.m_activity = a; // the save is app-wide: any activity writes it
		// Level 2 of the first map is reached and its score is 2, so the select shows star 2 but
		// not star 1, and level 3 stays locked.
		GlobalClass_480.LvGameLevel_1 = 2;
		GlobalClass_480.Score[0] = 2;
		GlobalClass_480.HeroLife = 7;
		GlobalClass_480.saveGame();
		// The select opens on this temporary level.
		a.saveTemporaryLV(1);
		SelectLvActivity s = Robolectric.buildActivity(SelectLvActivity.class).setup().get();
		assertEquals(View.INVISIBLE, s.imageViewStar_1.getVisibility());
		assertEquals(View.VISIBLE, s.imageViewStar_2.getVisibility());
		assertNotNull(s.imageViewLifex); // 7 lives: heart x 07
		// A touch at any point of the sound icon mutes it.
		s.imageViewSound.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(0, GlobalClass_480.SndVolume);
		s.gallery.getOnItemSelectedListener().onItemSelected(s.gallery, null, 20002, 20002); // level 3: locked
		s.imageButton.performClick();
		assertNull(shadowOf(s).getNextStartedActivity());
		s.gallery.getOnItemSelectedListener().onItemSelected(s.gallery, null, 20001, 20001); // level 2
		s.imageButton.performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
		SelectLvActivity.loadTemporaryLV();
		assertEquals(2, GlobalClass_480.GameTemporaryLevel);
		s.imageViewBack.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(MainMenuActivity_480.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void nightmareFirstMapOpensAtLevel1PastIt() {
		// Nightmare is on and the game reached level 15, yet the first map still saves level 1.
		GlobalClass_480.LvButton = true;
		GlobalClass_480.GameLevel = 15;
		GlobalClass_480.Difficulty[1] = 1;
		tap(380, 80);
		a.loadTemporaryLV();
		assertEquals(1, GlobalClass_480.GameTemporaryLevel);
		// Puts Difficulty[1] back to 0, so later tests don't start with the 1.
		GlobalClass_480.Difficulty[1] = 0;
	}

	@Test
	public void theRefreshThreadEndsWithTheMenu() throws Exception {
		// Builds a fresh menu on each call of the lambda, and names MainMenuView as the view whose
		// refresh thread is checked.
		LogoTest.threadsEndWithTheActivity(() -> Robolectric.buildActivity(MainMenuActivity_480.class).setup(), MainMenuView.class);
	}
}
