/*
 * Checks what a fresh start shows and that the saved record carries settings and progress into a
 * new launch, while a missing or truncated record falls back to defaults and still leaves a record
 * file.
 */
package com.game.SkaterBoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.game.SkaterBoy.code.CCMakeEatContinue;
import com.game.SkaterBoy.code.CCRecord;
import com.game.SkaterBoy.code.CCStageInf;
import com.rabbit.gbd.Gbd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startOpensTheMainMenu() {
		GameHarness game = new GameHarness().launch();
		game.waitSeconds(0.5);
		assertSame(game.game().cMenuMain, game.game().m_nowObject);
		assertEquals("scr_menu_main.tex", Gbd.canvas.getBackground());
		assertTrue(game.shows(519));
		// The audio reports -1 when no track plays, so 0 means track 0 was started.
		assertEquals(0, Gbd.audio.getMusic());
	}

	@Test
	public void savedRecordIsReadBackByANewStart() {
		GameHarness game = new GameHarness().launch();
		game.waitSeconds(0.5);
		game.tap(390, 290); // music off
		CCStageInf.m_worldStageOpen[1] = 4;
		CCStageInf.m_isPass[31] = true;
		CCMakeEatContinue.m_getNum = 6;
		game.back(); // saves and exits
		assertTrue(game.exited);

		// Resetting the statics before relaunching means every later assertion proves its value
		// was read from the file.
		CCStageInf.initDefault();
		CCMakeEatContinue.m_getNum = 0;
		game.relaunch();
		assertFalse(Gbd.audio.getMusicEnable());
		// Music is off when the record loads, so playMusic keeps no track and the getter stays at
		// -1.
		assertEquals(-1, Gbd.audio.getMusic());
		assertEquals(2, game.game().cMenuMain.m_btn[2].actFlag);
		assertEquals(4, CCStageInf.m_worldStageOpen[1]);
		// Passing stage 31 alone gives world index 1 a pass count of 1 once the record is read.
		assertEquals(1, CCStageInf.m_worldStagePassNum[1]);
		assertEquals(6, CCMakeEatContinue.m_getNum);
	}

	private static void assertDefaults() {
		assertEquals(1, CCStageInf.m_worldStageOpen[0]);
		assertEquals(0, CCStageInf.m_worldStageOpen[1]);
		assertEquals(3, CCMakeEatContinue.m_getNum);
		assertTrue(Gbd.audio.getMusicEnable());
		assertTrue(Gbd.audio.getSoundEnable());
	}

	@Test
	public void missingOrCutRecordGivesTheDefaults() throws Exception {
		GameHarness game = new GameHarness().launch();
		assertDefaults();
		assertTrue(game.activity.getFileStreamPath(CCRecord.FILENAME).exists());

		CCStageInf.m_worldStageOpen[1] = 5;
		CCMakeEatContinue.m_getNum = 8;
		// Overwrites the record with eight bytes, a cut record, after changing two values, so a
		// load that kept them would fail assertDefaults.
		try (FileOutputStream out = new FileOutputStream(game.activity.getFileStreamPath(CCRecord.FILENAME))) {
			out.write(new byte[] { 0, 0, 0, 1, 0, 0, 0, 1 });
		}
		game.relaunch();
		assertDefaults();
	}
}
