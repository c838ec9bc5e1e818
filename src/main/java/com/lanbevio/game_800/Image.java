package com.lanbevio.game_800;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** 图片: a bitmap as the J2ME-style drawing code uses it. */
public class Image {
	public Bitmap m_img;

	public Image(Bitmap bmp) {
		m_img = bmp;
	}

	public int getWidth() {
		return m_img.getWidth();
	}

	public int getHeight() {
		return m_img.getHeight();
	}

	/** reads assets/ldpi/name; null when it cannot be read */
	public static Image createImage(String name) {
		byte[] data = Graphics.loadBinary("ldpi/" + name);
		if (data == null)
			return null;
		return new Image(BitmapFactory.decodeByteArray(data, 0, data.length));
	}
}
