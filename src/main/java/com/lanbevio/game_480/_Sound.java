package com.lanbevio.game_480;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;

/**
 * 声音: sound id n plays the raw resource snowNNN. Music through one MediaPlayer, effects through
 * a SoundPool; all silent while GlobalClass_480.SndVolume is 0. The last instance made (menu,
 * level select or game) serves the static calls.
 */
public class _Sound {
	static _Sound sound;
	Context ctx;
	MediaPlayer player;
	SoundPool pool;
	int[] effId = new int[48]; // SoundPool id per sound id, 0 = no raw file

	public _Sound(Context context) {
		if (sound != null) { sound.stopBMG(); sound.pool.release(); }
		sound = this;
		ctx = context;
		pool = new SoundPool.Builder().setMaxStreams(6).build();
		// 预先载入音效 (SoundPool 载入是异步的)
		for (int i = 1; i < effId.length; i++) {
			int res = rawId(i);
			if (res != 0) effId[i] = pool.load(ctx, res, 1);
		}
	}

	int rawId(int id) {
		return ctx.getResources().getIdentifier(String.format("snow%03d", id), "raw", ctx.getPackageName());
	}

	public static void szPlaySoundBMG(int id) { sound.szPlaySound(id, true); }

	public static void szStopSoundBMG() { sound.stopBMG(); }

	// also called through the instance: K_Tools.g.sound.szPlaySoundEFF(id)
	public static void szPlaySoundEFF(int id) {
		if (GlobalClass_480.SndVolume != 0 && id > 0 && id < sound.effId.length && sound.effId[id] != 0)
			sound.pool.play(sound.effId[id], 1f, 1f, 1, 0, 1f);
	}

	public static void szStopSoundEFF() { sound.pool.autoPause(); }

	// 音乐 (loop) 或一次性的提示音; the previous music stops
	public void szPlaySound(int id, boolean loop) {
		stopBMG();
		int res = rawId(id);
		if (GlobalClass_480.SndVolume == 0 || res == 0) return;
		player = MediaPlayer.create(ctx, res);
		if (player == null) return;
		player.setLooping(loop);
		player.start();
	}

	void stopBMG() {
		if (player == null) return;
		player.stop();
		player.release();
		player = null;
	}
}
