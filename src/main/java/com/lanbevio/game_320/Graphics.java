package com.lanbevio.game_320;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 游戏视图 (R.id.gameview of main_320): owns the sound and the SnowCanvas, runs Update and Render
 * every 50 ms on the main thread into an offscreen bitmap of the screen, draws images with J2ME
 * anchors, clip and translation, and hands touches to the game.
 */
public class Graphics extends View {
	public static Activity m_activity;
	public _Sound sound;
	public MainGame m_MainGame;
	public boolean m_IsQuit = false;

	Bitmap m_buf;
	Canvas m_cv;
	Paint m_paint = new Paint();
	int m_tx, m_ty, m_clip = -1; // translation, and the canvas save count of the clip
	Handler m_handler = new Handler(Looper.getMainLooper());
	Runnable m_loop = new Runnable() {
		public void run() {
			if (m_IsQuit)
				return;
			m_MainGame.Update();
			if (m_IsQuit)
				return;
			m_cv.drawColor(Color.BLACK);
			m_MainGame.Render();
			if (m_clip >= 0)
				m_cv.restoreToCount(m_clip);
			m_clip = -1;
			m_tx = m_ty = 0;
			invalidate();
			m_handler.postDelayed(this, 50);
		}
	};

	public Graphics(Context context, AttributeSet attrs) {
		super(context, attrs);
		m_activity = (Activity) context;
		m_buf = Bitmap.createBitmap(GlobalClass_320.deviceWidth, GlobalClass_320.deviceHeight, Bitmap.Config.ARGB_8888);
		m_cv = new Canvas(m_buf);
		sound = new _Sound(context);
		m_MainGame = new SnowCanvas(this);
	}

	public void Resume() {
		m_handler.removeCallbacks(m_loop);
		m_handler.postDelayed(m_loop, 50);
	}

	public void Pause() {
		m_handler.removeCallbacks(m_loop);
	}

	public void onDestroy() {
		m_handler.removeCallbacks(m_loop);
		m_MainGame.onDestroy();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(m_buf, 0, 0, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		int i = e.getActionIndex();
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			m_MainGame.pointerPressed((int) e.getX(i), (int) e.getY(i));
			break;
		case MotionEvent.ACTION_MOVE:
			for (int p = 0; p < e.getPointerCount(); p++)
				m_MainGame.pointerMove((int) e.getX(p), (int) e.getY(p));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			m_MainGame.pointerReleased((int) e.getX(i), (int) e.getY(i));
			break;
		}
		return true;
	}

	public void drawImage(Image img, int x, int y) {
		draw(img, x, y, 0, 0, 255);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		draw(img, x, y, anchor, 0, 255);
	}

	/** anchor: 1 HCENTER, 2 VCENTER, 8 RIGHT, 32 BOTTOM (else left/top); transform 2 mirrors; a slot never loaded (null) draws nothing */
	void draw(Image img, int x, int y, int anchor, int transform, int alpha) {
		if (img == null)
			return;
		int w = img.getWidth(), h = img.getHeight();
		if ((anchor & 1) != 0)
			x -= w / 2;
		else if ((anchor & 8) != 0)
			x -= w;
		if ((anchor & 2) != 0)
			y -= h / 2;
		else if ((anchor & 32) != 0)
			y -= h;
		x += m_tx;
		y += m_ty;
		m_paint.setAlpha(alpha);
		if (transform == 2) {
			int s = m_cv.save();
			m_cv.scale(-1, 1, x + w / 2f, 0);
			m_cv.drawBitmap(img.m_img, x, y, m_paint);
			m_cv.restoreToCount(s);
		} else
			m_cv.drawBitmap(img.m_img, x, y, m_paint);
	}

	/** replaces the clip (in translated coordinates) */
	public void setClip(int x, int y, int w, int h) {
		if (m_clip >= 0)
			m_cv.restoreToCount(m_clip);
		m_clip = m_cv.save();
		m_cv.clipRect(x + m_tx, y + m_ty, x + m_tx + w, y + m_ty + h);
	}

	public void translate(int dx, int dy) {
		m_tx += dx;
		m_ty += dy;
	}

	/** the bytes of an asset path (null on failure) */
	public static byte[] loadBinary(String path) {
		try {
			InputStream is = m_activity.getAssets().open(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = is.read(b)) > 0;)
				out.write(b, 0, n);
			is.close();
			return out.toByteArray();
		} catch (Exception e) {
			return null;
		}
	}
}
