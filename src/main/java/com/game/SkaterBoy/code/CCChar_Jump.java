package com.game.SkaterBoy.code;

/**
 * A trick text that rises from above the player for a moment and ends; CCGameInf scores it when
 * it ends.
 */
public class CCChar_Jump extends CCChar_Banner {
	public static final float defLifeTime = 0.8f;
	public static final float defRiseSpeed = 60f;
	/** The stage is passed for the text's owner; the text needs nothing of it. */
	public CCChar_Jump(CCStageRun targetPtr) {
	}

	public void initBeg(int sprite) {
		begin(sprite, CCPlayer.defPlayViewPositionX - 20, CCPlayer.defPlayViewPositionY - 90, defLifeTime);
	}

	@Override
	public void run(float dt) {
		super.run(dt);
		m_y -= defRiseSpeed * dt;
	}
}
