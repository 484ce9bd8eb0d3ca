/*
 * Runs the pause overlay for a stage. openMenu sets the pause flag, works out the stage and world
 * labels, lays out six buttons and sets the toggle frames. run reads input only while paused and
 * while no result is pending. Resume, or the back key, unpauses at once and tells the player to
 * resume. Restart and to-menu store their choice in m_result and fade to black, and
 * fadeOutCompleted then acts on that stored choice. m_result therefore also locks input between
 * the press and the end of the fade.
 */
package com.game.SkaterBoy.Menu;

import android.view.KeyEvent;

import com.adControler.FyAdControler;
import com.game.SkaterBoy.code.CCButton;
import com.game.SkaterBoy.code.CCMusicPlay;
import com.game.SkaterBoy.code.CCStageRun;
import com.game.SkaterBoy.code.CCToolKit;
import com.game.SkaterBoy.root.CCMain;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;
import com.rabbit.gbd.graphics.action.OnActionCompleted;

public class CCMenuPause implements OnActionCompleted
{
	public final static int defBtn_Resume = 0;
	public final static int defBtn_Restart = 1;
	public final static int defBtn_toMenu = 2;
	public final static int defBtn_Music = 3;
	public final static int defBtn_Sound = 4;
	public final static int defBtn_Help = 5;
	public final static int defBtn_Num = 6;
	/**
	 * Means both "no button selected" and "no result pending".
	 */
	public final static int defBtn_Null = -1;

	public final CCStageRun m_targetPtr;
	/**
	 * Ten sprite ids passed to CCToolKit.showNum to draw the stage and world numbers.
	 */
	public final static int[] act_num = { 597, 598, 599, 600, 601, 602, 603, 604, 605, 606 };
	public boolean m_isPause = false;
	public final CCButton[] m_btn = new CCButton[defBtn_Num];
	/**
	 * Holds Restart or toMenu from the press until the fade finishes, otherwise defBtn_Null; run
	 * returns early while it is not Null.
	 */
	public int m_result;
	public int m_stageNum; // "STAGE ?"
	public int m_worldNum; // "WORLD ?"
	public boolean m_isPlayMusic;

	public CCMenuPause(CCStageRun targetPtr)
	{
		m_targetPtr = targetPtr;

		for (int i = 0; i < defBtn_Num; i++)
		{
			m_btn[i] = new CCButton();
		}
	}

	public void closeView()
	{
		// The listener is registered before the fade so that fadeOutCompleted acts on m_result.
		Gbd.canvas.setCompletionListener(this);
		Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0, 0.3f);
	}

	@Override
	public void fadeInCompleted()
	{
	}

	@Override
	public void fadeOutCompleted()
	{
		// Restart reloads the current stage. toMenu opens the select menu's stage page at the
		// current stage. Resume never gets here because it skips the fade.
		m_isPause = false;

		// m_result is left as is here; openMenu sets it back to Null on the next pause.
		if (m_result == defBtn_Restart)
		{
			m_targetPtr.initStage(m_targetPtr.m_stage);
		}
		else if (m_result == defBtn_toMenu)
		{
			// m_targetPtr.m_targetPtr is the main object that owns the select menu and switches
			// the active screen.
			m_targetPtr.m_targetPtr.cMenuSelect.openMenu(CCMenuSelect.defPage_Stage, m_targetPtr.m_stage);
			m_targetPtr.m_targetPtr.setObject(m_targetPtr.m_targetPtr.cMenuSelect);
		}
	}

	public void openMenu(int stageNum)
	{
		m_isPause = true;
		m_result = defBtn_Null;
		m_isPlayMusic = false;
		// The layout is rebuilt on every pause because setMenu also works out the stage and world
		// labels.
		setMenu(stageNum);

		if (Gbd.audio.getMusicEnable())
		{
			m_btn[defBtn_Music].actFlag = 0;
		}
		else
		{
			m_btn[defBtn_Music].actFlag = 2;
		}

		if (Gbd.audio.getSoundEnable())
		{
			m_btn[defBtn_Sound].actFlag = 0;
		}
		else
		{
			m_btn[defBtn_Sound].actFlag = 2;
		}

		{
			for (int i = 0; i < defBtn_Num; i++)
			{
				m_btn[i].actFlagBuf = 0;
			}
		}

		// The banner is shown at the top while paused; Resume moves it to the right top.
		FyAdControler.showBannerTop();
	}

	public void run(float dt)
	{
		// Two guards: nothing happens unless paused, and no input is read once Restart or toMenu
		// is pending.
		if (!m_isPause)
		{
			return;
		}

		//keyLock
		if (m_result != defBtn_Null)
		{
			return;
		}

		if (m_isPlayMusic)
		{
			m_isPlayMusic = false;
			//music
			CCMusicPlay.stopMusic();
			// The pause screen restarts track 1, while the title screen uses track 0.
			CCMusicPlay.playMusic(1, true);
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

		int selectBtn = defBtn_Null;
		//触屏操作
		for (int i = 0; i < defBtn_Num; i++)
		{
			if (touchFlag == 0 || touchFlag == 1)
			{

				if (m_btn[i].isTouch(touchX, touchY, 0, 0))
				{
					m_btn[i].actFlagBuf = 1;
				}
				else
				{
					m_btn[i].actFlagBuf = 0;
				}
			}
			else if (touchFlag == 2)
			{
				if (m_btn[i].isTouch(touchX, touchY, 0, 0))
				{
					selectBtn = i;
					m_btn[i].actFlagBuf = 0;
				}
			}
		}

		// back key resumes the game
		if (CCMain.m_keyInput.isKeyUp() && CCMain.m_keyInput.getKeyUpCode() == KeyEvent.KEYCODE_BACK)
		{
			// This overrides any touch release in the same tick.
			selectBtn = defBtn_Resume;
		}

		if (selectBtn != defBtn_Null)
		{
			//SoundKey
			Gbd.audio.playSound(2, 1);
		}

		switch (selectBtn)
		{
			case defBtn_Null:
				break;
			case defBtn_Resume:
				// Resume unpauses directly with no fade, so m_result stays Null and
				// fadeOutCompleted is not involved.
				m_isPause = false;
				FyAdControler.showBannerRightTop();
				m_targetPtr.m_player.onToResume();
				break;
			case defBtn_Restart:
				// Storing the choice locks input until fadeOutCompleted runs.
				m_result = selectBtn;
				closeView();
				break;
			case defBtn_toMenu:
				m_result = selectBtn;
				closeView();
				break;
			case defBtn_Music:
				Gbd.audio.setMusicEnable(!Gbd.audio.getMusicEnable());

				if (Gbd.audio.getMusicEnable())
				{
					m_btn[defBtn_Music].actFlag = 0;
					m_isPlayMusic = true;
				}
				else
				{
					m_btn[defBtn_Music].actFlag = 2;
					CCMusicPlay.stopMusic();
				}

				break;
			case defBtn_Sound:
				Gbd.audio.setSoundEnable(!Gbd.audio.getSoundEnable());

				if (Gbd.audio.getSoundEnable())
				{
					m_btn[defBtn_Sound].actFlag = 0;
				}
				else
				{
					m_btn[defBtn_Sound].actFlag = 2;
				}

				break;
			case defBtn_Help:
				m_targetPtr.m_help.openBigHelp();
				break;
		}
	}

	public void setMenu(int stage)
	{
		// Splits the stage index into 30 stages per world, both counted from 1. For example, stage
		// 45 gives 45%30+1 = 16 and 45/30+1 = 2, so it shows stage 16 of world 2.
		m_stageNum = (stage % 30) + 1;
		m_worldNum = (stage / 30) + 1;

		m_btn[defBtn_Resume].actDepth = 5;
		m_btn[defBtn_Resume].setBtn(593, 521, 593, 0);
		// The last two values, 75 and 24, are half the 150x48 size.
		m_btn[defBtn_Resume].setPosition(192, 86, 150, 48, 75, 24);

		m_btn[defBtn_Restart].actDepth = 5;
		m_btn[defBtn_Restart].setBtn(594, 521, 594, 0);
		m_btn[defBtn_Restart].setPosition(192, 150, 150, 48, 75, 24);

		m_btn[defBtn_toMenu].actDepth = 5;
		m_btn[defBtn_toMenu].setBtn(595, 521, 595, 0);
		m_btn[defBtn_toMenu].setPosition(192, 214, 150, 48, 75, 24);

		m_btn[defBtn_Music].actDepth = 5;
		m_btn[defBtn_Music].setBtn(522, 525, 526, 0);
		m_btn[defBtn_Music].setPosition(192, 272, 48, 48, 0, 0);

		m_btn[defBtn_Sound].actDepth = 5;
		m_btn[defBtn_Sound].setBtn(523, 525, 527, 0);
		m_btn[defBtn_Sound].setPosition(246, 272, 48, 48, 0, 0);

		m_btn[defBtn_Help].actDepth = 5;
		m_btn[defBtn_Help].setBtn(524, 525, 524, 0);
		m_btn[defBtn_Help].setPosition(304, 272, 48, 48, 0, 0);
	}

	public void show()
	{
		if (!m_isPause)
		{
			return;
		}

		// pause background
		for (int j = 0; j < 534; j += 32)
		{
			// Tiles sprite 608 every 32 px for j from 0 to 512, which is 17 tiles.
			Gbd.canvas.writeSprite(608, j, 0, 5);
		}

		Gbd.canvas.writeSprite(596, 200, 53, 5);
		// The stage number is drawn to the right of label sprite 596, and the world number to the
		// right of label 607.
		CCToolKit.showNum(act_num, m_stageNum, 320, 53, 24, 2, 5, 0);

		Gbd.canvas.writeSprite(607, 338, 53, 5);
		CCToolKit.showNum(act_num, m_worldNum, 383, 53, 24, 2, 5, 0);

		for (int i = 0; i < defBtn_Num; i++)
		{
			m_btn[i].show();

			if (m_btn[i].actFlagBuf == 1)
			{
				// Unlike the title screen, the pressed frame here is drawn at x,y with no show
				// offset.
				Gbd.canvas.writeSprite(m_btn[i].actName[1], m_btn[i].x, m_btn[i].y, m_btn[i].actDepth);
			}
		}
	}

}
