/*
 * Spreads named sounds over a fixed number of SoundManager instances, each with its own pool, and
 * sends playback of a name to the manager it was registered with. initSound must run before
 * playSound for a name, and stopLastSound acts on the manager used last.
 */
package com.torratia.commons;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MultiSoundManager {
	private int lastStreamId = -1;
	private long lastSoundTime;
	private HashMap<String, SoundManager> soundPoolManagerMap = new HashMap<String, SoundManager>();
	private List<SoundManager> soundManagers;
	private SoundManager lastSoundManager;
	public MultiSoundManager(final int number, final Context context) {
		soundManagers = new ArrayList<SoundManager>(number);
		for (int i = 0; i < number; i++) {
			soundManagers.add( new SoundManager(context));
		}
	}

	/**
	 * Unlike SoundManager.playSound, an unregistered name is not loaded here; it logs a warning
	 * and returns false.
	 */
	public boolean playSound(final String soundName) {
		boolean played;
		SoundManager soundManager = soundPoolManagerMap.get(soundName);
		if (soundManager == null) {
			Log.w(getClass().getName(),"Sound name does not exist: " + soundName);
			played = false;
		} else {
			played = soundManager.playSound(soundName);
			lastSoundManager = soundManager;
		}
		return played;
	}

	public void stopLastSound() {
		// null means nothing has been played yet.
		if (lastSoundManager != null) {
			lastSoundManager.stopLastSound();
		}
	}

	public void cleanup() {
		for (int i = 0; i < soundManagers.size();i++) {
			final SoundManager soundManager = soundManagers.get(i);
			soundManager.cleanup();
		}
		this.soundManagers = new ArrayList<SoundManager>();
		
	}

	/**
	 * soundPool indexes the constructor's list, 0 to number - 1; a name already registered keeps
	 * its first manager.
	 */
	public void initSound(final String soundName,final int soundPool) {
		if (!soundPoolManagerMap.containsKey(soundName)) {
			final SoundManager soundManager = soundManagers.get(soundPool);
			soundManager.initSound(soundName);
			soundPoolManagerMap.put(soundName, soundManager);
		}
	}

}
