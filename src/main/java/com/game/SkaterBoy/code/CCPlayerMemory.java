package com.game.SkaterBoy.code;

/**
 * Where the player respawns: the last checkpoint's path index, cell index and position.
 */
public class CCPlayerMemory {
	public int m_readPathIdx;
	public int m_specialIdx;
	public int m_x;
	public int m_y;

	public void initDefault() {
		m_readPathIdx = 0;
		m_specialIdx = -1;
		m_x = 0;
		m_y = 0;
	}
}
