package com.lanbevio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The start command: Robolectric plays the phone. It starts LogoActivity at -Dsize (240x320, 480x320
 * or 800x480), carries out -Dsteps, follows every Activity the program starts, and writes a PNG of the
 * screen after each step into -Dout. Steps, comma separated: wait:MS, tap:X:Y, down:X:Y[:ID],
 * move:X:Y[:ID], up:X:Y[:ID], back, ok, cancel (the dialog's buttons).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	int w, h, shot;
	File out;
	final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	final Set<ActivityController<? extends Activity>> paused = new HashSet<>();
	final Map<Integer, float[]> pointers = new LinkedHashMap<>();
	long downTime;

	@Test
	public void run() throws Exception {
		String[] size = System.getProperty("size", "480x320").split("x");
		w = Integer.parseInt(size[0]);
		h = Integer.parseInt(size[1]);
		RuntimeEnvironment.setQualifiers("w" + w + "dp-h" + h + "dp-mdpi");
		// Long enough that no run reaches the end: ShadowMediaPlayer doubles a looping player's
		// pending events each time it wraps, until the main looper never gets idle.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(Integer.MAX_VALUE, 0));
		out = new File(System.getProperty("out", "target/shots"));
		out.mkdirs();
		stack.add(Robolectric.buildActivity(LogoActivity.class).setup());
		snap("start");
		for (String step : System.getProperty("steps", "wait:6000").split(",")) {
			step(step.trim().split(":"));
			frames(1);
			snap(step.trim().replace(':', '_'));
		}
	}

	Activity top() {
		return stack.get(stack.size() - 1).get();
	}

	void step(String[] s) {
		switch (s[0]) {
		case "wait": frames(Integer.parseInt(s[1]) / 50); break;
		case "tap": touch("down", s); touch("up", s); break;
		case "down": case "move": case "up": touch(s[0], s); break;
		case "back": back(); break;
		case "ok": case "cancel":
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(s[0].equals("ok")
					? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
			break;
		default: throw new IllegalArgumentException("unknown step " + s[0]);
		}
		follow();
	}

	void touch(String kind, String[] s) {
		int id = s.length > 3 ? Integer.parseInt(s[3]) : 0;
		float[] xy = { Float.parseFloat(s[1]), Float.parseFloat(s[2]) };
		if (kind.equals("down") && pointers.isEmpty()) downTime = SystemClock.uptimeMillis();
		pointers.put(id, xy);
		int index = new ArrayList<>(pointers.keySet()).indexOf(id);
		int action = kind.equals("move") ? MotionEvent.ACTION_MOVE
				: (pointers.size() == 1 ? (kind.equals("down") ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP)
				: (kind.equals("down") ? MotionEvent.ACTION_POINTER_DOWN : MotionEvent.ACTION_POINTER_UP)
						| (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[pointers.size()];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers.size()];
		int i = 0;
		for (Map.Entry<Integer, float[]> e : pointers.entrySet()) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = e.getKey();
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = e.getValue()[0];
			coords[i].y = e.getValue()[1];
			coords[i++].pressure = 1;
		}
		top().dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action,
				pointers.size(), props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
		if (kind.equals("up")) pointers.remove(id);
	}

	/** Back as a phone sends it: each half of the key goes to the window that has focus, a showing dialog first. */
	void back() {
		for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
			Dialog d = ShadowDialog.getLatestDialog();
			Window.Callback focus = d != null && d.isShowing() ? d : top();
			focus.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
		}
	}

	/** Starts what the program asked to start and retires what it finished, as the phone would. */
	void follow() {
		shadowOf(Looper.getMainLooper()).idle();
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			try {
				@SuppressWarnings("unchecked")
				Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
				paused.add(stack.get(stack.size() - 1).pause());
				stack.add(Robolectric.buildActivity(c, next).setup());
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
		}
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> c = stack.get(i);
			if (c.get().isFinishing()) {
				stack.remove(i);
				if (!paused.remove(c)) c.pause(); // a phone pauses an activity once
				c.stop().destroy();
				if (i == stack.size() && !stack.isEmpty()) paused.remove(stack.get(i - 1).resume());
			}
		}
		if (stack.isEmpty()) throw new IllegalStateException("the program closed");
	}

	/** One display frame is 50 ms: posted work runs and the screen is drawn (views animate in onDraw). */
	void frames(int n) {
		for (int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			draw();
			follow();
		}
	}

	Bitmap draw() {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		View decor = top().getWindow().getDecorView();
		decor.draw(c);
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) {
			View dv = d.getWindow().getDecorView();
			c.translate((w - dv.getWidth()) / 2f, (h - dv.getHeight()) / 2f);
			dv.draw(c);
		}
		return b;
	}

	void snap(String name) throws Exception {
		try (FileOutputStream f = new FileOutputStream(new File(out, String.format("%02d-%s.png", shot++, name)))) {
			draw().compress(Bitmap.CompressFormat.PNG, 100, f);
		}
		System.out.println("step " + name + ": " + top().getClass().getName());
	}
}
