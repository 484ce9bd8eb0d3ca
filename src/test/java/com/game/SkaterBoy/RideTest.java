/*
 * Rides the first stage of each world's layout, 0, 30, 60 and 90, with GameHarness.ride for up to
 * 120 s; each must end in defPass, else the failure shows the screen dump.
 */
package com.game.SkaterBoy;

import static org.junit.Assert.assertEquals;

import com.game.SkaterBoy.code.CCPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RideTest {
	@Test
	public void everyLayoutCanBeRiddenToTheFinish() {
		GameHarness game = new GameHarness().launch();
		for (int stage : new int[] { 0, 30, 60, 90 }) {
			game.openStage(stage);
			game.ride(120);
			assertEquals(game.screen(), CCPlayer.defPass, game.player().m_flag);
		}
	}
}
