package com.lanbevio.game_320;

import android.util.Log;

/** 日志: where SelectLvActivity reports a failed write. */
public class MagicView {
	public static void logout(String msg) {
		Log.w("MagicView", msg);
	}
}
