package com.game.SkaterBoy.code;

/**
 * The player's sprite tables. The player's sprites take ids 0 to 54; 84 and 85 are the body and
 * board of the death tumble.
 */
public class CCActDefine {
	public static final int[] actPlayStayToGo = { 0, 1, 2, 3 };
	public static final int[] actPlayGo = { 4, 5, 6, 7, 8, 9 };
	/** Four jump variants; a variant's frames advance at its frame time per second. */
	public static final int[][] actPlayJump = { { 10, 11, 12, 13 }, { 14, 15, 16, 17 }, { 18, 19, 20, 21 },
			{ 22, 23, 24, 25 } };
	public static final int[] actPlayJump_FrameTime = { 12, 12, 10, 10 };
	public static final int[] actPlayJump_Length = { 4, 4, 4, 4 };
	public static final int[] actPlaySlipPosture = { 26, 27, 28, 29 };
	public static final int[] actPlayFinish = { 30, 31, 32, 33, 34, 35, 36, 37, 38, 39 };
	public static final int[] actPlayFire = { 40, 41, 42, 43, 44 };
	public static final int[] actPlaySmoke = { 45, 46, 47, 48, 49, 50 };
	/** Banners: "Go", checkpoint, stage clear, game over. */
	public static final int actCharGo = 51;
	public static final int actCharCheckPoint = 52;
	public static final int actCharLevelClear = 53;
	public static final int actCharGameOver = 54;
}
