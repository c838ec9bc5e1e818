package com.lanbevio.game_480;

import android.content.Context;

import java.io.DataInputStream;
import java.io.FileOutputStream;

/**
 * 存档读写: app-private files through the game (Graphics.m_activity), the menu or the level
 * select activity (all reach the same files folder); read gives null when there is no file.
 * Also the big-endian helpers for saves and the sequential readers of the .kad maps.
 */
public class FILE {

	public static byte[] FileRead(String name) { return read(Graphics.m_activity, name); }

	public static void FileWrite(String name, byte[] data) { write(Graphics.m_activity, name, data); }

	public static byte[] FileReadMenu(String name) { return read(MainMenuActivity_480.mActivity, name); }

	public static void FileWriteMenu(String name, byte[] data) { write(MainMenuActivity_480.mActivity, name, data); }

	public static byte[] FileReadSel(String name) { return read(SelectLvActivity.selectLvActivity, name); }

	public static void FileWriteSel(String name, byte[] data) { write(SelectLvActivity.selectLvActivity, name, data); }

	static byte[] read(Context ctx, String name) {
		try {
			DataInputStream in = new DataInputStream(ctx.openFileInput(name));
			byte[] data = new byte[in.available()];
			in.readFully(data);
			in.close();
			return data;
		} catch (Exception e) {
			return null;
		}
	}

	static void write(Context ctx, String name, byte[] data) {
		try {
			FileOutputStream out = ctx.openFileOutput(name, Context.MODE_PRIVATE);
			out.write(data);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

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

	// 顺序读取: 无符号字节 / 大端 short, idx[0] 前移
	public static int readByte(byte[] buf, int[] idx) {
		return buf[idx[0]++] & 0xff;
	}

	public static short readShort(byte[] buf, int[] idx) {
		int hi = readByte(buf, idx);
		return (short) ((hi << 8) | readByte(buf, idx));
	}
}
