/*
 * Turns world x positions into offsets on a 160-unit progress bar. The start and end points are
 * set first and check points are added with setChkPoint. makeBar then computes the scale and
 * converts the stored check points in place. update maps the player's x each frame, and show draws
 * the bar, the markers and the player icon.
 */
package com.game.SkaterBoy.code;

import com.rabbit.gbd.Gbd;

public final class CCProgressBar
{
    public static final float defBarWidth = 160;
    public static final int defChkPointMaxNum = 20;
    public int m_playerX;
    public int m_mapBegX;
    public int m_mapEndX;
    public float m_displayScale;
    public int m_chkPointNum;
    public int[] m_chkPointX = new int[defChkPointMaxNum];

    public CCProgressBar()
    {
        initDefault();
    }

    public void initDefault()
    {
        m_playerX = 0;
        m_mapBegX = 0;
        // The end starts at 1 so the default span is not zero.
        m_mapEndX = 1;
        m_displayScale = 1;
        m_chkPointNum = 0;

        for (int i = 0; i < defChkPointMaxNum; i++)
            m_chkPointX[i] = 0;
    }

    public void makeBar()
    {
        int i;

        // The scale is bar width over map span, e.g. begin 0 and end 3200 give 0.05, so a check
        // point at 1600 lands at 80. Check points are overwritten with bar offsets, so makeBar
        // should run once, after all points are set.
        m_displayScale = defBarWidth / (m_mapEndX - m_mapBegX);

        if (m_chkPointNum > defChkPointMaxNum)
            m_chkPointNum = defChkPointMaxNum;
        if (m_chkPointNum < 0)
            m_chkPointNum = 0;
        for (i = 0; i < m_chkPointNum; i++)
        {
            m_chkPointX[i] = (int) ((m_chkPointX[i] - m_mapBegX) * m_displayScale);
        }
    }

    public void setBegPoint(int pos)
    {
        m_mapBegX = pos;
    }

    /**
     * Once 20 points are stored, the count is pulled back to 19, so each further call overwrites
     * the last slot.
     */
    public void setChkPoint(int pos)
    {
        if (m_chkPointNum >= defChkPointMaxNum)
            m_chkPointNum = defChkPointMaxNum - 1;
        if (m_chkPointNum < 0)
            m_chkPointNum = 0;

        m_chkPointX[m_chkPointNum] = pos;
        m_chkPointNum++;
    }

    public void setEndPoint(int pos)
    {
        m_mapEndX = pos;
    }

    public void show(int posX, int posY)
    {
        Gbd.canvas.writeSprite(627, posX, posY, 4);
        Gbd.canvas.writeSprite(632, posX + defBarWidth, posY, 4);

        for (int i = 0; i < m_chkPointNum; i++)
        {
            Gbd.canvas.writeSprite(630, m_chkPointX[i] + posX, posY, 4);
        }

        // The player icon is drawn last so it appears above the check point markers.
        Gbd.canvas.writeSprite(628, posX + m_playerX, posY, 4);
    }

    public void update(int playerPosX)
    {
        // Clamped to the bar, e.g. x 4000 with the scale above gives 200, which is cut to 160.
        m_playerX = (int) ((playerPosX - m_mapBegX) * m_displayScale);
        if (m_playerX < 0)
            m_playerX = 0;
        if (m_playerX > defBarWidth)
            m_playerX = (int) defBarWidth;
    }

}
