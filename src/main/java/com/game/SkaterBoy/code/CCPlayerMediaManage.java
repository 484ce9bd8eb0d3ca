package com.game.SkaterBoy.code;

import com.rabbit.gbd.Gbd;

/**
 * The player's sounds: push, jump, landing, death on one channel, and the looped ride (its rate
 * following the speed) and grind sounds on two others. The audio plays nothing while sound is off.
 */
public class CCPlayerMediaManage {
	public static final int defChannel_Effect = 3;
	public static final int defChannel_SlipNor = 4;
	public static final int defChannel_SlipIron = 5;
	public static final int defSound_Push = 2;
	public static final int defSound_Jump = 3;
	public static final int defSound_DownNor = 4;
	public static final int defSound_DownIron = 5;
	public static final int defSound_Dead = 6;
	public static final int defSound_SlipNor = 7;
	public static final int defSound_SlipIron = 8;

	public float m_SlipRateChangeTime;
	public boolean m_isSlipNor;
	public boolean m_isSlipIron;

	public void initDefault() {
		stopAll();
	}

	public void playPush() {
		Gbd.audio.playSound(defChannel_Effect, defSound_Push);
	}

	public void playJump() {
		Gbd.audio.playSound(defChannel_Effect, defSound_Jump);
	}

	public void playDownNor() {
		Gbd.audio.playSound(defChannel_Effect, defSound_DownNor);
	}

	public void playDownIron() {
		Gbd.audio.playSound(defChannel_Effect, defSound_DownIron);
	}

	public void playDead() {
		clrSilp();
		Gbd.audio.playSound(defChannel_Effect, defSound_Dead);
	}

	/** Starts the looped ride sound unless it runs; the grind sound stops. */
	public void playSilpNor() {
		stopSilpIron();
		if (!m_isSlipNor && Gbd.audio.getSoundEnable()) {
			m_isSlipNor = true;
			m_SlipRateChangeTime = 0;
			Gbd.audio.playSound(defChannel_SlipNor, defSound_SlipNor, true);
		}
	}

	public void playSilpIron() {
		stopSilpNor();
		if (!m_isSlipIron && Gbd.audio.getSoundEnable()) {
			m_isSlipIron = true;
			Gbd.audio.playSound(defChannel_SlipIron, defSound_SlipIron, true);
		}
	}

	/** The ride sound's rate, 1 at normal speed; resets the time since the last change. */
	public void setSilpNor_Rate(float rate) {
		m_SlipRateChangeTime = 0;
		if (m_isSlipNor) {
			Gbd.audio.setSoundRate(defChannel_SlipNor, rate);
		}
	}

	private void stopSilpNor() {
		if (m_isSlipNor) {
			m_isSlipNor = false;
			Gbd.audio.stopSound(defChannel_SlipNor);
		}
	}

	private void stopSilpIron() {
		if (m_isSlipIron) {
			m_isSlipIron = false;
			Gbd.audio.stopSound(defChannel_SlipIron);
		}
	}

	/** Stops both looped ride sounds. */
	public void clrSilp() {
		stopSilpNor();
		stopSilpIron();
	}

	public void stopAll() {
		clrSilp();
		Gbd.audio.stopSound(defChannel_Effect);
		m_SlipRateChangeTime = 0;
	}
}
