/*
 * Robolectric tests of the 800 menu, driven by ACTION_UP taps and the back key. They read
 * GlobalClass_800.SMainState, MenuIndex, the sound pool's played resources and the vibrator's
 * state. setUp turns music, effects and vibration on and starts from the start screen.
 * optionTogglesAreHeardAndKept then builds a second menu to show the toggles were saved, and
 * openStageStartsTheGameLockedOneStays reads back the temporary level the map tap saved.
 */
package com.lanbevio.game_800;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.lanbevio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The 800 menu: title, sub-screens, options (heard and kept), stages, quit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public class Menu800Test {
	/**
	 * 800x480 at mdpi, so tap coordinates are the drawn pixels.
	 */
	final Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));

	@Before
	public void setUp() {
		// Each media source lasts 1000 ms and prepares at once, so the music can play.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		GlobalClass_800.SMainState = GlobalClass_800.MAIN_START; // back from a game: the start screen
		// Chained: music, effects and vibration all set to 1.
		GlobalClass_800.SndVolumeBMG = GlobalClass_800.SndVolumeEFF = GlobalClass_800.isVibrate = 1;
	}

	MainMenuActivity_800 start() {
		return Robolectric.buildActivity(MainMenuActivity_800.class).setup().get();
	}

	/** Taps at (x, y), then draws the screen that results. */
	int tap(MainMenuActivity_800 a, int x, int y) {
		// This menu is driven by ACTION_UP alone, and one frame is drawn before the state is read.
		a.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		a.mView.draw(canvas);
		return GlobalClass_800.SMainState;
	}

	int back(MainMenuActivity_800 a) {
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		return GlobalClass_800.SMainState;
	}

	@Test
	public void titleLeadsToStartWhereBackAsksToQuit() {
		GlobalClass_800.SMainState = -1;
		MainMenuActivity_800 a = start();
		assertEquals(GlobalClass_800.MAIN_TITLE, tap(a, 400, 240)); // too early
		// The title needs these frames before a tap leaves it.
		for (int i = 0; i < 50; i++) a.mView.draw(canvas);
		assertEquals(GlobalClass_800.MAIN_START, tap(a, 400, 240));
		// Back on the start screen keeps the state and shows the quit dialog.
		assertEquals(GlobalClass_800.MAIN_START, back(a));
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(quit.isShowing());
		assertEquals("是否退出游戏", shadowOf(quit).getTitle());
	}

	@Test
	public void helpOptionAboutOpenAndReturn() {
		MainMenuActivity_800 a = start();
		assertEquals(GlobalClass_800.MAIN_HELP, tap(a, 70, 20));
		// The back key also leaves help.
		assertEquals(GlobalClass_800.MAIN_START, back(a));
		assertEquals(GlobalClass_800.MAIN_OPTION, tap(a, 25, 20));
		assertEquals(GlobalClass_800.MAIN_START, tap(a, 480, 330)); // the panel's back button
		assertEquals(GlobalClass_800.MAIN_ABOUT, tap(a, 120, 20));
		assertEquals(GlobalClass_800.MAIN_ABOUT, tap(a, 400, 240)); // next page
		// Page index counts from 0, so this is the second about page.
		assertEquals(1, a.mView.MenuIndex);
		assertEquals(GlobalClass_800.MAIN_START, tap(a, 480, 330));
	}

	@Test
	public void optionTogglesAreHeardAndKept() {
		MainMenuActivity_800 a = start();
		assertTrue(_Sound.sound.player.isPlaying()); // music 37
		tap(a, 25, 20);
		tap(a, 430, 195); // music off
		assertNull(_Sound.sound.player);
		tap(a, 430, 195); // music on again
		assertTrue(_Sound.sound.player.isPlaying());
		tap(a, 430, 195); // and off
		// Effects are still on, so the toggle taps sounded snow011.
		assertTrue(shadowOf(_Sound.sound.pool).wasResourcePlayed(R.raw.snow011));
		tap(a, 430, 240); // effects off
		// Clears the record, so only plays after effects went off are counted.
		shadowOf(_Sound.sound.pool).clearPlayed();
		tap(a, 350, 170);
		// With effects off, the next tap plays no snow011.
		assertFalse(shadowOf(_Sound.sound.pool).wasResourcePlayed(R.raw.snow011));
		// The vibrator is taken from the application, where the menu buzzes.
		Vibrator v = (Vibrator) a.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		tap(a, 430, 285); // vibration off: still
		assertFalse(shadowOf(v).isVibrating());
		tap(a, 430, 285); // on: a buzz
		assertTrue(shadowOf(v).isVibrating());

		GlobalClass_800.SndVolumeBMG = GlobalClass_800.SndVolumeEFF = 1; // as the music prompt sets them
		// A new menu reloads the saved options: both volumes at 0 and vibration on, with no player
		// made.
		start();
		assertEquals(0, GlobalClass_800.SndVolumeBMG);
		assertEquals(0, GlobalClass_800.SndVolumeEFF);
		assertEquals(1, GlobalClass_800.isVibrate);
		assertNull(_Sound.sound.player);
	}

	@Test
	public void openStageStartsTheGameLockedOneStays() {
		MainMenuActivity_800 a = start();
		// Reached level 15 opens map 2 but not map 3.
		GlobalClass_800.GameLevel = 15;
		tap(a, 290, 160); // map 3: locked
		// A locked map plays snow013 and starts nothing.
		assertTrue(shadowOf(_Sound.sound.pool).wasResourcePlayed(R.raw.snow013));
		assertNull(shadowOf(a).getNextStartedActivity());
		tap(a, 460, 230); // map 2: open
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
		a.loadTemporaryLV();
		// The open map stored the reached level 15 as the temporary level, and the game starts
		// from that level.
		assertEquals(15, GlobalClass_800.GameTemporaryLevel);
	}
}
