/*
 * Platform touch events are stored per type (down, move, up) and pointer id in a queued set of
 * arrays. ReadTouch copies that set into the current one and clears the queued flags, so getters
 * keep returning the same values until the next read. A screen should call ReadTouch once per
 * frame before its getters. Ids of 4 or more are dropped, and so is every id but 0 while
 * multi-touch is closed.
 */
package com.game.SkaterBoy.root;

import android.view.MotionEvent;

/**
 * Touches queued per finger slot (pointer id = slot, 0 to 3) between reads. ReadTouch makes what
 * was queued since the last read the current down, move and up events. Only slot 0 is taken
 * after closeMulti.
 */
public class CCTouchInput {
	public static final int defSlotNum = 4;
	private static final int defDown = 0, defMove = 1, defUp = 2;

	/**
	 * Indexed [type][slot], with type 0 down, 1 move, 2 up.
	 */
	private final boolean[][] m_queued = new boolean[3][defSlotNum];
	private final int[][] m_queuedX = new int[3][defSlotNum];
	private final int[][] m_queuedY = new int[3][defSlotNum];
	private final boolean[][] m_now = new boolean[3][defSlotNum];
	private final int[][] m_nowX = new int[3][defSlotNum];
	private final int[][] m_nowY = new int[3][defSlotNum];
	private boolean m_isMulti = true;

	public void openMulti() {
		m_isMulti = true;
	}

	public void closeMulti() {
		m_isMulti = false;
	}

	public void handleTouch(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			// Downs and ups record only the pointer that acted, but a move records every pointer
			// in the event.
			queue(defDown, event, event.getActionIndex());
			break;
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < event.getPointerCount(); i++) {
				queue(defMove, event, i);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
			queue(defUp, event, event.getActionIndex());
			break;
		}
	}

	private void queue(int type, MotionEvent event, int index) {
		int slot = event.getPointerId(index);
		if (slot >= defSlotNum || (slot != 0 && !m_isMulti)) {
			return;
		}
		// A later event of the same type and slot before the next read overwrites the earlier one,
		// so only the last is kept.
		m_queued[type][slot] = true;
		m_queuedX[type][slot] = (int) event.getX(index);
		m_queuedY[type][slot] = (int) event.getY(index);
	}

	public void ReadTouch() {
		for (int type = 0; type < 3; type++) {
			for (int slot = 0; slot < defSlotNum; slot++) {
				m_now[type][slot] = m_queued[type][slot];
				m_nowX[type][slot] = m_queuedX[type][slot];
				m_nowY[type][slot] = m_queuedY[type][slot];
				// The coordinates stay, but the cleared flag means the next read reports no event
				// unless a new one arrives.
				m_queued[type][slot] = false;
			}
		}
	}

	private int getId(int type, int slot) {
		// Returns the slot number itself, so slot 0 gives 0 when present and -1 when absent.
		return m_now[type][slot] ? slot : -1;
	}

	public int getTouchDownId(int slot) {
		return getId(defDown, slot);
	}

	public int getTouchDownX(int slot) {
		return m_nowX[defDown][slot];
	}

	public int getTouchDownY(int slot) {
		return m_nowY[defDown][slot];
	}

	public int getTouchMoveId(int slot) {
		return getId(defMove, slot);
	}

	/** The latest move of the slot; only the latest is kept, so index is always 0. */
	public int getTouchMoveX(int slot, int index) {
		return m_nowX[defMove][slot];
	}

	public int getTouchMoveY(int slot, int index) {
		return m_nowY[defMove][slot];
	}

	public int getTouchUpId(int slot) {
		return getId(defUp, slot);
	}

	public int getTouchUpX(int slot) {
		return m_nowX[defUp][slot];
	}

	public int getTouchUpY(int slot) {
		return m_nowY[defUp][slot];
	}
}
