// Stand-in for the engine's audio. It plays nothing: it keeps the music track and, per sound
// channel, the sound, its looping and its rate, and keeps nothing while music or sound is off.
package com.rabbit.gbd.audio;

import java.util.Arrays;

public class CCAudio {
	private boolean m_musicEnable = true;
	private boolean m_soundEnable = true;
	private int m_music = -1;
	private int[] m_sound = new int[0];
	private boolean[] m_soundLoop = new boolean[0];
	private float[] m_soundRate = new float[0];
	private int m_soundPlayed;

	public void init(int musicChannels, int soundChannels, int soundNum) {
		m_sound = new int[soundChannels];
		m_soundLoop = new boolean[soundChannels];
		m_soundRate = new float[soundChannels];
		Arrays.fill(m_sound, -1);
	}

	public boolean getMusicEnable() {
		return m_musicEnable;
	}

	public void setMusicEnable(boolean enable) {
		m_musicEnable = enable;
		if (!enable) {
			stopMusic();
		}
	}

	public boolean getSoundEnable() {
		return m_soundEnable;
	}

	public void setSoundEnable(boolean enable) {
		m_soundEnable = enable;
		if (!enable) {
			for (int i = 0; i < m_sound.length; i++) {
				stopSound(i);
			}
		}
	}

	public void playMusic(int track, boolean loop) {
		if (m_musicEnable) {
			m_music = track;
		}
	}

	public void stopMusic() {
		m_music = -1;
	}

	/** The music track playing, -1 for none. */
	public int getMusic() {
		return m_music;
	}

	public void playSound(int channel, int id) {
		playSound(channel, id, false);
	}

	public void playSound(int channel, int id, boolean loop) {
		if (!m_soundEnable) {
			return;
		}
		m_sound[channel] = id;
		m_soundLoop[channel] = loop;
		m_soundRate[channel] = 1;
		m_soundPlayed++;
	}

	public void stopSound(int channel) {
		m_sound[channel] = -1;
		m_soundLoop[channel] = false;
	}

	public void setSoundRate(int channel, float rate) {
		m_soundRate[channel] = rate;
	}

	/** The last sound started on the channel, -1 after a stop. */
	public int getSound(int channel) {
		return m_sound[channel];
	}

	public boolean isSoundLoop(int channel) {
		return m_soundLoop[channel];
	}

	public float getSoundRate(int channel) {
		return m_soundRate[channel];
	}

	/** How many sounds were started since init. */
	public int getSoundPlayed() {
		return m_soundPlayed;
	}

	public int getChannelNum() {
		return m_sound.length;
	}
}
