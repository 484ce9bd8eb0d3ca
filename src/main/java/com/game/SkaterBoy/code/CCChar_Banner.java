package com.game.SkaterBoy.code;

import com.rabbit.gbd.Gbd;

/**
 * A banner sprite shown at a screen position for a while; m_isAlive ends with its time.
 */
public class CCChar_Banner {
	public boolean m_isAlive;
	public int m_sprite;
	public float m_x, m_y;
	public float m_timeLeft;

	public void initDefault() {
		m_isAlive = false;
		m_timeLeft = 0;
	}

	public void begin(int sprite, float x, float y, float time) {
		m_isAlive = true;
		m_sprite = sprite;
		m_x = x;
		m_y = y;
		m_timeLeft = time;
	}

	public void run(float dt) {
		if (m_isAlive) {
			m_timeLeft -= dt;
			if (m_timeLeft <= 0) {
				m_isAlive = false;
			}
		}
	}

	public void show() {
		if (m_isAlive) {
			Gbd.canvas.writeSprite(m_sprite, m_x, m_y, 4);
		}
	}
}
