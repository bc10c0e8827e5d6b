/*
 * Stand-in for Nokia's UI API (com.nokia.mid.sound), which a Nokia phone supplies
 * and no registry serves. The phone's tone player is a device: this one keeps
 * the player's state and plays nothing.
 */
package com.nokia.mid.sound;

public class Sound {

	public static final int FORMAT_TONE = 1;

	public static final int SOUND_UNINITIALIZED = 0;
	public static final int SOUND_PLAYING = 1;
	public static final int SOUND_STOPPED = 2;

	private int state;

	public Sound(byte[] data, int type) {
		state = (data == null) ? SOUND_UNINITIALIZED : SOUND_STOPPED;
	}

	public int getState() {
		return state;
	}

	/** With no audio device, the tune is over as soon as it starts. */
	public void play(int loops) {
	}

	public void setGain(int gain) {
	}
}
