package com.game.SkaterBoy.script;

import java.util.ArrayList;

/**
 * The stages: each one's path pieces {type, x, y} ordered by x, its special cells {type, x, y,
 * path index} ordered by x, and the score that earns its high-score achievement. Every world's
 * 30 stages share one layout; the layouts grow harder by world.
 */
public class CCStageScript {
	public static final int defStageNum = 120;
	public static final int defGroundY = 240;
	public static final int defGap = 96;
	public static final int defWideGap = 160;
	public static final int defStepH = 32;
	public static final int defRailDrop = 24;
	public static final int defDeadFloorDepth = 160;
	/** Cell letters by cell type: start, cup, star, checkpoint, finish, obstacle, launcher. */
	public static final String defCellChars = "xcskeol";

	/**
	 * One layout a world. A word is a segment followed by the cells on it, spread evenly along
	 * it. Segments: F flat, S flat a step higher, U ramp up, D ramp down, G gap, W wide gap, R rail,
	 * L rail a drop lower; under every gap and rail lies a deadly floor.
	 */
	public static final String[] defLayout = {
			"F Fc U Fc D Fs G Fo Fks Fl F Fcs R Fc Gs F Fs G R Fc F Fe F",
			"F Fc U Fs D Fo G Fc S Fks Fl F Fc W Fs R Fo Fc Gs F L Fs Fc Fe F",
			"F Fc Fo U Fs D Fc W Fs S Fko Fl F Fc W Fs R Fo Fc Ws F L Fs Fo Fc Fe F",
			"F Fc Fo W Fs S Fo Fc D W Fks Fl F Fo Fc W Fs S Fo R Fc Ws F L Fs Fo Fc W Fe F" };

	public static final int[][][] m_pathAll = new int[defStageNum][][];
	public static final int[] m_pathLengthAll = new int[defStageNum];
	public static final int[] m_heightScoreTBL = new int[defStageNum];
	public static final int[][][] m_cellAll = new int[defStageNum][][];

	static {
		int worldStageNum = defStageNum / defLayout.length;
		for (int world = 0; world < defLayout.length; world++) {
			ArrayList<int[]> path = new ArrayList<>();
			ArrayList<int[]> cells = new ArrayList<>();
			int stars = build(defLayout[world], path, cells);
			int[][] pathArray = path.toArray(new int[0][]);
			int[][] cellArray = cells.toArray(new int[0][]);
			for (int stage = world * worldStageNum; stage < (world + 1) * worldStageNum; stage++) {
				m_pathAll[stage] = pathArray;
				m_pathLengthAll[stage] = pathArray.length;
				m_cellAll[stage] = cellArray;
				// every cup and every star
				m_heightScoreTBL[stage] = 5 * 1000 + stars * 200;
			}
		}
	}

	/** Lays out one layout's pieces and cells; returns its number of stars. */
	public static int build(String layout, ArrayList<int[]> path, ArrayList<int[]> cells) {
		int x = 0;
		int y = defGroundY;
		int stars = 0;
		cells.add(new int[] { CCSpecialPieceCell.defType_Start, 64, y - CCSpecialPieceCell.attHeight[0], 0 });
		for (String word : layout.split(" ")) {
			int pathIdx = path.size();
			int len = 512;
			int dy = 0;
			switch (word.charAt(0)) {
			case 'S':
				y -= defStepH;
				path.add(new int[] { CCPieceAttrScript.defType_Flat, x, y });
				break;
			case 'U':
				len = 256;
				dy = -64;
				path.add(new int[] { CCPieceAttrScript.defType_RampUp, x, y - 64 });
				break;
			case 'D':
				len = 256;
				dy = 64;
				path.add(new int[] { CCPieceAttrScript.defType_RampDown, x, y });
				break;
			case 'G':
			case 'W':
				len = word.charAt(0) == 'G' ? defGap : defWideGap;
				path.add(new int[] { CCPieceAttrScript.defType_DeadFloor, x, y + defDeadFloorDepth });
				break;
			case 'L':
				y += defRailDrop;
				// fall through
			case 'R':
				len = 256;
				path.add(new int[] { CCPieceAttrScript.defType_Rail, x, y });
				path.add(new int[] { CCPieceAttrScript.defType_DeadFloor, x, y + defDeadFloorDepth });
				break;
			default:
				path.add(new int[] { CCPieceAttrScript.defType_Flat, x, y });
			}
			int n = word.length() - 1;
			for (int k = 1; k <= n; k++) {
				int type = defCellChars.indexOf(word.charAt(k));
				int cx = x + k * len / (n + 1);
				int groundY = y + dy * (cx - x) / len;
				cells.add(new int[] { type, cx, groundY - CCSpecialPieceCell.attHeight[type], pathIdx });
				if (type == CCSpecialPieceCell.defType_Star) {
					stars++;
				}
			}
			x += len;
			y += dy;
		}
		return stars;
	}
}
