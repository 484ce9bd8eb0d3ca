package com.game.SkaterBoy.script;

import com.game.SkaterBoy.code.CCMakeEatContinue;

/**
 * A special cell of the map: start, cup, star, checkpoint, finish, obstacle or launcher. (m_x,
 * m_y) is its top-left corner, the touch box is relative to it.
 */
public class CCSpecialPieceCell {
	public static final int defType_Start = 0;
	public static final int defType_Cup = 1;
	public static final int defType_Star = 2;
	public static final int defType_CheckPoint = 3;
	public static final int defType_Finish = 4;
	public static final int defType_Obstacle = 5;
	public static final int defType_Launcher = 6;
	/** Touch box {ox, oy, w, h} of each type; the finish reaches high above the road. */
	public static final int[][] attTouchBox = { { 0, 0, 0, 0 }, { 0, 0, 32, 32 }, { 0, 0, 32, 32 }, { 0, 0, 32, 64 },
			{ 0, -536, 32, 600 }, { 0, 0, 24, 32 }, { 0, 0, 48, 16 } };
	/** How far above the road under it each type stands. */
	public static final int[] attHeight = { 64, 48, 48, 64, 64, 32, 16 };

	public int m_type;
	public int m_x, m_y, m_begX, m_begY;
	public int m_para;
	public int m_TOX, m_TOY, m_TOW, m_TOH;
	public boolean m_isAlive;

	public CCSpecialPieceCell(int[] cell) {
		m_type = cell[0];
		m_begX = cell[1];
		m_begY = cell[2];
		m_para = cell[3];
		m_TOX = attTouchBox[m_type][0];
		m_TOY = attTouchBox[m_type][1];
		m_TOW = attTouchBox[m_type][2];
		m_TOH = attTouchBox[m_type][3];
		reInit();
	}

	public void reInit() {
		m_x = m_begX;
		m_y = m_begY;
		m_isAlive = true;
	}

	public boolean isCanTouch() {
		return m_isAlive;
	}

	/**
	 * Cups, stars and checkpoints are taken; the star that carries the continue hands it over,
	 * flying from its place on the screen, the map shown from (ofx, ofy).
	 */
	public void whenTouch(int ofx, int ofy) {
		if (m_type == defType_Cup || m_type == defType_Star || m_type == defType_CheckPoint) {
			m_isAlive = false;
		}
		if (this == CCMakeEatContinue.m_cell) {
			CCMakeEatContinue.eat(m_x - ofx, m_y - ofy);
		}
	}
}
