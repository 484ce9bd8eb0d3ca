package com.game.SkaterBoy.code;

import com.game.SkaterBoy.script.CCSpecialPieceCell;

/**
 * The stage's special cells in x order; m_readIdx is the first cell the player has not passed.
 */
public class CCMap_SpecialPiece {
	public CCSpecialPieceCell[] m_cellQueue = new CCSpecialPieceCell[0];
	public int m_nowLength;
	public int m_readIdx;

	public void init(int[][] cells) {
		m_cellQueue = new CCSpecialPieceCell[cells.length];
		for (int i = 0; i < cells.length; i++) {
			m_cellQueue[i] = new CCSpecialPieceCell(cells[i]);
		}
		m_nowLength = cells.length;
		m_readIdx = 0;
	}

	/** The cells past x come back; the passed ones are read again from the start. */
	public void reInit(int x) {
		for (int i = 0; i < m_nowLength; i++) {
			if (m_cellQueue[i].m_begX > x) {
				m_cellQueue[i].reInit();
			}
		}
		m_readIdx = 0;
	}

	/** Moves m_readIdx past the cells whose touch box ends left of x. */
	public void passTo(int x) {
		while (m_readIdx < m_nowLength) {
			CCSpecialPieceCell cell = m_cellQueue[m_readIdx];
			if (cell.m_x + cell.m_TOX + cell.m_TOW >= x) {
				break;
			}
			m_readIdx++;
		}
	}
}
