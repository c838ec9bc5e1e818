package com.lanbevio.game_800;

/**
 * Touch controls for the 800x480 screen after Touch_480: the stick at the foot of the left panel,
 * jump and fire at the foot of the right panel, turned into keyPressed/keyReleased calls. Only the
 * pointer that took the stick (DirPointerID) steers and releases it.
 */
public class Touch_800 {
	public Image touchimg[] = new Image[6]; // 0 stick base, 1 knob, 2/3 jump, 4/5 fire (normal/pressed)
	public boolean touch_press, touch_NUM7, touch_NUM8;
	public int touch_x, touch_y;
	int WIDTH = 800, HEIGHT = 480;
	int origin_x, origin_y; // 圆心 (knob's top-left when centred)
	int radius = 26, touch_key;
	int baseX, baseY, jumpX, jumpY, fireX, fireY;
	Graphics graphics;
	SnowCanvas g_MainCanvas;

	public Touch_800(Graphics g, SnowCanvas mainCanvas) {
		g_MainCanvas = mainCanvas;
		graphics = g;
		for (int i = 0; i < touchimg.length; i++)
			touchimg[i] = Image.createImage("touch/" + i + ".png");
		baseX = SnowCanvas.OX / 2 - touchimg[0].getWidth() / 2;
		baseY = HEIGHT - 30 - touchimg[0].getHeight();
		origin_x = baseX + touchimg[0].getWidth() / 2 - touchimg[1].getWidth() / 2;
		origin_y = baseY + touchimg[0].getHeight() / 2 - touchimg[1].getHeight() / 2;
		jumpX = WIDTH - SnowCanvas.OX + 8;
		jumpY = HEIGHT - 20 - touchimg[2].getHeight();
		fireX = WIDTH - 8 - touchimg[4].getWidth();
		fireY = jumpY - 20 - touchimg[4].getHeight();
	}

	public void DrawTouch() {
		graphics.drawImage(touchimg[0], baseX, baseY);
		if (touch_press) graphics.drawImage(touchimg[1], touch_x, touch_y);
		else graphics.drawImage(touchimg[1], origin_x, origin_y);
		// Pressed button images are drawn 8 pixels right of and below the normal ones.
		if (!touch_NUM7) graphics.drawImage(touchimg[2], jumpX, jumpY);
		else graphics.drawImage(touchimg[3], jumpX + 8, jumpY + 8);
		if (!touch_NUM8) graphics.drawImage(touchimg[4], fireX, fireY);
		else graphics.drawImage(touchimg[5], fireX + 8, fireY + 8);
	}

	boolean In(int x, int y, int ix, int iy, Image img) {
		return x > ix - 10 && x < ix + img.getWidth() + 10 && y > iy - 10 && y < iy + img.getHeight() + 10;
	}

	/** Puts the knob radius pixels from origin toward (x, y); returns the angle (0 right, 90 below). */
	double Knob(int x, int y) {
		double length = Math.sqrt((x - origin_x) * (x - origin_x) + (y - origin_y) * (y - origin_y));
		double degree = Math.acos((x - origin_x) / length) * 180 / Math.PI;
		if (y < origin_y) degree = -degree;
		double radian = Math.toRadians(degree);
		touch_x = (int) (origin_x + radius * Math.cos(radian));
		touch_y = (int) (origin_y + radius * Math.sin(radian));
		return degree;
	}

	public void TouchPress(int x, int y) {
		SnowHero hero = g_MainCanvas.SManage.SHero;
		if (In(x, y, baseX, baseY, touchimg[0])) {
			// The left half of the base presses left, the right half right.
			touch_press = true;
			Knob(x, y);
			touch_key = x < baseX + touchimg[0].getWidth() / 2 ? -3 : -4;
			g_MainCanvas.keyPressed(touch_key);
			K_Tools.g.DirPointerID = K_Tools.g.mActivePointerIdNow;
		} else if (In(x, y, fireX, fireY, touchimg[4])) {
			// 开枪
			if (hero.Hero_State != 4 && hero.Hero_State != 1) {
				K_Tools.g.sound.szPlaySoundEFF(31);
				g_MainCanvas.keyPressed(56);
				touch_NUM8 = true;
			}
		} else if (In(x, y, jumpX, jumpY, touchimg[2])) {
			// 跳
			if (hero.Hero_State != 5) {
				K_Tools.g.sound.szPlaySoundEFF(27);
				g_MainCanvas.keyPressed(55);
				touch_NUM7 = true;
			}
		}
	}

	public void TouchRelease(int x, int y) {
		touch_NUM7 = false;
		touch_NUM8 = false;
		// Only the pointer that owns the stick lets the directions go; -1 marks it unowned.
		if (K_Tools.g.DirPointerID >= 0 && K_Tools.g.DirPointerID == K_Tools.g.mActivePointerIdNow) {
			for (int k = -1; k >= -4; k--)
				g_MainCanvas.keyReleased(k);
			touch_press = false;
			touch_x = touch_y = 0;
			K_Tools.g.DirPointerID = -1;
		}
	}

	public void TouchDrag(int x, int y) {
		if (In(x, y, baseX, baseY, touchimg[0])) {
			touch_press = true;
			K_Tools.g.DirPointerID = K_Tools.g.mActivePointerIdNow;
		}
		if (K_Tools.g.DirPointerID >= 0 && K_Tools.g.DirPointerID == K_Tools.g.mActivePointerIdNow && touch_press) {
			// Left beyond ±110 degrees, right within ±70, the bands between down (below) and up.
			double degree = Knob(x, y);
			if (Double.isNaN(degree)) return;
			int key = degree <= -110 || degree >= 110 ? -3 : degree >= -70 && degree <= 70 ? -4 : degree > 0 ? -2 : -1;
			if (touch_key != key) {
				g_MainCanvas.keyReleased(touch_key);
				touch_key = key;
			}
			g_MainCanvas.keyPressed(key);
		}
	}
}
