/*
 * Each frame follows one path: the Handler runs loop, which drops any clip and clears the
 * offscreen bitmap. SnowCanvas then updates and renders through draw, setClip and translate, and
 * invalidate makes onDraw copy the bitmap to the view unscaled. Nothing runs until Resume posts
 * loop, and Pause and onDestroy remove it. m_activity is static and is also the context FILE and
 * Image use for files and assets.
 */
package com.lanbevio.game_480;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.DataInputStream;

/**
 * 游戏画面 (R.id.gameview in main_480): owns the sound and the SnowCanvas, runs Update/Render
 * every 50 ms on the main Handler until m_IsQuit, draws Images with J2ME anchors, clip and
 * translation into an offscreen bitmap, and hands touches (with pointer ids) to the game.
 */
public class Graphics extends View {
	public static Activity m_activity;
	public _Sound sound;
	public SnowCanvas m_MainGame;
	public boolean m_IsQuit = false;
	public int DirPointerID = -1; // pointer that holds the direction stick
	public int mActivePointerIdNow; // pointer of the touch being handled

	Bitmap m_Buffer;
	Canvas m_Canvas;
	int transX, transY, baseSave;
	Paint paint = new Paint();
	Matrix matrix = new Matrix();
	Handler handler = new Handler(Looper.getMainLooper());
	Runnable loop = new Runnable() {
		@Override
		public void run() {
			if (m_IsQuit) return;
			// Restoring to the saved base and saving again removes the clip left by the last
			// setClip, so each frame starts unclipped. The translation in transX/transY is not
			// reset here.
			m_Canvas.restoreToCount(baseSave);
			baseSave = m_Canvas.save();
			m_Canvas.drawColor(Color.BLACK);
			m_MainGame.Update();
			m_MainGame.Render();
			invalidate();
			if (!m_IsQuit) handler.postDelayed(this, 50);
		}
	};

	public Graphics(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The context must be an Activity, or this cast throws.
		m_activity = (Activity) context;
		m_Buffer = Bitmap.createBitmap(GlobalClass_480.deviceWidth, GlobalClass_480.deviceHeight, Bitmap.Config.ARGB_8888);
		m_Canvas = new Canvas(m_Buffer);
		baseSave = m_Canvas.save();
		sound = new _Sound(context);
		m_MainGame = new SnowCanvas(this);
	}

	public void Resume() {
		// Removing first keeps a second Resume from starting a second loop, which would run the
		// game twice as fast.
		handler.removeCallbacks(loop);
		handler.postDelayed(loop, 50);
	}

	public void Pause() {
		handler.removeCallbacks(loop);
	}

	public void onDestroy() {
		handler.removeCallbacks(loop);
		m_MainGame.onDestroy();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(m_Buffer, 0, 0, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		int i = e.getActionIndex();
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			mActivePointerIdNow = e.getPointerId(i);
			m_MainGame.pointerPressed((int) e.getX(i), (int) e.getY(i));
			break;
		case MotionEvent.ACTION_MOVE:
			// A move event carries every active pointer, so each one is passed on with
			// mActivePointerIdNow set to its id just before the call.
			for (int p = 0; p < e.getPointerCount(); p++) {
				mActivePointerIdNow = e.getPointerId(p);
				m_MainGame.pointerMove((int) e.getX(p), (int) e.getY(p));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			mActivePointerIdNow = e.getPointerId(i);
			m_MainGame.pointerReleased((int) e.getX(i), (int) e.getY(i));
			break;
		}
		return true;
	}

	public void drawImage(Image img, int x, int y) {
		draw(img, x, y, 0, 0, 0, 255);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		draw(img, x, y, 0, 0, anchor, 255);
	}

	// anchor as J2ME; transform 1 flips vertically, 2 mirrors, 3 both; effect: ARGB fill or 0
	void draw(Image img, int x, int y, int transform, int effect, int anchor, int alpha) {
		int w = img.getWidth(), h = img.getHeight();
		// Anchor bits shift the top-left corner. A 40x20 image at (100, 50) with anchor 33
		// (HCENTER|BOTTOM) is drawn from (80, 30). Without bit 1 or 8, x is the left edge; without
		// bit 2 or 32, y is the top.
		if ((anchor & 1) != 0) x -= w / 2;
		else if ((anchor & 8) != 0) x -= w;
		if ((anchor & 2) != 0) y -= h / 2;
		else if ((anchor & 32) != 0) y -= h;
		paint.setAlpha(alpha);
		// SRC_IN keeps the image's alpha but paints every visible pixel in the effect colour.
		paint.setColorFilter(effect == 0 ? null : new PorterDuffColorFilter(effect, PorterDuff.Mode.SRC_IN));
		// Scaling by -1 around the image centre mirrors it in place, so the following translation
		// still puts the top-left corner at x, y.
		matrix.setScale((transform & 2) != 0 ? -1 : 1, (transform & 1) != 0 ? -1 : 1, w / 2f, h / 2f);
		matrix.postTranslate(x + transX, y + transY);
		m_Canvas.drawBitmap(img.m_img, matrix, paint);
	}

	public void setClip(int x, int y, int w, int h) {
		// Restoring first makes each call replace the previous clip instead of narrowing it.
		m_Canvas.restoreToCount(baseSave);
		baseSave = m_Canvas.save();
		m_Canvas.clipRect(x + transX, y + transY, x + transX + w, y + transY + h);
	}

	public void translate(int dx, int dy) {
		transX += dx;
		transY += dy;
	}

	// reads an asset path as given ("ldpi/DataMap/1.kad"); null on failure
	public static byte[] loadBinary(String path) {
		try {
			DataInputStream in = new DataInputStream(m_activity.getAssets().open(path));
			byte[] data = new byte[in.available()];
			in.readFully(data);
			in.close();
			return data;
		} catch (Exception e) {
			return null;
		}
	}
}
