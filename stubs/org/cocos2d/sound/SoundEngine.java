/*
 * Stand-in for the cocos2d for Android engine (no registry serves it): only what the game calls,
 * written from its callers. See stubs/ in the README. No audio is output.
 */
package org.cocos2d.sound;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Keeps the app's raw sounds and what is playing: one background sound, playing or paused, and
 * the effects played, so that what a player would hear can be seen.
 */
public class SoundEngine {
	private static SoundEngine shared;
	private final HashSet<Integer> sounds = new HashSet<Integer>();
	private final HashSet<Integer> effects = new HashSet<Integer>();
	private final ArrayList<Integer> playedEffects = new ArrayList<Integer>();
	private Integer currentSound;
	private boolean playing;
	private float volume = 1;

	public static SoundEngine sharedEngine() {
		if (shared == null) shared = new SoundEngine();
		return shared;
	}

	public static void purgeSharedEngine() {
		shared = null;
	}

	/** Opens the raw resource, so a missing one fails. */
	private static void open(Context context, int resId) {
		try {
			context.getResources().openRawResource(resId).close();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void preloadSound(Context context, int resId) {
		open(context, resId);
		sounds.add(resId);
	}

	public void preloadEffect(Context context, int resId) {
		open(context, resId);
		effects.add(resId);
	}

	/** Makes the sound the background sound, playing; loop is kept by the sound itself. */
	public void playSound(Context context, int resId, boolean loop) {
		if (!sounds.contains(resId)) preloadSound(context, resId);
		currentSound = resId;
		playing = true;
	}

	public void pauseSound() {
		playing = false;
	}

	public void resumeSound() {
		playing = currentSound != null;
	}

	public void playEffect(Context context, int resId) {
		if (!effects.contains(resId)) preloadEffect(context, resId);
		playedEffects.add(resId);
	}

	public void setSoundVolume(float volume) {
		this.volume = volume;
	}

	public void realesAllSounds() {
		sounds.clear();
		currentSound = null;
		playing = false;
	}

	public void realesAllEffects() {
		effects.clear();
	}

	/** The background sound playing now, or null. */
	public Integer getPlayingSound() {
		return playing ? currentSound : null;
	}

	/** Every effect played since this engine was made, in order. */
	public List<Integer> getPlayedEffects() {
		return new ArrayList<Integer>(playedEffects);
	}
}
