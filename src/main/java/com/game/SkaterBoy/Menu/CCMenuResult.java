/*
 * Runs the end-of-stage result screen. initMenu writes the stage outcome into the shared
 * CCStageInf progress tables and lays out the buttons. openMenu makes the screen live, and after
 * that run and show are called every frame. run passes each frame to runAchieve until m_step
 * reaches defStepNormal: the score counts up, each achievement is revealed in turn, and then the
 * buttons slide in. Only after that are touches and the back key read. The chosen button is stored
 * in m_result, closeView fades to black, and fadeOutCompleted saves the records and carries out
 * that choice on the owning CCStageRun.
 */
package com.game.SkaterBoy.Menu;

import android.view.KeyEvent;

import com.adControler.CCUtils;
import com.adControler.FyAdControler;
import com.game.SkaterBoy.CCGameRenderer;
import com.game.SkaterBoy.code.CCButton;
import com.game.SkaterBoy.code.CCMakeEatContinue;
import com.game.SkaterBoy.code.CCRecord;
import com.game.SkaterBoy.code.CCSimpleACTManage;
import com.game.SkaterBoy.code.CCStageInf;
import com.game.SkaterBoy.code.CCStageRun;
import com.game.SkaterBoy.code.CCToolKit;
import com.game.SkaterBoy.root.CCMain;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.action.CCActionType;
import com.rabbit.gbd.graphics.action.OnActionCompleted;

public class CCMenuResult implements OnActionCompleted {
	/**
	 * m_step runs defStepScoreCount (-1), then the achievement indices 0 to 2, then
	 * defStepBtnMove, and ends at defStepNormal, where input is accepted.
	 */
	public static final int defStepNormal = 255;
	public static final int defStepScoreCount = -1;
	public static final int defStepBtnMove = 3;

	public final CCSimpleACTManage m_simpleAct = new CCSimpleACTManage(5);

	/**
	 * Button indices double as m_result values. An actFlag of defBtn_Null hides a button and
	 * excludes it from touch handling.
	 */
	public static final int defBtn_Null = -1;
	public static final int defBtn_Restart = 0;
	public static final int defBtn_toMenu = 1;
	public static final int defBtn_toNext = 2;
	public static final int defBtn_checkPoint = 3;
	public static final int defBtn_Num = 4;
	public final CCButton m_btn[] = new CCButton[defBtn_Num];
	public static final int defBaseSitX = 120;
	public static final int defBaseSitY = 2;
	public static final int defBtnBegY = 330;
	public static final int defBtnEndY = 218;
	public static final int defBtnSpeedInc = -1600;
	/**
	 * Vertical offset added to every drawn y and to the button start and end rows; initMenu sets
	 * it to 42.
	 */
	public int m_BaseOffsetY;

	public int m_step, m_stageNum, m_worldNum, m_result;
	public float m_scale;
	public float m_nowScoreShowFloat, m_mediaTime;
	public static final float defAchieveWaitTime = 0.2f;
	public static final int actStarShine_FrameTime = 3;
	public static final float defScale_Max = 3.2f;
	public static final float defScale_SubInc = 80f;
	public static final float def_CHKP_Scale_Max = 0.1f;
	public static final float def_CHKP_Scale_SinInc = 4.5f;
	public float m_scaleSub, m_count;
	public int m_nowScoreShow;
	public static final int defIdxCup = 0;
	public static final int defIdxLife = 1;
	public static final int defIdxStar = 2;
	public static final int defIdxNum_Achieve = 3;
	/**
	 * The _OLD flags hold the per-stage achievements as they stood before initMenu overwrote
	 * CCStageInf, so show can draw earlier achievements lit right away while new ones animate.
	 */
	public boolean m_isCup_OLD, m_isNoDead_OLD, m_isHeightScore_OLD, m_isAchieve[] = new boolean[defIdxNum_Achieve];
	public static final int actStarShineLength = 10;
	public static final int actStarShine[] = { 668, 669, 670, 671, 672, 673, 674, 675, 676, 677 };
	public static final int defScoreCountSpeed = 10000;
	public static final int act_num[] = { 651, 652, 653, 654, 655, 656, 657, 658, 659, 660 };
	/**
	 * m_btnSpeed is the buttons' slide velocity. The m_chkP fields drive the sine pulse of the
	 * checkpoint button.
	 */
	public float m_btnSpeed, m_chkP_count, m_chkP_scale;
	public int m_chkP_step;
	public int m_nowScore, m_maxScore;
	public boolean m_isUnlockWorld, m_isComplete, m_isPassStage, m_isOverNewPlayerGame;
	public boolean m_isCup, m_isNoDead, m_isHeightScore;
	public boolean m_isAlive;

	public final CCStageRun m_targetPtr;

	public CCMenuResult(CCStageRun targetPtr) {
		this.m_targetPtr = targetPtr;
		m_isAlive = false;
		for (int i = 0; i < defBtn_Num; i++)
			m_btn[i] = new CCButton();
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------
	public void closeView() {
		// The listener must be registered before the fade starts so that fadeOutCompleted runs on
		// this object when the fade ends.
		Gbd.canvas.setCompletionListener(this);
		Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 0, 0.3f);
	}

	@Override
	public void fadeOutCompleted() {
		// Saving comes first so the progress changes made in initMenu are persisted before the
		// screen switches.
		CCRecord.SaveInf();
		if (m_isComplete && m_isPassStage) {
			int mPassAll = 0;
			for (int i = 0; i < CCMenuSelectWorld.defWorldNum; i++)
				mPassAll += CCStageInf.m_worldStagePassNum[i];
			// The statistic is sent only when the summed per-world pass counts equal exactly 72,
			// and only on the run that first passes a stage.
			if (mPassAll == 72) {
				CCUtils.sendStatistics(1);
			}
		}
		// The screen is marked dead before the transition so run and show stop acting on it.
		this.m_isAlive = false;
		switch (m_result) {
		case defBtn_Restart:
			this.m_targetPtr.initStage(this.m_targetPtr.m_stage);
			break;
		case defBtn_toNext:
			if (m_isUnlockWorld) {
				// m_worldNum counts from 1, so it is the next world's index, and initStage gets that
				// world's first stage index. Example: m_worldNum 1 gives 1 * 30 = 30.
				this.m_targetPtr.initStage(m_worldNum * 30);
			} else if (m_stageNum == 30) {
				// Stage 30 is the last of a world, so with no new world unlocked the world page
				// opens instead of advancing a stage.
				this.m_targetPtr.m_targetPtr.cMenuSelect.openMenu(CCMenuSelect.defPage_World, this.m_targetPtr.m_stage);
				this.m_targetPtr.m_targetPtr.setObject(this.m_targetPtr.m_targetPtr.cMenuSelect);
			} else
				this.m_targetPtr.toNextStage();
			break;
		case defBtn_toMenu:
			if (m_isOverNewPlayerGame) {
				// After the new-player game is over, the world page opens at stage 0 and is told
				// to press automatically with its timer reset.
				this.m_targetPtr.m_targetPtr.cMenuSelect.openMenu(CCMenuSelect.defPage_World, 0);
				this.m_targetPtr.m_targetPtr.setObject(this.m_targetPtr.m_targetPtr.cMenuSelect);
				this.m_targetPtr.m_targetPtr.cMenuSelect.m_selWorld.m_isAutoPress = true;
				this.m_targetPtr.m_targetPtr.cMenuSelect.m_selWorld.m_autoPressTime = 0;
			} else {
				this.m_targetPtr.m_targetPtr.cMenuSelect.openMenu(CCMenuSelect.defPage_Stage, this.m_targetPtr.m_stage);
				this.m_targetPtr.m_targetPtr.setObject(this.m_targetPtr.m_targetPtr.cMenuSelect);
			}
			break;
		case defBtn_checkPoint:
			// Resuming from the checkpoint resets game info, restores starting life, then reloads
			// the saved player memory, all on the current stage.
			this.m_targetPtr.m_gameInf.reInit();
			this.m_targetPtr.m_player.initBegLife();
			this.m_targetPtr.m_player.loadMemory();
			break;
		}
	}

	@Override
	public void fadeInCompleted() {

	}

	// ---------------------------------------------------------------------------------------------------------------------------------------
	public void initAchieceStep() {
		// Each reveal starts with the icon at 3.2 times size and zero shrink speed. m_count and
		// m_mediaTime are cleared so the wait timer and the sound trigger restart.
		m_scale = defScale_Max;
		m_scaleSub = 0f;
		m_count = 0f;
		m_mediaTime = 0f;
	}

	public void initAchieve() {
		for (int i = 0; i < defIdxNum_Achieve; i++)
			m_isAchieve[i] = false;

		// Starting at defStepScoreCount makes run route frames to runAchieve until the whole
		// reveal sequence has finished.
		m_step = defStepScoreCount;
		m_simpleAct.init();
		initAchieceStep();
		m_btnSpeed = 0f;
		m_nowScoreShow = 0;
		m_nowScoreShowFloat = 0f;
		m_mediaTime = 0f;
	}

	public void initMenu(int stage, boolean comp, boolean cup, boolean nold, boolean hscore, int now, int max) {
		// Both m_isPassStage and the _OLD flags must be read before the CCStageInf writes below,
		// because those writes change the same entries.
		FyAdControler.showBannerTop();
		m_BaseOffsetY = 42;
		// stage is a flat stage index with 30 stages per world. Example: 47 gives world index 1
		// (shown as 2) and stage 18.
		int worldNum = stage / 30;
		int stageNum = stage % 30 + 1;
		m_isComplete = comp;
		m_isCup = cup;
		m_isNoDead = nold;
		m_isHeightScore = hscore;
		m_nowScore = now;
		m_maxScore = max;
		m_nowScoreShow = 0;
		m_isPassStage = false;

		m_isCup_OLD = CCStageInf.m_isAllCup[stage];
		m_isNoDead_OLD = CCStageInf.m_isNoDead[stage];
		m_isHeightScore_OLD = CCStageInf.m_isHeightScore[stage];

		m_stageNum = stageNum;
		m_worldNum = worldNum + 1;
		// The checkpoint button shares the menu button's slot at x 205. It starts hidden and is
		// shown only for a failed stage.
		m_btn[defBtn_Restart].actDepth = 5;
		m_btn[defBtn_Restart].setBtn(661, 664, 661, 0);
		m_btn[defBtn_Restart].setPosition(55, defBtnBegY + m_BaseOffsetY, 128, 40, 0, 0);
		m_btn[defBtn_toMenu].actDepth = 5;
		m_btn[defBtn_toMenu].setBtn(662, 664, 662, 0);
		m_btn[defBtn_toMenu].setPosition(205, defBtnBegY + m_BaseOffsetY, 128, 40, 0, 0);
		m_btn[defBtn_toNext].actDepth = 5;
		m_btn[defBtn_toNext].setBtn(663, 664, 663, 0);
		m_btn[defBtn_toNext].setPosition(355, defBtnBegY + m_BaseOffsetY, 128, 40, 0, 0);
		m_btn[defBtn_checkPoint].actDepth = 5;
		m_btn[defBtn_checkPoint].setBtn(665, 664, 665, 0);
		m_btn[defBtn_checkPoint].setPosition(205, defBtnBegY + m_BaseOffsetY, 128, 40, 0, 0);
		m_btn[defBtn_checkPoint].actFlag = defBtn_Null;

		m_isUnlockWorld = false;
		m_isOverNewPlayerGame = false;
		if (!m_isComplete) {
			// On a failed stage the menu button takes the next button's slot at x 355. The next
			// button is hidden, and the checkpoint is offered only while
			// CCMakeEatContinue.m_getNum is above zero.
			m_btn[defBtn_toMenu].setPosition(355, defBtnBegY + m_BaseOffsetY, 128, 40, 0, 0);
			m_btn[defBtn_toNext].actFlag = defBtn_Null;
			if (CCMakeEatContinue.m_getNum > 0) {
				m_btn[defBtn_checkPoint].actFlag = 0;
			}
		} else {
			// Passing stage 10 for the first time adds 2 open stages here and 1 more in the
			// first-pass block below, 3 in all.
			if (m_stageNum == 10)
				if (CCStageInf.m_isPass[stage] == false) {
					CCStageInf.m_worldStageOpen[worldNum] += 2;
				}
			// From stage 10 on, if the next world exists and is not open yet, it is opened with
			// one stage. Restart and menu are hidden, leaving only next, and a tip is shown when
			// the next world index is 1 to 3.
			if (m_stageNum >= 10 && CCStageInf.m_worldStageOpen[worldNum + 1] <= 0 && (worldNum + 1) < CCMenuSelectWorld.defWorldNum) {
				CCStageInf.m_worldStageOpen[worldNum + 1] = 1;
				m_isUnlockWorld = true;
				this.m_btn[defBtn_Restart].actFlag = defBtn_Null;
				this.m_btn[defBtn_toMenu].actFlag = defBtn_Null;
				if (worldNum + 1 == 1 || worldNum + 1 == 2 || worldNum + 1 == 3) {
					this.m_targetPtr.m_tipUnlockMenu.openMenu(worldNum);
				}
			} else if (m_stageNum == 10 && worldNum == 3) {
				this.m_btn[defBtn_Restart].actFlag = defBtn_Null;
				this.m_btn[defBtn_toNext].actFlag = defBtn_Null;
				if (CCStageInf.m_isPass[stage] == false) {
					m_isOverNewPlayerGame = true;
					this.m_targetPtr.m_tipUnlockMenu.openMenu(worldNum);
				}
			}
			// The rate prompt is considered only when no unlock or end-of-new-player tip has been
			// opened.
			if (!m_isUnlockWorld && !m_isOverNewPlayerGame && this.m_targetPtr.m_rateMenu.isOpenMenu()) {
				this.m_targetPtr.m_rateMenu.openMenu();
			}
		}
		// A new best is stored, and m_maxScore is raised to it so the best-score display matches
		// the saved value.
		if (m_nowScore > CCStageInf.m_bestScore[stage]) {
			CCStageInf.m_bestScore[stage] = m_nowScore;
			m_maxScore = m_nowScore;
		}
		if (m_isComplete) {
			if (CCStageInf.m_isPass[stage] == false) {
				m_isPassStage = true;
				CCStageInf.m_worldStageOpen[worldNum]++;
				CCStageInf.m_worldStagePassNum[worldNum]++;
			}
			CCStageInf.m_isPass[stage] = true;
			if (m_isCup) {
				CCStageInf.m_isAllCup[stage] = m_isCup;
			}
			if (m_isNoDead) {
				CCStageInf.m_isNoDead[stage] = m_isNoDead;
			}
			if (m_isHeightScore) {
				CCStageInf.m_isHeightScore[stage] = m_isHeightScore;
			}
		}
		// Caps the open-stage count at 31, because the increments above can push it past that.
		if (CCStageInf.m_worldStageOpen[worldNum] >= 31)
			CCStageInf.m_worldStageOpen[worldNum] = 31;
		initAchieve();
	}

	public void openMenu() {
		m_isAlive = true;
		// Clearing m_result lets run accept input again, since run returns early while a choice is
		// pending.
		m_result = defBtn_Null;
		m_chkP_scale = 1;
		m_chkP_count = 0;
		m_chkP_step = 0;
		initAchieve();
		for (int i = 0; i < defBtn_Num; i++)
			m_btn[i].actFlagBuf = 0;
		// initMenu must already have run, because initAchieve here restarts the reveal using the
		// flags it set.
		CCGameRenderer.showInterstialAdInGame();
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------
	public void run(float dt) {
		if (!m_isAlive) {
			return;
		}
		if (m_result != defBtn_Null) {
			return;
		}
		m_simpleAct.run();
		if (m_step != defStepNormal) {
			runAchieve(dt);
			return;
		}
		CCMain.m_keyInput.ReadKeyCode();
		CCMain.m_Input.ReadTouch();

		// A touch-up overrides a down or move in the same frame, so a release is what selects a
		// button, while down and move only set the highlight flag actFlagBuf.
		int touchX = -1, touchY = -1, touchType = -1, result = defBtn_Null;
		if (CCMain.m_Input.getTouchDownId(0) != -1) {
			touchType = 0;
			touchX = CCMain.m_Input.getTouchDownX(0);
			touchY = CCMain.m_Input.getTouchDownY(0);
		} else if (CCMain.m_Input.getTouchMoveId(0) != -1) {
			touchType = 1;
			touchX = CCMain.m_Input.getTouchMoveX(0, 0);
			touchY = CCMain.m_Input.getTouchMoveY(0, 0);
		}
		if (CCMain.m_Input.getTouchUpId(0) != -1) {
			touchType = 2;
			touchX = CCMain.m_Input.getTouchUpX(0);
			touchY = CCMain.m_Input.getTouchUpY(0);
		}

		for (int i = 0; i < defBtn_Num; i++)
			if (m_btn[i].actFlag != -1)
				switch (touchType) {
				case -1:
					break;
				case 0:
				case 1:
					if (m_btn[i].isTouch(touchX, touchY, 0, 0))
						m_btn[i].actFlagBuf = 1;
					else
						m_btn[i].actFlagBuf = 0;
					break;
				case 2:
					if (m_btn[i].isTouch(touchX, touchY, 0, 0)) {
						result = i;
						m_btn[i].actFlagBuf = 0;
					}
					break;
				}
		if (m_btn[defBtn_checkPoint].actFlag != defBtn_Null) {
			m_chkP_count += def_CHKP_Scale_SinInc * dt;
			// At 4.5 rad/s the scale swings between 0.9 and 1.1. The offset keeps it centred: a
			// 128-wide button at scale 1.1 gets showOX = -(0.1 * 64) = -6.
			m_chkP_scale = 1f + (float) Math.sin(m_chkP_count) * def_CHKP_Scale_Max;
			m_btn[defBtn_checkPoint].showOX = (int) (-1 * (m_chkP_scale - 1) * (m_btn[defBtn_checkPoint].width >> 1));
			m_btn[defBtn_checkPoint].showOY = (int) (-1 * (m_chkP_scale - 1) * (m_btn[defBtn_checkPoint].height >> 1));
		}
		// back key
		if (CCMain.m_keyInput.isKeyUp() && CCMain.m_keyInput.getKeyUpCode() == KeyEvent.KEYCODE_BACK)
			if (m_isComplete) {
				if (m_isOverNewPlayerGame) {
					result = defBtn_toMenu;
				} else
					result = defBtn_toNext;
			} else
				result = defBtn_Restart;

		if (result >= 0) {
			Gbd.audio.playSound(2, 1);
		}
		switch (result) {
		case defBtn_Restart:
			m_result = defBtn_Restart;
			closeView();
			break;
		case defBtn_toNext:
			m_result = defBtn_toNext;
			closeView();
			break;
		case defBtn_toMenu:
			m_result = defBtn_toMenu;
			closeView();
			break;
		case defBtn_checkPoint:
			// Continuing from the checkpoint uses up one stored item before the fade starts.
			CCMakeEatContinue.m_getNum--;
			CCMakeEatContinue.chkThingNum();
			m_result = defBtn_checkPoint;
			closeView();
			break;
		}
	}

	public void runAchieve(float delta) {
		CCMain.m_keyInput.ReadKeyCode();
		CCMain.m_Input.ReadTouch();
		switch (m_step) {
		case defStepScoreCount:
			// A release skips the count-up by jumping to the final score. It also raises m_count
			// to 0.2, which cuts the remaining wait from 0.5 s to 0.3 s.
			if (CCMain.m_Input.getTouchUpId(0) != -1) {
				m_nowScoreShowFloat = m_nowScore;
				if (m_count < defAchieveWaitTime) {
					m_count = defAchieveWaitTime;
				}
			}
			if (m_nowScoreShowFloat < m_nowScore) {
				// Counts at 10000 points per second, so a score of 5000 takes 0.5 s. The tick
				// sound replays each time m_mediaTime wraps past 0.08 s.
				m_nowScoreShowFloat += (defScoreCountSpeed * delta);
				if (m_mediaTime <= 0) {
					m_mediaTime = 0;
					Gbd.audio.playSound(0, 19);
				}
				m_mediaTime += delta;
				if (m_mediaTime >= 0.08f)
					m_mediaTime = 0;
			}
			if (m_nowScoreShowFloat >= m_nowScore) {
				m_nowScoreShowFloat = m_nowScore;
				m_count += delta;
				// Once the count is done it waits 0.5 s before moving to the cup step, stopping
				// the looping tick on channel 0.
				if (m_count > defAchieveWaitTime + 0.3f) {
					m_step = 0;
					Gbd.audio.stopSound(0);
					initAchieceStep();
				}
			}
			m_nowScoreShow = (int) m_nowScoreShowFloat;
			return;
		case defIdxCup:
			// An achievement not earned this run is marked done and skipped in the same frame. An
			// earned one breaks out to the shrink animation below.
			if (!m_isCup) {
				m_isAchieve[defIdxCup] = true;
				initAchieceStep();
				m_step++;
				return;
			}
			break;
		case defIdxLife:
			if (!m_isNoDead) {
				m_isAchieve[defIdxLife] = true;
				initAchieceStep();
				m_step++;
				return;
			}
			break;
		case defIdxStar:
			if (!m_isHeightScore) {
				m_isAchieve[defIdxStar] = true;
				initAchieceStep();
				m_step++;
				return;
			}
			break;
		default:
			// The default case covers defStepBtnMove. Velocity grows by -1600 per second each
			// second, so buttons move from y 372 to 260 (112 units) in about 0.37 s and are then
			// snapped to the end row.
			m_step = defStepBtnMove;
			m_btnSpeed += defBtnSpeedInc * delta;
			for (int i = 0; i < defBtn_Num; i++)
				m_btn[i].y += m_btnSpeed * delta;
			if (m_btn[0].y <= m_BaseOffsetY + defBtnEndY) {
				for (int i = 0; i < defBtn_Num; i++)
					m_btn[i].y = m_BaseOffsetY + defBtnEndY;
				m_step = defStepNormal;
			}
			break;
		}
		// an earned achievement icon shrinks into place
		if (m_step < defStepBtnMove) {
			if (m_mediaTime <= 0) {
				// Setting 100 makes the sound play once per reveal, until initAchieceStep clears
				// m_mediaTime for the next one.
				m_mediaTime = 100;
				Gbd.audio.playSound(0, 18);
			}
			// The shrink speed grows by 80 per second each second, so the icon goes from 3.2 down
			// to 1 in roughly 0.23 s.
			m_scale -= m_scaleSub * delta;
			m_scaleSub += defScale_SubInc * delta;
			if (m_scale < 1) {
				m_scale = 1f;
				m_isAchieve[m_step] = true;
				// The star shine is added only on the first frame the icon lands, because m_count
				// then starts growing. The icon then holds for 0.2 s before m_step advances.
				if (m_count <= 0) {
					m_count = 0;
					switch (m_step) {
					case defIdxCup:
						m_simpleAct.addElement(actStarShine, 180, m_BaseOffsetY + defBaseSitY + 79, actStarShine_FrameTime,
								0, 10, 4, 1);
						break;
					case defIdxLife:
						m_simpleAct.addElement(actStarShine, 270, m_BaseOffsetY + defBaseSitY + 79, actStarShine_FrameTime,
								0, 10, 4, 1);
						break;
					case defIdxStar:
						m_simpleAct.addElement(actStarShine, 360, m_BaseOffsetY + defBaseSitY + 79, actStarShine_FrameTime,
								0, 10, 4, 1);
						break;
					}
				}
				m_count += delta;
				if (m_count > defAchieveWaitTime) {
					initAchieceStep();
					m_step++;
				}
			}
		}
	}

	public void show() {
		if (!m_isAlive) {
			return;
		}
		// Tiles the background in rows 32 apart, from y 0 to 512.
		for (int i = 0; i < 534; i += 32) {
			Gbd.canvas.writeSprite(608, i, 0, 4);
		}
		Gbd.canvas.writeSprite(633, defBaseSitX, m_BaseOffsetY + defBaseSitY, 4);// 绘制标题底
		if (m_isComplete) {
			Gbd.canvas.writeSprite(634, 206, m_BaseOffsetY + defBaseSitY + 4, 5);
		} else
			Gbd.canvas.writeSprite(733, 267, m_BaseOffsetY + defBaseSitY + 12, 5);

		CCToolKit.showNum(act_num, m_stageNum, 361, m_BaseOffsetY + defBaseSitY + 5, 12, 2, 5, 0);
		Gbd.canvas.writeSprite(650, 370, m_BaseOffsetY + defBaseSitY + 5, 5);
		CCToolKit.showNum(act_num, m_worldNum, 382, m_BaseOffsetY + defBaseSitY + 5, 12, 1, 5, 0);

		Gbd.canvas.writeSprite(635, 130, m_BaseOffsetY + defBaseSitY + 36, 5);
		// An icon is lit if earned this run and its reveal step has already passed, or if it was
		// earned on an earlier run.
		if ((m_isCup && m_isAchieve[defIdxCup]) || m_isCup_OLD) {
			Gbd.canvas.writeSprite(639, 180, m_BaseOffsetY + defBaseSitY + 79, 5);
			Gbd.canvas.writeSprite(666, 134, m_BaseOffsetY + defBaseSitY + 102, 5);
		} else {
			Gbd.canvas.writeSprite(642, 180, m_BaseOffsetY + defBaseSitY + 79, 5);
			Gbd.canvas.writeSprite(667, 134, m_BaseOffsetY + defBaseSitY + 102, 5);
		}
		if ((m_isNoDead && m_isAchieve[defIdxLife]) || m_isNoDead_OLD) {
			Gbd.canvas.writeSprite(638, 270, m_BaseOffsetY + defBaseSitY + 79, 5);
			Gbd.canvas.writeSprite(644, 239, m_BaseOffsetY + defBaseSitY + 102, 5);
		} else {
			Gbd.canvas.writeSprite(641, 270, m_BaseOffsetY + defBaseSitY + 79, 5);
			Gbd.canvas.writeSprite(647, 239, m_BaseOffsetY + defBaseSitY + 102, 5);
		}
		if ((m_isHeightScore && m_isAchieve[defIdxStar]) || m_isHeightScore_OLD) {
			Gbd.canvas.writeSprite(640, 360, m_BaseOffsetY + defBaseSitY + 79, 5);
			Gbd.canvas.writeSprite(646, 326, m_BaseOffsetY + defBaseSitY + 102, 5);
		} else {
			Gbd.canvas.writeSprite(643, 360, m_BaseOffsetY + defBaseSitY + 79, 5);
			Gbd.canvas.writeSprite(649, 326, m_BaseOffsetY + defBaseSitY + 102, 5);
		}

		Gbd.canvas.writeSprite(636, 131, m_BaseOffsetY + defBaseSitY + 129, 5);
		CCToolKit.showNum(act_num, m_nowScoreShow, 215, m_BaseOffsetY + defBaseSitY + 156, 14, 6, 5, 1);

		Gbd.canvas.writeSprite(637, 272, m_BaseOffsetY + defBaseSitY + 129, 5);
		CCToolKit.showNum(act_num, m_maxScore, 375, m_BaseOffsetY + defBaseSitY + 156, 14, 6, 5, 1);

		// Ordinary buttons draw themselves, with the highlight overlay from actName[1] while
		// pressed. The checkpoint is drawn by hand so it can use the pulsing scale.
		for (int i = 0; i < defBtn_Num; i++)
			if (i != defBtn_checkPoint) {
				m_btn[i].show();
				if (m_btn[i].actFlagBuf == 1) {
					Gbd.canvas.writeSprite(m_btn[i].actName[1], m_btn[i].x + m_btn[i].showOX, m_btn[i].y + m_btn[i].showOY,
							m_btn[i].actDepth);
				}
			} else if (m_btn[i].actFlag != defBtn_Null) {
				if (m_btn[i].actName[m_btn[i].actFlag] != -1) {
					Gbd.canvas.writeSprite(m_btn[i].actName[m_btn[i].actFlag], m_btn[i].x + m_btn[i].showOX,
							m_btn[i].y + m_btn[i].showOY, m_btn[i].actDepth, 1f, 1f, 1f, 1f, m_chkP_scale, m_chkP_scale, 0f, false,
							false);
				}

				if (m_btn[i].actFlagBuf == 1) {
					Gbd.canvas.writeSprite(m_btn[i].actName[1], m_btn[i].x + m_btn[i].showOX, m_btn[i].y + m_btn[i].showOY,
							m_btn[i].actDepth, 1f, 1f, 1f, 1f, m_chkP_scale, m_chkP_scale, 0f, false, false);
				}
			}

		m_simpleAct.show(0, 0);
		if (m_step != defStepNormal) {
			showAchieve();
		} else {
			// The continue count is drawn only after the reveal, and only on a failed stage. It
			// sits lower when the checkpoint button is hidden and its slot is empty.
			if (!m_isComplete) {
				if (m_btn[defBtn_checkPoint].actFlag != defBtn_Null) {
					CCMakeEatContinue.showNumInSelectMenu(235, m_BaseOffsetY + defBaseSitY + 204);
				} else {
					CCMakeEatContinue.showNumInSelectMenu(235, m_BaseOffsetY + defBaseSitY + 236);
				}
			}
		}
	}

	public void showAchieve() {
		// Draws the icon currently being revealed at m_scale, over the unlit icon that show drew
		// in the same spot.
		switch (m_step) {
		case defIdxCup:
			if (m_isCup) {
				Gbd.canvas.writeSprite(639, 180, m_BaseOffsetY + defBaseSitY + 79, 5, 1f, 1f, 1f, 1f, m_scale, m_scale, 0f,
						false, false);
			}
			break;
		case defIdxLife:
			if (m_isNoDead) {
				Gbd.canvas.writeSprite(638, 270, m_BaseOffsetY + defBaseSitY + 79, 5, 1f, 1f, 1f, 1f, m_scale, m_scale, 0f,
						false, false);
			}
			break;
		case defIdxStar:
			if (m_isHeightScore) {
				Gbd.canvas.writeSprite(640, 360, m_BaseOffsetY + defBaseSitY + 79, 5, 1f, 1f, 1f, 1f, m_scale, m_scale, 0f,
						false, false);
			}
			break;
		case defStepBtnMove:
			break;
		}
	}

}
