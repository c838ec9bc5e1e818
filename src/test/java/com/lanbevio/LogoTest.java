/*
 * Robolectric tests of the splash screen and of a thread check shared with the menu tests. answer
 * builds LogoActivity at the configured size, taps the bottom row once before and once after 101
 * draws of the content view, and returns the Intent the second tap started. The size tests check
 * which menu class opens and the sound or vibration globals the answer sets.
 * threadsEndWithTheActivity compares thread sets around a start, then destroys the activity and
 * requires every new thread that was running the owner's code to end.
 */
package com.lanbevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanbevio.game_320.GlobalClass_320;
import com.lanbevio.game_480.GlobalClass_480;
import com.lanbevio.game_800.GlobalClass_800;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

/** The splash: logos, then the music prompt, whose 是/否 open the menu of the screen's size. */
@RunWith(RobolectricTestRunner.class)
public class LogoTest {

	/** Taps once during the logos (ignored), then once at x on the prompt's bottom row. */
	Intent answer(int x) {
		// setup() runs the lifecycle through resume, so the content view is attached and can take
		// touches and draws.
		LogoActivity a = Robolectric.buildActivity(LogoActivity.class).setup().get();
		// The first child of the content frame is the view that takes the taps and draws the
		// frames.
		View logo = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		int h = a.deviceHeight;
		// y = h - 10 is on the bottom row; this tap comes while the logos show, and the next line
		// checks that it started nothing.
		logo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, h - 10, 0));
		assertNull(shadowOf(a).getNextStartedActivity());
		// An offscreen bitmap of the screen's size lets draw run without a real window.
		Canvas c = new Canvas(Bitmap.createBitmap(a.deviceWidth, h, Bitmap.Config.ARGB_8888));
		for (int i = 0; i <= 100; i++) logo.draw(c); // one frame a draw: the prompt shows after 100
		logo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, h - 10, 0));
		// Null when the second tap started nothing, as otherSizesKeepThePrompt expects.
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	@Config(qualifiers = "w800dp-h480dp-mdpi")
	public void yesAt800OpensThe800MenuWithSound() {
		// x = 10 is the left end of the bottom row, the 是 answer; at 800 wide it sets both music
		// and vibration to 1.
		assertEquals(com.lanbevio.game_800.MainMenuActivity_800.class.getName(), answer(10).getComponent().getClassName());
		assertEquals(1, GlobalClass_800.SndVolumeBMG);
		assertEquals(1, GlobalClass_800.isVibrate);
	}

	@Test
	@Config(qualifiers = "w480dp-h320dp-mdpi")
	public void noAt480OpensThe480MenuSilent() {
		// Preset to 1 so the assertion shows the 否 answer clearing it, not a default 0.
		GlobalClass_480.SndVolume = 1;
		// x = 470 on a 480 wide screen is the right end of the bottom row.
		assertEquals(com.lanbevio.game_480.MainMenuActivity_480.class.getName(), answer(470).getComponent().getClassName());
		assertEquals(0, GlobalClass_480.SndVolume);
	}

	@Test
	@Config(qualifiers = "w240dp-h320dp-mdpi")
	public void yesAt240OpensThe320Menu() {
		// Preset to 0 so the assertion shows the 是 answer setting it.
		GlobalClass_320.SndVolume = 0;
		assertEquals(com.lanbevio.game_320.MainMenuActivity_320.class.getName(), answer(10).getComponent().getClassName());
		assertEquals(1, GlobalClass_320.SndVolume);
	}

	@Test
	@Config(qualifiers = "w320dp-h470dp-mdpi")
	public void otherSizesKeepThePrompt() {
		assertNull(answer(10));
	}

	/** Starts an activity and destroys it: the threads it started that run code of owner end with it. */
	public static void threadsEndWithTheActivity(Supplier<ActivityController<?>> start, Class<?> owner) throws Exception {
		// The snapshot before start keeps threads of the test runner out of the check.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ActivityController<?> c = start.get();
		List<Thread> started = new ArrayList<>();
		// A thread counts if it is new and any frame of its current stack is in the owner class,
		// so one not yet inside that class at this moment is missed.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (!before.contains(t) && Arrays.stream(t.getStackTrace()).anyMatch(e -> e.getClassName().equals(owner.getName())))
				started.add(t);
		// At least one such thread is required, so the check cannot pass with nothing to check.
		assertFalse(started.isEmpty());
		c.pause().stop().destroy();
		for (Thread t : started) {
			// join waits at most 2000 ms; a thread still alive then fails the test.
			t.join(2000);
			assertFalse(t.isAlive());
		}
	}

	@Test
	@Config(qualifiers = "w480dp-h320dp-mdpi")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theSplashThreadEndsWithItAndItsViewLoadsTheLogosAgain() throws Exception {
		threadsEndWithTheActivity(() -> Robolectric.buildActivity(LogoActivity.class).setup(), LogoView.class);
		// A second activity supplies the Context for building the view again.
		LogoActivity a = Robolectric.buildActivity(LogoActivity.class).setup().get();
		new LogoView(a).m_IsQuit = true; // built again in the same process: the logos load again
	}
}
