/*
 * Holds static save progress: best score and pass or award flags for 150 stages, plus open and
 * passed counts for 5 worlds. initDefault clears everything and opens only world 0. updatePassNum
 * rebuilds the passed counts from m_isPass and should run after pass flags change.
 */
package com.game.SkaterBoy.code;

public class CCStageInf {
	public static final int			defWorldStageOpen_Length	= 5;
	public static final int[]		m_worldStageOpen			= new int[defWorldStageOpen_Length];
	public static final int[]		m_worldStagePassNum			= new int[defWorldStageOpen_Length];
	public static final int			defStageInfLength			= 150;
	public static final int[]		m_bestScore					= new int[defStageInfLength];
	public static final boolean[]	m_isAllCup					= new boolean[defStageInfLength];
	public static final boolean[]	m_isNoDead					= new boolean[defStageInfLength];
	public static final boolean[]	m_isHeightScore				= new boolean[defStageInfLength];
	public static final boolean[]	m_isPass					= new boolean[defStageInfLength];
	
	public static final void initDefault() {
		for (int i = 0; i < defWorldStageOpen_Length; i++) {
			m_worldStageOpen[i] = 0;
			m_worldStagePassNum[i] = 0;
		}
		m_worldStageOpen[0] = 1;
		for (int i = 0; i < defStageInfLength; i++) {
			m_isPass[i] = false;
			m_bestScore[i] = 0;
			m_isAllCup[i] = false;
			m_isNoDead[i] = false;
			m_isHeightScore[i] = false;
		}
	}
	
	/**
	 * Counts only the first four worlds, each made of 30 consecutive stages (0-29, 30-59, up to
	 * 119). Each count is then capped by that world's open value and by 30, e.g. 12 stages passed
	 * in world 1 with an open value of 10 gives 10.
	 */
	public static final void updatePassNum() {
		int stage = 0;
		for (int worldIndex = 0; worldIndex < (defWorldStageOpen_Length - 1); worldIndex++) {
			m_worldStagePassNum[worldIndex] = 0;
			for (int stageIndex = 0; stageIndex < 30; stageIndex++) {
				if (m_isPass[stage]) {
					m_worldStagePassNum[worldIndex]++;
				}
				stage++;
			}
			if (m_worldStagePassNum[worldIndex] > m_worldStageOpen[worldIndex]) {
				m_worldStagePassNum[worldIndex] = m_worldStageOpen[worldIndex];
			}
			if (m_worldStagePassNum[worldIndex] > 30) {
				m_worldStagePassNum[worldIndex] = 30;
			}
		}
	}
}
