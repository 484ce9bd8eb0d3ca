/*
 * Manages the in-stage rate prompt. isOpenMenu decides whether to show it from the total number of
 * stages passed and the time since the last showing, which is kept in m_time in milliseconds.
 * openMenu lays out the Rate and Later buttons, and run closes the prompt on any choice. Rate
 * opens rating through CCGameRenderer.rate, sets the rated flag and saves the record. Later sets
 * m_isLate, which stops further prompts from this object.
 */
package com.game.SkaterBoy.Menu;

import android.view.KeyEvent;

import com.adControler.FyAdControler;
import com.game.SkaterBoy.CCGameRenderer;
import com.game.SkaterBoy.code.CCButton;
import com.game.SkaterBoy.code.CCRecord;
import com.game.SkaterBoy.code.CCStageInf;
import com.game.SkaterBoy.code.CCStageRun;
import com.game.SkaterBoy.code.CCToolKit;
import com.game.SkaterBoy.root.CCMain;
import com.rabbit.gbd.Gbd;

import java.util.Calendar;

public class CCMenuRate
{
	public final static int defBtn_Rate = 0;
	public final static int defBtn_Late = 1;
	public final static int defBtnNum = 2;

	public final static int defBaseSitX = 120;
	public final static int defBaseSitY = 4;

	public final static int defFirstRateStageNum = 15;
	/**
	 * Six minutes, or 360000 ms.
	 */
	public final static long defRateGapTime = 60000L * 6;

	public final CCButton[] m_Btn = new CCButton[defBtnNum];
	public final CCStageRun m_targetPtr;
	public boolean m_isAlive;
	public boolean m_isLate;
	public long m_time;
	public int m_BaseOffsetY;

	public CCMenuRate(CCStageRun targetPtr)
	{
		m_targetPtr = targetPtr;
		m_isAlive = false;
		m_isLate = false;
		m_time = 0;

		for (int i = 0; i < defBtnNum; i++)
		{
			m_Btn[i] = new CCButton();
		}
	}

	public boolean isOpenMenu()
	{
		// No prompt is shown once the game has been rated or Later has been chosen.
		if (CCToolKit.m_isRate || m_isLate)
		{
			return false;
		}

		int stageNum = 0;
		// Adds up the passed-stage counts across all worlds.
		for (int i = 0; i < CCMenuSelectWorld.defWorldNum; i++)
		{
			stageNum += CCStageInf.m_worldStagePassNum[i];
		}

		// Below 15 passed stages there is no prompt. At exactly 15, m_time is set to -360000, so l
		// - m_time is at least 360000 for any non-negative l and the check below passes. Above 15,
		// six minutes must have passed since m_time.
		if (stageNum < defFirstRateStageNum)
		{
			return false;
		}
		else if (stageNum == defFirstRateStageNum)
		{
			m_time = -defRateGapTime;
		}

		Calendar c = Calendar.getInstance();
		long l = c.getTimeInMillis();

		if (l - m_time >= defRateGapTime)
		{
			// Stamping the time of this showing starts the next six-minute gap.
			m_time = l;
			return true;
		}

		return false;
	}

	public void openMenu()
	{
		m_isAlive = true;

		if (FyAdControler.isBannerReceived())
		{
			m_BaseOffsetY = 0;
		}
		else
		{
			m_BaseOffsetY = 40;
		}

		m_BaseOffsetY = 40;

		m_Btn[defBtn_Rate].actDepth = 5;
		m_Btn[defBtn_Rate].setBtn(716, 664, 716, 0);
		// Both buttons sit 198 below the panel top; with the offset of 40 that gives y = 40+4+198
		// = 242.
		m_Btn[defBtn_Rate].setPosition(125, m_BaseOffsetY + defBaseSitY + 198, 128, 40, 0, 0);
		m_Btn[defBtn_Rate].actFlagBuf = 0;

		m_Btn[defBtn_Late].actDepth = 5;
		m_Btn[defBtn_Late].setBtn(717, 664, 717, 0);
		m_Btn[defBtn_Late].setPosition(289, m_BaseOffsetY + defBaseSitY + 198, 128, 40, 0, 0);
		m_Btn[defBtn_Late].actFlagBuf = 0;
	}

	public void run(float dt)
	{
		if (!m_isAlive)
		{
			return;
		}

		CCMain.m_keyInput.ReadKeyCode();
		CCMain.m_Input.ReadTouch();

		int touchX = 0;
		int touchY = 0;
		int touchFlag = -1;
		if (CCMain.m_Input.getTouchDownId(0) != -1)
		{ // 单点按下
			touchX = CCMain.m_Input.getTouchDownX(0);
			touchY = CCMain.m_Input.getTouchDownY(0);
			touchFlag = 0;
		}
		else if (CCMain.m_Input.getTouchMoveId(0) != -1)
		{ // 单点移动
			touchX = CCMain.m_Input.getTouchMoveX(0, 0);
			touchY = CCMain.m_Input.getTouchMoveY(0, 0);
			touchFlag = 1;
		}

		// get the select btn
		if (CCMain.m_Input.getTouchUpId(0) != -1)
		{ // 单点抬起
			touchX = CCMain.m_Input.getTouchUpX(0);
			touchY = CCMain.m_Input.getTouchUpY(0);
			touchFlag = 2;
		}

		int selectBtn = -1;
		//触屏操作
		for (int i = 0; i < defBtnNum; i++)
		{
			if (touchFlag == 0 || touchFlag == 1)
			{

				if (m_Btn[i].isTouch(touchX, touchY, 0, 0))
				{
					m_Btn[i].actFlagBuf = 1;
				}
				else
				{
					m_Btn[i].actFlagBuf = 0;
				}
			}
			else if (touchFlag == 2)
			{
				if (m_Btn[i].isTouch(touchX, touchY, 0, 0))
				{
					selectBtn = i;
					m_Btn[i].actFlagBuf = 0;
				}
			}
		}

		// back key acts as "later"
		if (CCMain.m_keyInput.isKeyUp() && CCMain.m_keyInput.getKeyUpCode() == KeyEvent.KEYCODE_BACK)
		{
			selectBtn = defBtn_Late;
		}

		// Any choice hides the prompt. With no choice, the method returns before the switch.
		if (selectBtn >= 0)
		{
			Gbd.audio.playSound(2, 1);
			m_isAlive = false;
		}
		else
		{
			return;
		}

		switch (selectBtn)
		{
			case defBtn_Rate:
				CCGameRenderer.rate();
				CCToolKit.m_isRate = true;
				CCRecord.SaveInf();
				break;
			case defBtn_Late:
				m_isLate = true;
				break;
		}
	}

	public void setFirstTime()
	{
		// Only stamps the time while m_time is still 0, so later calls do not restart the gap.
		if (m_time == 0)
		{
			Calendar c = Calendar.getInstance();
			m_time = c.getTimeInMillis();
		}
	}

	public void show()
	{
		if (!m_isAlive)
		{
			return;
		}

		// The panel is drawn at depth 4, under its contents and buttons at depth 5.
		Gbd.canvas.writeSprite(633, defBaseSitX, m_BaseOffsetY + defBaseSitY, 4);
		Gbd.canvas.writeSprite(714, defBaseSitX + 15, m_BaseOffsetY + defBaseSitY + 42, 5);
		Gbd.canvas.writeSprite(713, defBaseSitX + 222, m_BaseOffsetY + defBaseSitY + 20, 5);
		Gbd.canvas.writeSprite(715, defBaseSitX + 23, m_BaseOffsetY + defBaseSitY + 106, 5);

		for (int i = 0; i < defBtnNum; i++)
		{
			m_Btn[i].show();

			if (m_Btn[i].actFlagBuf == 1)
			{
				// The pressed frame is drawn over the button at its plain x,y.
				Gbd.canvas.writeSprite(m_Btn[i].actName[1], m_Btn[i].x, m_Btn[i].y, m_Btn[i].actDepth);
			}
		}
	}
}
