/*
 * Checks the game's rules one at a time, some on objects built alone and some inside a launched
 * stage: number drawing, 16.16 fixed point, button timing, world page snapping, touch reading,
 * path surfaces, layouts, landing, special cells, respawn, the continue star, banners, ride sounds
 * and unlocking. drawn() ends a frame and lists its sprites, so each showNum check sees only its
 * own. onStage launches and opens a stage through GameHarness; stage 30 is the first of the second
 * world's layout.
 */
package com.game.SkaterBoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.game.SkaterBoy.Menu.CCMenuResult;
import com.game.SkaterBoy.Menu.CCMenuSelectWorld;
import com.game.SkaterBoy.code.CCButton;
import com.game.SkaterBoy.code.CCChar_Go;
import com.game.SkaterBoy.code.CCMakeEatContinue;
import com.game.SkaterBoy.code.CCMap_SpecialPiece;
import com.game.SkaterBoy.code.CCPlayer;
import com.game.SkaterBoy.code.CCPlayerMediaManage;
import com.game.SkaterBoy.code.CCStageInf;
import com.game.SkaterBoy.code.CCToolKit;
import com.game.SkaterBoy.root.CCTouchInput;
import com.game.SkaterBoy.script.CCPieceAttrScript;
import com.game.SkaterBoy.script.CCSpecialPieceCell;
import com.game.SkaterBoy.script.CCStageScript;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.g2d.CCCanvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	private static String drawn() {
		Gbd.canvas.finishFrame(0);
		List<String> list = new ArrayList<>();
		for (CCCanvas.Sprite s : Gbd.canvas.getShownSprites()) {
			list.add(s.toString());
		}
		return String.join(" ", list);
	}

	@Test
	public void showNumDrawsDigitsRightAlignedWithinTheirLength() {
		int[] d = CCMenuSelectWorld.act_num;
		// 305 in 3 places: the rightmost digit sits at x 100, the next ones 12 px further left
		// each, at 88 and 76.
		CCToolKit.showNum(d, 305, 100, 10, 12, 3, 0, 0);
		assertEquals("543@100,10 538@88,10 541@76,10", drawn());
		// 1234 in 2 places still gives exactly 2 sprites, 7 with the last flag set fills both
		// places, and -5 draws one sprite.
		CCToolKit.showNum(d, 1234, 100, 10, 12, 2, 0, 0);
		assertEquals("547@100,10 547@88,10", drawn());
		CCToolKit.showNum(d, 7, 100, 10, 12, 2, 0, 1);
		assertEquals("545@100,10 538@88,10", drawn());
		CCToolKit.showNum(d, -5, 100, 10, 12, 2, 0, 0);
		assertEquals("538@100,10", drawn());
	}

	@Test
	public void fixedPointHelpers() {
		// 65536 is 1.0, so sin 90 is 1.0, cos 180 is -1.0, sin 30 is 0.5 within one unit, and 6.0
		// times 0.5 is 3.0.
		assertEquals(65536, CCToolKit.sinFloat(90));
		assertEquals(-65536, CCToolKit.cosFloat(180));
		assertEquals(32768, CCToolKit.sinFPINT(30 << 16), 1);
		assertEquals(3 << 16, CCToolKit.FPINTMult(6 << 16, 1 << 15));
	}

	@Test
	public void buttonPressLastsItsTimeAndReleaseCountsOnlyAfterAPress() {
		CCButton btn = new CCButton();
		btn.setBtn(1, 2, 3, 0);
		btn.setPosition(10, 10, 50, 20, 0, 0);
		// A press set for 0.1 s is still on after 0.05 s and off after 0.11 s in all.
		btn.setPress(0.1f);
		btn.runPressDuration(0.05f);
		assertTrue(btn.m_isPress);
		btn.runPressDuration(0.06f);
		assertFalse(btn.m_isPress);

		btn.run(2, 20, 20);
		assertEquals(0, btn.chickFlag); // a release with no press before it
		assertEquals(0, btn.run(0, 20, 20));
		assertEquals(1, btn.actFlagBuf);
		// A down inside returns 0 and sets actFlagBuf to 1; the release inside then returns 2 and
		// chickFlag becomes 2.
		assertEquals(2, btn.run(2, 20, 20));
		assertEquals(2, btn.chickFlag);
		btn.run(0, 20, 20);
		btn.run(1, 100, 20); // slid off
		// A release after sliding off returns -1 and clears chickFlag; with actFlag -1 even a down
		// returns -1.
		assertEquals(-1, btn.run(2, 100, 20));
		assertEquals(0, btn.chickFlag);
		btn.actFlag = -1;
		assertEquals(-1, btn.run(0, 20, 20));
	}

	@Test
	public void worldPageSnapsToTheNearestPageOrTheSwipeAndSpringsBackAtTheEnds() {
		new GameHarness().launch();
		CCMenuSelectWorld page = new CCMenuSelectWorld();
		page.initDefault();
		// Pages are 320 wide: -500 is 1.56 pages and snaps to 2, -400 is 1.25 and snaps to 1. The
		// flag is 1 when the target, -640, lies further left, and 2 when it, -320, lies to the
		// right.
		page.m_StageBtnBegX = -500; // 1.56 pages, no swipe
		page.ccTouchEnded(0, 0);
		assertEquals(2, page.m_nowIndex);
		assertEquals(1, page.m_flag);

		page.initDefault();
		page.m_StageBtnBegX = -400;
		page.ccTouchEnded(0, 0);
		assertEquals(1, page.m_nowIndex);
		assertEquals(2, page.m_flag);

		page.initDefault();
		page.m_StageBtnBegX = -400; // a fast swipe to the left goes on to page 2
		// The record moves 100 px left in 0.2 s, 500 px a second, which carries -400 on to page 2
		// instead of back to 1.
		page.m_touchRecord.init();
		page.m_touchRecord.addElement(300, 0, 0f);
		page.m_touchRecord.addElement(250, 0, 0.1f);
		page.m_touchRecord.addElement(200, 0, 0.2f);
		page.ccTouchEnded(0, 0);
		assertEquals(2, page.m_nowIndex);

		page.initDefault();
		// 60 lies past the left end and -1500 past the right, so they go to pages 0 and 4.
		page.m_StageBtnBegX = 60;
		page.ccTouchEnded(0, 0);
		assertEquals(0, page.m_nowIndex);
		page.initDefault();
		page.m_StageBtnBegX = -1500;
		page.ccTouchEnded(0, 0);
		assertEquals(4, page.m_nowIndex);
		// Two seconds of 1/60 s steps let the page spring to -1280, four widths, and stop with
		// flag 0.
		for (int i = 0; i < 120; i++) {
			page.moveBtnSel01(1 / 60f);
		}
		assertEquals(-1280f, page.m_StageBtnBegX, 0.01f);
		assertEquals(0, page.m_flag);
	}

	@Test
	public void touchesAreReadOnceAndOnlyFingerZeroWithoutMultiTouch() {
		CCTouchInput input = new CCTouchInput();
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30, 40, 0);
		// A down is seen by exactly one ReadTouch; the next read finds none for finger 0.
		input.handleTouch(down);
		input.ReadTouch();
		assertEquals(0, input.getTouchDownId(0));
		assertEquals(30, input.getTouchDownX(0));
		assertEquals(-1, input.getTouchUpId(0));
		input.ReadTouch();
		assertEquals(-1, input.getTouchDownId(0));

		MotionEvent.PointerProperties[] props = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		props[1].id = 1;
		MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		coords[1].x = 300;
		MotionEvent second = MotionEvent.obtain(0, 0,
				MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, props, coords, 0, 0, 1,
				1, 0, 0, 0, 0);
		// With multi-touch closed the second finger is dropped; once opened, the same event gives
		// finger 1 at x 300.
		input.closeMulti();
		input.handleTouch(second);
		input.ReadTouch();
		assertEquals(-1, input.getTouchDownId(1));
		input.openMulti();
		input.handleTouch(second);
		input.ReadTouch();
		assertEquals(1, input.getTouchDownId(1));
		assertEquals(300, input.getTouchDownX(1));
	}

	@Test
	public void readPathOnEachPieceType() {
		// readPath gives the surface y shifted left 16, or -1 off the piece: a flat piece at x 100
		// covers 100 to 612.
		assertEquals(200 << 16, CCPieceAttrScript.readPath(CCPieceAttrScript.defType_Flat, 100, 200, 300));
		assertEquals(0, CCPieceAttrScript.m_readRes.m_attrPtr[3]);
		assertEquals(-1, CCPieceAttrScript.readPath(CCPieceAttrScript.defType_Flat, 100, 200, 99));
		assertEquals(-1, CCPieceAttrScript.readPath(CCPieceAttrScript.defType_Flat, 100, 200, 613));
		// A ramp up placed at y 200 starts at 264 and rises 32 over 128 px; a ramp down starts at
		// 200 and sinks 16 in 64 px, 64 in 256.
		assertEquals(264 << 16, CCPieceAttrScript.readPath(CCPieceAttrScript.defType_RampUp, 100, 200, 100));
		assertEquals(232 << 16, CCPieceAttrScript.readPath(CCPieceAttrScript.defType_RampUp, 100, 200, 228));
		assertEquals(216 << 16, CCPieceAttrScript.readPath(CCPieceAttrScript.defType_RampDown, 100, 200, 164));
		assertEquals(264 << 16, CCPieceAttrScript.readPath(CCPieceAttrScript.defType_RampDown, 100, 200, 356));
		assertEquals(200 << 16, CCPieceAttrScript.readPath(CCPieceAttrScript.defType_Rail, 100, 200, 150));
		int[] rail = CCPieceAttrScript.m_readRes.m_attrPtr;
		assertTrue(rail[0] == 2 && rail[3] == 1 && rail[7] == 16);
		CCPieceAttrScript.readPath(CCPieceAttrScript.defType_DeadFloor, 100, 200, 150);
		// Entry 1 is 1 on the deadly floor, which GameHarness.isGap reads as no road.
		assertEquals(1, CCPieceAttrScript.m_readRes.m_attrPtr[1]);
	}

	@Test
	public void layoutsHoldWhatAStageNeeds() {
		// Stages of one world share a layout, so only every 30th is read.
		for (int stage = 0; stage < CCStageScript.defStageNum; stage += 30) {
			int[][] cells = CCStageScript.m_cellAll[stage];
			int[] count = new int[7];
			int lastX = -1;
			for (int[] cell : cells) {
				count[cell[0]]++;
				assertTrue(cell[1] >= lastX);
				lastX = cell[1];
			}
			assertEquals(CCSpecialPieceCell.defType_Start, cells[0][0]);
			// Five cups match the 5 * 1000 in each stage's high-score target.
			assertEquals(5, count[CCSpecialPieceCell.defType_Cup]);
			assertTrue(count[2] > 0 && count[3] > 0 && count[5] > 0 && count[6] > 0);
			assertEquals(1, count[CCSpecialPieceCell.defType_Finish]);
			int[][] path = CCStageScript.m_pathAll[stage];
			for (int i = 1; i < path.length; i++) {
				assertTrue(path[i][1] >= path[i - 1][1]);
			}
			assertTrue(path[path.length - 1][1] > cells[cells.length - 1][1]);
		}
	}

	private static GameHarness onStage(int stage) {
		GameHarness game = new GameHarness().launch();
		game.openStage(stage);
		return game;
	}

	@Test
	public void fixYSitLandsKillsOnSidesAndOnDeadlyFloors() {
		GameHarness game = onStage(30);
		CCPlayer p = game.player();
		int[] road = CCPieceAttrScript.attPieceAttrAll[CCPieceAttrScript.defType_Flat];
		// Positive jump speed is a fall in screen y: the feet cross the road at 200 between 190
		// and 215, so the player is set on it.
		p.m_JumpSpeedFP = 100 << 16;
		p.m_oldY = 190;
		p.m_y = 215;
		p.m_isAir = true;
		assertEquals(CCPlayer.defRead_Fix, p.fixYSit(200, road));
		assertEquals(200, p.m_y);
		assertFalse(p.m_isAir);

		p.m_y = 100;
		assertEquals(CCPlayer.defRead_Null, p.fixYSit(200, road));

		p.m_JumpSpeedFP = 0;
		// At rest 30 px below the surface the road is hit from the side, costing a life, down to
		// 4; a deadly floor takes another.
		p.m_y = 230; // running into a step 30 px high
		assertEquals(CCPlayer.defRead_Touch, p.fixYSit(200, road));
		assertEquals(CCPlayer.defDead, p.m_flag);
		assertEquals(4, p.m_lifeNum);

		p.m_y = 200;
		assertEquals(CCPlayer.defRead_Touch,
				p.fixYSit(200, CCPieceAttrScript.attPieceAttrAll[CCPieceAttrScript.defType_DeadFloor]));
		assertEquals(3, p.m_lifeNum);
	}

	/**
	 * Puts the player 10 px into the nth cell of a type, taken ones counted, feet on the road
	 * under it, since build set each cell attHeight above it; m_readIdx 0 makes the touch scan
	 * start at the first cell.
	 */
	private static CCSpecialPieceCell standAt(CCPlayer p, int type, int nth) {
		CCMap_SpecialPiece map = p.m_mapPtr.m_specialPieceMap;
		for (CCSpecialPieceCell cell : map.m_cellQueue) {
			if (cell.m_type == type && nth-- == 0) {
				p.m_x = cell.m_x + 10;
				p.m_y = cell.m_y + CCSpecialPieceCell.attHeight[type];
				map.m_readIdx = 0;
				p.touchSpecialPiece();
				return cell;
			}
		}
		throw new AssertionError("no cell " + type);
	}

	@Test
	public void pickupsCheckpointLauncherObstacleAndFinish() {
		GameHarness game = onStage(30);
		CCPlayer p = game.player();
		CCSpecialPieceCell cup = standAt(p, CCSpecialPieceCell.defType_Cup, 0);
		assertFalse(cup.isCanTouch());
		assertEquals(1, game.stage().m_gameInf.m_cupNumBuf);
		// The same cup, already taken, adds nothing.
		standAt(p, CCSpecialPieceCell.defType_Cup, 0);
		assertEquals(1, game.stage().m_gameInf.m_cupNumBuf);

		CCSpecialPieceCell star = standAt(p, CCSpecialPieceCell.defType_Star, 0);
		assertFalse(star.isCanTouch());
		// Cup and star leave 1200 in the buffer; the checkpoint saves its x and path index and
		// moves the buffer into the score.
		assertEquals(1200, game.stage().m_gameInf.m_scoreBuf);

		CCSpecialPieceCell check = standAt(p, CCSpecialPieceCell.defType_CheckPoint, 0);
		assertEquals(check.m_x, p.m_memory.m_x);
		assertEquals(check.m_para, p.m_memory.m_readPathIdx);
		assertEquals(1200, game.stage().m_gameInf.m_score);
		assertEquals(0, game.stage().m_gameInf.m_scoreBuf);

		standAt(p, CCSpecialPieceCell.defType_Launcher, 0);
		assertTrue(p.m_isAir);
		assertEquals(-1000 << 16, p.m_JumpSpeedFP);

		standAt(p, CCSpecialPieceCell.defType_Finish, 0);
		assertTrue(p.m_isComplete);

		standAt(p, CCSpecialPieceCell.defType_Obstacle, 0);
		assertEquals(CCPlayer.defDead, p.m_flag);
	}

	@Test
	public void respawnReturnsToTheCheckpointWithLaterPickupsBack() {
		GameHarness game = onStage(30);
		CCPlayer p = game.player();
		CCSpecialPieceCell first = standAt(p, CCSpecialPieceCell.defType_Cup, 0);
		CCSpecialPieceCell check = standAt(p, CCSpecialPieceCell.defType_CheckPoint, 0);
		// The fourth star lies past the checkpoint, so respawning must give it back.
		CCSpecialPieceCell later = standAt(p, CCSpecialPieceCell.defType_Star, 3);
		assertTrue(later.m_begX > check.m_begX);
		p.loadMemory();
		assertEquals(check.m_x, p.m_x);
		// The checkpoint stands 64 above its road, so the feet return 64 below its y; what was
		// taken before it stays taken.
		assertEquals(check.m_y + 64, p.m_y);
		assertEquals(CCPlayer.defStay, p.m_flag);
		assertTrue(later.isCanTouch());
		assertFalse(first.isCanTouch());
		assertFalse(check.isCanTouch());
	}

	@Test
	public void oneStarCarriesAContinueBelowTheMostAndTakingItKeepsTheRange() {
		GameHarness game = onStage(30);
		CCMap_SpecialPiece map = game.stage().m_map.m_specialPieceMap;
		CCMakeEatContinue.m_getNum = CCMakeEatContinue.defMaxNum;
		// At defMaxNum no star carries a continue; at 5, one star does.
		CCMakeEatContinue.make(map);
		assertNull(CCMakeEatContinue.m_cell);
		CCMakeEatContinue.m_getNum = 5;
		CCMakeEatContinue.make(map);
		assertNotNull(CCMakeEatContinue.m_cell);
		assertEquals(CCSpecialPieceCell.defType_Star, CCMakeEatContinue.m_cell.m_type);

		CCSpecialPieceCell star = CCMakeEatContinue.m_cell;
		// Offsets 200 and 100 short of the star put it at (200, 100) on screen, where the flight
		// starts; the count rises to 6.
		star.whenTouch(star.m_x - 200, star.m_y - 100);
		assertEquals(6, CCMakeEatContinue.m_getNum);
		assertNull(CCMakeEatContinue.m_cell);
		assertTrue(CCMakeEatContinue.m_isFly);
		assertEquals(200f, CCMakeEatContinue.m_flyBegX, 0);
		CCMakeEatContinue.runFly(CCMakeEatContinue.defFlyTime);
		assertFalse(CCMakeEatContinue.m_isFly);
		CCMakeEatContinue.m_getNum = 0;
		// The relaunch brings 6 back over the zeroed field.
		game.relaunch();
		assertEquals(6, CCMakeEatContinue.m_getNum);

		CCMakeEatContinue.m_getNum = 12;
		// chkThingNum clamps the count into 0 to defMaxNum.
		CCMakeEatContinue.chkThingNum();
		assertEquals(CCMakeEatContinue.defMaxNum, CCMakeEatContinue.m_getNum);
		CCMakeEatContinue.m_getNum = -1;
		CCMakeEatContinue.chkThingNum();
		assertEquals(0, CCMakeEatContinue.m_getNum);
	}

	@Test
	public void bannersEnd() {
		CCChar_Go go = new CCChar_Go();
		go.initBeg();
		// The first banner lasts between 0.9 and 1.1 s, the go banner under 0.6 s.
		go.run(0.9f);
		assertTrue(go.m_isAlive);
		go.run(0.2f);
		assertFalse(go.m_isAlive);
		go.initGoBeg();
		go.run(0.6f);
		assertFalse(go.m_isAlive);
	}

	@Test
	public void rideSoundLoopsWithItsRateAndSoundOffIsSilent() {
		GameHarness game = onStage(30);
		CCPlayerMediaManage media = game.player().m_audioManage;
		media.playSilpNor();
		media.setSilpNor_Rate(1.5f);
		assertTrue(Gbd.audio.isSoundLoop(CCPlayerMediaManage.defChannel_SlipNor));
		assertEquals(1.5f, Gbd.audio.getSoundRate(CCPlayerMediaManage.defChannel_SlipNor), 0);
		// playSilpIron stops the looping normal sound on its channel; clrSilp then silences the
		// Iron channel too.
		media.playSilpIron();
		assertEquals(-1, Gbd.audio.getSound(CCPlayerMediaManage.defChannel_SlipNor));
		assertEquals(CCPlayerMediaManage.defSound_SlipIron, Gbd.audio.getSound(CCPlayerMediaManage.defChannel_SlipIron));
		media.clrSilp();
		assertEquals(-1, Gbd.audio.getSound(CCPlayerMediaManage.defChannel_SlipIron));

		// With sound off, the same push GameHarness.ride uses still moves the player past x 100,
		// and the played count stays put.
		Gbd.audio.setSoundEnable(false);
		int played = Gbd.audio.getSoundPlayed();
		game.waitSeconds(1.2);
		game.press(120, 240, 0);
		game.waitSeconds(1);
		assertTrue(game.player().m_x > 100);
		assertEquals(played, Gbd.audio.getSoundPlayed());
	}

	@Test
	public void firstClearOfStageTenOpensThreeStagesAndTheNextWorldOnce() {
		GameHarness game = onStage(9);
		CCMenuResult result = game.stage().m_resultMenu;
		// Ten open and index 9 cleared first time: three more open, to 13, and world 1 gets its
		// first stage.
		CCStageInf.m_worldStageOpen[0] = 10;
		result.initMenu(9, true, false, false, false, 100, 0);
		assertEquals(13, CCStageInf.m_worldStageOpen[0]);
		assertEquals(1, CCStageInf.m_worldStageOpen[1]);
		assertTrue(result.m_isUnlockWorld);
		result.initMenu(9, true, false, false, false, 50, 0);
		assertEquals(13, CCStageInf.m_worldStageOpen[0]);
		assertFalse(result.m_isUnlockWorld);
		assertEquals(100, CCStageInf.m_bestScore[9]);

		// With 31 open, clearing index 29 changes nothing; with the second argument false, stage
		// 20 stays unmarked.
		CCStageInf.m_worldStageOpen[0] = 31;
		result.initMenu(29, true, false, false, false, 0, 0);
		assertEquals(31, CCStageInf.m_worldStageOpen[0]);
		result.initMenu(20, false, false, false, false, 0, 0);
		assertFalse(CCStageInf.m_isPass[20]);
	}
}
