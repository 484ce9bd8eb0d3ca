/*
 * Plays stages under Robolectric through a GameHarness and checks the player, score, map and audio
 * state that each move changes: the first push, a jump, the tutorial's grind stop, a fall to the
 * checkpoint, the last life lost with and without a continue, and the finish. A press near x 120
 * pushes and one near x 414 jumps. Since the game only moves as frames run, waits separate the
 * inputs. Static progress in CCStageInf and CCMakeEatContinue is set after the launch.
 */
package com.game.SkaterBoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.game.SkaterBoy.Menu.CCMenuResult;
import com.game.SkaterBoy.code.CCActDefine;
import com.game.SkaterBoy.code.CCMakeEatContinue;
import com.game.SkaterBoy.code.CCPlayer;
import com.game.SkaterBoy.code.CCPlayerMediaManage;
import com.game.SkaterBoy.code.CCStageInf;
import com.game.SkaterBoy.script.CCSpecialPieceCell;
import com.rabbit.gbd.Gbd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StageTest {
	@Test
	public void stageStartsStandingAndTheFirstPushRides() {
		GameHarness game = new GameHarness().launch();
		game.openStage(30);
		CCPlayer player = game.player();
		assertEquals("scr_back2.tex", Gbd.canvas.getBackground());
		assertEquals(CCPlayer.defStay, player.m_flag);
		assertTrue(game.shows(CCActDefine.actCharGo));
		assertTrue(game.shows(CCActDefine.actPlayStayToGo[0]));
		game.press(120, 240, 0); // "Go" still shows: no input yet
		game.frames(2);
		assertEquals(CCPlayer.defStay, player.m_flag);

		// Once the prompt has gone, a press switches the flag from stay to 0 and moves the player
		// more than 60 units in half a second.
		game.waitSeconds(1.2);
		int x = player.m_x;
		game.press(120, 240, 0);
		game.waitSeconds(0.5);
		assertEquals(0, player.m_flag);
		assertTrue(player.m_x > x + 60);
		assertTrue(player.m_SlipSpeedFP > CCPlayer.defSpeedMin);
		assertTrue(game.showsAny(CCActDefine.actPlayGo));
		assertTrue(game.showsAny(CCActDefine.actPlaySmoke));
		// The audio keeps the last sound per channel, so the rolling sound is checked on its own
		// channel.
		assertEquals(CCPlayerMediaManage.defSound_SlipNor, Gbd.audio.getSound(CCPlayerMediaManage.defChannel_SlipNor));

		game.press(414, 240, 1);
		game.frames(3);
		assertTrue(player.m_isAir);
		assertTrue(game.stage().m_gameInf.m_charJumpLength > 0);
		// Jumping stops the rolling channel, which reads -1 after a stop.
		assertEquals(-1, Gbd.audio.getSound(CCPlayerMediaManage.defChannel_SlipNor));
		int score = game.stage().m_gameInf.m_scoreBuf;
		game.waitSeconds(1);
		assertEquals(0, game.stage().m_gameInf.m_charJumpLength);
		// Within a second the jump lands, its length resets to 0, and exactly 300 points are added
		// to the buffered score.
		assertEquals(score + 300, game.stage().m_gameInf.m_scoreBuf);
		assertTrue(game.stage().m_map.m_ProgressBar.m_playerX > 0);
	}

	@Test
	public void tutorialShowsHelpTipsAndTheGrindPause() {
		GameHarness game = new GameHarness().launch();
		game.openStage(0);
		assertTrue(game.shows(514));
		game.tap(267, 160);
		assertFalse(game.stage().m_help.m_isBigHelpAlive);
		assertTrue(game.shows(515));
		assertTrue(game.shows(516));
		game.waitSeconds(1.2);
		game.press(120, 240, 0);
		game.frames(2);
		assertFalse(game.shows(515));
		// Rides until the tutorial stops on the grind landing, which lies past x 6000.
		game.ride(60, () -> game.stage().m_help.m_landGrindPause);
		assertTrue(game.player().m_x > 6000);
		assertTrue(game.shows(517));
		game.waitSeconds(0.5);
		assertTrue(game.stage().m_help.m_landGrindPause); // nothing moves until jump
		// Only the jump releases the stop; the landing then puts the player on the slip road and
		// ends the learning level.
		game.press(414, 240, 1);
		game.frames(1);
		assertFalse(game.stage().m_help.m_landGrindPause);
		assertEquals(3, game.player().m_showManage.m_actFlag);
		game.waitUntil(2, () -> !game.player().m_isAir);
		game.frames(2);
		assertEquals(CCPlayer.defRoad_Slip, game.player().m_roadFlag);
		assertTrue(game.showsAny(CCActDefine.actPlaySlipPosture));
		assertTrue(game.showsAny(CCActDefine.actPlayFire));
		assertFalse(game.stage().m_help.m_isLearnLevel);
	}

	@Test
	public void aFallRespawnsAtTheCheckpointWithTheCupsPastItBack() {
		GameHarness game = new GameHarness().launch();
		game.openStage(30);
		// Riding until m_specialIdx is set means a checkpoint has been stored, together with its x
		// and the score at that moment.
		game.ride(60, () -> game.player().m_memory.m_specialIdx != -1);
		CCPlayer player = game.player();
		int checkX = player.m_memory.m_x;
		int score = game.stage().m_gameInf.m_score;
		assertTrue(score > 0);
		// no more pushes or jumps: over the launcher and into the wide gap
		game.waitUntil(20, () -> player.m_lifeNum < 5 && player.m_flag == CCPlayer.defStay);
		// The fall costs one of five lives, restores the checkpoint's x and score, empties the cup
		// buffer, and makes every cup past the checkpoint touchable again.
		assertEquals(4, player.m_lifeNum);
		assertEquals(checkX, player.m_x);
		assertEquals(score, game.stage().m_gameInf.m_score);
		assertEquals(0, game.stage().m_gameInf.m_cupNumBuf);
		for (CCSpecialPieceCell cell : game.stage().m_map.m_specialPieceMap.m_cellQueue) {
			if (cell.m_begX > checkX && cell.m_type == CCSpecialPieceCell.defType_Cup) {
				assertTrue(cell.isCanTouch());
			}
		}
		assertTrue(game.shows(CCActDefine.actCharGo));
	}

	@Test
	public void theLastLifeLostLeadsToTheFailedResultAndAContinue() {
		GameHarness game = new GameHarness().launch();
		// There is one continue on hand, and clearing m_cell after the stage opens means none can
		// be picked up, so the count drops only when the continue is used.
		CCMakeEatContinue.m_getNum = 1;
		game.openStage(30);
		CCMakeEatContinue.m_cell = null; // no star on the way carries a continue
		game.ride(60, () -> game.player().m_memory.m_specialIdx != -1);
		game.player().m_lifeNum = 1;
		game.waitUntil(20, () -> game.shows(CCActDefine.actCharGameOver));
		game.waitUntil(5, () -> game.stage().m_resultMenu.m_step == CCMenuResult.defStepNormal);
		assertTrue(game.stage().m_resultMenu.m_isAlive);
		assertFalse(game.stage().m_resultMenu.m_isComplete);
		assertTrue(game.shows(665));
		assertTrue(game.shows(CCMakeEatContinue.actContinue));
		assertFalse(CCStageInf.m_isPass[30]);

		// Tapping the continue spends it, refills the five lives and respawns at the checkpoint
		// instead of restarting.
		game.tap(269, 280);
		game.waitSeconds(0.5);
		assertEquals(0, CCMakeEatContinue.m_getNum);
		assertFalse(game.stage().m_resultMenu.m_isAlive);
		assertEquals(5, game.player().m_lifeNum);
		assertEquals(game.player().m_memory.m_x, game.player().m_x);

		game.player().m_lifeNum = 1;
		game.waitSeconds(0.6);
		game.press(120, 240, 0);
		game.waitUntil(25, () -> game.stage().m_resultMenu.m_isAlive);
		assertTrue(game.stage().m_resultMenu.m_isAlive);
		assertEquals(-1, game.stage().m_resultMenu.m_btn[3].actFlag); // no continue left
	}

	@Test
	public void theFinishLeadsToTheResultAndTheNextStage() {
		GameHarness game = new GameHarness().launch();
		// World index 1 starts with one stage open, and passing stage 30 raises it to 2.
		CCStageInf.m_worldStageOpen[1] = 1;
		game.openStage(30);
		game.ride(120);
		assertEquals(CCPlayer.defPass, game.player().m_flag);
		int score = game.stage().m_gameInf.m_score;
		game.waitSeconds(3);
		// Either the clear banner or an early result menu passes, so the check does not hang on
		// the exact moment within the 3 seconds.
		assertTrue(game.shows(CCActDefine.actCharLevelClear) || game.stage().m_resultMenu.m_isAlive);
		game.waitSeconds(3);
		assertTrue(game.stage().m_resultMenu.m_isComplete);
		assertEquals(score, CCStageInf.m_bestScore[30]);
		assertTrue(CCStageInf.m_isPass[30] && CCStageInf.m_isAllCup[30] && CCStageInf.m_isNoDead[30]);
		assertEquals(2, CCStageInf.m_worldStageOpen[1]);
		game.tap(419, 280);
		game.waitSeconds(1);
		assertEquals(31, game.stage().m_stage);
		// Next loads stage 31, and the player is no longer in the pass state.
		assertNotEquals(CCPlayer.defPass, game.player().m_flag);
	}
}
