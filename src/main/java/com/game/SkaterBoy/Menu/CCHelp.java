/*
 * Drives the tutorial overlays of a stage run: a full-screen help picture that any touch release
 * closes, and tip sprites for the push, jump and landing-grind controls. The whenPr methods switch
 * tips off as the player performs those actions. Once the push, jump and landing-grind tips are
 * all off, runTip ends learn mode. chkLandGrind raises the landing-grind pause once, when the
 * player's position allows it. whenPrLandGrind clears that pause and sets the player's show action
 * flags to 3.
 */
package com.game.SkaterBoy.Menu;

import com.adControler.FyAdControler;
import com.game.SkaterBoy.code.CCPlayer;
import com.game.SkaterBoy.code.CCPlayerShowManage;
import com.game.SkaterBoy.code.CCStageRun;
import com.game.SkaterBoy.root.CCMain;
import com.game.SkaterBoy.root.CCTouchInput;
import com.rabbit.gbd.Gbd;

public class CCHelp {

	public boolean m_isBigHelpAlive;
	public boolean m_isLearnLevel;
	public boolean m_jumpBtnTip, m_landGrindTip, m_landGrindPause, m_pushBtnTip;
	public final CCStageRun m_target;

	// 構造函數
	public CCHelp(CCStageRun t) {
		m_target = t;

		initDefault();

	}

	public final void chkLandGrind() {
		// After the landing-grind tip is dismissed, this returns at once, so the pause can be
		// raised at most once after each openHelpTip.
		if (m_landGrindTip == false) {
			return;
		}

		CCPlayer player = m_target.m_player;
		// The landing-grind prompt pauses only once, after x passes 6000, while airborne on a slip
		// road with a gap time of at least defJumpSlipChangeGap.
		if (player.m_x > 6000 && player.m_isAir == true
				&& m_landGrindPause == false
				&& player.m_roadFlag == CCPlayer.defRoad_Slip
				&& player.m_SlipJumpGapTime >= CCPlayer.defJumpSlipChangeGap) {

			player.m_SlipJumpGapTime = 0;
			m_landGrindPause = true;
		}
	}

	public void closeBigHelp() {
		m_isBigHelpAlive = false;
	}

	public void closeHelpTip() {
		m_isLearnLevel = false;
		m_pushBtnTip = false;
		m_jumpBtnTip = false;
		m_landGrindTip = false;
		m_landGrindPause = false;
	}

	// 初始化變量
	public void initDefault() {
		m_isBigHelpAlive = false;
		m_isLearnLevel = false;
	}

	// -----------------------------------------操作
	public void openBigHelp() {

		m_isBigHelpAlive = true;

	}

	/**
	 * Turns on learn mode and every tip. The landing-grind pause stays off until chkLandGrind
	 * raises it.
	 */
	public void openHelpTip() {

		m_isLearnLevel = true;
		m_pushBtnTip = true;
		m_jumpBtnTip = true;
		m_landGrindTip = true;
		m_landGrindPause = false;
	}

	public final void run(float frameTime) {

		if (m_isBigHelpAlive == true) {
			runBig();
		}

		if (m_isLearnLevel == true) {
			runTip(frameTime);
		}

	}

	// ------------------------------------------邏輯

	public void runBig() {

		// Reads the touch input before polling each slot, where a touch-up id of -1 means that
		// slot had no release.
		CCMain.m_Input.ReadTouch();

		// A touch-up on any touch slot closes the help, and the banner call runs
		// once for each such touch.
		for (int i = 0; i < CCTouchInput.defSlotNum; i++) {
			if (CCMain.m_Input.getTouchUpId(i) != -1) {
				m_isBigHelpAlive = false;
				FyAdControler.showBannerRightTop();
			}

		}

	}

	public void runTip(float frameTime) {

		chkLandGrind();

		if (m_pushBtnTip == false && m_jumpBtnTip == false
				&& m_landGrindTip == false) {
			m_isLearnLevel = false;
		}
	}

	public final void show() {
		if (m_isLearnLevel == true) {
			showTip();
		}

		if (m_isBigHelpAlive == true) {
			showBig();
		}
	}

	// ----------------------------------------顯示

	public void showBig() {

		Gbd.canvas.writeSprite(514, 0, 0, 5);

	}

	/**
	 * While the landing-grind pause is up, the jump tip sprite is drawn again at its usual spot,
	 * so it still appears after the jump tip has been dismissed.
	 */
	public void showTip() {
		int y = 226;
		int x;
		if (m_pushBtnTip == true) {
			x = 100;
			Gbd.canvas.writeSprite(515, x, y, 3);
		}

		if (m_jumpBtnTip == true) {
			x = 434;
			Gbd.canvas.writeSprite(516, x, y, 3);
		}

		if (m_landGrindPause == true) {
			x = 257;
			y = 87;
			Gbd.canvas.writeSprite(517, x, y, 3);

			x = 389;
			y = 66;
			Gbd.canvas.writeSprite(518, x, y, 3);

			x = 434;
			y = 226;
			Gbd.canvas.writeSprite(516, x, y, 3);

		}

	}

	public final void whenPrJump() {

		m_jumpBtnTip = false;
	}

	/**
	 * Acts only while the pause is showing. It ends the landing-grind tip and sets both the
	 * player's current and last show action flags to 3.
	 */
	public final void whenPrLandGrind() {

		if (m_landGrindPause == true) {

			m_landGrindPause = false;
			m_landGrindTip = false;
			CCPlayerShowManage showManage = m_target.m_player.m_showManage;
			showManage.m_actFlag = 3;
			showManage.m_actFlagLast = 3;
		}
	}

	public final void whenPrPush() {

		m_pushBtnTip = false;
	}

}
