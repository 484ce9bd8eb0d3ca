package com.game.SkaterBoy.script;

/**
 * The surface found under the player: whether one was found, its piece attributes, its y and its
 * height difference to the player.
 */
public class CCReadPath_Result {
	public boolean m_resFlag;
	public int[] m_attrPtr;
	public int m_yRes;
	public int m_diffH;
}
