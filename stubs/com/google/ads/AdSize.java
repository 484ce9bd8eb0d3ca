// Stand-in for the old AdMob banner size: the standard banner, 50 px high.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(50);
	private final int m_height;

	public AdSize(int height) {
		m_height = height;
	}

	public int getHeight() {
		return m_height;
	}
}
