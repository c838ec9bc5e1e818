/*
 * Robolectric test of the 240x320 level select. write lays out a 1024-byte save of ints at given
 * offsets; the test writes progress and the chosen level, builds SelectLvActivity, then checks the
 * gallery position, drawables by resource id, the sound toggle and its saved option, the play
 * button on locked and open levels, and Back to the menu.
 */
package com.lanbevio.game_320;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.lanbevio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;

/** The 240x320 level select: the block's gallery, lives and stars, sound toggle, play, back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w240dp-h320dp-mdpi")
public class Select320Test {

	/**
	 * Arguments are offset and value pairs, each written by FILE.szIntToBytes; bytes not written
	 * stay 0, and an odd count runs past the array.
	 */
	static void write(String name, int... offsetValue) throws Exception {
		byte[] b = new byte[1024];
		for (int i = 0; i < offsetValue.length; i += 2)
			FILE.szIntToBytes(b, offsetValue[i], offsetValue[i + 1]);
		// MODE_PRIVATE replaces any earlier file of that name.
		FileOutputStream f = RuntimeEnvironment.getApplication().openFileOutput(name, Context.MODE_PRIVATE);
		f.write(b);
		f.close();
	}

	static int bg(View v) {
		// The resource id the view's background drawable was created from, so images are compared
		// by id.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	@Test
	public void galleryLivesStarsSoundPlayAndBack() throws Exception {
		// progress: 4 lives, level 2 reached, level 1 passed; the menu chose level 1
		write("SonwBros.sav", 0, 4, 4, 1, 8, 1, 12, 1, 44, 2, 72, 1);
		write("SonwBrosTemporary.sav", 0, 1);
		GlobalClass_320.LvButton = false;
		SelectLvActivity s = Robolectric.buildActivity(SelectLvActivity.class).setup().get();
		assertEquals(1, GlobalClass_320.SndVolume); // no option file: sound on
		// Gallery positions are 20000 plus the level minus one: 20000 is level 1, 20001 level 2,
		// 20002 level 3, 20005 level 6.
		assertEquals(20000, s.gallery.getSelectedItemPosition());
		assertEquals(R.drawable.bg1_1, s.IMAGES_1[0]);
		assertEquals(R.drawable.num_c4, bg(s.imageViewLife));
		assertEquals(R.drawable.ui_4, bg(s.imageViewStar));

		// The tap at (172, 20) is on the sound icon, which turns the sound off and shows ui_9.
		s.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 172, 20, 0)); // sound icon
		assertEquals(0, GlobalClass_320.SndVolume);
		assertEquals(R.drawable.ui_9, bg(s.imageViewSound));

		s.gallery.setSelection(20002); // level 3: locked
		// Idling runs the selection work the gallery posted before the images are checked.
		shadowOf(Looper.getMainLooper()).idle();
		// A locked level shows ui_7 on the button, and a click starts nothing.
		assertEquals(R.drawable.ui_7, bg(s.imageButton));
		s.imageButton.performClick();
		assertNull(shadowOf(s).getNextStartedActivity());
		s.gallery.setSelection(20001); // level 2
		shadowOf(Looper.getMainLooper()).idle();
		s.imageButton.performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
		// The level chosen by the play click was written to the temporary save and reads back as
		// 2.
		SelectLvActivity.loadTemporaryLV();
		assertEquals(2, GlobalClass_320.GameTemporaryLevel);
		s.gallery.setSelection(20005); // a jump of four slots: only level 6 stays lit
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(R.drawable.ui_0, bg(s.imageViewLvNum2Arc));
		assertEquals(R.drawable.num_a2, bg(s.imageViewLvNum2));
		assertEquals(R.drawable.ui_00, bg(s.imageViewLvNum6Arc));

		// the sound option is read back by the next select
		GlobalClass_320.SndVolume = 1;
		// SndVolume was set back to 1, so the 0 read here comes from the option file the toggle
		// wrote.
		SelectLvActivity s2 = Robolectric.buildActivity(SelectLvActivity.class).setup().get();
		assertEquals(0, GlobalClass_320.SndVolume);
		assertEquals(R.drawable.ui_9, bg(s2.imageViewSound));
		// Back on the select opens the menu.
		s2.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent back = shadowOf(s2).getNextStartedActivity();
		assertEquals(MainMenuActivity_320.class.getName(), back.getComponent().getClassName());
	}
}
