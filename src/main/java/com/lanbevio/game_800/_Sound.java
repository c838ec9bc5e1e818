package com.lanbevio.game_800;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

/**
 * 声音: sound id n is the raw resource snowNNN. Music (and one-shot jingles) play through one
 * MediaPlayer, silent while SndVolumeBMG is 0; effects through a SoundPool, silent while
 * SndVolumeEFF is 0. The last instance made serves the static calls.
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
		pool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		// 预先载入音效, SoundPool 载入是异步的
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

	// also called as K_Tools.g.sound.szPlaySoundEFF(id) (a static call through the instance)
	public static void szPlaySoundEFF(int id) { sound.playEFF(id); }

	public static void szStopSoundEFF() { sound.pool.autoPause(); }

	// 音乐: one MediaPlayer, the previous music stops
	public void szPlaySound(int id, boolean loop) {
		stopBMG();
		int res = rawId(id);
		if (GlobalClass_800.SndVolumeBMG == 0 || res == 0) return;
		player = MediaPlayer.create(ctx, res);
		if (player == null) return;
		player.setLooping(loop);
		player.start();
	}

	void playEFF(int id) {
		if (GlobalClass_800.SndVolumeEFF != 0 && id > 0 && id < effId.length && effId[id] != 0)
			pool.play(effId[id], 1f, 1f, 1, 0, 1f);
	}

	void stopBMG() {
		if (player == null) return;
		player.stop();
		player.release();
		player = null;
	}
}
