/*
 * Drives the pause, failed-result, unlock-popup and rate-prompt menus through a GameHarness under
 * Robolectric by tapping screen points, then checks menu fields and the static progress in
 * CCStageInf and CCToolKit. Tests launch first and set static progress afterwards, so values read
 * back at launch cannot replace them, and only then open a stage. The tests rely on stages
 * grouping by world: 30 and 31 belong to world index 1, and 99 to index 3.
 */
package com.game.SkaterBoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.game.SkaterBoy.Menu.CCMenuResult;
import com.game.SkaterBoy.Menu.CCMenuSelect;
import com.game.SkaterBoy.Menu.CCMenuTip_Unlock;
import com.game.SkaterBoy.code.CCPlayer;
import com.game.SkaterBoy.code.CCStageInf;
import com.game.SkaterBoy.code.CCToolKit;
import com.rabbit.gbd.Gbd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StageMenuTest {
	/**
	 * The 1.2 second wait matters because a push is ignored while the start prompt still shows, as
	 * StageTest checks, so callers can steer at once.
	 */
	private GameHarness startStage(int stage) {
		GameHarness game = new GameHarness().launch();
		game.openStage(stage);
		game.waitSeconds(1.2);
		return game;
	}

	@Test
	public void pauseMenuResumesRestartsAndLeaves() {
		GameHarness game = startStage(30);
		game.tap(30, 16);
		assertTrue(game.stage().m_pauseMenu.m_isPause);
		assertTrue(game.shows(596));
		game.back();
		assertFalse(game.stage().m_pauseMenu.m_isPause);

		game.press(120, 240, 0);
		game.waitSeconds(1);
		// Pausing and resuming the activity through the Robolectric controller must leave the
		// pause menu open, and the player's x must not change for half a second afterwards.
		game.controller.pause();
		game.controller.resume();
		game.frames(1);
		assertTrue(game.stage().m_pauseMenu.m_isPause);
		int x = game.player().m_x;
		game.waitSeconds(0.5);
		assertEquals(x, game.player().m_x);

		game.tap(216, 296); // music
		assertFalse(Gbd.audio.getMusicEnable());
		game.tap(328, 296); // help
		assertTrue(game.shows(514));
		game.tap(100, 100);
		assertFalse(game.stage().m_help.m_isBigHelpAlive);

		// Restart closes the menu and puts the player back standing, left of the x saved before
		// the pause.
		game.tap(267, 174); // restart
		game.waitSeconds(0.6);
		assertFalse(game.stage().m_pauseMenu.m_isPause);
		assertEquals(CCPlayer.defStay, game.player().m_flag);
		assertTrue(game.player().m_x < x);

		game.waitSeconds(1.2);
		game.tap(30, 16);
		game.tap(267, 238); // stage list
		game.waitSeconds(0.6);
		assertSame(game.game().cMenuSelect, game.game().m_nowObject);
		assertEquals(CCMenuSelect.defPage_Stage, game.game().cMenuSelect.m_page);
		assertEquals(1, game.game().cMenuSelect.m_world);
	}

	/**
	 * Setting one life before touching an obstacle makes this death final, so the failed result
	 * opens; the wait ends only once the menu reaches its normal step, and the tests tap only
	 * after that.
	 */
	private static void dieForGood(GameHarness game) {
		game.player().m_lifeNum = 1;
		game.player().whenTouchObstacle();
		game.waitUntil(10, () -> game.stage().m_resultMenu.m_isAlive
				&& game.stage().m_resultMenu.m_step == CCMenuResult.defStepNormal);
	}

	@Test
	public void failedResultRestartsOrGoesToTheStageList() {
		GameHarness game = startStage(31);
		dieForGood(game);
		assertFalse(game.stage().m_resultMenu.m_isComplete);
		game.tap(119, 280); // restart
		game.waitSeconds(0.6);
		assertFalse(game.stage().m_resultMenu.m_isAlive);
		assertEquals(31, game.stage().m_stage);
		assertEquals(5, game.player().m_lifeNum);

		game.waitSeconds(1.2);
		dieForGood(game);
		game.tap(419, 280); // menu takes next's place
		game.waitSeconds(0.6);
		assertSame(game.game().cMenuSelect, game.game().m_nowObject);
		assertEquals(CCMenuSelect.defPage_Stage, game.game().cMenuSelect.m_page);
	}

	@Test
	public void passingStageTenOpensTheNextWorldWithItsPopup() {
		GameHarness game = new GameHarness().launch();
		// With world 1 open up to 10 before stage 9 is passed, the pass unlocks world 2 and shows
		// its popup.
		CCStageInf.m_worldStageOpen[0] = 10;
		game.openStage(9);
		game.ride(120);
		game.waitUntil(5, () -> game.stage().m_tipUnlockMenu.m_isAlive);
		assertEquals(CCMenuTip_Unlock.defUnlock_World2, game.stage().m_tipUnlockMenu.m_type);
		assertEquals(1, CCStageInf.m_worldStageOpen[1]);
		assertEquals(13, CCStageInf.m_worldStageOpen[0]);
		game.waitSeconds(1.5);
		game.tap(268, 262);
		assertFalse(game.stage().m_tipUnlockMenu.m_isAlive);
		assertEquals(-1, game.stage().m_resultMenu.m_btn[CCMenuResult.defBtn_Restart].actFlag);
		game.waitUntil(5, () -> game.stage().m_resultMenu.m_step == CCMenuResult.defStepNormal);
		game.tap(419, 280); // next: the new world
		game.waitSeconds(0.6);
		// Next leads to stage 30, the first stage of world index 1, which has its own background.
		assertEquals(30, game.stage().m_stage);
		assertEquals("scr_back2.tex", Gbd.canvas.getBackground());
	}

	@Test
	public void passingWorldFourStageTenCongratulates() {
		GameHarness game = new GameHarness().launch();
		// Mirrors the world 2 unlock for world index 3, but passing stage 99 shows the closing
		// congratulation instead of an unlock.
		CCStageInf.m_worldStageOpen[3] = 10;
		game.openStage(99);
		game.ride(150);
		game.waitUntil(5, () -> game.stage().m_tipUnlockMenu.m_isAlive);
		assertEquals(CCMenuTip_Unlock.defOverNewPlay, game.stage().m_tipUnlockMenu.m_type);
		assertTrue(game.shows(682));
		game.back();
		assertFalse(game.stage().m_tipUnlockMenu.m_isAlive);
		game.waitUntil(5, () -> game.stage().m_resultMenu.m_step == CCMenuResult.defStepNormal);
		game.back(); // to the world page, which soon opens world 1's stages by itself
		game.waitSeconds(0.6);
		assertEquals(CCMenuSelect.defPage_World, game.game().cMenuSelect.m_page);
		game.waitSeconds(2.5);
		assertEquals(CCMenuSelect.defPage_Stage, game.game().cMenuSelect.m_page);
		assertEquals(0, game.game().cMenuSelect.m_world);
	}

	/**
	 * Marks stages 0 to 14 passed, recounts the passes and clears the rate flag, then passes stage
	 * 14 so the rate prompt opens; both rate tests start from that prompt.
	 */
	private GameHarness passFifteenthStage() {
		GameHarness game = new GameHarness().launch();
		CCToolKit.m_isRate = false;
		for (int i = 0; i < 15; i++) {
			CCStageInf.m_isPass[i] = true;
		}
		CCStageInf.m_worldStageOpen[0] = 16;
		CCStageInf.m_worldStageOpen[1] = 1;
		CCStageInf.updatePassNum();
		game.openStage(14);
		game.ride(120);
		game.waitUntil(5, () -> game.stage().m_rateMenu.m_isAlive);
		assertTrue(game.shows(713));
		return game;
	}

	@Test
	public void ratePromptRatesAndSaves() {
		GameHarness game = passFifteenthStage();
		game.tap(189, 262);
		assertFalse(game.stage().m_rateMenu.m_isAlive);
		assertTrue(CCToolKit.m_isRate);
		// The rate button goes through CCUtils.rate, which opens exactly one store page.
		assertEquals(1, game.storePages().size());
		// Clearing the flag before relaunching proves it comes back from the saved record, so
		// tapping rate also saved it.
		CCToolKit.m_isRate = false;
		game.relaunch();
		assertTrue(CCToolKit.m_isRate);
	}

	@Test
	public void ratePromptLaterCloses() {
		GameHarness game = passFifteenthStage();
		game.tap(353, 262);
		assertFalse(game.stage().m_rateMenu.m_isAlive);
		// Later only marks the prompt as deferred: the rate flag stays false and the result menu
		// is still up behind it.
		assertTrue(game.stage().m_rateMenu.m_isLate);
		assertFalse(CCToolKit.m_isRate);
		assertTrue(game.stage().m_resultMenu.m_isAlive);
	}
}
