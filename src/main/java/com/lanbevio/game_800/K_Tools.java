package com.lanbevio.game_800;

import android.graphics.BitmapFactory;

import java.util.Random;

/** 工具: screen sizes, image loading, anchored drawing, numbers, random and rectangle tests. */
public class K_Tools {
	public static Graphics g;
	public static int FullWidth, FullHeight, GameWidth, GameHeight, OffSetX, OffSetY;
	public static int keyCode, swFrame;
	static Random rnd = new Random();

	/** assets/ldpi/name.png */
	public static Image LoadImg(String name) {
		return Image.createImage(name + ".png");
	}

	public static Image LoadImg(int drawableId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inScaled = false;
		return new Image(BitmapFactory.decodeResource(Graphics.m_activity.getResources(), drawableId, opt));
	}

	/** "Dir/Name_.png", n gives Dir/Name_0.png .. Dir/Name_(n-1).png */
	public static Image[] LoadSpriteImg(String name, int tiles) {
		Image[] img = new Image[tiles];
		String base = name.substring(0, name.length() - 4);
		for (int i = 0; i < tiles; i++)
			img[i] = Image.createImage(base + i + ".png");
		return img;
	}

	public static void DrawImg(Image img, int x, int y, int anchor, int alpha) {
		g.draw(img, x, y, anchor, 0, alpha);
	}

	/** transform 2 mirrors horizontally; effect 0 draws the image as it is */
	public static void DrawRegion(Image img, int x, int y, int transform, int effect, int anchor, int alpha) {
		g.draw(img, x, y, anchor, transform, alpha);
	}

	/** value in digit images, spacing apart, the whole row placed by anchor */
	public static void DrawNum(int value, int x, int y, int anchor, int alpha, int effect, int spacing, boolean mirror, Image[] digits) {
		String s = String.valueOf(Math.abs(value));
		int w = s.length() * spacing;
		if ((anchor & 1) != 0)
			x -= w / 2;
		else if ((anchor & 8) != 0)
			x -= w;
		for (int i = 0; i < s.length(); i++)
			DrawRegion(digits[s.charAt(i) - '0'], x + i * spacing, y, mirror ? 2 : 0, effect, anchor & 0x32 | 4, alpha);
	}

	/** 0 .. n-1 (0 when n is not positive) */
	public static int Rand(int n) {
		return n <= 0 ? 0 : rnd.nextInt(n);
	}

	/** a .. b-1 */
	public static int RandExC(int a, int b) {
		return a + Rand(b - a);
	}

	public static boolean CheckRect(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}
}
