package com.lanbevio.game_480;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * J2ME 式图片: a Bitmap decoded from assets/ldpi (default options: alpha kept, no scaling).
 */
public class Image {
	public Bitmap m_img;

	Image(Bitmap bmp) {
		m_img = bmp;
	}

	public int getWidth() {
		return m_img.getWidth();
	}

	public int getHeight() {
		return m_img.getHeight();
	}

	// "touch/0.png" reads assets/ldpi/touch/0.png; null when there is no such file
	public static Image createImage(String name) {
		byte[] data = Graphics.loadBinary("ldpi/" + name);
		return data == null ? null : new Image(BitmapFactory.decodeByteArray(data, 0, data.length));
	}
}
