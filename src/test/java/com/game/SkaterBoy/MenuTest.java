/*
 * Drives the main menu and the world and stage pages as a player would, through GameHarness taps,
 * drags and the back key. It then checks which screen is current, the select page and index, the
 * audio state, the store pages opened and the sprite ids drawn. Locks are set by writing
 * CCStageInf.m_worldStageOpen before a page opens.
 */
package com.game.SkaterBoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.game.SkaterBoy.Menu.CCMenuSelect;
import com.game.SkaterBoy.code.CCStageInf;
import com.game.SkaterBoy.code.CCToolKit;
import com.rabbit.gbd.Gbd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private GameHarness startAtMainMenu() {
		// Set before launch so every test starts from the same value of this static field.
		CCToolKit.m_lastOpenStage = 0;
		GameHarness game = new GameHarness().launch();
		game.waitSeconds(0.5);
		return game;
	}

	private CCMenuSelect select(GameHarness game) {
		return game.game().cMenuSelect;
	}

	@Test
	public void playFadesIntoTheWorldPage() {
		GameHarness game = startAtMainMenu();
		game.tap(450, 128);
		game.waitSeconds(0.8);
		assertSame(select(game), game.game().m_nowObject);
		assertEquals(CCMenuSelect.defPage_World, select(game).m_page);
		assertFalse(select(game).m_selWorld.m_isViewLock);
		assertTrue(game.shows(528));
	}

	@Test
	public void moreMusicSoundAndHelp() {
		GameHarness game = startAtMainMenu();
		game.tap(450, 206);
		// storePages drains the activities started so far, so a later call sees only new ones.
		assertEquals(1, game.storePages().size());

		game.tap(400, 300);
		// Music off stops the track (-1); the second tap brings track 0 back a frame later.
		assertFalse(Gbd.audio.getMusicEnable());
		assertEquals(-1, Gbd.audio.getMusic());
		assertTrue(game.shows(526));
		game.tap(400, 300);
		game.frames(1);
		assertEquals(0, Gbd.audio.getMusic());

		game.tap(455, 300);
		assertFalse(Gbd.audio.getSoundEnable());
		assertTrue(game.shows(527));

		game.tap(510, 300);
		assertTrue(game.shows(514));
		game.tap(100, 100);
		assertFalse(game.shows(514));
		assertSame(game.game().cMenuMain, game.game().m_nowObject);
	}

	@Test
	public void worldPageSwipesRefusesLockedWorldsAndOpensStages() {
		GameHarness game = startAtMainMenu();
		// Three open stages make world index 1 reachable, while index 2 is still expected to
		// refuse a tap.
		CCStageInf.m_worldStageOpen[1] = 3;
		select(game).openMenu(CCMenuSelect.defPage_World, 0);
		game.setObjectAndSettle(select(game));

		game.drag(400, 100, 150, 6);
		game.waitSeconds(1);
		assertEquals(1, select(game).m_selWorld.m_nowIndex);
		// A 300 px leftward drag in 6 steps moves one page, and index 1 rests one 320 px page
		// width left, at -320.
		assertEquals(-320f, select(game).m_selWorld.m_StageBtnBegX, 0.01f);

		game.drag(400, 100, 150, 6); // world 3 is locked
		game.waitSeconds(1);
		game.tap(262, 137);
		assertEquals(CCMenuSelect.defPage_World, select(game).m_page);

		game.drag(100, 400, 150, 6);
		game.waitSeconds(1);
		game.tap(262, 137);
		game.waitSeconds(0.5);
		assertEquals(CCMenuSelect.defPage_Stage, select(game).m_page);
		assertEquals(1, select(game).m_world);
		// With 3 stages open, button index 2 still has actFlag 0 and button 3 has 2.
		assertEquals(0, select(game).m_stageBtn[2].actFlag);
		assertEquals(2, select(game).m_stageBtn[3].actFlag);
	}

	@Test
	public void extraPageOpensAStorePageAndBackReturns() {
		GameHarness game = startAtMainMenu();
		select(game).openMenu(CCMenuSelect.defPage_World, 0);
		game.setObjectAndSettle(select(game));
		// Jumps straight to index 4, four widths of 320 to the left, without a swipe.
		select(game).m_selWorld.m_StageBtnBegX = -1280;
		select(game).m_selWorld.m_nowIndex = 4;
		game.tap(262, 137);
		assertEquals(Arrays.asList("market://details?id=com.game.BMX_Boy"), game.storePages());
		// From here an activity that nothing resolves fails to start, so the second tap must open
		// no page and leave the extra page drawn.
		shadowOf(game.activity.getApplication()).checkActivities(true); // no store app
		game.down(262, 137, 0);
		game.frames(2);
		game.up(262, 137, 0);
		game.frames(1);
		assertTrue(game.storePages().isEmpty());
		assertTrue(game.shows(559)); // the page is still drawn

		game.tap(480, 310);
		assertSame(game.game().cMenuMain, game.game().m_nowObject);
	}

	@Test
	public void stagePageStartsOpenStagesOnly() {
		GameHarness game = startAtMainMenu();
		CCStageInf.m_worldStageOpen[0] = 2;
		select(game).openMenu(CCMenuSelect.defPage_Stage, 0);
		game.setObjectAndSettle(select(game));
		assertTrue(game.shows(CCMenuSelect.actStageLock));

		game.tap(235, 38); // stage 3 is locked
		game.waitSeconds(0.5);
		assertSame(select(game), game.game().m_nowObject);

		game.tap(480, 310);
		game.waitSeconds(0.5);
		assertEquals(CCMenuSelect.defPage_World, select(game).m_page);
		game.tap(262, 137);
		game.waitSeconds(0.5);
		game.back();
		game.waitSeconds(0.5);
		assertEquals(CCMenuSelect.defPage_World, select(game).m_page);

		game.tap(262, 137);
		game.waitSeconds(0.5);
		// The second button starts stage index 1, with its background and music track 1.
		game.tap(163, 38);
		game.waitSeconds(0.6);
		assertSame(game.stage(), game.game().m_nowObject);
		assertEquals(1, game.stage().m_stage);
		assertEquals("scr_back1.tex", Gbd.canvas.getBackground());
		assertEquals(1, Gbd.audio.getMusic());
	}
}
