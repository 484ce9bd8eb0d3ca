package com.game.SkaterBoy.code;

/**
 * "Go" at a stage's start and, shorter, after a respawn.
 */
public class CCChar_Go extends CCChar_Banner {
	public void initBeg() {
		begin(CCActDefine.actCharGo, 207, 120, 1.0f);
	}

	public void initGoBeg() {
		begin(CCActDefine.actCharGo, 207, 120, 0.5f);
	}
}
