/*
 * Plays one of four short sound effects through a single SoundPool held by a lazily created shared
 * instance. Load must run first: it builds the pool, through SoundPool.Builder with
 * game-sonification attributes on API 21 and later or through the old constructor before that,
 * then loads the four raw resources and keeps their sample IDs. Play maps a SoundType to the
 * matching PlayX method, and each of those plays its stored sample once at full volume.
 */
package com.talvanix.scm.euclid.mobileconnect.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.Log;

import com.talvanix.scm.euclid.mobileconnect.R;

public class UtilSound {
	public static UtilSound sound = null;

	private Context context;
	
	private SoundPool _soundPool = null;
	/**
	 * Sample IDs returned by SoundPool.load; they stay -1 until Load runs.
	 */
	private int S_DING = -1;
	private int S_INFORMATIO = -1;
	private int S_NOTIFY = -1;
	private int S_BUZZER = -1;

	public static UtilSound getInstance() {
		if(sound == null)
			sound = new UtilSound();

		return sound;
	}

	public void Load(Context context) {
		this.context = context;

		if (Build.VERSION.SDK_INT >= 21) {
			AudioAttributes attr
					= new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_GAME)
					.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
					.build();
			_soundPool = new SoundPool.Builder()
					.setAudioAttributes(attr)
					.build();
		} else {
			_soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		}

		S_DING = _soundPool.load(context, R.raw.ding, 1);
		S_INFORMATIO = _soundPool.load(context, R.raw.information, 1);
		S_NOTIFY = _soundPool.load(context, R.raw.notify, 1);
		S_BUZZER = _soundPool.load(context, R.raw.buzzer, 1);

		_soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				Log.d("SoundPool", "Loaded");
			}
		});
	}

	/**
	 * Compares by identity, so a null type matches no branch and plays nothing.
	 */
	public void Play(SoundType sType) {
		if (sType == SoundType.DING) {
			PlayDing();
		}
		else if (sType == SoundType.INFORMATION) {
			PlayInformation();
		}
		else if (sType == SoundType.NOTIFY) {
			PlayNotify();
		}
		else if (sType == SoundType.BUZZER) {
			PlayBuzzer();
		}
	}

	public void PlayBuzzer() {
		// The arguments are left and right volume, priority 0, loop 0 (play once, no repeat) and
		// normal rate 1.0. If Load has not run, _soundPool is still null and this call throws
		// NullPointerException.
		_soundPool.play(S_BUZZER, 1.0f, 1.0f, 0, 0, 1.0f);
	}

	public void PlayDing() {
		_soundPool.play(S_DING, 1.0f, 1.0f, 0, 0, 1.0f);
	}

	public void PlayInformation() {
		_soundPool.play(S_INFORMATIO, 1.0f, 1.0f, 0, 0, 1.0f);
	}

	public void PlayNotify() {
		_soundPool.play(S_NOTIFY, 1.0f, 1.0f, 0, 0, 1.0f);
	}
	
	public enum SoundType
	{
		DING,
		INFORMATION,
		NOTIFY,
		BUZZER
	}

}
