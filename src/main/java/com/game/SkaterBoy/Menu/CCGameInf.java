/*
 * Keeps the in-game HUD state for one CCStageRun: hearts, cups, stars, score, stage labels, a
 * pause button and a ring of floating jump and slip text sprites. Pickups and finished jump texts
 * add to buffer counters rather than to the totals. show draws totals plus buffers, and
 * updateInfWithBuf later folds the buffers into the totals. run advances the jump texts each
 * frame, and show also picks a score grade from the stage's score table. Pause-button touches pass
 * through the down, move and up handlers, and a release over the button opens the run's pause
 * menu.
 */
package com.game.SkaterBoy.Menu;

import com.game.SkaterBoy.code.CCButton;
import com.game.SkaterBoy.code.CCChar_Jump;
import com.game.SkaterBoy.code.CCMakeEatContinue;
import com.game.SkaterBoy.code.CCStageRun;
import com.game.SkaterBoy.code.CCToolKit;
import com.game.SkaterBoy.script.CCStageScript;
import com.rabbit.gbd.Gbd;

public class CCGameInf {

	// 構造函數
	public CCGameInf(final CCStageRun ptr) {

		// init var : beg
		for (int i = 0; i < defJumpQueueLength; ++i)
			m_charJump[i] = new CCChar_Jump(ptr);
		// The jump slots must exist before initDefault runs, because its clrJumpItem call resets
		// every slot.
		m_targetPtr = ptr;
		// init var : end

		initDefault();
	}

	public int m_cupNum; // 積分杯數量(主要用來顯示)
	public int m_heartNum; // 生命數量
	public int m_score; // 分數
	public int m_starNum; // 星星數
	/**
	 * setShowStage makes this 1-based, with 30 stages in each world.
	 */
	public int m_worldNum; // 第幾世界
	public int m_stageInWorldNum; // 第幾關
	/**
	 * Raw 0-based stage index; show uses it to pick this stage's entry in
	 * CCStageScript.m_heightScoreTBL.
	 */
	public int m_stage; // 第幾關

	// 一些屬性的定義 : beg

	// 顯示的所有信息
	public static final int defJumpQueueLength = 8;
	/**
	 * Number of grade thresholds; actScoreLevel has one extra entry, so a grade index can run from
	 * 0 to 8.
	 */
	public static final int defScoreLevelNum = 8;
	public static final int defJumpStringLength = 8;
	/**
	 * Points added to m_scoreBuf for each cup, each star and each jump text that finishes.
	 */
	public static final int defCupScore = 1000;
	public static final int defStarScore = 200;
	public static final int defJumpScore = 300;

	// 物品位置
	public static final int defGameInfOffsetX = 37;

	// 滑步字符范围
	public static final int defSlipStringBeg = 4;
	// 跳躍字符颜色 白 红 黄 绿 蓝 紫 梅紅 橙
	public static final int defJumpString[] = { 724, 725, 726, 727, 728, 721,
			722, 723, };
	// 分数等级字符范围
	public static final int actScoreLevel[] = { 616, 617, 618, 619, 620, 621,
			622, 623, 624 }; // 最後一個比較特殊

	// 所有 GameInf 詳細信息 : beg
	// 分數
	public int m_scoreBuf; // 緩衝區的積分
	public int m_cupNumBuf; // 緩衝區的杯子
	public int m_starNumBuf; // 緩衝區的星辰

	public final CCButton m_btn_pause = new CCButton(); // 暫停按鈕

	/**
	 * A fixed ring of reusable text slots. m_charJumpArrayFreeBegIdx is the next slot to write and
	 * wraps back to 0.
	 */
	public final CCChar_Jump m_charJump[] = new CCChar_Jump[defJumpQueueLength];
	public int m_charJumpArrayFreeBegIdx; // m_charJump 空閒位置指示
	public int m_charJumpLength; // m_charJump 的隊伍長度

	public final CCStageRun m_targetPtr;

	// 一些屬性的定義： end

	public final void addCup() {

		++m_cupNumBuf;
		m_scoreBuf += defCupScore;
	}

	/**
	 * Queues a jump text whose colour is defJumpString[typeId], for typeId 0..7. A typeId of 8 or
	 * more is ignored, and so is an item that arrives while 8 texts are queued. Out-of-range
	 * counters are clamped before use. Example: with the free index at 7, the item goes into slot
	 * 7, the index wraps to 0 and the length rises by one.
	 */
	public final void addJumpItem(int typeId) {

		if (typeId >= defJumpQueueLength) {
			return;
		}
		if (m_charJumpLength >= defJumpQueueLength) {
			m_charJumpLength = defJumpQueueLength;
			return;
		}
		if (m_charJumpLength < 0) {
			m_charJumpLength = 0;
		}
		if (m_charJumpArrayFreeBegIdx >= defJumpQueueLength) {
			m_charJumpArrayFreeBegIdx = 0;
		}
		if (m_charJumpArrayFreeBegIdx < 0) {
			m_charJumpArrayFreeBegIdx = 0;
		}
		// 放入環形隊列的空閒位置
		m_charJump[m_charJumpArrayFreeBegIdx]
				.initBeg(defJumpString[typeId]);
		m_charJumpArrayFreeBegIdx++;
		if (m_charJumpArrayFreeBegIdx >= defJumpQueueLength) {
			m_charJumpArrayFreeBegIdx = 0;
		}
		m_charJumpLength++;
	}

	/**
	 * Maps slip types 0..3 onto jump colours 4..7. For example, type 2 becomes typeId 6 and uses
	 * defJumpString[6]. Types of 4 or more are dropped.
	 */
	public final void addSlipItem(int typeId) {
		// '滑步

		if (typeId >= defSlipStringBeg) {
			return;
		}

		addJumpItem(typeId + defSlipStringBeg);
	}

	public final void addStar() {

		++m_starNumBuf;
		m_scoreBuf += defStarScore;
	}

	/**
	 * Discards the buffered cups, stars and score without adding them to the totals, and also
	 * clears the jump texts.
	 */
	public final void clrBuf() {
		// '緩冲区清空

		m_scoreBuf = 0;
		m_cupNumBuf = 0;
		m_starNumBuf = 0;

		clrJumpItem();
	}

	public final void clrJumpItem() {
		// '跳躍字符清空
		for (int i = 0; i < defJumpQueueLength; ++i) {
			m_charJump[i].initDefault();
		}
		m_charJumpArrayFreeBegIdx = 0;
		m_charJumpLength = 0;
	}

	public void initDefault() {

		m_cupNum = 0;
		m_cupNumBuf = 0;
		m_starNum = 0;
		m_starNumBuf = 0;
		m_heartNum = 0;
		m_score = 0;
		m_scoreBuf = 0;
		m_worldNum = 0;
		m_stageInWorldNum = 0;
		m_stage = 0;

		// 初始化暫停鍵
		m_btn_pause.actDepth = 5;
		m_btn_pause.setBtn(614, 615, 614, 0);
		// The x position works out to 37 - 29 = 8.
		m_btn_pause.setPosition(defGameInfOffsetX - 29, 0, 48, 32, 0, 4);
		m_btn_pause.actFlagBuf = 0;

		// 清除所有跳躍物
		clrJumpItem();

		CCMakeEatContinue.initFlyDefault();
	}

	public final void onPauseBeg() {
		// 進入暫停狀態

		m_btn_pause.actFlag = 0;
		m_btn_pause.actFlagBuf = 0;
		m_btn_pause.fingerId = -1;

		m_targetPtr.m_pauseMenu.openMenu(m_targetPtr.m_stage);

		m_targetPtr.m_player.onToPause();

	}

	public final void onPauseBtnDown(final int fingerId, final int x, final int y) {
		// 按鈕按下

		if (m_btn_pause.isTouch(x, y, 0, 0)) {
			m_btn_pause.actFlag = 1;
			m_btn_pause.actFlagBuf = 1;
			m_btn_pause.fingerId = fingerId;
		}
	}

	/**
	 * A finger sliding onto the button claims it only while no finger owns it (-1). Sliding off
	 * releases the button only if the moving finger is its owner.
	 */
	public final void onPauseBtnMove(final int fingerId, final int x, final int y) {
		// 按鈕按住

		if (m_btn_pause.isTouch(x, y, 0, 0)) {
			if (m_btn_pause.fingerId == -1) {

				m_btn_pause.actFlag = 1;
				m_btn_pause.actFlagBuf = 1;
				m_btn_pause.fingerId = fingerId;
			}
		} else {
			if (fingerId == m_btn_pause.fingerId) {

				m_btn_pause.actFlag = 0;
				m_btn_pause.actFlagBuf = 0;
				m_btn_pause.fingerId = -1;
			}
		}
	}

	/**
	 * Pause opens on any release inside the button. The handler checks neither the finger id nor
	 * the pressed state.
	 */
	public final void onPauseBtnUp(final int fingerId, final int x, final int y) {
		// 按鈕 抬起

		if (m_btn_pause.isTouch(x, y, 0, 0)) {
			onPauseBeg();
			Gbd.audio.playSound(2, 1);
		}
	}

	/**
	 * Works like initDefault but keeps the totals, hearts and stage numbers. Only the buffers, the
	 * pause button and the jump texts are reset.
	 */
	public void reInit() {
		m_cupNumBuf = 0;
		m_starNumBuf = 0;
		m_scoreBuf = 0;

		// 初始化暫停鍵
		m_btn_pause.actDepth = 5;
		m_btn_pause.setBtn(614, 615, 614, 0);
		m_btn_pause.setPosition(defGameInfOffsetX - 29, 0, 48, 32, 0, 4);
		m_btn_pause.actFlagBuf = 0;

		// 清除所有跳躍物
		clrJumpItem();

		CCMakeEatContinue.initFlyDefault();
	}

	/**
	 * Steps each live jump text. A text that dies during this frame adds defJumpScore to the score
	 * buffer and lowers m_charJumpLength. The loop stops once that count reaches 0, and the count
	 * is then replaced by the number of survivors it saw.
	 */
	public void run(float frameTime) {

		int charJumpLength = 0;

		{ // 界面上的字符跳躍

			for (int i = 0; i < defJumpQueueLength; ++i) {
				if (m_charJumpLength <= 0) {
					break;
				}
				if (m_charJump[i].m_isAlive) {
					m_charJump[i].run(frameTime);
					if (!m_charJump[i].m_isAlive) {
						m_scoreBuf += defJumpScore;
						m_charJumpLength--;
					} else {
						++charJumpLength;
					}
				}
			}
			m_charJumpLength = charJumpLength;

			CCMakeEatContinue.runFly(frameTime);

		} // end section
	}

	/**
	 * Splits a 0-based stage index into a 1-based world and stage-in-world. For example,
	 * stageLevel 45 gives world 45/30+1 = 2 and stage 45%30+1 = 16.
	 */
	public final void setShowStage(final int stageLevel) {

		m_worldNum = stageLevel / 30 + 1;
		m_stageInWorldNum = stageLevel % 30 + 1;
		m_stage = stageLevel;
	}

	public void show(int sy) {
		{ // 顯示遊戲信息

			int score = m_score + m_scoreBuf;

			int yOffset = 16;

			Gbd.canvas.writeSprite(610, 45, 8, 5); // 愛心

			Gbd.canvas.writeSprite(613, 71, 10, 5); // x
			CCToolKit.showNum(CCMenuSelectWorld.act_num, m_heartNum,
					97, yOffset, 24, 1, 5, 0);

			Gbd.canvas.writeSprite(611, 117, 6, 5); // 獎杯

			CCToolKit.showNum(CCMenuSelectWorld.act_num, m_cupNum + m_cupNumBuf,
					152, yOffset, 24, 1, 5, 0);

			Gbd.canvas.writeSprite(537, 165, yOffset, 5); // 米字符
			Gbd.canvas.writeSprite(CCMenuSelectWorld.act_num[5], 175,
					yOffset, 5); // 分杠

			// Only the displayed score is capped at 99999. The grade below recomputes the uncapped
			// sum.
			score = score > 99999 ? 99999 : score;

			yOffset = sy + 16;
			Gbd.canvas.writeSprite(626, 462, yOffset, 5); // 分數

			CCToolKit.showNum(CCMenuSelectWorld.act_num, score, 522,
					yOffset, 12, 5, 5, 0);
			{ // 分數等級
				int levelIdx = 0;
				score = m_score + m_scoreBuf;
				int levelStep; // 差值
				int si;

				if (m_stage >= 0 && m_stage < CCStageScript.defStageNum) {
					// One grade step is an eighth of this stage's table score. Outside the table's
					// range the step is 0.
					levelStep = CCStageScript.m_heightScoreTBL[m_stage] >> 3;
				} else {
					levelStep = 0;
				}

				// 每跨過一個差值門坎升一級
				int threshold = levelStep;
				// Counts how many of the thresholds step, 2*step, ... the score reaches, up to 8
				// of them. Example: a table score of 8000 gives a step of 1000, so a score of 3500
				// passes 1000, 2000 and 3000 and the grade is 3. With a step of 0 every threshold
				// is 0, so any non-negative score gets grade 8.
				for (si = 0; si < defScoreLevelNum && score >= threshold; ++si, threshold += levelStep) {
					++levelIdx;
				}
				levelIdx = levelIdx > defScoreLevelNum ? defScoreLevelNum
						: levelIdx;
				Gbd.canvas.writeSprite(actScoreLevel[levelIdx],
						435, sy + 5, 5);
			} // end section

			Gbd.canvas.writeSprite(625, 382, sy + 15, 5); // 關
			CCToolKit.showNum(CCMenuSelectWorld.act_num, m_stageInWorldNum,
					420, yOffset, 13, 2, 5, 0);

			// 進度條
			m_targetPtr.m_map.m_ProgressBar.show(8, 53);

			// This loop never lowers m_charJumpLength. It draws nothing when the count is 0 and
			// otherwise draws every live slot.
			for (int si = 0; si < defJumpQueueLength; ++si) {
				if (m_charJumpLength <= 0) {
					break;
				}

				if (m_charJump[si].m_isAlive) {

					m_charJump[si].show();
				}
			}

			// 顯示移動 滑步或者為灰收集物品
			CCMakeEatContinue.showFly();

			// 顯示暫停
			m_btn_pause.showWithRun();

		} // end section

	}

	public final void updateHeart(final int num) {

		m_heartNum = num;
	}

	/**
	 * Commits the buffers through clrBuf, which also clears any jump texts still in flight, so
	 * those texts never add their defJumpScore.
	 */
	public final void updateInfWithBuf() {
		// 將緩衝區數據併入總數

		m_score += m_scoreBuf;
		m_cupNum += m_cupNumBuf;
		m_starNum += m_starNumBuf;

		clrBuf();
	}
}
