/*
 * Runs the gameplay screen: it builds the map, the player and the overlay menus, starts stages,
 * and updates and draws them each frame. Stage changes go through canvas fades. viewOpen and
 * viewDark register this object as the completion listener and set m_event. While m_event is not
 * null, onUpdate skips all logic but still draws. fadeInCompleted clears m_event. fadeOutCompleted
 * with defEvent_ToNextStage calls toNextStage, which goes on to initStage. Each frame, onUpdate
 * runs at most one overlay, chosen by a fixed priority.
 */
package com.game.SkaterBoy.code;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.adControler.FyAdControler;
import com.game.SkaterBoy.Menu.CCGameInf;
import com.game.SkaterBoy.Menu.CCHelp;
import com.game.SkaterBoy.Menu.CCMenuPause;
import com.game.SkaterBoy.Menu.CCMenuRate;
import com.game.SkaterBoy.Menu.CCMenuResult;
import com.game.SkaterBoy.Menu.CCMenuTip_Unlock;
import com.game.SkaterBoy.root.CCMain;
import com.game.SkaterBoy.root.CCObject;
import com.game.SkaterBoy.script.CCStageScript;
import com.google.ads.AdSize;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;
import com.rabbit.gbd.graphics.action.OnActionCompleted;

public class CCStageRun implements CCObject, OnActionCompleted {
	public final CCMain				m_targetPtr;
	public final CCMap				m_map;
	public final CCPlayer			m_player;
	public int						m_event;
	public static final int			defEvent_Null				= 0;
	public static final int			defEvent_NewStage			= 1;
	public static final int			defEvent_ToNextStage		= 2;
	public int						m_stage;
	/**
	 * -1 means no background is loaded yet, so the next initStage always loads one.
	 */
	public int						m_nowBackIdx;
	public static final int			defStageBackNum				= 3;
	public static final int			defAd_NewWaitPullDownTime	= 0;
	public static final int			defAd_EndSitY				= 0;
	public static final int			defAd_MoveSpeed				= AdSize.BANNER.getHeight() * 4;
	public static final int			defAd_MoveFlag_Null			= 0;
	public static final int			defAd_MoveFlag_PullDown		= 1;
	public static final int			defAd_MoveFlag_PushUp		= 2;
	
	public final CCMenuPause		m_pauseMenu;
	public final CCGameInf			m_gameInf;
	public final CCMenuResult		m_resultMenu;
	public final CCMenuTip_Unlock	m_tipUnlockMenu;
	public final CCMenuRate			m_rateMenu;
	public final CCHelp				m_help;
	
	public CCStageRun(CCMain targetPtr) {
		m_pauseMenu = new CCMenuPause(this);
		m_gameInf = new CCGameInf(this);
		m_resultMenu = new CCMenuResult(this);
		m_tipUnlockMenu = new CCMenuTip_Unlock(this);
		m_rateMenu = new CCMenuRate(this);
		m_help = new CCHelp(this);
		m_targetPtr = targetPtr;
		m_map = new CCMap();
		m_player = new CCPlayer(this);
		m_event = defEvent_Null;
		m_nowBackIdx = -1;
	}
	
	@Override
	public void fadeInCompleted() {
		m_event = defEvent_Null;
	}
	
	@Override
	public void fadeOutCompleted() {
		if (m_event == defEvent_ToNextStage) {
			toNextStage();
		}
	}
	
	/**
	 * Stage 0 opens the big help and tip and hides the banner; any other stage closes both and
	 * shows the banner. m_lastOpenStage gets the requested value before out-of-range stages are
	 * reset to 0.
	 */
	public void initStage(int stage) {
		{
			m_rateMenu.setFirstTime();
			CCToolKit.m_lastOpenStage = stage;
			if (CCToolKit.m_lastOpenStage == 0) {
				m_help.openBigHelp();
				m_help.openHelpTip();
				FyAdControler.hiddenBanner();
			} else {
				m_help.closeBigHelp();
				m_help.closeHelpTip();
				FyAdControler.showBannerRightTop();
			}
		}
		CCMusicPlay.playMusic(1, true);
		if (stage >= CCStageScript.defStageNum || stage < 0) {
			stage = 0;
		}
		CCMain.m_Input.openMulti();
		// 每 30 关换一张背景
		int nextBackIdx = stage / 30;
		if (m_nowBackIdx != nextBackIdx) {
			m_nowBackIdx = nextBackIdx;
			switch (m_nowBackIdx) {
			default:
				break;
			case 0:
				Gbd.canvas.loadText("scr_back1.tex", 0, 0);
				break;
			case 1:
				Gbd.canvas.loadText("scr_back2.tex", 0, 0);
				break;
			case 2:
				Gbd.canvas.loadText("scr_back3.tex", 0, 0);
				break;
			case 3:
				Gbd.canvas.loadText("scr_back4.tex", 0, 0);
				break;
			}
		}
		viewOpen(defEvent_NewStage, 0.5f);
		m_pauseMenu.m_isPause = false;
		m_gameInf.initDefault();
		m_gameInf.setShowStage(stage);
		m_stage = stage;
		m_player.init(m_stage);
		CCMakeEatContinue.make(m_map.m_specialPieceMap);
		// Overwrites the defEvent_NewStage that viewOpen set, so gameplay updates start at once
		// instead of waiting for fadeInCompleted.
		m_event = defEvent_Null;
	}
	
	/**
	 * Resetting the index forces initStage to reload the background even when the stage uses the
	 * same one.
	 */
	public void initStageFirst(int stage) {
		m_nowBackIdx = -1;
		initStage(stage);
	}
	
	@Override
	public void onPause() {
		// Opens the pause menu only when no pause, unlock tip or result overlay is already up; the
		// player is told about the pause in every case.
		if (m_pauseMenu.m_isPause == false && m_tipUnlockMenu.m_isAlive == false && m_resultMenu.m_isAlive == false) {
			m_gameInf.onPauseBeg();
		}
		m_player.onToPause();
	}
	
	@Override
	public void onResume() {
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		CCMain.m_Input.handleTouch(event);
		return false;
	}
	
	@Override
	public void onUpdate(float dt) {
		// Set only when gameplay itself ran this frame; it picks 50 instead of 0 as the argument
		// to m_gameInf.show.
		boolean isNormalRun = false;
		if (m_event == defEvent_Null) {
			m_help.run(dt);
			if (m_help.m_isBigHelpAlive == false) {
				// Priority order: pause, unlock tip, rate, result; gameplay runs only when none of
				// them is active.
				if (m_pauseMenu.m_isPause) {
					m_pauseMenu.run(dt);
				} else if (m_tipUnlockMenu.m_isAlive) {
					m_tipUnlockMenu.run(dt);
				} else if (m_rateMenu.m_isAlive) {
					m_rateMenu.run(dt);
				} else if (m_resultMenu.m_isAlive) {
					m_resultMenu.run(dt);
				} else {
					isNormalRun = true;
					CCMain.m_keyInput.ReadKeyCode();
					m_map.run(dt);
					m_player.run(dt);
					m_gameInf.run(dt);
					// The back key pauses the game; the check below then informs the player in the
					// same frame the pause began.
					if (CCMain.m_keyInput.isKeyUp() && CCMain.m_keyInput.getKeyUpCode() == KeyEvent.KEYCODE_BACK) {
						m_gameInf.onPauseBeg();
					}
					if (m_pauseMenu.m_isPause) {
						m_player.onToPause();
					}
				}
			}
		}
		// Drawing runs every frame whatever m_event holds, so the scene stays visible during fades
		// and overlays.
		m_player.show(m_map.m_mapShowBegX, m_map.m_mapShowBegY);
		m_map.showMap();
		if (m_resultMenu.m_isAlive == false) {
			if (isNormalRun) {
				m_gameInf.show(50);
			} else {
				m_gameInf.show(0);
			}
		}
		m_pauseMenu.show();
		// Draws only one of these three, and the result menu's show is called whenever neither of
		// the other two is alive.
		if (m_tipUnlockMenu.m_isAlive) {
			m_tipUnlockMenu.show();
		} else if (m_rateMenu.m_isAlive) {
			m_rateMenu.show();
		} else {
			m_resultMenu.show();
		}
		m_help.show();
	}
	
	/**
	 * After the last stage, play wraps back to stage 0.
	 */
	public void toNextStage() {
		int nextStage = m_stage + 1;
		if (nextStage >= CCStageScript.defStageNum || nextStage < 0) {
			nextStage = 0;
		}
		initStage(nextStage);
	}
	
	/**
	 * Paired with defEvent_ToNextStage, the finished fade-out loads the next stage through
	 * fadeOutCompleted.
	 */
	public void viewDark(int event, float speed) {
		Gbd.canvas.setCompletionListener(this);
		Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0, speed);
		m_event = event;
	}
	
	public void viewOpen(int event, float speed) {
		Gbd.canvas.setCompletionListener(this);
		Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 0, speed);
		m_event = event;
	}
}
