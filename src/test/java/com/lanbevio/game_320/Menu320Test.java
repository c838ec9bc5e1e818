/*
 * Robolectric tests of the 240x320 menu. openStart gives each MediaPlayer a length, resets the
 * statics to those of a fresh install, builds the menu and taps past the title. The tests tap
 * screen regions and check SMainState, the page index, the sound flag with _Sound.music, the
 * Intent started and the level written to the temporary save.
 */
package com.lanbevio.game_320;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.lanbevio.LogoTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

/** The 240x320 menu: title, about/help, sound and mode toggles, stage icons, Back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w240dp-h320dp-mdpi")
public class Menu320Test {
	MainMenuActivity_320 a;

	void tap(int x, int y) {
		// Only ACTION_DOWN is sent; each assertion right after a tap shows the menu acts on the
		// down alone.
		a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	/** the menu of a fresh install, past the title */
	void openStart() {
		// Each shadow MediaPlayer reports 1000 ms of media, so the menu music has something to
		// play.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// -1 is no menu state, so the menu opens at its title, as asserted below.
		GlobalClass_320.SMainState = -1;
		GlobalClass_320.LvButton = GlobalClass_320.LvButtonTime = false;
		GlobalClass_320.SndVolume = 1;
		a = Robolectric.buildActivity(MainMenuActivity_320.class).setup().get();
		assertEquals(GlobalClass_320.MAIN_TITLE, GlobalClass_320.SMainState);
		// A tap anywhere on the title, here the centre, leads to the start screen.
		tap(120, 160);
		assertEquals(GlobalClass_320.MAIN_START, GlobalClass_320.SMainState);
	}

	@Test
	public void aboutHelpAndBackReturnToStart() {
		openStart();
		tap(30, 20); // about
		assertEquals(GlobalClass_320.MAIN_ABOUT, GlobalClass_320.SMainState);
		// Pages wrap: three taps go 0, 1, 2 and back to 0.
		tap(120, 120);
		tap(120, 120);
		assertEquals(2, a.mView.MenuIndex); // third page
		tap(120, 120);
		assertEquals(0, a.mView.MenuIndex);
		tap(200, 250); // its back button
		assertEquals(GlobalClass_320.MAIN_START, GlobalClass_320.SMainState);
		tap(125, 20); // help
		assertEquals(GlobalClass_320.MAIN_HELP, GlobalClass_320.SMainState);
		tap(120, 120);
		assertEquals(1, a.mView.MenuIndex); // second page
		// Back from help returns to the start screen without a dialog; Back again at start shows
		// the quit dialog.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(GlobalClass_320.MAIN_START, GlobalClass_320.SMainState);
		assertNull(ShadowDialog.getLatestDialog());
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowDialog.getLatestDialog().isShowing()); // asks to quit
	}

	@Test
	public void soundAndModeToggle() {
		openStart();
		assertNotNull(_Sound.music); // menu music
		tap(75, 20);
		assertEquals(0, GlobalClass_320.SndVolume);
		// Sound off releases the menu music; turning it back on starts it playing again.
		assertNull(_Sound.music);
		tap(75, 20);
		assertEquals(1, GlobalClass_320.SndVolume);
		assertTrue(_Sound.music.isPlaying());
		tap(200, 300); // normal -> advanced
		assertTrue(GlobalClass_320.LvButton);
		tap(200, 300);
		assertFalse(GlobalClass_320.LvButton);
	}

	@Test
	public void lockedStageRefusesOpenStageSavesLevelAndOpensSelect() throws Exception {
		openStart();
		// Stage 2 is locked while level 1 is the level reached, so nothing starts.
		tap(199, 210); // stage 2: locked at level 1
		assertNull(shadowOf(a).getNextStartedActivity());
		tap(126, 212); // stage 1
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(SelectLvActivity.class.getName(), next.getComponent().getClassName());
		// Choosing a stage finishes the menu, and offset 0 of the temporary save holds the chosen
		// level, 1.
		assertTrue(a.isFinishing());
		assertEquals(1, FILE.szByteToInt(FILE.FileReadMenu("SonwBrosTemporary.sav"), 0));
	}

	@Test
	public void advancedStagesOpenAtTheirBlocksFirstLevelOrTheLevelReached() throws Exception {
		openStart();
		// Advanced mode with level 45 reached and all difficulties at 1.
		GlobalClass_320.LvButton = true;
		GlobalClass_320.GameLevel = 45;
		GlobalClass_320.isPassLv = 0;
		Arrays.fill(GlobalClass_320.Difficulty, 1);
		tap(126, 212); // stage 1: passed, from its first level
		// Stage 1 is passed, so it opens at its first level.
		assertEquals(1, FILE.szByteToInt(FILE.FileReadMenu("SonwBrosTemporary.sav"), 0));
		tap(30, 200); // stage 5: where the player is
		// Stage 5 holds level 45, so it opens where the player is.
		assertEquals(45, FILE.szByteToInt(FILE.FileReadMenu("SonwBrosTemporary.sav"), 0));
		// Difficulty is put back to 0 after the test.
		Arrays.fill(GlobalClass_320.Difficulty, 0);
	}

	@Test
	public void theRedrawThreadEndsWithTheMenu() throws Exception {
		// The menu's redraw thread, running MainMenuView code, must end when the menu is
		// destroyed.
		LogoTest.threadsEndWithTheActivity(() -> Robolectric.buildActivity(MainMenuActivity_320.class).setup(), MainMenuView.class);
	}
}
