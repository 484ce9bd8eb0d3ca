/*
 * initMap builds the stage's special cells from the script table and takes the progress bar's
 * start, checkpoint and end from the cells of those types. updateMapPosition turns the player's
 * position into the camera's top-left, so the player stays at the fixed view position, then
 * updates the bar and moves the read index past the cells left behind. showMap draws the path
 * pieces and cells that overlap the 534 px wide view. It stops at the first entry past the right
 * edge, so every later entry is taken to lie further right.
 */
package com.game.SkaterBoy.code;

import com.game.SkaterBoy.script.CCPieceAttrScript;
import com.game.SkaterBoy.script.CCSpecialPieceCell;
import com.game.SkaterBoy.script.CCStageScript;
import com.rabbit.gbd.Gbd;

/**
 * The stage's map: its special cells, the camera (the player shown at 150, 200) and the
 * progress bar; draws the pieces and cells in view.
 */
public class CCMap {
	public static final int defScreenW = 534;
	/** Sprites: a piece's is this plus its type, a cell's likewise. */
	public static final int actPieceBeg = 90;
	public static final int actCellBeg = 100;
	public static final int actStarShine = 107;
	public static final int actCheckPointPassed = 109;
	public static final int defPieceDepth = 1;
	public static final int defCellDepth = 2;

	public int m_stageNum;
	public int m_mapShowBegX;
	public int m_mapShowBegY;
	public final CCMap_SpecialPiece m_specialPieceMap = new CCMap_SpecialPiece();
	public final CCProgressBar m_ProgressBar = new CCProgressBar();
	public float m_time;

	public void initMap(int stage) {
		m_stageNum = stage;
		m_time = 0;
		m_specialPieceMap.init(CCStageScript.m_cellAll[stage]);
		m_ProgressBar.initDefault();
		// Walks the whole queue so that every start, checkpoint and finish cell sets its bar point
		// before makeBar runs.
		for (CCSpecialPieceCell cell : m_specialPieceMap.m_cellQueue) {
			switch (cell.m_type) {
			case CCSpecialPieceCell.defType_Start:
				m_ProgressBar.setBegPoint(cell.m_begX);
				break;
			case CCSpecialPieceCell.defType_CheckPoint:
				m_ProgressBar.setChkPoint(cell.m_begX);
				break;
			case CCSpecialPieceCell.defType_Finish:
				m_ProgressBar.setEndPoint(cell.m_begX);
				break;
			}
		}
		m_ProgressBar.makeBar();
	}

	public void reInitMap(int x) {
		m_specialPieceMap.reInit(x);
	}

	public void updateMapPosition(int x, int y) {
		m_mapShowBegX = x - CCPlayer.defPlayViewPositionX;
		m_mapShowBegY = y - CCPlayer.defPlayViewPositionY;
		m_ProgressBar.update(x);
		// Cells are passed 18 px behind the player's x.
		m_specialPieceMap.passTo(x - 18);
	}

	public void run(float dt) {
		m_time += dt;
	}

	public void showMap() {
		int[][] path = CCStageScript.m_pathAll[m_stageNum];
		for (int i = 0; i < CCStageScript.m_pathLengthAll[m_stageNum]; i++) {
			int[] piece = path[i];
			if (piece[1] > m_mapShowBegX + defScreenW) {
				break;
			}
			// A piece is drawn if its right edge reaches the view. With the camera at 600, a flat
			// piece at x 1000 is drawn (1000 <= 1134, and 1512 >= 600).
			if (piece[1] + CCPieceAttrScript.attPieceSizeAll[piece[0]][0] >= m_mapShowBegX) {
				Gbd.canvas.writeSprite(actPieceBeg + piece[0], piece[1] - m_mapShowBegX, piece[2] - m_mapShowBegY,
						defPieceDepth);
			}
		}
		for (int i = 0; i < m_specialPieceMap.m_nowLength; i++) {
			CCSpecialPieceCell cell = m_specialPieceMap.m_cellQueue[i];
			if (cell.m_x > m_mapShowBegX + defScreenW) {
				break;
			}
			// A cell is skipped once it lies more than 64 px left of the view.
			if (cell.m_x + 64 < m_mapShowBegX) {
				continue;
			}
			int sprite = actCellBeg + cell.m_type;
			// A passed checkpoint stays visible with its passed sprite, but other dead cells are
			// hidden.
			if (cell.m_type == CCSpecialPieceCell.defType_CheckPoint && !cell.m_isAlive) {
				sprite = actCheckPointPassed;
			} else if (!cell.m_isAlive) {
				continue;
			} else if (cell.m_type == CCSpecialPieceCell.defType_Star && ((int) (m_time * 5) & 1) == 1) {
				sprite = actStarShine;
			}
			int sx = cell.m_x - m_mapShowBegX;
			int sy = cell.m_y - m_mapShowBegY;
			Gbd.canvas.writeSprite(sprite, sx, sy, defCellDepth);
			// A star that carries a continue gets the continue sprite drawn over it.
			if (cell == CCMakeEatContinue.m_cell) {
				Gbd.canvas.writeSprite(CCMakeEatContinue.actContinue, sx, sy, defCellDepth);
			}
		}
	}
}
