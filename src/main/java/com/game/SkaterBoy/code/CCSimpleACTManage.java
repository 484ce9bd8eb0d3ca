/*
 * Runs a fixed pool of short sprite animations, stored in parallel arrays indexed by slot number,
 * with free slots held in a circular queue. addElement takes the next free slot and fills its
 * arrays. Each run call moves every live slot's timer and frame forward, and a slot goes back to
 * the queue once its frame reaches i_max. show draws each live slot's current frame, shifted by
 * the map origin when its showMode is 1. The constructor calls init, which marks every slot free.
 */
package com.game.SkaterBoy.code;

import com.rabbit.gbd.Gbd;

//------------------------------------------------------------------------------------------------------------------------------
// 简单动作管理
//------------------------------------------------------------------------------------------------------------------------------
public class CCSimpleACTManage {
	public final int		m_maxLength;
	public final boolean[]	m_actAlive;
	public final int[][]	m_actArray;
	public final int[]		m_actTime;
	public final int[]		m_actETMax;
	public final int[]		m_actIndex;
	public final int[]		m_actIMax;
	public final int[]		m_actDepth;
	public final int[]		m_x;
	public final int[]		m_y;
	public final int[]		m_showMode;												// 0 屏幕绝对坐标,1 相对地图显示起点
	
	// 空闲队列(环形)
	public final int[]		m_freeQueue;
	public int				m_freeQueueFirst;
	public int				m_freeQueueLength;
	
	public CCSimpleACTManage(int maxLength) {
		m_maxLength = maxLength;
		m_actAlive = new boolean[m_maxLength];
		m_actArray = new int[m_maxLength][];
		m_actTime = new int[m_maxLength];
		m_actETMax = new int[m_maxLength];
		m_actIndex = new int[m_maxLength];
		m_actIMax = new int[m_maxLength];
		m_actDepth = new int[m_maxLength];
		m_x = new int[m_maxLength];
		m_y = new int[m_maxLength];
		m_showMode = new int[m_maxLength];
		m_freeQueue = new int[m_maxLength];
		init();
	}
	
	/**
	 * Returns -1 when no slot is free; otherwise takes the queue head and wraps the head to 0 at
	 * m_maxLength, e.g. maxLength 4, first 3, length 2 gives slot m_freeQueue[3], then first 0,
	 * length 1.
	 */
	public final int addElement(int[] actArray, int x, int y, int et_max, int index, int i_max, int depth, int showMode) {
		if (m_freeQueueLength <= 0) { return -1; }
		int ret = m_freeQueue[m_freeQueueFirst];
		m_freeQueueFirst++;
		if (m_freeQueueFirst >= m_maxLength) {
			m_freeQueueFirst = 0;
		}
		m_freeQueueLength--;
		if (m_freeQueueLength < 0) {
			m_freeQueueLength = 0;
		}
		m_actAlive[ret] = true;
		m_actTime[ret] = 0;
		m_actIndex[ret] = index;
		m_actArray[ret] = actArray;
		m_actETMax[ret] = et_max;
		m_actIMax[ret] = i_max;
		m_actDepth[ret] = depth;
		m_x[ret] = x;
		m_y[ret] = y;
		m_showMode[ret] = showMode;
		return ret;
	}
	
	/**
	 * Puts the slot at the queue tail, first plus length, wrapped once, e.g. first 3, length 2,
	 * max 4 writes position 1.
	 */
	public final void elementToFree(int index) {
		int position = m_freeQueueFirst + m_freeQueueLength;
		m_actAlive[index] = false;
		if (position >= m_maxLength) {
			position -= m_maxLength;
		}
		m_freeQueue[position] = index;
		m_freeQueueLength++;
	}
	
	public void init() {
		m_freeQueueFirst = 0;
		m_freeQueueLength = m_maxLength;
		for (int i = 0; i < m_maxLength; i++) {
			m_actAlive[i] = false;
			m_freeQueue[i] = i;
		}
	}
	
	/**
	 * Frames step once every et_max calls, e.g. et_max 3, i_max 2: frame 1 at call 3, frame 2 at
	 * call 6, and the slot is then freed and reset to frame 0.
	 */
	public final void run() {
		for (int i = 0; i < m_maxLength; i++) {
			if (m_actAlive[i]) {
				m_actTime[i]++;
				if (m_actTime[i] >= m_actETMax[i]) {
					m_actTime[i] = 0;
					m_actIndex[i]++;
				}
				if (m_actIndex[i] >= m_actIMax[i]) {
					m_actIndex[i] = 0;
					elementToFree(i);
				}
			}
		}
	}
	
	public final void show(int mapShowBegX0, int mapShowBegY0) {
		for (int i = 0; i < m_maxLength; i++) {
			// A negative starting index keeps the slot hidden until run counts it up to 0, so it
			// works as a start delay.
			if (m_actAlive[i] && m_actIndex[i] >= 0) {
				if (m_showMode[i] == 1) {
					Gbd.canvas.writeSprite(m_actArray[i][m_actIndex[i]], m_x[i] + mapShowBegX0, m_y[i] + mapShowBegY0, m_actDepth[i]);
				} else {
					Gbd.canvas.writeSprite(m_actArray[i][m_actIndex[i]], m_x[i], m_y[i], m_actDepth[i]);
				}
			}
		}
	}
}
