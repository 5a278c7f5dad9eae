// Stand-in for Nokia's sound API (com.nokia.mid.sound.Sound), the phone's tone player, which no
// registry serves. It sounds nothing, so it is always stopped (state 1).
package com.nokia.mid.sound;

public class Sound
{
	public static final int FORMAT_TONE = 1;

	public Sound(byte[] data, int type)
	{
	}

	public void init(byte[] data, int type)
	{
	}

	public int getState()
	{
		return 1;
	}

	/**
	 * Plays nothing, unlike Nokia's Sound.
	 */
	public void play(int loop)
	{
	}

	public void stop()
	{
	}
}
