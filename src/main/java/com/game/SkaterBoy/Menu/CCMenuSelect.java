/*
 * Runs the select menu screen, with a world page delegated to m_selWorld and a stage page of 30
 * buttons drawn here. openMenu resets input, music and the backdrop, sets up the chosen page, and
 * starts a 0.3 s fade-in with this object as listener. fadeInCompleted then unlocks that page.
 * Each frame, onUpdate either runs the world page and acts on its m_selectRes, or reads and draws
 * the stage grid. A release over an open stage locks the view, stores the stage's global index and
 * fades out, and fadeOutCompleted hands that stage to cStageRun.
 */
package com.game.SkaterBoy.Menu;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.SkaterBoy.code.CCButton;
import com.game.SkaterBoy.code.CCMakeEatContinue;
import com.game.SkaterBoy.code.CCMusicPlay;
import com.game.SkaterBoy.code.CCStageInf;
import com.game.SkaterBoy.code.CCToolKit;
import com.game.SkaterBoy.root.CCMain;
import com.game.SkaterBoy.root.CCObject;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;
import com.rabbit.gbd.graphics.action.OnActionCompleted;

/**
 * The select menu: the world page (CCMenuSelectWorld) and the stage page with the 30 stages of a
 * world. A page takes input once its fade-in is over; an open stage fades out into the stage run.
 */
public class CCMenuSelect implements CCObject, OnActionCompleted
{
	public static final int defPage_World = 0;
	public static final int defPage_Stage = 1;
	/**
	 * Stages per world; each world's stages are numbered from world * 30, and 6 columns make 5
	 * rows.
	 */
	public static final int defStageNum = 30;
	public static final int defColumnNum = 6;
	/**
	 * Sprites for the normal, pressed and off states of a stage button, in CCButton.setBtn order.
	 */
	public static final int actStageOpen = 561;
	public static final int actStagePress = 562;
	public static final int actStageLock = 563;
	/** Earned achievements on a stage button: all cups, no death, high score. */
	public static final int[] actAchieve = { 564, 565, 566 };

	public final CCMain m_targetPtr;
	public final CCMenuSelectWorld m_selWorld = new CCMenuSelectWorld();
	public final CCButton[] m_stageBtn = new CCButton[defStageNum];
	public final CCButton m_btnGoBack = new CCButton();
	public int m_page;
	public int m_world;
	/**
	 * Global stage index picked on the stage page, -1 until a pick; fadeOutCompleted starts a
	 * stage only when this is 0 or more.
	 */
	public int m_selStage;
	/**
	 * True until the stage page's fade-in ends, and again once a stage is picked; runStagePage
	 * reads no input while it is set.
	 */
	public boolean m_isViewLock;

	public CCMenuSelect(CCMain targetPtr)
	{
		m_targetPtr = targetPtr;
		for (int i = 0; i < defStageNum; i++)
		{
			m_stageBtn[i] = new CCButton();
		}
	}

	/** Opens the world page at the stage's world (page 0) or that world's stage page (page 1). */
	public void openMenu(int page, int stage)
	{
		// Any out-of-range stage falls back to 0, so the menu opens at world 0.
		if (stage < 0 || stage >= CCMenuSelectWorld.defWorldNum * defStageNum)
		{
			stage = 0;
		}
		m_page = page;
		// For example, stage 47 gives world 1.
		m_world = stage / defStageNum;
		m_selStage = -1;
		m_isViewLock = true;
		// what the last screen read is not this page's input
		CCMain.m_keyInput.ReadKeyCode();
		CCMain.m_Input.ReadTouch();
		// Only finger slot 0 is queued from now on.
		CCMain.m_Input.closeMulti();
		CCMusicPlay.playMusic(0, true);
		Gbd.canvas.loadText("scr_menu_main.tex", 0, 0);
		if (page == defPage_World)
		{
			m_selWorld.openMenu(stage);
		}
		else
		{
			initStagePage();
		}
		// The listener is set before the fade starts, so this object gets the fade-in completion
		// call.
		Gbd.canvas.setCompletionListener(this);
		Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0, 0.3f);
	}

	public void initStagePage()
	{
		int open = CCStageInf.m_worldStageOpen[m_world];
		for (int i = 0; i < defStageNum; i++)
		{
			m_stageBtn[i].actDepth = 0;
			// Stages below the world's open count get flag 0; the rest get 2 and show the off
			// sprite. With open = 4, stages 0 to 3 are open.
			m_stageBtn[i].setBtn(actStageOpen, actStagePress, actStageLock, i < open ? 0 : 2);
			// For example, i = 13 is column 1, row 2, so the button sits at (131, 120).
			m_stageBtn[i].setPosition(59 + (i % defColumnNum) * 72, 16 + (i / defColumnNum) * 52, 64, 44, 0, 0);
		}
		m_btnGoBack.setBtn(530, 531, 530, 0);
		m_btnGoBack.setPosition(420, 280, 120, 64, 0, 0);
	}

	@Override
	public void fadeInCompleted()
	{
		// Only the page that is shown is unlocked.
		if (m_page == defPage_World)
		{
			m_selWorld.m_isViewLock = false;
		}
		else
		{
			m_isViewLock = false;
		}
	}

	@Override
	public void fadeOutCompleted()
	{
		if (m_selStage >= 0)
		{
			m_targetPtr.cStageRun.initStageFirst(m_selStage);
			m_targetPtr.setObject(m_targetPtr.cStageRun);
		}
	}

	@Override
	public void onUpdate(float dt)
	{
		if (m_page == defPage_World)
		{
			m_selWorld.run(dt);
			m_selWorld.show();
			int res = m_selWorld.m_selectRes;
			if (res == CCMenuSelectWorld.defRes_Back)
			{
				m_targetPtr.cMenuMain.openMenu();
				m_targetPtr.setObject(m_targetPtr.cMenuMain);
			}
			else if ((res & CCMenuSelectWorld.defRes_SelectWorld) != 0)
			{
				openMenu(defPage_Stage, (res & CCMenuSelectWorld.defRes_SelectWorldMask) * defStageNum);
			}
		}
		else
		{
			runStagePage();
			showStagePage();
		}
	}

	public void runStagePage()
	{
		if (m_isViewLock)
		{
			return;
		}
		CCMain.m_keyInput.ReadKeyCode();
		CCMain.m_Input.ReadTouch();

		int touchX = -1;
		int touchY = -1;
		int touchFlag = -1;
		// A down wins over a move in the same read, and an up found below replaces both; touchFlag
		// stays -1 when there is no touch.
		if (CCMain.m_Input.getTouchDownId(0) != -1)
		{
			touchX = CCMain.m_Input.getTouchDownX(0);
			touchY = CCMain.m_Input.getTouchDownY(0);
			touchFlag = 0;
		}
		else if (CCMain.m_Input.getTouchMoveId(0) != -1)
		{
			touchX = CCMain.m_Input.getTouchMoveX(0, 0);
			touchY = CCMain.m_Input.getTouchMoveY(0, 0);
			touchFlag = 1;
		}
		if (CCMain.m_Input.getTouchUpId(0) != -1)
		{
			touchX = CCMain.m_Input.getTouchUpX(0);
			touchY = CCMain.m_Input.getTouchUpY(0);
			touchFlag = 2;
		}

		// only open stages take a touch; a locked one refuses it
		int selectBtn = -1;
		for (int i = 0; i < defStageNum; i++)
		{
			CCButton btn = m_stageBtn[i];
			// Only open buttons (actFlag 0) count as touched, so locked stages never highlight or
			// get picked.
			boolean isOver = btn.actFlag == 0 && btn.isTouch(touchX, touchY, 0, 0);
			if (touchFlag == 0 || touchFlag == 1)
			{
				btn.actFlagBuf = isOver ? 1 : 0;
			}
			else if (touchFlag == 2)
			{
				btn.actFlagBuf = 0;
				if (isOver)
				{
					selectBtn = i;
				}
			}
		}

		// run returns 2 only for a release over the button, and chickFlag is 2 only if the press
		// also began on it.
		boolean isBack = m_btnGoBack.run(touchFlag, touchX, touchY) == 2 && m_btnGoBack.chickFlag == 2;
		// Back is checked before a stage pick, so it wins when both happen in the same read.
		if (isBack || (CCMain.m_keyInput.isKeyUp() && CCMain.m_keyInput.getKeyUpCode() == KeyEvent.KEYCODE_BACK))
		{
			Gbd.audio.playSound(0, 1);
			openMenu(defPage_World, m_world * defStageNum);
		}
		else if (selectBtn >= 0)
		{
			Gbd.audio.playSound(0, 1);
			// Locking stops a second pick while the fade-out runs.
			m_isViewLock = true;
			// For example, world 1, button 4 gives stage 34.
			m_selStage = m_world * defStageNum + selectBtn;
			Gbd.canvas.setCompletionListener(this);
			Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0, 0.3f);
		}
	}

	public void showStagePage()
	{
		for (int i = 0; i < defStageNum; i++)
		{
			CCButton btn = m_stageBtn[i];
			btn.showWithRun();
			if (btn.actFlag == 0)
			{
				int stage = m_world * defStageNum + i;
				// Draws the stage's number, 1 to 30, as up to two digits with the last one at x +
				// 38.
				CCToolKit.showNum(CCMenuSelectWorld.act_num, i + 1, btn.x + 38, btn.y + 8, 12, 2, 1, 0);
				boolean[] isAchieve = { CCStageInf.m_isAllCup[stage], CCStageInf.m_isNoDead[stage],
						CCStageInf.m_isHeightScore[stage] };
				for (int k = 0; k < isAchieve.length; k++)
				{
					if (isAchieve[k])
					{
						// Earned achievement icons sit 20 px apart along the button's lower part.
						Gbd.canvas.writeSprite(actAchieve[k], btn.x + 4 + k * 20, btn.y + 30, 1);
					}
				}
			}
		}
		m_btnGoBack.showWithRun();
		CCMakeEatContinue.showNumInSelectMenu(20, 285);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		CCMain.m_Input.handleTouch(event);
		// The touch is only queued here; runStagePage reads it on the next frame's ReadTouch.
		return false;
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
}
