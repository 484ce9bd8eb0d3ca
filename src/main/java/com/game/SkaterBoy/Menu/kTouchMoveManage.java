/*
 * Records touch points in a ring buffer of ten cells and ignores points too close to the last
 * stored one. addElement appends a point and returns its horizontal step, and getCellAtIndex reads
 * stored cells from oldest to newest.
 */
package com.game.SkaterBoy.Menu;

public class kTouchMoveManage
{
	public int m_nowIndex;
	public int m_size;
	public int m_moveThreshold;
	
	private static final int calCellMax = 10;
	
	public final kTouchManageCell[] m_cell;
	
	public int getCellMax()
	{
		return calCellMax;
	}
	
	public kTouchMoveManage()
	{
		m_cell = new kTouchManageCell[calCellMax];
		
		for (int i = 0 ; i < m_cell.length ; i++)
		{
			m_cell[i] = new kTouchManageCell();
		}
	}
	
	/**
	 * Unlike reSet, this also clears the move threshold.
	 */
	public void init()
	{
		m_nowIndex = 0;
		m_size = 0;
		m_moveThreshold = 0;
	}
	
	public void reSet()
	{
		m_nowIndex = 0;
		m_size = 0;
	}
	
	public void setThreshold(int pMoveThreshold)
	{
		m_moveThreshold = pMoveThreshold;
	}

	/**
	 * A point is dropped and 0 is returned when both axis distances from the last point are below
	 * the threshold. The first point returns 0. Otherwise the return is the signed x difference,
	 * for example 130 minus 100 gives 30.
	 */
	public int addElement(int pX, int pY, float pTime)
	{
		int tDisValue = 0;
		
		if(m_size > 0)
		{
			final int tLastIndex = getLastIndex();
			
			int tDis_x = pX - m_cell[tLastIndex].x;
			int tDis_y = pY - m_cell[tLastIndex].y;
			
			if(tDis_x < 0)
				tDis_x = -tDis_x;
			
			if(tDis_y < 0)
				tDis_y = -tDis_y;
			
			if(tDis_x < m_moveThreshold && tDis_y < m_moveThreshold)
			{
				return 0;
			}
			
			tDisValue = pX - m_cell[tLastIndex].x;
		}
		
		m_cell[m_nowIndex].x = pX;
		m_cell[m_nowIndex].y = pY;
		m_cell[m_nowIndex].time = pTime;
		m_nowIndex++;
		
		if(m_nowIndex >= getCellMax())
			m_nowIndex = 0;
		
		if(m_size < getCellMax())
			m_size++;
		
		return tDisValue;
	}
	
	public kTouchManageCell getCellAtIndex(int index)
	{
		final kTouchManageCell cell;
		
		if(m_size > 0)
		{
			final int firstIndex = getFirstIndex();
			
			// Before the buffer wraps, the first index is 0; after it wraps, m_size equals 10, so
			// the modulo cycles through all the cells starting at the oldest.
			cell = m_cell[(firstIndex+index)%m_size]; 			
		}
		else
		{
			cell = m_cell[0];
		}
		
		return cell;
	}
	
	public int getFirstIndex()
	{
		int firstIndex = 0;
		
		if(m_size < getCellMax())
			firstIndex = 0;
		else
			firstIndex  = m_nowIndex;
		
		return firstIndex;
	}
	
	public int getLastIndex()
	{
		int last = 0;
		// Until the buffer is full m_nowIndex equals m_size, so size 3 gives (3+3-1)%3 = 2; once
		// it is full, index 0 gives 9%10 = 9.
		if(m_size > 0)
			last = (m_nowIndex+m_size-1)%m_size;
		
		return last;
	}
	
	public int getSize()
	{
		return m_size;
	}
}
