/*
 * Turns touches on a 240x320 screen into canvas key codes and draws the on-screen controls. The
 * left half is a virtual joystick: TouchPress and TouchDrag take the touch's angle around a fixed
 * centre, pick one of four sectors, place the thumb 20 pixels out along that angle and send the
 * sector's code. The right half holds two buttons sending 55 and 56. touch_key records the last
 * code so a later release can match it, and DrawTouch draws from the state these handlers set.
 */
package com.lanbevio.game_320;

public class Touch {
	Graphics graphics;
	SnowCanvas g_MainCanvas;
	public Image[] touchimg = new Image[6];
	int WIDTH, HEIGHT;
	int origin_x, origin_y, radius;
	public int touch_x, touch_y;
	public boolean touch_press;
	double touch_degree;
	public int Move_x, Move_y;
	public boolean touch_NUM7, touch_NUM8;
	/**
	 * Not cleared by TouchRelease, so it keeps its value until a press or drag changes it.
	 */
	int touch_key;
	int[] angle = { 180, 210, 240, 270, 300, 330, 360, 390 };
	boolean touch_SELECT;
	int touch_key_up = 0;

	public Touch(Graphics g, SnowCanvas mainCanvas) {
		g_MainCanvas = mainCanvas;
		this.graphics = g;
		WIDTH = 240;
		HEIGHT = 320;
		for (int i = 0; i < touchimg.length; i++) {
			touchimg[i] = Image.createImage("touch/" + i + ".png");
		}
		// The joystick centre is (43, 260).
		origin_x = 44 - 1;
		origin_y = HEIGHT - 60;
		radius = 20;
	}

	public void DrawTouch() {
		graphics.drawImage(touchimg[0], 11, HEIGHT - touchimg[0].getHeight()
				- 4);
		// touch_x/touch_y are only set while a direction is held; otherwise the thumb is drawn at
		// the centre.
		if (!touch_press) {
			graphics.drawImage(touchimg[1], origin_x, origin_y);
		} else {
			graphics.drawImage(touchimg[1], touch_x, touch_y);
		}
		if (!touch_NUM7) {
			graphics.drawImage(touchimg[2], WIDTH - touchimg[2].getWidth() - 60, HEIGHT - touchimg[2].getHeight()-5);
		} else {
			graphics.drawImage(touchimg[3], WIDTH - touchimg[3].getWidth() - 53, HEIGHT - touchimg[3].getHeight() + 3);
		}
		if (!touch_NUM8) {
			graphics.drawImage(touchimg[4], WIDTH - touchimg[4].getWidth() - 5, HEIGHT - touchimg[4].getHeight()-35);
		} else {
			graphics.drawImage(touchimg[5], WIDTH-touchimg[5].getWidth()+5-3,
					HEIGHT - touchimg[5].getHeight()- 30 + 3);
		}
	}

	public void TouchPress(int x, int y) {
		// Angle of the touch around the joystick centre, in degrees (-180..180)
		double distance = Math.sqrt((x - origin_x) * (x - origin_x)
				+ (y - origin_y) * (y - origin_y));
		// acos gives 0..180, and negating it for touches above the centre spreads this over
		// -180..180, with negative meaning up since screen y grows downward. A touch exactly on
		// the centre gives 0/0 = NaN, which matches no sector.
		double degree = Math.acos((x - origin_x) / distance) * 180 / Math.PI;
		if (y < origin_y) {
			degree = -degree;
		}
		touch_degree = degree;
		double radian = Math.toRadians(touch_degree);
		System.out.println("degree =============" + degree);

		// Example: a touch at (43, 240) gives acos(0) = 90, negated to -90, so it sends -1 (up)
		// with the thumb at (43, 240). Each boundary angle belongs to exactly one sector.
		if (x < WIDTH / 2) {
			if ((degree >= -135 && degree <= -90)
					|| (degree > -90 && degree < -45)) {
				touch_press = true;
				touch_x = (int) (origin_x + radius * Math.cos(radian));
				touch_y = (int) (origin_y + radius * Math.sin(radian));

				g_MainCanvas.keyPressed(-1);
				touch_key = -1;
			} else if ((degree >= 45 && degree <= 90)
					|| (degree > 90 && degree <= 135)) {
				touch_press = true;
				touch_x = (int) (origin_x + radius * Math.cos(radian));
				touch_y = (int) (origin_y + radius * Math.sin(radian));
				g_MainCanvas.keyPressed(-2);
				touch_key = -2;
			} else if ((degree > 135 && degree <= 180)
					|| (degree >= -180 && degree < -135)) {
				touch_press = true;
				touch_x = (int) (origin_x + radius * Math.cos(radian));
				touch_y = (int) (origin_y + radius * Math.sin(radian));
				g_MainCanvas.keyPressed(-3);
				touch_key = -3;
			} else if ((degree >= 0 && degree < 45)
					|| (degree >= -45 && degree < 0)) {
				touch_press = true;
				touch_x = (int) (origin_x + radius * Math.cos(radian));
				touch_y = (int) (origin_y + radius * Math.sin(radian));
				g_MainCanvas.keyPressed(-4);
				touch_key = -4;
			}
		} else {
			// The code-56 region is tested first, so it wins where the two button regions overlap.
			if (x > WIDTH - touchimg[5].getWidth() - 10 && x < WIDTH&& y > HEIGHT - touchimg[5].getHeight() - 50
					&& y < HEIGHT) {
				// A press blocked by Hero_State leaves touch_key at its earlier code.
				if (g_MainCanvas.SManage.SHero.Hero_State != 4
						&& g_MainCanvas.SManage.SHero.Hero_State != 1) {
					K_Tools.g.sound.szPlaySoundEFF(31);
					g_MainCanvas.keyPressed(56);
					touch_key = 56;
					touch_NUM8 = true;
				}
			} else if (x > WIDTH - touchimg[5].getWidth() - 50
					&& x < WIDTH - 40 && y > HEIGHT - touchimg[5].getHeight()
					- 10 && y < HEIGHT) {
				if (g_MainCanvas.SManage.SHero.Hero_State != 5) {
					K_Tools.g.sound.szPlaySoundEFF(27);
					g_MainCanvas.keyPressed(55);
					touch_key = 55;
					touch_NUM7 = true;
				}
			}
		}
	}

	public void TouchRelease(int x, int y) {
		touch_press = false;
		touch_x = 0;
		touch_y = 0;
		touch_NUM7 = false;
		touch_NUM8 = false;
		// Releases the last code sent, whether a direction or a button.
		g_MainCanvas.keyReleased(touch_key);
	}

	public void TouchDrag(int x, int y) {
		// x = 120 counts as joystick here but as button side in TouchPress. Drags on the right
		// half are ignored.
		if (x <= WIDTH / 2) {
			double distance = Math.sqrt((x - origin_x) * (x - origin_x)
					+ (y - origin_y) * (y - origin_y));
			double degree = Math.acos((x - origin_x) / distance) * 180
					/ Math.PI;
			if (y < origin_y) {
				degree = -degree;
			}
			touch_degree = degree;
			double radian = Math.toRadians(touch_degree);
			touch_x = (int) (origin_x + radius * Math.cos(radian));
			touch_y = (int) (origin_y + radius * Math.sin(radian));
			System.out.println("degree =================" + degree);
			if ((degree >= -135 && degree <= -90)
					|| (degree > -90 && degree < -45)) {
				// Entering a new sector releases the old code before pressing the new one;
				// keyPressed is resent on every drag event, even within one sector.
				if (touch_key != -1) {
					touch_press = false;
					g_MainCanvas.keyReleased(touch_key);
					touch_key = -1;
				}
				g_MainCanvas.keyPressed(-1);
				touch_press = true;
			} else if ((degree >= 45 && degree <= 90)
					|| (degree > 90 && degree <= 135)) {
				if (touch_key != -2) {
					touch_press = false;
					g_MainCanvas.keyReleased(touch_key);
					touch_key = -2;
				}
				g_MainCanvas.keyPressed(-2);
				touch_press = true;
			} else if ((degree > 135 && degree <= 180)
					|| (degree >= -180 && degree < -135)) {
				if (touch_key != -3) {
					touch_press = false;
					g_MainCanvas.keyReleased(touch_key);
					touch_key = -3;
				}
				g_MainCanvas.keyPressed(-3);
				touch_press = true;
			} else if ((degree >= 0 && degree < 45)
					|| (degree >= -45 && degree < 0)) {
				if (touch_key != -4) {
					touch_press = false;
					g_MainCanvas.keyReleased(touch_key);
					touch_key = -4;
				}
				g_MainCanvas.keyPressed(-4);
				touch_press = true;
			}
		}
	}

}
