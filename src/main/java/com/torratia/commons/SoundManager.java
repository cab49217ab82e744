/*
 * Loads raw resources into one SoundPool by name and plays them, keeping the stream id and time of
 * the latest play request for stopping and for recent-play checks. Names are looked up as raw
 * resource identifiers in the app package; cleanup releases the pool and clears the name map.
 */
package com.torratia.commons;

import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.util.HashMap;

public class SoundManager {
	

    private int lastStreamId = -1;
    private long lastSoundTime;
	private SoundPool soundPool;
	private HashMap<String, Integer> soundPoolMap = new HashMap<String, Integer>();
	private Context context;

	private AudioManager audioManager;

	public SoundManager(final Context context)  {

		try {
			this.context = context;

		    soundPool = new SoundPool( 2, // at most 2 simultaneous streams
	                AudioManager.STREAM_MUSIC, // Use Stream Music for optimal volume sound
	                0 // sample-rate converter quality, currently has no effect
	                );
	        audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		} catch (Exception e) {
			Log.w("Toddler Words","could not load sound");
		}
	}

	public boolean playSound(final String soundName) {
		boolean played = false;
		try {
		lastSoundTime = System.currentTimeMillis();
		// An unloaded name is loaded on demand; if the resource is missing, initSound rethrows
		// NotFoundException, which the catch below turns into a false return.
		if (!soundPoolMap.containsKey(soundName)) {
			initSound(soundName);
			Log.w("SoundManager","One should preload the sounds - unknown sound");
		}
		if (soundPoolMap.containsKey(soundName)) {
			int sound = soundPoolMap.get(soundName);
			lastStreamId =  soundPool.play(sound, 1f, 1f, 1, 0, 1.0f);
			// SoundPool.play returns 0 when it fails, so a stream id of 0 means not played.
			played = lastStreamId != 0;
		}
		} catch(Exception x) {
			Log.e("SoundManager", "could not play sound", x);
		}
		return played;		
	}
	public void stopLastSound() {
		if (lastStreamId >=0) {
			soundPool.stop(lastStreamId);
		}
	}
	public void cleanup() {
		try {
			soundPool.release();
		} catch (Exception e) {
			
		}
		soundPool = null;
		try {
			soundPoolMap.clear();
		} catch (Exception e) {
			
		}
		try {
			audioManager.unloadSoundEffects();
		} catch (Exception e) {
			
		}

	}
	public boolean soundPlayedInLast800Ms(final long timeNow) {
		// Example: last play at 1000 ms and timeNow 1700 gives 1000 > 900, so true; lastSoundTime
		// is set even when play fails.
		return lastSoundTime > timeNow-800L;
	}
	public boolean soundPlayedInLast700Ms(final long timeNow) {
		return lastSoundTime > timeNow-700L;
	}
	public void initSound(final String variable) {
		if (!soundPoolMap.containsKey(variable)) {
			try {
			 int sound = soundPool.load(context,
                     context.getResources().getIdentifier(variable, "raw", context.getPackageName()), 1);
			 soundPoolMap.put(variable, sound);
		    } catch (Resources.NotFoundException e) {
		    	Log.e("SoundManager","Could not find " + variable);
		    	throw e;
		    }
		}
	}
	

}
