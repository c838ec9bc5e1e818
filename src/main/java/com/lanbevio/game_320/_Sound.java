package com.lanbevio.game_320;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * 声音: sound id n plays raw resource snow + three digits of n. Music goes through one looping
 * MediaPlayer, effects through a SoundPool; nothing plays while GlobalClass_320.SndVolume is 0.
 */
public class _Sound {
	static _Sound inst; // the latest instance, used by the static calls
	static MediaPlayer music;
	Context ctx;
	SoundPool pool;
	HashMap<Integer, Integer> loaded = new HashMap<Integer, Integer>();
	int waitId; // effect to play as soon as its first load completes

	public _Sound(Context context) {
		if (inst != null)
			inst.pool.release();
		inst = this;
		ctx = context;
		pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			public void onLoadComplete(SoundPool p, int sampleId, int status) {
				if (status == 0 && sampleId == waitId)
					p.play(sampleId, 1, 1, 1, 0, 1);
			}
		});
	}

	int Res(int id) {
		return ctx.getResources().getIdentifier(String.format("snow%03d", id), "raw", ctx.getPackageName());
	}

	/** 音乐: replaces the music with sound id (looping if loop) */
	public void szPlaySound(int id, boolean loop) {
		szStopSoundBMG();
		int res = Res(id);
		if (GlobalClass_320.SndVolume == 0 || res == 0)
			return;
		music = MediaPlayer.create(ctx, res);
		if (music != null) {
			music.setLooping(loop);
			music.start();
		}
	}

	public static void szPlaySoundBMG(int id) {
		inst.szPlaySound(id, true);
	}

	public static void szStopSoundBMG() {
		if (music != null) {
			music.stop();
			music.release();
			music = null;
		}
	}

	/** 音效 */
	public static void szPlaySoundEFF(int id) {
		_Sound s = inst;
		int res = s.Res(id);
		if (GlobalClass_320.SndVolume == 0 || res == 0)
			return;
		Integer sample = s.loaded.get(res);
		if (sample == null)
			s.loaded.put(res, s.waitId = s.pool.load(s.ctx, res, 1));
		else
			s.pool.play(sample, 1, 1, 1, 0, 1);
	}

	public static void szStopSoundEFF() {
		inst.pool.autoPause();
	}
}
