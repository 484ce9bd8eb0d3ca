/*
 * Shows the checkpoint banner at (187, 90) for one second.
 */
package com.game.SkaterBoy.code;

/**
 * The checkpoint banner.
 */
public class CCChar_CheckPoint extends CCChar_Banner {
	public void initBeg() {
		begin(CCActDefine.actCharCheckPoint, 187, 90, 1.0f);
	}
}
