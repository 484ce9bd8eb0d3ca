package com.game.SkaterBoy.root;

/**
 * Key-ups queued between reads; ReadKeyCode makes the queued one current.
 */
public class CCKeyInput {
	private int m_queuedCode = -1;
	private int m_keyUpCode = -1;

	public void addKeyUp(int keyCode) {
		m_queuedCode = keyCode;
	}

	public void ReadKeyCode() {
		m_keyUpCode = m_queuedCode;
		m_queuedCode = -1;
	}

	public boolean isKeyUp() {
		return m_keyUpCode != -1;
	}

	public int getKeyUpCode() {
		return m_keyUpCode;
	}
}
