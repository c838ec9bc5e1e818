package com.lanbevio.game_320;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 文件: app-private save files through the game, menu or level-select activity, big-endian ints,
 * and the sequential byte/short reader of the map data.
 */
public class FILE {

	static byte[] Read(Context c, String name) {
		try {
			FileInputStream fis = c.openFileInput(name);
			byte buf[] = new byte[fis.available()];
			fis.read(buf);
			fis.close();
			return buf;
		} catch (Exception e) {
			return null; // no file yet
		}
	}

	static void Write(Context c, String name, byte[] data) {
		try {
			FileOutputStream fos = c.openFileOutput(name, Context.MODE_PRIVATE);
			fos.write(data);
			fos.close();
		} catch (Exception e) {
			MagicView.logout("write file failed: " + name);
		}
	}

	public static byte[] FileRead(String name) { return Read(Graphics.m_activity, name); }

	public static void FileWrite(String name, byte[] data) { Write(Graphics.m_activity, name, data); }

	public static byte[] FileReadMenu(String name) { return Read(MainMenuActivity_320.mActivity, name); }

	public static void FileWriteMenu(String name, byte[] data) { Write(MainMenuActivity_320.mActivity, name, data); }

	public static byte[] FileReadSel(String name) { return Read(SelectLvActivity.selectLvActivity, name); }

	public static void FileWriteSel(String name, byte[] data) { Write(SelectLvActivity.selectLvActivity, name, data); }

	public static void szIntToBytes(byte[] buf, int off, int v) {
		for (int i = 0; i < 4; i++)
			buf[off + i] = (byte) (v >> (24 - 8 * i));
	}

	public static int szByteToInt(byte[] buf, int off) {
		int v = 0;
		for (int i = 0; i < 4; i++)
			v = (v << 8) | (buf[off + i] & 0xff);
		return v;
	}

	/** unsigned byte at idx[0]; advances idx[0] */
	public static int readByte(byte[] buf, int[] idx) {
		return buf[idx[0]++] & 0xff;
	}

	/** big-endian short at idx[0]; advances idx[0] by 2 */
	public static short readShort(byte[] buf, int[] idx) {
		return (short) ((readByte(buf, idx) << 8) | readByte(buf, idx));
	}
}
