package com.game.SkaterBoy.script;

/**
 * The path piece types: their size, attributes and surface. A piece stands at {type, x, y}, its
 * top-left corner.
 */
public class CCPieceAttrScript {
	public static final int defType_Flat = 0;
	public static final int defType_RampUp = 1;
	public static final int defType_RampDown = 2;
	public static final int defType_Rail = 3;
	public static final int defType_DeadFloor = 4;

	/** {width, height} of each type. */
	public static final int[][] attPieceSizeAll = { { 512, 64 }, { 256, 64 }, { 256, 64 }, { 256, 16 }, { 512, 64 } };

	/**
	 * Eight attributes of each type: [0] 2 for a thin piece whose solid band is [7] px deep (else
	 * 64), [1] 1 when landing on it kills, [3] 1 for iron, a rail to grind.
	 */
	public static final int[][] attPieceAttrAll = { { 0, 0, 0, 0, 0, 0, 0, 0 }, { 0, 0, 0, 0, 0, 0, 0, 0 },
			{ 0, 0, 0, 0, 0, 0, 0, 0 }, { 2, 0, 0, 1, 0, 0, 0, 16 }, { 0, 1, 0, 0, 0, 0, 0, 0 } };

	public static final CCReadPath_Result m_readRes = new CCReadPath_Result();

	/**
	 * The surface y at x of a piece of type at (px, py), in 16.16, or -1 when x is outside the
	 * piece; sets m_readRes.m_attrPtr to the piece's attributes.
	 */
	public static int readPath(int type, int px, int py, int x) {
		int w = attPieceSizeAll[type][0];
		int h = attPieceSizeAll[type][1];
		if (x < px || x > px + w) {
			return -1;
		}
		m_readRes.m_attrPtr = attPieceAttrAll[type];
		long rise = ((long) (x - px) * h << 16) / w;
		switch (type) {
		case defType_RampUp:
			return (int) (((long) (py + h) << 16) - rise);
		case defType_RampDown:
			return (int) (((long) py << 16) + rise);
		default:
			return py << 16;
		}
	}
}
