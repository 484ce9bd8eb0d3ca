/*
 * Runs the title screen, which has five buttons: play, more, music, sound and help. The buttons
 * are laid out once. openMenu fades the screen in from black, restarts the music and sets the
 * music and sound toggle frames from the audio settings. Each onUpdate reads input in run and then
 * draws in show. isViewLock stays set while a fade is running, so run ignores input during either
 * fade. Play starts a fade to black, and its completion callback passes control to the select menu
 * through toSelectMenu.
 */
package com.game.SkaterBoy.Menu;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.adControler.FyAdControler;
import com.game.SkaterBoy.CCGameRenderer;
import com.game.SkaterBoy.code.CCButton;
import com.game.SkaterBoy.code.CCMusicPlay;
import com.game.SkaterBoy.code.CCRecord;
import com.game.SkaterBoy.code.CCToolKit;
import com.game.SkaterBoy.root.CCMain;
import com.game.SkaterBoy.root.CCObject;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;
import com.rabbit.gbd.graphics.action.OnActionCompleted;

public class CCMenuMain implements CCObject, OnActionCompleted
{
	public final static int defBtn_Play = 0;
	public final static int defBtn_More = 1;
	public final static int defBtn_Music = 2;
	public final static int defBtn_Sound = 3;
	public final static int defBtn_Help = 4;
	public final static int defBtn_Num = 5;

	/**
	 * Owning main object; it gives access to the stage runner's help overlay, to the select menu
	 * and to setObject, which switches the active screen.
	 */
	public final CCMain m_targetPtr;
	public CCButton[] m_btn = new CCButton[defBtn_Num];
	/**
	 * Set when music is switched on, so that the next run restarts track 0 rather than the button
	 * handler doing it.
	 */
	public boolean m_isPlayMusic;

	/**
	 * True from the start of a fade until the matching completion callback clears it; run returns
	 * early while it is set.
	 */
	public boolean isViewLock;

	public CCMenuMain(CCMain targetPtr)
	{
		m_targetPtr = targetPtr;

		for (int i = 0; i < defBtn_Num; i++)
		{
			m_btn[i] = new CCButton();
		}

		initDefault();
	}

	public void closeView()
	{
		isViewLock = true;
		// The listener is registered before the fade starts so that fadeOutCompleted reaches this
		// object and calls toSelectMenu.
		Gbd.canvas.setCompletionListener(this);
		Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0, 0.3f);
	}

	@Override
	public void fadeInCompleted()
	{
		isViewLock = false;
	}

	@Override
	public void fadeOutCompleted()
	{
		isViewLock = false;
		toSelectMenu();
	}

	public void initDefault()
	{
		isViewLock = false;

		m_btn[defBtn_Play].actDepth = 0;
		m_btn[defBtn_Play].setBtn(519, 521, 519, 0);
		// Play and More are 150x48 and stacked at x 377. The three toggles are 48x48 in a row at y
		// 276, 55 px apart (377, 432, 487).
		m_btn[defBtn_Play].setPosition(377, 105, 150, 48, 0, 0);

		m_btn[defBtn_More].actDepth = 0;
		m_btn[defBtn_More].setBtn(520, 521, 520, 0);
		m_btn[defBtn_More].setPosition(377, 183, 150, 48, 0, 0);

		m_btn[defBtn_Music].actDepth = 0;
		m_btn[defBtn_Music].setBtn(522, 525, 526, 0);
		m_btn[defBtn_Music].setPosition(377, 276, 48, 48, 0, 0);

		m_btn[defBtn_Sound].actDepth = 0;
		m_btn[defBtn_Sound].setBtn(523, 525, 527, 0);
		m_btn[defBtn_Sound].setPosition(432, 276, 48, 48, 0, 0);

		m_btn[defBtn_Help].actDepth = 0;
		m_btn[defBtn_Help].setBtn(524, 525, 524, 0);
		m_btn[defBtn_Help].setPosition(487, 276, 48, 48, 0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Touches are only queued here; run picks them up through ReadTouch on the update tick.
		CCMain.m_Input.handleTouch(event);
		return false;
	}

	@Override
	public void onUpdate(float dt)
	{
		// run comes before show so that highlight changes made from this tick's touches are drawn
		// in the same frame.
		run(dt);
		show();
	}

	public void openMenu()
	{
		CCMusicPlay.playMusic(0, true);

		// Track 0 is already started above, so the deferred restart flag is cleared to stop run
		// from restarting it a second time.
		m_isPlayMusic = false;
		CCMain.m_Input.closeMulti();

		isViewLock = true;
		Gbd.canvas.setCompletionListener(this);
		Gbd.canvas.loadText("scr_menu_main.tex", 0, 0);
		Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0, 0.3f);

		// The toggles use actFlag 0 for enabled and 2 for disabled, the same values run writes
		// when the button is pressed.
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
			// Clears pressed highlights left over from a previous visit.
			for (int i = 0; i < defBtn_Num; i++)
			{
				m_btn[i].actFlagBuf = 0;
			}
		}

		FyAdControler.hiddenBanner();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return false;
	}

	@Override
	public void onPause()
	{
	}

	@Override
	public void onResume()
	{
	}

	public void run(float dt)
	{

		//keyLock

		if (isViewLock)
		{
			return;
		}

		if (m_isPlayMusic)
		{
			m_isPlayMusic = false;
			//music
			CCMusicPlay.stopMusic();
			CCMusicPlay.playMusic(0, true);
		}

		// When the help overlay is open it is advanced before the menu reads input.
		if (m_targetPtr.cStageRun.m_help.m_isBigHelpAlive)
		{
			m_targetPtr.cStageRun.m_help.run(dt);
		}

		CCMain.m_keyInput.ReadKeyCode();
		CCMain.m_Input.ReadTouch();

		int touchX = 0;
		int touchY = 0;
		int touchFlag = -1;
		// Down takes priority over move. An up in the same tick overrides both, so a release
		// always decides the coordinates used for selection.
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
		for (int i = 0; i < defBtn_Num; i++)
		{
			// While pressing or dragging, the button under the finger gets actFlagBuf 1 and every
			// other button gets 0. On release, the button under the point is selected; if buttons
			// overlapped, the highest index would win.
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

		if (selectBtn >= 0)
		{
			//SoundKey
			Gbd.audio.playSound(0, 1);
		}

		//Process
		switch (selectBtn)
		{
			case defBtn_Play:
				// This only starts the fade; the switch to the select menu happens in
				// fadeOutCompleted.
				closeView();
				break;
			case defBtn_More:
				CCGameRenderer.moreGames();
				// Returning here skips the back-key check for this tick.
				return;
			case defBtn_Music:
				Gbd.audio.setMusicEnable(!Gbd.audio.getMusicEnable());

				if (Gbd.audio.getMusicEnable())
				{
					m_btn[defBtn_Music].actFlag = 0;
					// The track is restarted on the next run through m_isPlayMusic.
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
				m_targetPtr.cStageRun.m_help.openBigHelp();
				break;
		}

		// back key
		if (CCMain.m_keyInput.isKeyUp() && CCMain.m_keyInput.getKeyUpCode() == KeyEvent.KEYCODE_BACK)
		{
			// Saves the record before ending the process, since nothing runs after System.exit.
			CCRecord.SaveInf();
			System.exit(0);
		}
	}

	public void show()
	{
		if (m_targetPtr.cStageRun.m_help.m_isBigHelpAlive)
		{
			m_targetPtr.cStageRun.m_help.show();
		}

		for (int i = 0; i < defBtn_Num; i++)
		{
			m_btn[i].show();

			// The pressed frame is drawn over the button at its position plus its show offset, at
			// the same depth.
			if (m_btn[i].actFlagBuf == 1)
			{
				Gbd.canvas.writeSprite(m_btn[i].actName[1], m_btn[i].x + m_btn[i].showOX, m_btn[i].y + m_btn[i].showOY,
						m_btn[i].actDepth);
			}
		}
	}

	public void toSelectMenu()
	{
		// Opens the select menu on its world page, positioned at the last opened stage.
		m_targetPtr.cMenuSelect.openMenu(CCMenuSelect.defPage_World, CCToolKit.m_lastOpenStage);
		m_targetPtr.setObject(m_targetPtr.cMenuSelect);
	}
}
