package com.game.SkaterBoy.code;

/**
 * "Stage clear" or "game over" before the result menu opens.
 */
public class CCChar_LevelOver extends CCChar_Banner {
	public void initBeg(boolean complete) {
		begin(complete ? CCActDefine.actCharLevelClear : CCActDefine.actCharGameOver, 167, 110, 1.5f);
	}
}
