package com.lanbevio.game_800;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The game view of main_800. It owns the sound and the SnowCanvas, runs Update/Render every 50 ms on
 * the main Handler until m_IsQuit, draws Images with J2ME anchors into an 800x480 offscreen bitmap
 * (coordinates times sc, so the 256x224-unit field is drawn at cs = 2), and hands touches, scaled to
 * 800x480, to the game with their pointer ids.
 */
public class Graphics extends View {
	public static Activity m_activity;
	public _Sound sound;
	public MainGame m_MainGame;
	public boolean m_IsQuit = false;
	public int DirPointerID = -1, mActivePointerIdNow;
	/** 绘制比例: 1 for the UI, cs inside the game field */
	public int sc = 1;
	int tx, ty;
	boolean clipped;
	Bitmap buf = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
	Canvas cv = new Canvas(buf);
	Paint paint = new Paint();
	Rect dst = new Rect();
	Matrix matrix = new Matrix();
	Handler handler = new Handler(Looper.getMainLooper());
	Runnable loop = new Runnable() {
		public void run() {
			if (m_IsQuit) return;
			m_MainGame.Update();
			if (m_IsQuit) return;
			if (clipped) cv.restore();
			clipped = false;
			tx = ty = 0;
			sc = 1;
			cv.drawColor(Color.BLACK);
			m_MainGame.Render();
			invalidate();
			handler.postDelayed(this, 50);
		}
	};

	public Graphics(Context context, AttributeSet attrs) {
		super(context, attrs);
		m_activity = (Activity) context;
		sound = new _Sound(context);
		m_MainGame = new SnowCanvas(this);
	}

	public void Resume() {
		handler.removeCallbacks(loop);
		if (!m_IsQuit) handler.postDelayed(loop, 50);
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
		dst.set(0, 0, getWidth(), getHeight());
		canvas.drawBitmap(buf, null, dst, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			touch(e, e.getActionIndex(), 0);
			break;
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < e.getPointerCount(); i++) touch(e, i, 2);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			touch(e, e.getActionIndex(), 1);
			break;
		}
		return true;
	}

	/** type 0 press, 1 release, 2 move; larger screens are scaled to 800x480 as the menu does */
	void touch(MotionEvent e, int i, int type) {
		mActivePointerIdNow = e.getPointerId(i);
		int x = (int) e.getX(i), y = (int) e.getY(i);
		if (GlobalClass_800.deviceWidth > 800) {
			x = (int) (x / (GlobalClass_800.deviceWidth * 1f / 800f));
			y = (int) (y / (GlobalClass_800.deviceHeight * 1f / 480f));
		}
		if (type == 0) m_MainGame.pointerPressed(x, y);
		else if (type == 1) m_MainGame.pointerReleased(x, y);
		else m_MainGame.pointerMove(x, y);
	}

	public void drawImage(Image img, int x, int y) {
		draw(img, x, y, 0, 0, 255);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		draw(img, x, y, anchor, 0, 255);
	}

	/** anchor as J2ME; transform 1 flips vertically, 2 mirrors, 3 both */
	void draw(Image img, int x, int y, int anchor, int transform, int alpha) {
		int w = img.getWidth() * sc, h = img.getHeight() * sc;
		int px = tx + x * sc, py = ty + y * sc;
		if ((anchor & 1) != 0) px -= w / 2;
		else if ((anchor & 8) != 0) px -= w;
		if ((anchor & 2) != 0) py -= h / 2;
		else if ((anchor & 32) != 0) py -= h;
		paint.setAlpha(alpha);
		float sx = (transform & 2) != 0 ? -sc : sc, sy = (transform & 1) != 0 ? -sc : sc;
		matrix.setScale(sx, sy);
		matrix.postTranslate(sx < 0 ? px + w : px, sy < 0 ? py + h : py);
		cv.drawBitmap(img.m_img, matrix, paint);
	}

	/** J2ME setClip replaces the clip: restore the saved state, then intersect the new rect */
	public void setClip(int x, int y, int w, int h) {
		if (clipped) cv.restore();
		cv.save();
		clipped = true;
		cv.clipRect(tx + x * sc, ty + y * sc, tx + (x + w) * sc, ty + (y + h) * sc);
	}

	public void translate(int dx, int dy) {
		tx += dx * sc;
		ty += dy * sc;
	}

	public static byte[] loadBinary(String path) {
		try {
			InputStream in = m_activity.getAssets().open(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) > 0;) out.write(b, 0, n);
			in.close();
			return out.toByteArray();
		} catch (Exception e) {
			return null;
		}
	}
}
