package com.lanbevio.game_480;

import java.util.Random;

/**
 * 工具: the shared Graphics and screen sizes, image loading from assets/ldpi, drawing with J2ME
 * anchors (1 HCENTER, 2 VCENTER, 4 LEFT, 8 RIGHT, 16 TOP, 32 BOTTOM), digits, random numbers
 * and rectangle tests.
 */
public class K_Tools {
	public static Graphics g;
	public static int FullWidth, FullHeight; // 屏幕
	public static int GameWidth, GameHeight; // 游戏区 256x224 x cs
	public static int OffSetX, OffSetY; // added to every DrawImg/DrawRegion/DrawNum position
	public static int keyCode; // the key being handled, 0 = none
	public static int swFrame; // running frame count
	static Random rnd = new Random();

	// "UI/Life" reads assets/ldpi/UI/Life.png
	public static Image LoadImg(String name) {
		return Image.createImage(name + ".png");
	}

	// "Hero/Hero_.png", 20 gives Hero/Hero_0.png .. Hero/Hero_19.png
	public static Image[] LoadSpriteImg(String name, int tiles) {
		Image[] img = new Image[tiles];
		int dot = name.lastIndexOf('.');
		for (int i = 0; i < tiles; i++)
			img[i] = Image.createImage(name.substring(0, dot) + i + name.substring(dot));
		return img;
	}

	public static void DrawImg(Image img, int x, int y, int anchor, int alpha) {
		g.draw(img, x + OffSetX, y + OffSetY, 0, 0, anchor, alpha);
	}

	// transform: 0 none, 1 flip vertically, 2 mirror, 3 both; effect: 0 or an ARGB colour that
	// fills the image's shape
	public static void DrawRegion(Image img, int x, int y, int transform, int effect, int anchor, int alpha) {
		g.draw(img, x + OffSetX, y + OffSetY, transform, effect, anchor, alpha);
	}

	/**
	 * Draws num with the digit images img[0..9], one digit every space pixels (image width +
	 * space when fixWidth); the anchor places the whole number.
	 */
	public static void DrawNum(int num, int x, int y, int anchor, int alpha, int effect, int space, boolean fixWidth, Image[] img) {
		String s = String.valueOf(Math.abs(num));
		int step = fixWidth ? img[0].getWidth() + space : space;
		int w = step * (s.length() - 1) + img[0].getWidth();
		if ((anchor & 1) != 0) x -= w / 2;
		else if ((anchor & 8) != 0) x -= w;
		for (int i = 0; i < s.length(); i++)
			DrawRegion(img[s.charAt(i) - '0'], x + i * step, y, 0, effect, anchor & 50, alpha);
	}

	// 0 .. n-1
	public static int Rand(int n) {
		return rnd.nextInt(n);
	}

	// a .. b
	public static int RandExC(int a, int b) {
		return a + rnd.nextInt(b - a + 1);
	}

	public static boolean CheckRect(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}
}
