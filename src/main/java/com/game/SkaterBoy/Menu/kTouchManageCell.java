package com.game.SkaterBoy.Menu;

/**
 * One recorded touch point: its position and the time it was taken.
 */
public class kTouchManageCell
{
	public int x;
	public int y;
	public float time;
}
