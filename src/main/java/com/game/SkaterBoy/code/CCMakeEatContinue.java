package com.game.SkaterBoy.code;

import com.game.SkaterBoy.Menu.CCMenuSelectWorld;
import com.game.SkaterBoy.script.CCSpecialPieceCell;
import com.rabbit.gbd.Gbd;

/**
 * Continues: the number held (saved by CCRecord), the star of a stage that carries one, and the
 * continue flying from that star to the HUD once taken.
 */
public class CCMakeEatContinue {
	public static final int defMaxNum = 9;
	public static final int actContinue = 108;
	public static final float defFlyTime = 0.8f;
	public static final int defFlyEndX = 45;
	public static final int defFlyEndY = 40;

	public static int m_getNum;
	/** The star that carries a continue, or null. */
	public static CCSpecialPieceCell m_cell;
	public static boolean m_isFly;
	public static float m_flyTime, m_flyBegX, m_flyBegY;

	/** Keeps the number within 0 and defMaxNum. */
	public static void chkThingNum() {
		if (m_getNum < 0) {
			m_getNum = 0;
		}
		if (m_getNum > defMaxNum) {
			m_getNum = defMaxNum;
		}
	}

	/** One star of the stage, at random, carries a continue while fewer than the most are held. */
	public static void make(CCMap_SpecialPiece map) {
		m_cell = null;
		if (m_getNum >= defMaxNum) {
			return;
		}
		int stars = 0;
		for (int i = 0; i < map.m_nowLength; i++) {
			if (map.m_cellQueue[i].m_type == CCSpecialPieceCell.defType_Star) {
				stars++;
			}
		}
		if (stars == 0) {
			return;
		}
		int pick = CCToolKit.Random(stars);
		for (int i = 0; i < map.m_nowLength; i++) {
			if (map.m_cellQueue[i].m_type == CCSpecialPieceCell.defType_Star && pick-- == 0) {
				m_cell = map.m_cellQueue[i];
			}
		}
	}

	/** The continue is taken at screen position (x, y): it is added, saved, and flies to the HUD. */
	public static void eat(int x, int y) {
		m_cell = null;
		m_getNum++;
		chkThingNum();
		CCRecord.SaveInf();
		m_isFly = true;
		m_flyTime = 0;
		m_flyBegX = x;
		m_flyBegY = y;
	}

	public static void initFlyDefault() {
		m_isFly = false;
		m_flyTime = 0;
	}

	public static void runFly(float dt) {
		if (m_isFly) {
			m_flyTime += dt;
			if (m_flyTime >= defFlyTime) {
				m_isFly = false;
			}
		}
	}

	public static void showFly() {
		if (m_isFly) {
			float k = m_flyTime / defFlyTime;
			Gbd.canvas.writeSprite(actContinue, m_flyBegX + (defFlyEndX - m_flyBegX) * k,
					m_flyBegY + (defFlyEndY - m_flyBegY) * k, 5);
		}
	}

	/** The continue item and the number held, at (x, y). */
	public static void showNumInSelectMenu(int x, int y) {
		Gbd.canvas.writeSprite(actContinue, x, y, 5);
		Gbd.canvas.writeSprite(613, x + 30, y + 4, 5);
		CCToolKit.showNum(CCMenuSelectWorld.act_num, m_getNum, x + 56, y + 4, 12, 1, 5, 0);
	}
}
