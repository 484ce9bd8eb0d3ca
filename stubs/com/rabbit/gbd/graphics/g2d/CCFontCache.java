// Stand-in for the engine's font cache; the game draws no text through it.
package com.rabbit.gbd.graphics.g2d;

public class CCFontCache {
	public void init(int charNum, int fontNum, int bufferNum) {
	}
}
